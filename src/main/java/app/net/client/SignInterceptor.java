/*
 * Signs every GET and POST request before it is sent and updates server time from each response. A
 * GET gets a rebuilt query and a POST a rebuilt form body, made from the original parameters
 * followed by the fixed defaults and a timestamp. It then appends a sign value that SignUtil
 * computes over that same ordered array. The timestamp comes from ServerTimeSync, and each
 * response's Date header is fed back into it, so later signatures use the latest server clock.
 * Other methods pass through unsigned, though their responses still update the clock.
 */
package app.net.client;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 *  对请求进行签名
 */

class SignInterceptor implements Interceptor {

    private static final String KEY_CFROM = "cfrom";
    private static final String KEY_CHANNEL = "channel";
    private static final String KEY_PACKAGE = "package";
    private static final String KEY_VERSION = "version";

    private static final String KEY_TIMESTAMP = "timestamp";
    private static final String KEY_APP_SECRET = "appSecret";
    private static final String KEY_SIGN = "sign";


    // 公共签名参数（键值对），渠道和包名可由应用信息覆盖
    private static final String[] defaultParams = new String[]{
            KEY_CFROM, "android",
            KEY_CHANNEL, "jingqiutj_az",
            KEY_PACKAGE, "com.example.app",
            KEY_VERSION, "1"};

    final Context context;

    /**
     * Supplies the timestamp for each signature and is updated from each response.
     */
    final ServerTimeSync serverTimeSync;

