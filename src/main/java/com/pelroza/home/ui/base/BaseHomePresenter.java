/*
 * Sits between the home screen and BaseHomeModel. It keeps a cached login flag, a UserInfoStore
 * and one Disposable per kind of request, and pushes results to the attached BaseHomeView and
 * FollowLiveCallback. Each Disposable is set in onSubscribe and cleared when its request ends, so
 * non-null means that request is running. Detaching a view drops the reference and disposes the
 * matching requests.
 */
package com.pelroza.home.ui.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import app.net.client.ApiManager;

import com.common.ErrorToastObserver;
import com.common.BeanObserver;
import com.common.LiveRouter;
import com.common.StateCallback;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.data.LoginResult;
import com.common.utils.ToastUtils;
import com.core.bean.follow.FollowLiveListBean;
import com.core.bean.mine.UploadImageResultBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.mine.UserDetailBean;
import com.pelroza.home.ui.FollowLiveCallback;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class BaseHomePresenter<M extends BaseHomeModel, V extends BaseHomeView> implements StateCallback {

    private static final int PAGE_SIZE = 10;
    Context context;
    /**
     * Read from the store once, at construction. After that only onLoginSuccess and
     * consumeLoginFlag change it; the store is not read again.
     */
    private boolean loggedIn;
    /**
     * Set true after the first successful load and never reset in this class, even after logout.
     */
    private boolean followLoaded;
    private boolean userInfoLoaded;
    UserInfoStore userInfo;
    private Disposable followDisposable;
    private Disposable mineDisposable;
    private Disposable uploadDisposable;
    private Disposable balanceDisposable;
    private V view;
    private FollowLiveCallback followView;
    final M model;

    public BaseHomePresenter(Context context, M model) {
        this.context = context.getApplicationContext();
        this.model = model;
        userInfo = new UserInfoManager(this.context);
        loggedIn = userInfo.isLoggedIn();
    }

    /**
     * The StateCallback hooks are empty; no presenter state is saved or restored here.
     */
    @Override
    public void onDestroy() {
    }

    @Override
    public void onRestoreState(Bundle state) {
    }

    @Override
    public void onSaveState(Bundle state) {
    }

    @Override
    public void onLoad(Bundle state) {
    }

    private void disposeBalance() {
        if (balanceDisposable != null && !balanceDisposable.isDisposed()) {
            balanceDisposable.dispose();
            balanceDisposable = null;
        }
    }

    private void disposeUpload() {
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
            uploadDisposable = null;
        }
    }


    /**
     * While logged out, the follow view is told to stop refreshing and shown error 0, and no
     * request is made.
     */
    public void loadFollowList() {
        if (!isLoggedIn()) {
            if (followView != null) {
                followView.onRefresh();
                followView.onError("0");
            }
            return;
        }
        // The first request is read as raw JSON. Code 200 starts fetchHomeData, which requests the
        // follow lists again. Code 1008611 clears the list, shows the server message and opens
        // login. Any other code leaves the view untouched.
        ApiManager.getApi().getFollowLiveListResponse(
                userInfo.getUserId(),
                "1",
                1, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody body) throws Exception {
                        // body.string consumes the body. A missing code key or bad JSON throws,
                        // and RxJava routes the exception to the error consumer below, which stops
                        // the refresh.
                        String stringData = body.string();
                        JSONObject jsonObject = new JSONObject(stringData);
                        if (jsonObject.getString("code").equals("200")) {
                            model.fetchHomeData(
                                    userInfo.getUserId(),
                                    userInfo.isNightMode())
                                    .subscribe(new ErrorToastObserver<Object[]>() {
                                        @Override
                                        public void onSubscribe(Disposable disposable) {
                                            followDisposable = disposable;
                                        }

                                        @Override
                                        public void onNext(final Object[] objects) {
                                            followLoaded = true;
                                            if (followView != null) {
                                                // The array positions come from fetchHomeData:
                                                // [userId non-empty, night mode, follow list 1,
                                                // follow list 0].
                                                followView.onDataLoaded(
                                                        (boolean) objects[0],
                                                        (boolean) objects[1],
                                                        ((FollowLiveListBean) objects[2]).data,
                                                        ((FollowLiveListBean) objects[3]).data);
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            followDisposable = null;
                                        }

                                        @Override
                                        public void redirectToLogin() {
                                            super.redirectToLogin();
                                            if (followView != null) {
                                                followView.onRefresh();
                                            }
                                        }
                                    });
                        }

                        if (jsonObject.getString("code").equals("1008611")) {
                            if (followView != null) {
                                followView.onDataLoaded(false, false, null, null);
                            }
                            ToastUtils.show(jsonObject.getString("message"));
                            LiveRouter.openLogin(context);
                            if (followView != null) {
                                followView.onRefresh();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (followView != null) {
                            followView.onRefresh();
                        }
                    }
                });
    }

    /**
     * While logged out, the view is only told the request finished. Otherwise detail and balance
     * load together and the view gets both data parts. onFinish and the login redirect both clear
     * mineDisposable and end the view's loading state.
     */
    public void loadMineInfo() {
        if (!isLoggedIn()) {
            if (view != null) {
                view.onRequestFinished();
            }
            return;
        }
        model.fetchUserAndBalance(userInfo.getUserId())
                .subscribe(new ErrorToastObserver<Object[]>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        mineDisposable = disposable;
                    }

                    @Override
                    public void onNext(final Object[] objects) {
                        userInfoLoaded = true;
                        if (view != null) {
                            view.onUserInfoLoaded(((UserDetailBean) objects[0]).data, ((UserBalanceBean) objects[1]).data);
                        }
                    }

                    @Override
                    public void onFinish() {
                        mineDisposable = null;
                        if (view != null) {
                            view.onRequestFinished();
                        }
                    }

                    @Override
                    public void redirectToLogin() {
                        super.redirectToLogin();
                        mineDisposable = null;
                        if (view != null) {
                            view.onRequestFinished();
                        }
                    }
                });
    }

    /**
     * Returns true only when it actually cleared a logged-in user. When already logged out, the
     * store is left as is.
     */
    public boolean consumeLoginFlag() {
        if (loggedIn) {
            userInfo.clear();
            loggedIn = false;
            return true;
        }
        return false;
    }

    public boolean isNotLoggedIn() {
        return !isLoggedIn();
    }

    /**
     * Only the follow request is disposed; mine, upload and balance requests keep running.
     */
    public void detachFollowView() {
        followView = null;
        if (followDisposable != null && !followDisposable.isDisposed()) {
            followDisposable.dispose();
            followDisposable = null;
        }
    }

    /**
     * Disposes the mine, upload and balance requests but not the follow request, which
     * detachFollowView handles.
     */
    public void detachView() {
        view = null;
        if (mineDisposable != null && !mineDisposable.isDisposed()) {
            mineDisposable.dispose();
            mineDisposable = null;
        }
        disposeUpload();
        disposeBalance();
    }

    /**
     * Skipped while a mine load runs, since that already fetches the balance, or while a balance
     * fetch is in flight. The balance is saved as a string before the view is updated, for example
     * 120 becomes "120".
     */
    public void refreshBalance() {
        if (mineDisposable == null && balanceDisposable == null) {
            model.fetchBalance(userInfo.getUserId())
                    .subscribe(new BeanObserver<UserBalanceBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            balanceDisposable = d;
                        }

                        @Override
                        public void onSuccess(UserBalanceBean userBalanceBean) {
                            super.onSuccess(userBalanceBean);
                            saveGoldCoin(userBalanceBean.data.goldCoin + "");
                            if (view != null) {
                                view.onBalanceUpdated(userBalanceBean.data);
                            }
                        }

                        @Override
                        public void onFinish() {
                            balanceDisposable = null;
                        }

                        @Override
                        public void redirectToLogin() {
                            super.redirectToLogin();
                            balanceDisposable = null;
                        }
                    });
        }
    }

    public boolean isFollowLoading() {
        return followDisposable != null;
    }

    public boolean isFollowLoaded() {
        return followLoaded;
    }

    public boolean isUserInfoLoaded() {
        return userInfoLoaded;
    }

    public void updateHeadPortrait(String url) {
        userInfo.saveHeadImage(url);
    }

    public boolean isMineLoading() {
        return mineDisposable != null;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }


    /**
     * Marks the user logged in and stores the login result. The fragment then reads the identifier
     * and signature back from the store.
     */
    public void onLoginSuccess(LoginResult result) {
        loggedIn = true;
        userInfo.saveLoginResult(result);
    }

    public void saveUserId(String uid) {
        userInfo.saveUserId(uid);
    }

    public void attachFollowView(FollowLiveCallback callback) {
        followView = callback;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public UserInfoStore getUserInfo() {
        return userInfo;
    }

    public void updateUserInfo(UserDetailBean.DataBean detail, UserBalanceBean.DataBean balance, Activity activity) {
        userInfo.updateUserInfo(detail, balance, activity);
    }

    public void saveGoldCoin(String balance) {
        userInfo.saveGoldCoin(balance);
    }

    /**
     * Any running upload is disposed first, so only the latest upload reports back. The catch
     * turns a compression failure or a null bitmap in the model into onUploadFailed.
     */
    public void uploadAvatar(final Bitmap bitmap) {
        try {
            disposeUpload();
            model.uploadAvatar(userInfo.getUserId(), bitmap)
                    .subscribe(new BeanObserver<UploadImageResultBean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            uploadDisposable = d;
                        }

                        @Override
                        public void onSuccess(UploadImageResultBean data) {
                            if (view != null) {
                                view.onAvatarUploaded(bitmap, data);
                            }
                        }

                        @Override
                        public void onResultError(UploadImageResultBean uploadImageResultBean) {
                            if (view != null) {
                                view.onUploadFailed();
                            }
                        }

                        @Override
                        public void redirectToLogin() {
                            uploadDisposable = null;
                        }
                    });
        } catch (NullPointerException e) {
            e.printStackTrace();
            if (view != null) {
                view.onUploadFailed();
            }
        }
    }
}
