/*
 * Loads the current user's balance into a LiveData that is created on the first call and reused
 * afterwards. Each call sends a new request with the stored user id on the io scheduler and posts
 * the result on the main thread. A failed request leaves the last value in place.
 */
package com.pelroza.user.ui.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.net.client.ApiManager;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.mine.UserBalanceBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import static io.reactivex.schedulers.Schedulers.io;

public class RechargeTypeViewModel extends ViewModel {
    public MutableLiveData<UserBalanceBean> balanceLiveData;
    UserInfoStore userInfoManager;

    public Activity activity;

    public RechargeTypeViewModel() {
    }

    public MutableLiveData<UserBalanceBean> loadUserBalance(Activity activity) {
        // The activity and user store are taken only on the first call; later activity arguments
        // are not used.
        if (balanceLiveData == null) {
            balanceLiveData = new MutableLiveData<>();
            this.activity = activity;
            userInfoManager = new UserInfoManager(this.activity);
        }
        ApiManager.getApi().getUserBalance(userInfoManager.getUserId())
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UserBalanceBean>() {
                    @Override
                    public void accept(UserBalanceBean bean) throws Exception {
                        balanceLiveData.postValue(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });

        return balanceLiveData;
    }
}