    /**
     * Shared by all requests on this interceptor; formatTime locks on it because SimpleDateFormat
     * keeps mutable state.
     */
    final DateFormat timestampFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);

    SignInterceptor(Context context, ServerTimeSync serverTimeSync) {
        this.context = context;
        this.serverTimeSync = serverTimeSync;

        // 获取UMENG_CHANNEL以及packageName，非空时覆盖默认值
        ApplicationInfo info;
        try {
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            String channel = info.metaData.getString("UMENG_CHANNEL");
            // In the flat key, value array, index 3 is the channel value and index 5 the package
            // value. The array is static, so the override applies to every instance and every
            // later request.
            if (!TextUtils.isEmpty(channel)) defaultParams[3] = channel;
            if (!TextUtils.isEmpty(info.packageName)) defaultParams[5] = info.packageName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats in the device's default time zone as fourteen digits, from year through second.
     */
    String formatTime(long time) {
        synchronized (timestampFormat) {
            return timestampFormat.format(time);
        }
    }

    /**
     * Builds a flat key, value array sized for every query parameter, the four defaults and the
     * timestamp. For example, with two query parameters signCount is 2 + 4 + 1 = 7 and the array
     * has 14 slots: pairs 0 and 1 from the URL, pairs 2 to 5 from defaultParams and pair 6 for the
     * timestamp.
     */
    private String[] collectQueryParams(HttpUrl url, String timestamp) {
        String[] signParam;
        int signCount;
        //追加公共参数进行签名
        int formParamSize = url.querySize() + (defaultParams.length / 2);
        signCount = formParamSize + 1;
        signParam = new String[signCount * 2];
        //copy原有参数到签名数据里面
        int i;
        // The bound reduces to url.querySize(), so this copies exactly the URL's parameters, in
        // their original order.
        for (i = 0; i < (signCount - defaultParams.length / 2 - 1); i++) {
            String key = url.queryParameterName(i);
            String value = url.queryParameterValue(i);

            putPair(signParam, i, key, value);
        }

        int k = 0;
        //添加系统参数
        for (; i < signCount - 1; i++) {
            // k steps through defaultParams two entries at a time, one pair per slot.
            String key = defaultParams[k];
            String value = defaultParams[k + 1];
            putPair(signParam, i, key, value);
            k += 2;
        }

        // 添加时间戳
        String timestampKey = KEY_TIMESTAMP;
        String timestampValue = timestamp;
        putPair(signParam, signCount - 1, timestampKey, timestampValue);

        return signParam;
    }

    /**
     * Computes the sign over the collected pairs, then clears the original query and writes the
     * pairs back in the same order with sign last, so the server receives the exact signed
     * sequence.
     */
    private HttpUrl.Builder signGetRequest(Request request) {
        HttpUrl url = request.url();
        String timestamp = formatTime(serverTimeSync.getServerTime());
        String[] signParam = collectQueryParams(url, timestamp);

        //对公共参数进行签名
        String sign = computeSign(signParam);
        //设置新的URL请求参数
        HttpUrl newUrl = request.url();
        HttpUrl.Builder builder = newUrl.newBuilder().query(null);
        for (int i = 0; i < signParam.length / 2; i++) {
            int idx = 2 * i;
            builder.addQueryParameter(signParam[idx], signParam[idx + 1]);
        }
        builder.addQueryParameter(KEY_SIGN, sign);
        return builder;
    }

    private FormBody.Builder signPostRequest(Request request) {
        // The cast requires any POST reaching here to carry a FormBody; the new body holds the
        // collected pairs plus sign.
        FormBody formBody = (FormBody) request.body();
        FormBody.Builder newBodyParamsBuild = new FormBody.Builder();
        String[] signParam;

        String timestamp = formatTime(serverTimeSync.getServerTime());
        signParam = collectFormParams(formBody, timestamp);

        //对公共参数进行签名
        String sign = computeSign(signParam);

        //设置新的formBody表单参数
        for (int i = 0; i < signParam.length / 2; i++) {
            int idx = 2 * i;
            newBodyParamsBuild.add(signParam[idx], signParam[idx + 1]);
        }
        newBodyParamsBuild.add(KEY_SIGN, sign);

        return newBodyParamsBuild;
    }

    /**
     * Same layout as collectQueryParams, but names and values come from the form body;
     * FormBody.name and value return decoded text, and FormBody.Builder.add encodes it again.
     */
    private String[] collectFormParams(FormBody formBody, String timestamp) {
        String[] signParam;

        int formParamSize = formBody.size() + (defaultParams.length / 2);
        int signCount = formParamSize + 1;
        signParam = new String[signCount * 2];

        //copy原有参数到签名数据里面
        int i;
        // The bound reduces to formBody.size(), so every original field is copied in order.
        for (i = 0; i < signCount - defaultParams.length / 2 - 1; i++) {
            int idx = 2 * i;
            String key = formBody.name(i);
            String value = formBody.value(i);

            signParam[idx] = key;
            signParam[idx + 1] = value;
        }
        //添加系统参数
        int k = 0;
        for (; i < signCount - 1; i++) {
            int idx = 2 * i;
            signParam[idx] = defaultParams[k];
            signParam[idx + 1] = defaultParams[k + 1];
            k += 2;
        }

        // 添加时间戳
        String timestampKey = KEY_TIMESTAMP;
        String timestampValue = timestamp;
        signParam[2 * (signCount - 1)] = timestampKey;
        signParam[2 * (signCount - 1) + 1] = timestampValue;

        return signParam;
    }

    /**
     * Passes the flat key, value array, timestamp included and sign excluded, to SignUtil.sign.
     */
    private String computeSign(String[] signParam) {
        return SignUtil.sign(signParam);
    }

    /**
     * Writes pair i into slots 2i and 2i+1; for example, pair 3 lands in slots 6 and 7.
     */
    private static void putPair(String[] signParam, int i, String key, String value) {
        int idx = 2 * i;
        signParam[idx] = key;
        signParam[idx + 1] = value;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        Response response;
        // Method names are compared exactly, so only uppercase POST and GET are signed; anything
        // else goes through as the original request.
        if ("POST".equals(request.method())) {
            FormBody.Builder newBodyParamsBuild = signPostRequest(request);
            Request newRequest = request.newBuilder().post(newBodyParamsBuild.build()).build();
            response = chain.proceed(newRequest);
        } else if ("GET".equals(request.method())) {
            HttpUrl.Builder builder = signGetRequest(request);
            Request newRequest = request.newBuilder().url(builder.build()).build();
            response = chain.proceed(newRequest);
        } else {
            response = chain.proceed(request);
        }

        // Every response, signed or not, resets the server clock from its Date header. A missing
        // header raises NullPointerException, which is caught along with parse failures, so the
        // response is still returned.
        try {
            serverTimeSync.syncFromResponse(response);
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        return response;
    }
}
