/*
 * Lets page script open native screens (feedback, nickname editing, login) and end a payment flow.
 * Login and register both launch the login screen for a result, with different request codes. When
 * either returns RESULT_OK, onActivityResult saves the login data and reopens the page with the
 * fragment's new auth token. The token travels in the parameter map inside the activity's
 * key_h5_extra_data bundle.
 */
package com.common.webview.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.common.BaseWebViewFragment;
import com.common.FragmentDelegate;
import com.common.LiveRouter;
import com.common.RouteConstants;
import com.common.app.UserInfoManager;
import com.common.data.LoginResult;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

public class NavigationBridge extends FragmentDelegate {

    public NavigationBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    /**
     * A log-in (48) or register (49) from the page is saved, as the home saves its own, and reopens the page with
     * the new token.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the two login request codes count, and only with RESULT_OK. The data intent must
        // carry EXTRA_LOGIN_DATA.
        if ((requestCode == CODE_48 || requestCode == CODE_49) && resultCode == Activity.RESULT_OK) {
            new UserInfoManager(getFragment().getActivity()).saveLoginResult((LoginResult) data.getParcelableExtra(RouteConstants.EXTRA_LOGIN_DATA));
            // The login is saved before the reload so that getAuthToken can supply the new token.
            // The page reopened is the URL the activity was started with, not the page currently
            // shown.
            openWithToken(getFragment().getActivity().getIntent().getStringExtra(RouteConstants.KEY_H5_URL), getFragment().getAuthToken());
        }
    }

    @JavascriptInterface
    public void actionContactUs() {
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveRouter.openFeedback(getFragment().getActivity());
            }
        });
    }

    @JavascriptInterface
    public void actionNavigateEditPersonalData() {
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Request 2, as the home drawer's name opens it.
                LiveRouter.openModifyNickname(getFragment().getActivity(), 2);
            }
        });
    }

    @JavascriptInterface
    public void actionNavigateLogin() {
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Register opens the same login screen as this call, but with CODE_49 instead of
                // CODE_48.
                LiveRouter.openLoginForResult(getFragment().getActivity(), CODE_48);
            }
        });
    }

    /**
     * The login screen registers a new phone by its SMS code.
     */
    @JavascriptInterface
    public void actionNavigateRegister() {
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveRouter.openLoginForResult(getFragment().getActivity(), CODE_49);
            }
        });
    }

    /**
     * 支付完成
     */
    @JavascriptInterface
    public void actionNavigatePayResult() {
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // RESULT_OK lets the caller that started this activity know the payment flow
                // finished.
                getFragment().getActivity().setResult(Activity.RESULT_OK);
                getFragment().getActivity().finish();
            }
        });
    }

    private void openWithToken(String target, String token) {
        Bundle hybridIntentData = getFragment().getActivity().getIntent().getBundleExtra("key_h5_extra_data");
        // If the activity was started without the extra bundle, nothing is reopened after login.
        if (hybridIntentData != null) {
            Map<String, Object> params = (Map<String, Object>) hybridIntentData.getSerializable("key_h5_extra_data_params");
            // Existing parameters are kept and the token entry is added or replaced. When no map
            // is stored yet, a new one is created.
            if (params == null) params = new LinkedHashMap<>();
            params.put("key_h5_extra_data_token", token);
            // Writing the map back ensures the bundle holds it, whether or not getSerializable
            // returned the stored instance.
            hybridIntentData.putSerializable("key_h5_extra_data_params", (Serializable) params);
            getFragment().openPage(target, hybridIntentData);
        }
    }
}
