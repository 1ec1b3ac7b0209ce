/*
 * Hosts the settings flow in a single container. Depending on an intent extra, it starts on the
 * settings list or directly on a web protocol page. It implements SettingsNavigator so its
 * fragments can swap in the about and protocol pages, log out, or count push switch toggles.
 * resultType and pushSwitchCount survive recreation through the saved state Bundle. finish turns
 * them into a "modify_type" result for the caller: 1 for a net change of the push setting, 2 for
 * logout, and no result when neither happened.
 */
package com.pelroza.secondary.ui.setting;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.utils.FragmentUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.pelroza.secondary.R;

import java.util.List;

@Route(path = "/secondary/live/Settings")
public class SettingsActivity extends BaseActivity implements SettingsNavigator {
    private static final String TAG = SettingsActivity.class.getName();
    public static final String ABOUT_US_STACK_NAME = "about_us";
    private static final String SAVED_TYPE_KEY = TAG + ".saved_type";
    private static final String SAVED_PUSH_SWITCH_COUNT_KEY = TAG + ".saved_push_switch_count";

    /**
     * 0 means nothing to report, 1 means the push setting changed and 2 means logged out; finish
     * reads it to build the result.
     */
    public int resultType = 0;
    /**
     * Raised by recordPushSwitch on each announced toggle; its parity decides whether the push
     * setting ends up changed.
     */
    public int pushSwitchCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setTranslucent(this);
        if (StatusBarUtils.setLightMode(this) == 0){
            StatusBarUtils.setColor(this, Color.BLACK);
        }
        if (savedInstanceState != null) {
            resultType = savedInstanceState.getInt(SAVED_TYPE_KEY);
            pushSwitchCount = savedInstanceState.getInt(SAVED_PUSH_SWITCH_COUNT_KEY);
        }
        setContentView(R.layout.activity_settings);
        setupToolbar();
        
        // Fragments already exist when the activity is recreated from saved state, so the first
        // fragment is added only on a fresh start, which avoids stacking a duplicate.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments.size() == 0) {
            // 1: 设置页, 2: 协议页
            int settingsType = getIntent().getIntExtra("extra_setting_type", 1);
            if (settingsType==1) {
                FragmentUtils.addFragment(getSupportFragmentManager(), SettingsFragment.class, R.id.container);
            }else if(settingsType==2){
                String title=getIntent().getStringExtra("extra_protocol_title");
                String h5Link=getIntent().getStringExtra("extra_protocol_h5link");
                // This starting protocol page is not put on the back stack, so Back from it
                // finishes the activity.
                showProtocolFragment(title, h5Link);
            }
        }
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // Show the Up button in the action bar.
        if (actionBar != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(0); // remove shadow under toolbar
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_dark);
            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(SAVED_TYPE_KEY, resultType);
        outState.putInt(SAVED_PUSH_SWITCH_COUNT_KEY, pushSwitchCount);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar Up arrow acts like Back: it pops About or protocol pages and finishes the
        // activity from the bottom page.
        onBackPressed();
        return true;
    }

    @Override
    public void logout() {
        // Logout overrides any push change: clearing the count makes finish keep resultType 2.
        resultType = 2;
        pushSwitchCount = 0;
        finish();
    }

    @Override
    public void showAboutUs() {
        // The tag lookup reuses an existing About fragment. If that fragment is already added,
        // nothing is committed, so repeated taps don't push duplicates.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(AboutUsFragment.class.getName());
        if (fragment == null) {
            fragment = new AboutUsFragment();
        }
        if(!fragment.isAdded()) {
            // The About page goes on the back stack so Back returns to the settings list.
            // commitAllowingStateLoss lets the commit go through even after state has been saved.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, AboutUsFragment.class.getName())
                    .addToBackStack(ABOUT_US_STACK_NAME)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void showProtocol(String title, String link) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProtocolFragment.class.getName());
        if (fragment == null) {
            fragment = new ProtocolFragment();
        }
        // ProtocolFragment reads these arguments in onCreate. Protocol pages go on the back stack
        // under the same name as the About page.
        fragment.setArguments(ProtocolFragment.newArguments(title, link));
        if(!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, ProtocolFragment.class.getName())
                    .addToBackStack(ABOUT_US_STACK_NAME)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void finish() {
        // An even count means the switch ended where it started, so no push change is reported. An
        // odd count, e.g. 3 toggles, reports 1; logout clears the count, so its 2 stands.
        if (pushSwitchCount > 0) {
            // 每点击2次还原推送设置，则视为用户没有修改推送设置
            if (pushSwitchCount % 2 == 1) {
                resultType = 1;
            }
        }
        if (resultType != 0) {
            Intent data = new Intent();
            data.putExtra("modify_type", resultType);
            setResult(RESULT_OK, data);
        }
        super.finish();
    }

    @Override
    public void recordPushSwitch() {
        pushSwitchCount++;
    }

    private void showProtocolFragment(String title, String link){
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(ProtocolFragment.class.getName());
        if (fragment == null) {
            fragment = new ProtocolFragment();
        }
        fragment.setArguments(ProtocolFragment.newArguments(title, link));
        if(!fragment.isAdded()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, fragment, ProtocolFragment.class.getName())
                    .commit();
        }
    }
}
