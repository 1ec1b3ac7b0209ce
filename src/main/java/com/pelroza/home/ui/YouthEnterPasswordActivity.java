/*
 * Second step of setting the youth-mode password: the first entry arrives as the "youthpassword"
 * extra and is compared with the code typed here. When the two match, the code goes to
 * setYouthPassword, and on code "200" an EventBus message is posted and the screen closes. A
 * mismatch only shows a toast. The white status bar with dark icons is set up before the layout is
 * inflated.
 */
package com.pelroza.home.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.common.utils.ToastUtils;
import com.common.widget.vercodeinputview.YouthenterpasswordView;
import com.core.bean.EventBusMessageBean;

import app.net.client.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import com.pelroza.home.R;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class YouthEnterPasswordActivity extends AppCompatActivity {

    ImageView backButton;
    YouthenterpasswordView passwordView;
    /**
     * Launch intent, read when input completes to get the first entry.
     */
    Intent intent;

    /**
     * 设置状态颜色
     *
     * @param activity 当前的activity的引用
     * @param color    状态栏的颜色
     */
    public static void setStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(activity.getResources().getColor(color));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(this, R.color.color_ffffff);
        setLightStatusBar(this, true);
        setContentView(R.layout.activity_youth_enter_password);
        backButton = findViewById(R.id.iv_back);
        passwordView = findViewById(R.id.youthpasswordview);
        intent = getIntent();
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Runs when the input view reports completion; the "youthpassword" extra must be present,
        // because equals is called on it.
        passwordView.setInputCompleteListener(new YouthenterpasswordView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                if (intent.getStringExtra("youthpassword").equals(passwordView.getEditContent())) {
                    Map<String, String> map = new HashMap<>();
                    // The confirmed code is sent under the key "phoneid".
                    map.put("phoneid", passwordView.getEditContent());
                    ApiManager.getApi()
                            .setYouthPassword(map)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<ResponseBody>() {
                                @Override
                                public void accept(ResponseBody responseBody) throws Exception {
                                    String feed = responseBody.string();
                                    JSONObject jsonObject = new JSONObject(feed);
                                    // The server message is toasted for every code; only "200"
                                    // posts the event and finishes.
                                    ToastUtils.show(jsonObject.getString("message"));
                                    if (jsonObject.getString("code").equals("200")) {
                                        // Subscribers of the default EventBus receive an
                                        // EventBusMessageBean built with 10001.
                                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessageBean(10001));
                                        finish();
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // Network failures and exceptions thrown in the success
                                    // consumer both end in this toast.
                                    ToastUtils.show("设置失败");
                                }
                            });
                } else {
                    // On a mismatch nothing is sent and the screen stays open.
                    ToastUtils.show("两次输入的密码不一致");
                }
            }

            @Override
            public void onInputIncomplete() {
            }
        });
    }

    /**
     * setSystemUiVisibility replaces all flags, so true leaves only the light-status-bar flag
     * (dark icons) and false leaves only LAYOUT_STABLE, which drops it.
     */
    public void setLightStatusBar(Activity activity, boolean decor) {
        View decorView = activity.getWindow().getDecorView();
        if (decor) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);//深色(字体)
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);//浅色
        }
    }
}
