/*
 * First step of setting the youth-mode password: when the code input reports completion, the typed
 * code is passed to YouthEnterPasswordActivity as the "youthpassword" extra. This screen then
 * finishes, so backing out of the confirm screen does not return here. The status bar is made
 * white with dark icons before the layout is inflated.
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

import com.common.widget.vercodeinputview.YouthpasswordView;

import com.pelroza.home.R;

public class YouthSetPasswordActivity extends AppCompatActivity {

    ImageView backButton;
    YouthpasswordView passwordView;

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
        setContentView(R.layout.activity_youth_set_password);
        backButton = findViewById(R.id.iv_back);
        passwordView = findViewById(R.id.youthpasswordview);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        passwordView.setInputCompleteListener(new YouthpasswordView.InputCompleteListener() {
            @Override
            public void onInputComplete() {
                // If the listener fires off the main thread, the navigation is posted there; on
                // the main thread it runs at once.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(YouthSetPasswordActivity.this, YouthEnterPasswordActivity.class);
                        // The extra key must match the one YouthEnterPasswordActivity reads for
                        // its comparison.
                        intent.putExtra("youthpassword",passwordView.getEditContent());
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void onInputIncomplete() {
            }
        });
    }

    /**
     * Replaces all system UI flags: true keeps only the light-status-bar flag, false only
     * LAYOUT_STABLE.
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
