/*
 * Callbacks a login flow reports to its host: code sent, code verified, password or name set,
 * login started or succeeded, binding done and back pressed, plus switches for the loading and
 * error displays.
 */
package com.pelroza.user.ui;

import com.core.bean.login.LoginResultBean;
import com.core.bean.login.LoginYZMResultBean;

public interface LoginCallback  {
    void onCodeSent(String phone);
    void onYzmVerified(String phone, LoginYZMResultBean loginYZMResultBean);
    void onPasswordSet(String phone, String userName);
    void onLoginSuccess(String phone, String userName, LoginResultBean loginResultBean);
    void onLoginStarted();

    void onCodeSentWithResult(String phone,LoginYZMResultBean loginYZMResultBean);
    void onBindSuccess(String phone,LoginYZMResultBean loginYZMResultBean);
    void onBackPressed2();

    void showLoading();

    void hideLoading();

    void showError();

    void hideError();

}
