/*
 * Lets the page buy an unlock. It stores the unlock address, item id and amount, then opens the
 * recharge screen for a result. When that returns RESULT_OK under request code 32 or 33, the web
 * view loads the unlock address with the item id, plus the fragment's auth token if the address
 * matches the page's origin. The three values go through saved state so the flow survives
 * recreation; ActionBridge shares those bundle keys with UnlockBridge.
 */
package com.common.webview.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.common.FragmentDelegate;
import com.common.LiveRouter;
import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.Disposable;

public class TraitOrderBridge extends FragmentDelegate {
    private static final String KEY_TAROT_UNLOCK_URL = "tarot_unlock_url";
    private static final String KEY_TAROT_ID = "tarot_id";
    private static final String KEY_TAROT_MONEY = "tarot_money";
    String tarotId;
    String tarotMoney;
    private String unlockUrl;
    Disposable paymentHelper;

    public TraitOrderBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            tarotId = savedInstanceState.getString(KEY_TAROT_ID);
            tarotMoney = savedInstanceState.getString(KEY_TAROT_MONEY);
            unlockUrl = savedInstanceState.getString(KEY_TAROT_UNLOCK_URL);
        }
    }

    @Override
    public void onSaveState(Bundle outSate) {
        super.onSaveState(outSate);
        outSate.putString(KEY_TAROT_ID, tarotId);
        outSate.putString(KEY_TAROT_MONEY, tarotMoney);
        outSate.putString(KEY_TAROT_UNLOCK_URL, unlockUrl);
    }

    @JavascriptInterface
    public void actionCreateOrderTrait(String shareSuccessUrl, String tarotId, String orderMoney) {
        // The values are stored before the recharge screen opens so that onActivityResult can use
        // them.
        unlockUrl = shareSuccessUrl;
        this.tarotId = tarotId;
        tarotMoney = orderMoney;
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveRouter.openRechargeForResult(getFragment().getActivity(), CODE_33);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both 32 and 33 are accepted, although this class launches only with CODE_33.
        if (requestCode != 32 && requestCode != 33) return;
        if (resultCode != Activity.RESULT_OK) return;
        WebView webView = getFragment() == null ? null : getFragment().getWebView();
        if (webView == null) return;
        Uri unlockUri = Uri.parse(unlockUrl);
        Uri.Builder builder = unlockUri.buildUpon();
        // The token is added only when host and scheme match the current page. Otherwise the
        // address gets only the id.
        if (isSameOriginAsPage(unlockUri)) {
            builder.appendQueryParameter("authToken", getFragment().getAuthToken());
        }
        // Parameters are appended to any existing query. A same-origin unlock address with query
        // x=1, token T and id 7 gives x=1&authToken=T&id=7.
        builder.appendQueryParameter("id", tarotId);
        String target = builder.build().toString();
        getFragment().setUrl(target);
        webView.loadUrl(target);
    }

    private boolean isSameOriginAsPage(Uri uri) {
        String pageUrl = getFragment().getUrl();
        if (TextUtils.isEmpty(pageUrl) || uri.getHost() == null) return false;
        Uri page = Uri.parse(pageUrl);
        return uri.getHost().equalsIgnoreCase(page.getHost())
                && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(page.getScheme());
    }
}
