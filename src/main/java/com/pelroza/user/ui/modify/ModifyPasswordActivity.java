/*
 * Hosts ModifyPasswordFragment below a toolbar and returns the outcome to the caller. The
 * fragment's onAttach casts this activity to ModifyResultCallback. onModifyResult stores the
 * result and finishes, and finish sets RESULT_OK with modify_type 4 only when a result was stored.
 */
package com.pelroza.user.ui.modify;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.core.bean.mine.ModifyOperateResultBean;
import com.pelroza.user.R;

@Route(path = "/user/live/modifyPassword")
public class ModifyPasswordActivity extends BaseActivity implements ModifyResultCallback {
    /**
     * Stays null until onModifyResult runs; finish uses it to decide whether to set a result.
     */
    private ModifyOperateResultBean result;

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                supportActionBar.setElevation(0.0F);
            }

            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setDisplayShowTitleEnabled(true);
            supportActionBar.setHomeAsUpIndicator(R.drawable.title_back_dark);
        }
    }

    /**
     * Reached through the fragment's onModifyResult when the view model reports a result.
     */
    @Override
    public void onModifyResult(ModifyOperateResultBean result) {
        this.result = result;
        finish();
    }

    @Override
    public void finish() {
        // A null result, as after the up arrow, leaves the activity result unset.
        if (this.result != null) {
            Intent data = new Intent();
            data.putExtra("modify_type", 4);
            setResult(Activity.RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.translucentStatusBar(this);
        int lightMode = StatusBarUtils.setLightMode(this);
        // If setLightMode returns 0, the status bar is painted black instead.
        if (lightMode == 0) {
            StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        }
        setContentView(R.layout.activity_modify_password);
        initToolbar();
        // The fragment goes into R.id.container, which setContentView must already have created.
        FragmentUtils.addFragment(getSupportFragmentManager(), ModifyPasswordFragment.class, R.id.container);
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }
}
