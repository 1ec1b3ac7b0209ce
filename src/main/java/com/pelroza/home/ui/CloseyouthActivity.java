/*
 * Implements a screen for leaving youth mode: the user enters a code in a YouthenterpasswordView,
 * and as soon as input is complete a setYouthMode request is sent. The request runs off the main
 * thread, and its reply comes back on the main thread as a toast. On a "200" reply the screen
 * posts an EventBus message and closes itself. The request is built in onCreate, so it is ready
 * before any input arrives.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.app.AppPackageUtils;
import com.common.utils.ToastUtils;
import com.common.widget.vercodeinputview.YouthenterpasswordView;
import com.core.bean.EventBusMessageBean;

import app.net.client.ApiManager;

import com.pelroza.home.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class CloseyouthActivity extends AppCompatActivity {

    private RelativeLayout titleBar;
    private ImageView backButton;
    private TextView setPasswordText;
    private TextView yourPasswordText;
    private YouthenterpasswordView passwordView;

    /**
     * Looks up the layout's views; it must run after setContentView, and before any listener is
     * attached, or the lookups and the fields stay null.
     */
    private void findViews() {
        titleBar = (RelativeLayout) findViewById(R.id.tl_title);
        backButton = (ImageView) findViewById(R.id.iv_back);
        setPasswordText = (TextView) findViewById(R.id.tv_set_password);
        yourPasswordText = (TextView) findViewById(R.id.tv_your_set_password);
        passwordView = (YouthenterpasswordView) findViewById(R.id.youthpasswordview);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_closeyouth);
        findViews();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only completed input triggers a request; incomplete input does nothing.
        passwordView.setInputCompleteListener(new YouthenterpasswordView.InputCompleteListener() {
            @Override
            public void onInputIncomplete() {

            }

            @Override
            public void onInputComplete() {
                // The request carries the value from AppPackageUtils.getOsName() as "phoneid" and
                // a fixed "0" as "code", and nothing from the entered digits.
                Map<String, String> params = new HashMap<>();
                params.put("phoneid", AppPackageUtils.getOsName());
                params.put("code", "0");
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, which the toast and finish() calls below need.
                ApiManager.getApi().setYouthMode(params).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                // In RxJava 2, if reading the body or parsing the JSON throws
                                // here, the error consumer below receives it and shows the failure
                                // toast.
                                String json = responseBody.string();
                                JSONObject jsonObject = new JSONObject(json);
                                ToastUtils.show(jsonObject.getString("message"));
                                // The server's message is shown whatever the result, but the event
                                // is posted and the screen closed only when "code" is the string
                                // "200"; any other code leaves the user on this screen.
                                if (jsonObject.getString("code").equals("200")) {
                                    EventBus.getDefault().post(new EventBusMessageBean(10001));
                                    finish();
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                // Reached on network or parse failures; the screen stays open so
                                // the user can enter the code again.
                                ToastUtils.show("设置失败");
                            }
                        });
            }
        });
    }
}
