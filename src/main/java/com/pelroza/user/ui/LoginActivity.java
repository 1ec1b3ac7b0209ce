/*
 * Hosts the login flow in one container and is the LoginCallback target for every login fragment.
 * Each callback either swaps in the next fragment, records a result, or finishes. Login, bind and
 * verify outcomes are stored in a LoginResult, which finish() returns to the caller as the
 * activity result. The first screen is added only on a fresh start and later screens replace it on
 * the back stack. Destroying the activity always sends a refresh broadcast, and at start it asks
 * for the phone state permission and only logs the outcome.
 */
package com.pelroza.user.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.LiveRouter;
import com.common.data.LoginResult;
import com.common.utils.LogUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.core.bean.login.LoginResultBean;
import com.core.bean.login.LoginYZMResultBean;
import com.pelroza.user.R;

/**
 * 登陆界面 包括验证码登陆,密码登陆,忘记密码,设置密码
 */

@Route(path = "/user/live/login")
public class LoginActivity extends BaseActivity implements LoginCallback {
    /**
     * Back-stack entry names passed to addToBackStack below; the fragment tags themselves are
     * class names.
     */
    public static final String LOGIN_YZM_TAG = "login_yzm";
    public static final String LOGIN_PWD_TAG = "login_pwd";
    public static final String FORGET_PWD_TAG = "forget_pwd";
    public static final String SET_PWD_TAG = "set_pwd";
    public static final int PERMISSION_REQUEST_CODE = 0X01;
    /**
     * Null until a login, bind or verify callback arrives; finish() sets a result only when it is
     * non-null.
     */
    private LoginResult loginResult;

    /**
     * Overwrites all three fields on each call, so the latest outcome wins; the code-based flows
     * pass an empty password.
     */
    private void saveLoginResult(String phone, String password, LoginYZMResultBean yzmResultBean) {
        if (loginResult == null) {
            loginResult = new LoginResult();
        }
        loginResult.phone = phone;
        loginResult.password = password;
        loginResult.yzmResult = yzmResultBean;
    }

