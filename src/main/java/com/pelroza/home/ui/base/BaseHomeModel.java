/*
 * Builds the network requests behind the home screen as RxJava observables over ApiManager's API.
 * The private helpers and requestFollowLive return raw API observables. The fetch and upload
 * methods combine or wrap them, run the work on background schedulers and deliver results on the
 * Android main thread, so the presenter can update views directly. Nothing here subscribes; each
 * call only builds a new observable.
 */
package com.pelroza.home.ui.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.net.client.ApiManager;

import com.core.bean.follow.FollowLiveListBean;
import com.core.bean.mine.UploadImageResultBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.mine.UserDetailBean;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function4;
import io.reactivex.schedulers.Schedulers;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;

public class BaseHomeModel {

    static final int STATE_INITIAL = 0;
    static final int STATE_LOADING = 1;
    static final int STATE_SUCCESS = 2;
    static final int STATE_FAILED = 3;
    private static final int FOLLOW_PAGE_SIZE = 10;
    private static final int LIVE_PAGE_SIZE = 10;
    static final int ITEM_TYPE_HEADER = 0;
    static final int ITEM_TYPE_CONTENT = 1;

    Context context;

    public BaseHomeModel(Context context) {
        // Only the application context is kept, so holding the model does not keep an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    /**
     * No schedulers are applied; callers add subscribeOn and observeOn.
     */
    private Observable<UserBalanceBean> requestBalance(String userId) {
        return ApiManager.getApi().getUserBalance(userId);
    }

    private Observable<UserDetailBean> requestUserDetail(String userId) {
        return ApiManager.getApi().getUserDetail(userId);
    }


    /**
     * Passes showFollow, then a fixed 1, then the page value as the API's last arguments. No
     * schedulers are set, so a caller that embeds it, such as fetchHomeData, supplies them.
     */
    public Observable<FollowLiveListBean> requestFollowLive(String userId, String showFollow, int page) {
        return ApiManager.getApi().getFollowLiveList(
                userId,
                showFollow,
                1, page);
    }

    /**
     * 获取用户详情和金币
     */
    public Observable<Object[]> fetchUserAndBalance(String userId) {
        // zip emits one [detail, balance] pair once both requests have answered. If either request
        // fails, the combined observable fails and no pair is emitted.
        return Observable.zip(requestUserDetail(userId), requestBalance(userId), new BiFunction<UserDetailBean, UserBalanceBean, Object[]>() {
            @Override
            public Object[] apply(UserDetailBean detail, UserBalanceBean balance) throws Exception {
                return new Object[]{detail, balance};
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Object[]> fetchHomeData(String userId, boolean nightMode) {
        // The two just sources emit once, so zip yields at most one array: [userId non-empty,
        // nightMode, list for showFollow 1, list for showFollow 0]. Both follow requests get
        // FOLLOW_PAGE_SIZE as their page value. The presenter casts by these positions, so the
        // order must not change.
        return Observable.zip(Observable.just(userId),
                Observable.just(nightMode),
                requestFollowLive(userId, "1", FOLLOW_PAGE_SIZE),
                requestFollowLive(userId, "0", FOLLOW_PAGE_SIZE),
                new Function4<String, Boolean, FollowLiveListBean, FollowLiveListBean, Object[]>() {
                    @Override
                    public Object[] apply(String s, Boolean aBoolean, FollowLiveListBean o, FollowLiveListBean o2) throws Exception {
                        return new Object[]{!TextUtils.isEmpty(s), aBoolean, o, o2};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UploadImageResultBean> uploadAvatar(String userId, Bitmap bitmap) throws NullPointerException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Compresses to JPEG at quality 100 in memory. A false return becomes a
        // NullPointerException, which the presenter catches and reports as an upload failure; a
        // null bitmap ends the same way.
        boolean isCompress = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        if (!isCompress) {
            throw new NullPointerException("compress failed!");
        }

        byte[] datas = baos.toByteArray();
        // Sends the compressed bytes as multipart form field file with file name image.jpg.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file",
                "image.jpg",
                RequestBody.create(MediaType.parse("image/jpg"), datas));

        return ApiManager.getApi()
                .uploadImage(userId, part)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<UserBalanceBean> fetchBalance(String userId) {
        return requestBalance(userId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

}
