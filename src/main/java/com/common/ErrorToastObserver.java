/*
 * Gives each error hook of the dispatching observer a toast. Session and business errors also open
 * home through redirectToLogin when the flag is set and an application context exists. Network,
 * timeout and HTTP errors go on to onFailed and then onFailure, where callers can react. The flag
 * is set at construction and defaults to true.
 */
package com.common;

import android.content.Intent;

import com.common.utils.ToastUtils;

public abstract class ErrorToastObserver<T> extends DispatchingObserver<T> {

    final boolean redirectToLogin;

    public ErrorToastObserver() {
        this(true);
    }

    public ErrorToastObserver(boolean redirectToLogin) {
        this.redirectToLogin = redirectToLogin;
    }


    @Override
    public final void dispatchError(Throwable e) {
        super.dispatchError(e);
    }

    /**
     * 业务错误
     */
    @Override
    public void onServiceError(Exception e) {
        ToastUtils.show(e.getMessage());
        // With redirectToLogin false, or no application context yet, only the toast is shown.
        if (redirectToLogin && CommonApplication.getContext() != null) {
            redirectToLogin();
        }
    }

    /**
     * Reopens home, which drops the stored user and opens the login screen.
     */
    public void redirectToLogin() {
        LiveRouter.openHome(CommonApplication.getContext(), Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 请求会话错误
     */
    @Override
    public void onSessionError(Exception e) {
        ToastUtils.show(e.getMessage());
        if (redirectToLogin && CommonApplication.getContext() != null) {
            redirectToLogin();
        }
    }

    /**
     * 网络错误，无法连接网络
     */
    @Override
    public void onNetworkError(Exception e) {
        // Shows a constant text instead of the exception message; the exception still reaches
        // onFailed.
        ToastUtils.show("连接失败，请检查网络");
        onFailed(e);

    }

    /**
     * Api错误
     */
    @Override
    public void onApiError(Exception e) {
        // Only a toast; no redirect and no onFailed call.
        ToastUtils.show(e.getMessage());
    }

    /**
     * 网络请求超时
     */
    @Override
    public void onTimeout(Exception e) {
        ToastUtils.show("连接超时");
        onFailed(e);

    }

    /**
     * 请求服务器失败
     */
    @Override
    public void onHttpError(Exception e) {
        ToastUtils.show("请求失败");
        onFailed(e);
    }

    /**
     * Hook called only after network, timeout and HTTP errors; by default it passes on to
     * onFailure.
     */
    public void onFailed(Exception e) {
        onFailure(e);
    }

    /**
     * Empty by default; overriding it is how callers react to network, timeout and HTTP failures.
     */
    public void onFailure(Exception e) {

    }

    /**
     * 本地错误
     */
    @Override
    public void onLocalError(Exception e) {
        ToastUtils.show(e.getMessage());
        if (redirectToLogin) {
            CommonApplication.getContext();
        }
    }




    /**
     * 其他错误
     */
    @Override
    public void onOtherError(Throwable e) {
        ToastUtils.show(e.getMessage());
    }
}
