/*
 * Opens the user-level screen: it makes the status bar translucent, sets up the toolbar with a
 * back arrow, and adds MineLevelFragment to R.id.container, which loads and shows the level data.
 */
package com.pelroza.secondary.ui.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.pelroza.secondary.R;

/**
 * 我的等级
 */

@Route(path = "/secondary/live/MineLevel")
public class MineLevelActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        // A black status bar color is applied only when StatusBarUtils reports a translucent flag
        // of 0.
        if (StatusBarUtils.getTranslucentFlag(this) == 0) {
            StatusBarUtils.setColor(this, Color.BLACK);
        }
        // initToolbar must follow setContentView, since it looks up R.id.toolbar in the inflated
        // layout.
        setContentView(R.layout.activity_mine_level);
        initToolbar();
        // 我的等级
        FragmentUtils.addFragment(getSupportFragmentManager(), MineLevelFragment.class, R.id.container);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // Elevation is zeroed only on Lollipop and above, so the toolbar casts no shadow
                // there.
                actionBar.setElevation(0);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_dark);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

}