    /**
     * Set up the toolbar
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Show the Up button in the action bar
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Elevation is set to zero on Lollipop and later so the toolbar casts no shadow.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                actionBar.setElevation(0.0f);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onLoginStarted() {
        // Successful outcomes route through here, so the activity closes and finish() returns any
        // stored result.
        finish();
    }

    @Override
    public void onBindSuccess(String phone, LoginYZMResultBean bean) {
        saveLoginResult(phone, "", bean);
        // When isRegister() is true the activity stays open with the result stored; only false
        // finishes it.
        if (!bean.data.isRegister()) {
            onLoginStarted();
        }
    }

    @Override
    public void onBackPressed2() {
        // Shows LoginYzmFragment as the root screen. It is added without a back-stack entry and
        // committed immediately, so it is present before onCreate continues and pressing back from
        // it leaves the activity.
        LoginYzmFragment fragment = (LoginYzmFragment) getSupportFragmentManager()
                .findFragmentByTag(LoginYzmFragment.class.getName());

        if (fragment == null) {
            fragment = new LoginYzmFragment();
        }

        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.container, fragment, LoginYzmFragment.class.getName())
                    .commitNowAllowingStateLoss();
        }
    }

    @Override
    public void showLoading() {
        // Shows the password login screen, exactly as hideError does.
        hideError();
    }

    @Override
    public void finish() {
        // Attaches the stored result with RESULT_OK; without one, the caller gets whatever result
        // was set before, which is cancelled by default.
        if (loginResult != null) {
            Intent intent = new Intent();
            intent.putExtra("extra_result_login_login_data", loginResult);
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    @Override
    public void hideLoading() {
        // Replaces the container with the password-reset screen. Plain commit() throws if the
        // activity state has already been saved, unlike the AllowingStateLoss commits used
        // elsewhere.
        ForgetPwdFragment fragment = (ForgetPwdFragment) getSupportFragmentManager()
                .findFragmentByTag(ForgetPwdFragment.class.getName());

        if (fragment == null) {
            fragment = new ForgetPwdFragment();
        }

        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, ForgetPwdFragment.class.getName())
                    .addToBackStack(FORGET_PWD_TAG)
                    .commit();
        }
    }

    @Override
    public void showError() {
        // Acts like back: pops the top back-stack screen, or closes the activity when none is
        // left.
        onBackPressed();
    }

    @Override
    public void hideError() {
        // Replaces the container with LoginFragment on the back stack; the step is skipped when
        // that fragment is already added, so repeated calls do not stack copies.
        LoginFragment fragment = (LoginFragment) getSupportFragmentManager()
                .findFragmentByTag(LoginFragment.class.getName());

        if (fragment == null) {
            fragment = new LoginFragment();
        }

        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, LoginFragment.class.getName())
                    .addToBackStack(LOGIN_PWD_TAG)
                    .commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setTransparent(this);
        // Clears translucent navigation on KitKat and later, so only the status bar is made
        // transparent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        setContentView(R.layout.activity_login);
        setupToolbar();

        // A restored activity gets its fragments back from saved state, so the first screen is
        // added only on a fresh start.
        if (getSupportFragmentManager().getFragments().size() == 0) {
            onBackPressed2();
        }

        // The boolean result is not used; the outcome arrives in onRequestPermissionsResult.
        requestPhonePermission(PERMISSION_REQUEST_CODE);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 发送刷新广播
        sendBroadcast(new Intent("refresh"));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {

        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:

                // The flow continues either way; the outcome is only logged.
                if (allPermissionsGranted(grantResults)) {
                    LogUtils.log("@@@@@hasAllPermissionsGranted");
                } else {
                    LogUtils.log("@@@@@没有权限READ_PHONE_STATE");
                }
                break;
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves exactly like back.
        onBackPressed();
        return true;
    }

    @Override
    public void onCodeSentWithResult(String phone, LoginYZMResultBean bean) {
        SetPasswordFragment fragment = (SetPasswordFragment) getSupportFragmentManager()
                .findFragmentByTag(SetPasswordFragment.class.getName());

        if (fragment == null) {
            fragment = new SetPasswordFragment();
        }

        // The arguments are replaced on each call so that the newest phone and result are handed
        // over.
        fragment.setArguments(SetPasswordFragment.newInstance(phone, bean));

        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, SetPasswordFragment.class.getName())
                    .addToBackStack(SET_PWD_TAG)
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public void onLoginSuccess(String phone, String password, LoginResultBean bean) {
        saveLoginResult(phone, password, bean);
        onLoginStarted();
    }

    private boolean requestPhonePermission(int requestCode) {
        // Below Android M, permissions are granted at install, so the method reports true without
        // asking.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = {Manifest.permission.READ_PHONE_STATE};
            int hasPermission = ContextCompat.checkSelfPermission(this, permissions[0]);

            // 检测是否有读取手机状态权限
            if (hasPermission == PackageManager.PERMISSION_DENIED) {
                // Returns false while the request is pending; the answer arrives asynchronously.
                requestPermissions(permissions, requestCode);
                return false;
            }
        }

        return true;
    }

    /**
     * An empty array counts as not granted, as happens when a request is interrupted, and a single
     * DENIED entry among several also gives false.
     */
    public static boolean allPermissionsGranted(int[] grantResults) {
        if (grantResults.length > 0) {
            for (int result : grantResults) {
                if (result == PackageManager.PERMISSION_DENIED) {
                    return false;
                }
            }
        } else {
            return false;
        }

        return true;
    }

    @Override
    public void onYzmVerified(String phone, LoginYZMResultBean bean) {
        saveLoginResult(phone, "", bean);
        onLoginStarted();
    }

    @Override
    public void onPasswordSet(String phone, String bean) {
        // Passes the phone and password on to the protocol screen through LiveRouter; no fragment
        // changes here.
        LiveRouter.openProtocol(this, phone, bean);
    }

    @Override
    public void onCodeSent(String phone) {
        // Replaces the container with the SMS code entry screen for this phone, recorded under
        // LOGIN_YZM_TAG on the back stack.
        InputSmsCodeFragment fragment = (InputSmsCodeFragment) getSupportFragmentManager()
                .findFragmentByTag(InputSmsCodeFragment.class.getName());

        if (fragment == null) {
            fragment = new InputSmsCodeFragment();
        }

        fragment.setArguments(InputSmsCodeFragment.newArguments(phone));

        if (!fragment.isAdded()) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.container, fragment, InputSmsCodeFragment.class.getName())
                    .addToBackStack(LOGIN_YZM_TAG)
                    .commitAllowingStateLoss();
        }
    }
}
