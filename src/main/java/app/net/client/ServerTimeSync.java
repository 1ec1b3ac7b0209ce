/*
 * Keeps an estimate of server time by pairing a known server timestamp with the device's
 * elapsed-realtime clock at that moment. getServerTime adds the time elapsed since then to the
 * stored value; when nothing is stored, it first fetches serverUrl and reads the HTTP Date header.
 * setServerTime, setServerDate and syncFromResponse replace the stored pair, and a fair
 * ReentrantLock guards these writes and the blocking fetch. Because elapsedRealtime is used,
 * changes to the device's wall clock do not move the estimate.
 */
package app.net.client;

import android.os.SystemClock;
import android.text.TextUtils;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 同步和维持服务器时间
 */

final class ServerTimeSync {
    /**
     * Created lazily for the fetch in getServerTime and dropped by setServerTime.
     */
    private OkHttpClient httpClient = null;

    private String serverUrl;
    /**
     * Zero means unsynced and makes getServerTime fetch; the guess-time constructor rejects zero,
     * so only the URL constructor starts unsynced.
     */
    private long serverTimeMillis;
    /**
     * 上次同步服务器时间后系统时间。
     * <p/>
     * {@link #serverTimeMillis} 初始值可来源于：
     * <ol>
     * <li>预设
     * <li>先构造函数设置
     * </ol>
     * <p/>
     * 最终会在 {@link #getServerTime()} 由 http 的 response header date 设置
     */
    private long elapsedAtSync;
    /**
     * Fair, so waiting threads get the lock in arrival order.
     */
    private final ReentrantLock lock;

    //构造传入时间
    ServerTimeSync(long defaultGuessTime) {
        // Any positive guess is taken as the server time at this moment, so getServerTime will not
        // fetch; zero or negative is rejected.
        if (defaultGuessTime <= 0) {
            throw new IllegalArgumentException("time is 0");
        }
        this.serverTimeMillis = defaultGuessTime;
        this.elapsedAtSync = SystemClock.elapsedRealtime();
        this.lock = new ReentrantLock(true);
    }

    /**
     * Leaves serverTimeMillis at 0, so the first getServerTime call fetches from serverUrl.
     */
    ServerTimeSync(String serverUrl) {
        if (TextUtils.isEmpty(serverUrl)) {
            throw new IllegalArgumentException("server url is empty");
        }
        this.serverUrl = serverUrl;
        this.lock = new ReentrantLock(true);
    }


    /**
     * Parses the weekday, day, month, year, time and zone form used by HTTP Date headers. A new
     * formatter is made on each call, so no SimpleDateFormat, which is not thread-safe, is shared.
     */
    private long parseServerDate(String time) throws ParseException {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("EEE, d MMM yyyy HH:mm:ss z", Locale.ENGLISH);
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        Date date = simpleDateFormat.parse(time);
        return date.getTime();
    }

    // 重置服务器时间，置空 httpClient
    void setServerTime(long time) {
        try {
            this.lock.lock();
            // Both values are set under the lock, so concurrent setters cannot interleave them.
            this.serverTimeMillis = time;
            this.elapsedAtSync = SystemClock.elapsedRealtime();
            // Dropping the client means a later fetch builds a new one; setServerTime(0) makes the
            // next getServerTime fetch again.
            if (httpClient != null) {
                httpClient = null;
            }
        } finally {
            this.lock.unlock();
        }
    }

    void setServerDate(String time) throws ParseException {
        long serverTime = parseServerDate(time);
        this.setServerTime(serverTime);
    }

    /**
     * A response with no Date header passes null to the parser, which throws NullPointerException.
     */
    void syncFromResponse(Response response) throws ParseException, NullPointerException {
        this.setServerDate(response.header("Date"));
    }

    /**
     * 此函数阻塞直至获取时间
     */
    long getServerTime() {
        try {
            this.lock.lock();
            // Fetches only while unsynced. On success, syncFromResponse stores the time by taking
            // the same lock again, which ReentrantLock allows for the thread that already holds
            // it.
            if (this.serverTimeMillis == 0) {
                if (httpClient == null) {
                    // Three-second connect and read timeouts bound how long callers block here.
                    httpClient = new OkHttpClient.Builder()
                            .connectTimeout(3000, TimeUnit.MILLISECONDS)
                            .readTimeout(3000, TimeUnit.MILLISECONDS)
                            .build();
                }
                Request request = new Request.Builder().url(this.serverUrl).build();
                Call call = httpClient.newCall(request);
                try {
                    Response response = call.execute();
                    try {
                        this.syncFromResponse(response);
                    } finally {
                        response.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    // On any failure the device wall clock is returned and nothing is stored, so
                    // the next call tries the fetch again.
                    return System.currentTimeMillis();
                } catch (ParseException e) {
                    e.printStackTrace();
                    return System.currentTimeMillis();
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    return System.currentTimeMillis();
                } catch (Exception e) {
                    e.printStackTrace();
                    return System.currentTimeMillis();
                }
            }
        } finally {
            this.lock.unlock();
        }

        // For example, synced to 1,000,000 ms when elapsedRealtime was 5,000, a call at
        // elapsedRealtime 8,000 returns 1,003,000.
        return this.serverTimeMillis + (SystemClock.elapsedRealtime() - this.elapsedAtSync);
    }
}
