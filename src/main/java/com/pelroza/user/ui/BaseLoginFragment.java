/*
 * Serves as the base for login-flow screens. Every LoginCallback method is forwarded to the
 * hosting activity, which is captured in onAttach and cleared in onDetach, and events are dropped
 * while no host is attached. Subclasses pass themselves to their view models as the callback, so
 * view-model events reach the activity that owns navigation.
 */
package com.pelroza.user.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.common.BaseMvvmFragment;
import com.common.BaseViewModel;
import com.core.bean.login.LoginResultBean;
import com.core.bean.login.LoginYZMResultBean;

public abstract class BaseLoginFragment<VM extends BaseViewModel>
        extends BaseMvvmFragment<VM>
        implements LoginCallback {

    /**
     * The host, held only between onAttach and onDetach; while it is null, every forwarded event
     * is discarded.
     */
    LoginCallback listener;

    @Override
    public void onLoginSuccess(String phone, String password, LoginResultBean bean) {
        if (listener != null) {
            listener.onLoginSuccess(phone, password, bean);
        }
    }

    @Override
    public void onLoginStarted() {
        if (listener != null) {
            listener.onLoginStarted();
        }
    }

    @Override
    public void onBindSuccess(String phone, LoginYZMResultBean bean) {
        if (listener != null) {
            listener.onBindSuccess(phone, bean);
        }
    }

    @Override
    public void onBackPressed2() {
        if (listener != null) {
            listener.onBackPressed2();
        }
    }

    @Override
    public void showLoading() {
        if (listener != null) {
            listener.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (listener != null) {
            listener.hideLoading();
        }
    }

    @Override
    public void showError() {
        if (listener != null) {
            listener.showError();
        }
    }

    @Override
    public void hideError() {
        if (listener != null) {
            listener.hideError();
        }
    }

    @Override
    public void onCodeSentWithResult(String phone, LoginYZMResultBean bean) {
        if (listener != null) {
            listener.onCodeSentWithResult(phone, bean);
        }
    }

    @Override
    public void onYzmVerified(String phone, LoginYZMResultBean bean) {
        if (listener != null) {
            listener.onYzmVerified(phone, bean);
        }
    }

    @Override
    public void onPasswordSet(String phone, String password) {
        if (listener != null) {
            listener.onPasswordSet(phone, password);
        }
    }

    @Override
    public void onCodeSent(String phone) {
        if (listener != null) {
            listener.onCodeSent(phone);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement LoginCallback, otherwise this cast throws
        // ClassCastException when the fragment attaches.
        listener = (LoginCallback) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        // A retained instance survives activity recreation along with its view model; onAttach
        // then points listener at the new activity.
        setRetainInstance(true);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a detached fragment neither keeps the old activity reachable nor forwards
        // events to it.
        listener = null;
    }
}
