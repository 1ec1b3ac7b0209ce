/*
 * Loads four kinds of data for the current user (missions, unclaimed items, user level and
 * feedback results), each through a LiveData returned to the caller. Each load call creates its
 * LiveData on first use, storing the activity and a user store built from it. It then sends a
 * request with the stored user id on the io scheduler and posts the result on the main thread. A
 * failed request leaves the LiveData unchanged. Repeated calls reuse the same LiveData, except
 * loadFeedback, which returns a fresh one per call.
 */
package com.pelroza.user.ui.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.net.client.ApiManager;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.NotClaimedCenter;
import com.core.bean.mine.FeedbackResultBean;
import com.core.bean.mine.MissionBean;
import com.core.bean.mine.UserLevelBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import static io.reactivex.schedulers.Schedulers.io;

public class MissionViewModel extends ViewModel {
    public MutableLiveData<MissionBean> missionLiveData;
    public MutableLiveData<NotClaimedCenter> notClaimedLiveData;
    public MutableLiveData<UserLevelBean> userLevelLiveData;
    public MutableLiveData<FeedbackResultBean> feedbackLiveData;
    /**
     * Shared by every load method and replaced whenever one of them takes its first-use branch,
     * built from that call's activity.
     */
    UserInfoStore userInfoManager;

    public Activity activity;

    public MissionViewModel() {
    }

    public MutableLiveData<MissionBean> loadMissions(String scene, Activity activity) {
        // On later calls the activity argument is not used; the store built on the first call
        // keeps supplying the user id.
        if (missionLiveData == null) {
            missionLiveData = new MutableLiveData<>();
            this.activity = activity;
            userInfoManager = new UserInfoManager(activity);
        }
        // Every call sends a new request, even while an earlier one is still running; all results
        // land in the same LiveData.
        ApiManager.getApi().getMissions(userInfoManager.getUserId(), scene)
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<MissionBean>() {
                    @Override
                    public void accept(MissionBean missionBean) throws Exception {
                        // postValue queues the value for the main thread rather than setting it at
                        // once.
                        missionLiveData.postValue(missionBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });

        return missionLiveData;
    }


    /**
     * Same first-use and request pattern as loadMissions, with the user id as the only request
     * argument.
     */
    public MutableLiveData<NotClaimedCenter> loadNotClaimed(Activity activity) {
        if (notClaimedLiveData == null) {
            notClaimedLiveData = new MutableLiveData<>();
            this.activity = activity;
            userInfoManager = new UserInfoManager(activity);
        }
        ApiManager.getApi().getNotClaimedCenter(userInfoManager.getUserId())
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NotClaimedCenter>() {
                    @Override
                    public void accept(NotClaimedCenter notClaimedCenter) throws Exception {
                        notClaimedLiveData.postValue(notClaimedCenter);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });

        return notClaimedLiveData;
    }

    /**
     * Same first-use and request pattern as loadMissions, with the user id as the only request
     * argument.
     */
    public MutableLiveData<UserLevelBean> loadUserLevel(Activity activity) {
        if (userLevelLiveData == null) {
            userLevelLiveData = new MutableLiveData<>();
            this.activity = activity;
            userInfoManager = new UserInfoManager(activity);
        }
        ApiManager.getApi().getUserLevel(userInfoManager.getUserId())
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserLevelBean>() {
                    @Override
                    public void accept(UserLevelBean userLevelBean) throws Exception {
                        userLevelLiveData.postValue(userLevelBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });

        return userLevelLiveData;
    }

    public MutableLiveData<FeedbackResultBean> loadFeedback(Activity activity, String content) {
        // Checks feedbackLiveData before it is replaced below, so the activity and user store are
        // taken only on the first call.
        if (feedbackLiveData == null) {
            this.activity = activity;
            userInfoManager = new UserInfoManager(activity);
        }
        // Each claim gets its own LiveData, so its observer sees only its own answer.
        final MutableLiveData<FeedbackResultBean> answer = feedbackLiveData = new MutableLiveData<>();
        ApiManager.getApi().getFeedback(userInfoManager.getUserId(), content)
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedbackResultBean>() {
                    @Override
                    public void accept(FeedbackResultBean feedbackResultBean) throws Exception {
                        // Posts to the LiveData local to this call, not to the field, which a
                        // later call may already have replaced.
                        answer.postValue(feedbackResultBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });

        return answer;
    }
}
