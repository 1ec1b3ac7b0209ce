/*
 * Hosts one list of followed streamers, chosen by the integer extra "key_follow_list_type". A
 * value of 0 shows those who are live now, and any other value, including the default 1, shows
 * those not yet live. The same value picks the toolbar title, so the fragment and the title always
 * match.
 */
package com.pelroza.secondary.ui.follow;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.pelroza.secondary.R;

@Route(path = "/secondary/live/FollowList")
public class FollowListActivity extends BaseActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setLightMode(this);
        // Light status bar first; when getLightModeType reports 0, the bar color is set to black
        // instead.
        if (StatusBarUtils.getLightModeType(this) == 0) {
            StatusBarUtils.setColor(this, 0xFF000000);
        }
        // The layout must be set before setupToolbar runs, because setupToolbar looks up the
        // toolbar inside it.
        setContentView(R.layout.activity_follow_list);
        int type = getIntent().getIntExtra("key_follow_list_type", 1);
        setupToolbar(type);
        if(type == 0){
            FragmentUtils.showFragment(getSupportFragmentManager(),FollowListLiveOnFragment.class,R.id.container);
        }else {
            FragmentUtils.showFragment(getSupportFragmentManager(),FollowListLiveWaitFragment.class,R.id.container);
        }
    }

    private void setupToolbar(int type) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The toolbar becomes the action bar, so getSupportActionBar returns it on the next line.
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Elevation is cleared only on API 21 and above.
            if(Build.VERSION.SDK_INT >= 21){
                actionBar.setElevation(0.0f);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_dark);
            String title;
            if(type == 0){
                title = "正在直播";
            }else {
                title = "暂未开播";
            }
            actionBar.setTitle(title);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as back, and returning true marks the navigation as handled.
        onBackPressed();
        return true;
    }
}
