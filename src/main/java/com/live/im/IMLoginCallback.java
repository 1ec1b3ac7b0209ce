package com.live.im;

public interface IMLoginCallback {
    void onLoginSuccess();

    void onLoginError(String message);
}
