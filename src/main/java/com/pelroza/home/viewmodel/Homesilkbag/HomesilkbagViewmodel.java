/*
 * Keeps a LiveData list of Silkbagbean.DataBean rows and fills it from the API's getSilkbagList
 * call. loadSilkbags creates the LiveData on its first call and starts a request on every call.
 * requestSilkbags runs the call on an io thread and posts the response data into that same
 * LiveData, so each observer gets every new list. Call loadSilkbags before requestSilkbags,
 * because silkbags stays null until then.
 */
package com.pelroza.home.viewmodel.Homesilkbag;

import android.app.Activity;
import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import app.net.client.ApiManager;

import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.Silkbagbean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;

public class HomesilkbagViewmodel extends ViewModel {
    public Activity activity;
    public MutableLiveData<List<Silkbagbean.DataBean>> silkbags;
    UserInfoStore userInfoManager;

    public LiveData<List<Silkbagbean.DataBean>> loadSilkbags(final Activity activity) {

        if (silkbags == null) {
            silkbags = new MutableLiveData<>();
            // The activity and user info store are set only on the first call; later calls keep
            // them and ignore their argument.
            this.activity = activity;
            userInfoManager = new UserInfoManager(this.activity);
        }
        requestSilkbags();

        return silkbags;
    }

    public void requestSilkbags() {

        HashMap<String, String> params = new HashMap<>();
        // The request is sent with an empty parameter map.
        ApiManager.getApi().getSilkbagList(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Silkbagbean>() {
            @Override
            public void accept(Silkbagbean result) throws Exception {
                silkbags.postValue(result.getData());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // Keep the last list when the request fails.
            }
        });
    }
}
