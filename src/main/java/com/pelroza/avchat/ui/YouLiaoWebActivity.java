/*
 * Hosts YouLiaoFragment. It reads JUMP_URL and JUMP_TYPE from the launching intent, passes them on
 * as the fragment's arguments in the container view, and closes when the title back button is
 * pressed.
 */
package com.pelroza.avchat.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.common.BaseActivity;
import com.common.app.UserInfoManager;
import com.common.utils.FragmentUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.pelroza.avchat.R;

public class YouLiaoWebActivity extends BaseActivity implements View.OnClickListener {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        StatusBarUtils.setTransparent(this);
        StatusBarUtils.setColor(this, Color.BLACK);

        super.onCreate(savedInstanceState);
        int type;

        String token = new UserInfoManager(this).getToken();
        String tokenLog = "token token== " + token;
        Intent intent = getIntent();
        String url = intent.getStringExtra("JUMP_URL");
        // Without a JUMP_TYPE extra, the type defaults to 1, which sends the URL through
        // getLoadTwice.
        type = intent.getIntExtra("JUMP_TYPE", 1);
        setContentView(R.layout.activity_youliao);
        FragmentUtils.addFragment(getSupportFragmentManager(), YouLiaoFragment.class, R.id.container, false, null, YouLiaoFragment.newArguments(type, url));
        findViewById(R.id.iv_title_back).setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        finish();
    }

}
