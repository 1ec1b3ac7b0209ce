/*
 * Does the settings work behind SettingsView. It reads and writes the push preference through a
 * UserInfoManager and sets the JPush time window to match. It measures or clears the app cache on
 * an IO thread and delivers the resulting size string on the main thread. Each cache job keeps its
 * Disposable in a field while it runs, which blocks a second identical job and lets onDestroy
 * cancel it. Results are dropped when no view has been set.
 */
package com.pelroza.secondary.ui.setting;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.ErrorToastObserver;
import com.common.StateCallback;
import com.common.utils.CacheUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

public class SettingsPresenter implements StateCallback {
    /**
     * Shown as the cache size when starting the size job itself throws.
     */
    private static final String DEFAULT_CACHE_SIZE = "0";

    private Context context;
    private SettingsView view;
    /**
     * The store gets the application context, while the JPush calls below use the context passed
     * in.
     */
    private UserInfoStore userInfoManager;
    private Disposable cacheDisposable, clearDisposable;

    public SettingsPresenter(Context context) {
        this.context = context;
        userInfoManager = new UserInfoManager(context.getApplicationContext());
    }

    @Override
    public void onRestoreState(Bundle savedState) {
        // The saved state is ignored; this call only starts the cache size load.
        loadCacheSize();
    }

    @Override
    public void onSaveState(Bundle outState) {

    }

    @Override
    public void onLoad(Bundle args) {

    }

    @Override
    public void onDestroy() {
        // Disposing a running job stops its onNext from reaching a view that may be gone.
        if (cacheDisposable != null && !cacheDisposable.isDisposed()) {
            cacheDisposable.dispose();
            cacheDisposable = null;
        }
        if (clearDisposable != null && !clearDisposable.isDisposed()) {
            clearDisposable.dispose();
            clearDisposable = null;
        }
    }

    /**
     * 判断是否接受push
     */
    public boolean isPushEnabled() {
        return userInfoManager.isPushEnabled();
    }

    public void setView(SettingsView view) {
        this.view = view;
    }

    public void setPushEnabled(boolean enabled) {
        // The preference is stored first, so it is kept even if the JPush call throws. The view is
        // told only when no exception occurs.
        userInfoManager.setPushEnabled(enabled);
        try {
            if (enabled) {
                // 时间段设置为全天
                Set<Integer> weekDays = null;
                int startHour = 0, endHour = 23;
                JPushInterface.setPushTime(context, weekDays, startHour, endHour);
            } else {
                // An empty week day set leaves no day on which pushes are allowed, which is how
                // notifications are turned off here.
                Set<Integer> weekDays = new HashSet<>();
                int startHour = 0, endHour = 0;
                JPushInterface.setPushTime(context, weekDays, startHour, endHour);
            }
            if (view != null) {
                view.showPushSwitchResult(enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadCacheSize() {
        // A non-null Disposable means a load is still running, so the call is ignored.
        if (cacheDisposable != null) {
            return;
        }
        try {
            Observable.create(new ObservableOnSubscribe<String>() {

                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    e.onNext(CacheUtils.getTotalCacheSize(context));
                    e.onComplete();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorToastObserver<String>() {
                        @Override
                        public void onNext(String size) {
                            if (view != null) {
                                view.showCacheSize(size);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The Disposable is stored at subscribe time, before the IO work
                            // finishes, so the guard above takes effect at once.
                            cacheDisposable = d;
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            // Clearing the field in onFinish lets a later call start a new load.
                            cacheDisposable = null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            // Falls back to "0" when building the stream throws; errors inside the job go to the
            // observer instead.
            if (view != null) {
                view.showCacheSize(DEFAULT_CACHE_SIZE);
            }
        }
    }

    public void clearCache() {
        if (clearDisposable != null) {
            return;
        }
        try {
            Observable.create(new ObservableOnSubscribe<String>() {

                @Override
                public void subscribe(ObservableEmitter<String> e) throws Exception {
                    // clearAllCache returns the size string that is shown after clearing.
                    e.onNext(CacheUtils.clearAllCache(context));
                    e.onComplete();
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ErrorToastObserver<String>() {

                        @Override
                        public void onNext(String cacheSize) {
                            if (view != null) {
                                view.onCacheCleared(cacheSize);
                            }
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            clearDisposable = d;
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            clearDisposable = null;
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
