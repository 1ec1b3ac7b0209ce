/*
 * After a successful share, opens an unlock address in the fragment's web view. Both the address
 * and the item id come only from the saved state in onCreate; ActionBridge fills those keys with
 * TraitOrderBridge's values. getAuthDialog lazily builds a ShareHelper whose listener shows a
 * progress dialog while sharing. On status 0 that listener loads the address with the id and, for
 * the same origin, the auth token.
 */
package com.common.webview.bridge;

import android.app.ProgressDialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.common.FragmentDelegate;

import app.share.ui.ShareHelper;

public class UnlockBridge extends FragmentDelegate {
    private static final String KEY_UNLOCK_URL = "tarot_unlock_url";
    private static final String KEY_TAROT_ID = "tarot_id";
    private ShareHelper authDialog;
    private String unlockUrl;
    private String tarotId;

    private ProgressDialog progressDialog;

    public UnlockBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    public ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            // The dialog is built once, on first use, from the fragment's context; later calls
            // reuse it.
            progressDialog = new ProgressDialog(getFragment().getContext());
            progressDialog.setMessage("分享中...");
        }
        return progressDialog;
    }

    public ShareHelper getAuthDialog() {
        if (authDialog == null) {
            // The share listener is attached once, when the helper is first built.
            authDialog = new ShareHelper(getFragment().getActivity());
            authDialog.setShareListener(new ShareHelper.ShareListener() {
                @Override
                public void onStart() {
                    getProgressDialog().show();
                }

                @Override
                public void onResult(int status) {
                    // The dialog is dismissed for any status, and only status 0 leads to the
                    // reload.
                    getProgressDialog().dismiss();
                    if (status != 0) return;
                    WebView webView = getFragment() == null ? null : getFragment().getWebView();
                    if (webView == null) return;
                    // With no unlock address restored, a successful share changes nothing.
                    if (TextUtils.isEmpty(unlockUrl)) return;
                    Uri unlockUri = Uri.parse(unlockUrl);
                    Uri.Builder builder = unlockUri.buildUpon();
                    // The token is added only when host and scheme match the current page, using
                    // the same rule as TraitOrderBridge.
                    if (isSameOriginAsPage(unlockUri)) {
                        builder.appendQueryParameter("authToken", getFragment().getAuthToken());
                    }
                    builder.appendQueryParameter("id", tarotId);

                    String target = builder.build().toString();
                    // The fragment's URL is updated before loading so it matches the page now
                    // shown.
                    getFragment().setUrl(target);
                    webView.loadUrl(target);
                }
            });
        }
        return authDialog;
    }

    private boolean isSameOriginAsPage(Uri uri) {
        String pageUrl = getFragment().getUrl();
        // Gives false when the page URL is empty or the address has no host. The comparison
        // ignores case and does not look at ports.
        if (TextUtils.isEmpty(pageUrl) || uri.getHost() == null) return false;
        Uri page = Uri.parse(pageUrl);
        return uri.getHost().equalsIgnoreCase(page.getHost())
                && uri.getScheme() != null && uri.getScheme().equalsIgnoreCase(page.getScheme());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            unlockUrl = savedInstanceState.getString(KEY_UNLOCK_URL);
            tarotId = savedInstanceState.getString(KEY_TAROT_ID);
        }
    }

    @Override
    public void onSaveState(Bundle outSate) {
        super.onSaveState(outSate);
        // Writes under the same keys TraitOrderBridge uses. In ActionBridge's order, that delegate
        // writes afterwards and its values are the ones kept.
        outSate.putString(KEY_UNLOCK_URL, unlockUrl);
        outSate.putString(KEY_TAROT_ID, tarotId);
    }
}
