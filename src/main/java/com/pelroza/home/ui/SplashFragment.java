/*
 * Runs four startup lookups together and hands their combined result to the parent
 * LoadingParentFragment. The lookups are the app version from the API, a version-changed flag, the
 * user's score and the login state. zip waits for one value from each and packs them into an
 * Object[], holding delivery until at least SPLASH_DELAY_MILLIS after loading began. A failure in
 * any lookup delivers a null array instead. The instance is retained, and the disposable guard
 * keeps loading from restarting when the activity is recreated. loadingParent is cleared on
 * detach, so results arriving while detached are dropped.
 */
package com.pelroza.home.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.common.app.UserInfoManager;
import com.core.bean.AppVersion;
import com.core.bean.ScoreBean;
import com.pelroza.home.R;
import com.pelroza.home.utils.GuideRecordHelper;

import app.net.client.ApiManager;

import io.reactivex.Observer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function4;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SplashFragment extends BaseFragment {

    /**
     * Minimum time the splash stays up before results are delivered.
     */
    private static final long SPLASH_DELAY_MILLIS = 2_000L;

    static final int STATE_NONE = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_SUCCESS = 2;
    static final int STATE_FAILED = 3;

    /**
     * Set in onSubscribe. A non-null value means loading has already started, and onDestroy
     * disposes it.
     */
    private Disposable disposable;

    LoadingParentFragment loadingParent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_splash,container,false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        startLoading();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The parent must be a LoadingParentFragment, or this cast throws; with no parent it is
        // null and results are dropped.
        loadingParent = (LoadingParentFragment) getParentFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retaining keeps this fragment and its disposable across activity recreation, so
        // onDestroy runs only when the fragment is really finished.
        setRetainInstance(true);
    }

    @Override
    public void onDestroy() {
        Disposable d = this.disposable;
        if (d != null && !d.isDisposed()) {
            // Disposing stops a pending zip, so nothing reaches loadingParent afterwards.
            d.dispose();
            this.disposable = null;
        }

        super.onDestroy();
    }

    @Override
    public void onDetach() {
        loadingParent = null;

        super.onDetach();
    }

    private void startLoading() {
        // Prevents a second load when onActivityCreated runs again for a retained instance.
        if (disposable != null) {
            return;
        }

        final long startTime = System.currentTimeMillis();
        // zip emits once every source has produced a value, and an error from any source goes
        // straight to onError.
        Observable.zip(fetchAppVersion(), checkNetwork(), fetchScore(), checkLogin(), new Function4<AppVersion, Boolean, ScoreBean, Boolean, Object[]>() {
            @Override
            public Object[] apply(AppVersion appVersion, Boolean aBoolean, ScoreBean scoreBean, Boolean isLogin) throws Exception {
                Object[] results = new Object[]{appVersion,aBoolean,scoreBean,isLogin};
                // If the lookups finish 700 ms after start, delay is 2000 - 700 = 1300 and the
                // thread sleeps that long. If they take 2500 ms, delay is negative and there is no
                // wait.
                long delay = startTime - System.currentTimeMillis() + SPLASH_DELAY_MILLIS;
                if (delay > 0) {
                    // The zip function runs before observeOn, so this sleep blocks a background
                    // thread and not the main thread.
                    Thread.sleep(delay);
                }
                return results;
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(Object[] objects) {
                        if (loadingParent != null) {
                            // The array order is app version, version-changed flag, score, then
                            // login state.
                            loadingParent.updateContent(objects);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        //将加载失败的状态传递给外部
                        if (loadingParent != null) {
                            // A null array tells the parent that loading failed.
                            loadingParent.updateContent((Object[]) null);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }

                });
    }

    Observable<AppVersion> fetchAppVersion() {
        return Observable.create(new ObservableOnSubscribe<AppVersion>() {
            @Override
            public void subscribe(ObservableEmitter<AppVersion> emitter) throws Exception {

                // execute() is a blocking call on the io thread. A thrown exception, or a null
                // body that RxJava 2 rejects in onNext, fails the whole zip.
                AppVersion appVersion = ApiManager.getApi().checkAppVersion()
                                            .execute().body();
                //响应回来数据后，将结果传递给观察者
                emitter.onNext(appVersion);
                //任务完成，调用完成函数
                emitter.onComplete();
            }
        });
    }

    Observable<Boolean> checkNetwork() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Emits GuideRecordHelper.isVersionChanged for this context.
                boolean isVersionChanged = GuideRecordHelper.isVersionChanged(getContext());
                emitter.onNext(isVersionChanged);
                emitter.onComplete();
            }
        });
    }

    Observable<ScoreBean> fetchScore() {
        return Observable.create(new ObservableOnSubscribe<ScoreBean>() {
            @Override
            public void subscribe(final ObservableEmitter<ScoreBean> emitter) throws Exception {
                // Failures are turned into an empty ScoreBean, so the score lookup never fails the
                // zip.
                ApiManager.getApi().getScore().subscribe(new Consumer<ScoreBean>() {
                    @Override
                    public void accept(ScoreBean scoreBean) throws Exception {
                        emitter.onNext(scoreBean);
                        emitter.onComplete();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        //请求失败也返回正常结果
                        emitter.onNext(new ScoreBean());
                        emitter.onComplete();
                    }
                });
            }
        });
    }

    Observable<Boolean> checkLogin() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Reads the login flag through the application context.
                boolean isLogin = new UserInfoManager(getContext().getApplicationContext()).isLogin();
                emitter.onNext(isLogin);
                emitter.onComplete();
            }
        });
    }

}
