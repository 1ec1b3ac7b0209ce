/*
 * Shows the level screen: makes the status bar transparent, falls back to a black status bar when
 * its reported height is zero, then inflates the layout.
 */
package com.pelroza.user.ui.modify;

import android.graphics.Color;
import android.os.Bundle;

import com.common.BaseActivity;
import com.common.utils.statusbar.StatusBarUtils;
import com.pelroza.user.R;

public class UserLevelActivity  extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTransparent(this);
        if(StatusBarUtils.getStatusBarHeight(this)==0)
            StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        setContentView(R.layout.activity_user_level);
    }
}
