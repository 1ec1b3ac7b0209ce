package com.pelroza.secondary.ui.h5;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.RouteConstants;
import com.common.utils.FragmentUtils;
import com.pelroza.home.ui.HomeScoreFragment;
import com.pelroza.secondary.R;

/**
 * The app's web page, joined as the score tab joins it: HomeScoreFragment loads the URL with the extra params as
 * query parameters in a web view with ActionBridge, and gets the results its bridges wait for. The title bar shows
 * only when key_h5_title_visible says so.
 */
@Route(path = "/secondary/live/H5")
public class H5Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        Intent intent = getIntent();
        if (intent.getBooleanExtra(RouteConstants.KEY_H5_TITLE_VISIBLE, false)) {
            findViewById(R.id.ll_title).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra(RouteConstants.KEY_H5_TITLE_TEXT));
        }
        findViewById(R.id.iv_title_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        if (savedInstanceState == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(), HomeScoreFragment.class, R.id.container, false, null,
                    HomeScoreFragment.newArguments(intent.getStringExtra(RouteConstants.KEY_H5_URL),
                            intent.getBundleExtra(RouteConstants.KEY_H5_EXTRA_DATA)));
        }
    }

    /**
     * The bridges start their screens from this activity; their results go on to the page.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment page = getSupportFragmentManager().findFragmentById(R.id.container);
        if (page != null) {
            page.onActivityResult(requestCode, resultCode, data);
        }
    }
}
