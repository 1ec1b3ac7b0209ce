/*
 * Hosts the feedback flow: it styles the status bar and toolbar, then places FeedbackFragment in
 * R.id.container. As the FeedbackNavigator for its fragments, it swaps in FeedbackSuccessFragment
 * in the same container once a submission succeeds, and finishes when asked to close the page. The
 * toolbar's up arrow is routed to the back action.
 */
package com.pelroza.secondary.ui.user;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.pelroza.secondary.R;

/**
 * 意见反馈
 */

@Route(path = "/secondary/live/Feedback")
public class FeedbackActivity extends BaseActivity implements FeedbackNavigator {

    /**
     * Does nothing below API 21; otherwise it clears translucent status, lets the window draw the
     * system bar background, and paints it with the color that the statusColor resource resolves
     * to.
     */
    public static void setStatusBarColor(Activity activity, int statusColor) {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(activity.getResources().getColor(statusColor));
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On API 21 and above this color is replaced by the setStatusBarColor call further down,
        // which runs later in onCreate.
        StatusBarUtils.setColor(this, Color.parseColor("#FF666666"));
        setContentView(R.layout.activity_feedback);

        initToolbar();
        setStatusBarColor(this, R.color.color_ffffff);
        setLightStatusBar(this ,true);
        // 问题反馈
        FragmentUtils.addFragment(getSupportFragmentManager(), FeedbackFragment.class, R.id.container);
    }
    /**
     * setSystemUiVisibility replaces the whole flag set rather than adding to it, so each branch
     * clears any other system UI flags set earlier on the decor view.
     */
    public void setLightStatusBar(Activity activity, boolean isLightStatusBar) {
        View decorView = activity.getWindow().getDecorView();
        if (isLightStatusBar) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public void showFeedbackSuccess() {
        // 反馈成功
        FragmentUtils.replaceFragment(getSupportFragmentManager(), FeedbackSuccessFragment.class, R.id.container);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(0);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_dark);
        }
    }

    /**
     * Treats the toolbar's up arrow as a back press and returns true to mark the navigation as
     * handled.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
}
