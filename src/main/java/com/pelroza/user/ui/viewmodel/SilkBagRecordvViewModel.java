/*
 * Loads one page of the current user's SilkBag records for a given type and time range. The
 * records go into a LiveData that is created on the first call and reused for every later query.
 * Each call sends a request with the stored user id and posts the result on the main thread; a
 * failed request leaves the last page in place.
 */
package com.pelroza.user.ui.viewmodel;

import android.app.Activity;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.net.client.ApiManager;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.mine.SilkBagRecordBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import static io.reactivex.schedulers.Schedulers.io;

public class SilkBagRecordvViewModel extends ViewModel {
    public MutableLiveData<SilkBagRecordBean> recordLiveData;
    UserInfoStore userInfoManager;
    public Activity activity;

    public SilkBagRecordvViewModel() {
    }

    public MutableLiveData<SilkBagRecordBean> loadSilkBagRecords(String findType, String startTime, String endTime, Activity activity,
                                                                 int page, int limit) {
        // Only the first call stores the activity and builds the user store from it.
        if (recordLiveData == null) {
            recordLiveData = new MutableLiveData<>();
            this.activity = activity;
            userInfoManager = new UserInfoManager(this.activity);
        }
        // page and limit are sent as decimal strings, e.g. page 2 and limit 20 become "2" and
        // "20".
        ApiManager.getApi().getSilkBagRecords(userInfoManager.getUserId(), findType, startTime, endTime, page + "", limit + "")
                .subscribeOn(io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SilkBagRecordBean>() {
                    @Override
                    public void accept(SilkBagRecordBean bean) throws Exception {
                        // A null is posted ahead of the page, so observers must accept a null
                        // value.
                        recordLiveData.postValue(null);
                        recordLiveData.postValue(bean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // 请求失败时保留当前显示
                    }
                });

        return recordLiveData;
    }
}
