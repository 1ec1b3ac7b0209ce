package com.common;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.common.app.UserInfoManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A web page with JavaScript bridges. Bridges are registered in onCreate (registerJsBridge), get
 * every lifecycle call, and are exposed to the page once the WebView exists. The URL is set before
 * the page is shown and loaded by loadUrl().
 */
public class BaseWebViewFragment extends BaseFragment {

    /**
     * The name under which the page's JavaScript reaches the bridges.
     */
    public static final String JS_BRIDGE_NAME = "android";

    private final List<FragmentDelegate> bridges = new ArrayList<>();
    private WebView webView;
    private String url;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerJsBridge();
        for (FragmentDelegate bridge : bridges) {
            bridge.onCreate(savedInstanceState);
        }
    }

    /**
     * Subclasses add their bridges here with addJsBridge.
     */
    public void registerJsBridge() {
    }

    public void addJsBridge(FragmentDelegate bridge) {
        bridges.add(bridge);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_webview, container, false);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = createWebView(view);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        for (FragmentDelegate bridge : bridges) {
            webView.addJavascriptInterface(bridge, JS_BRIDGE_NAME);
        }
    }

    public WebView createWebView(View rootView) {
        return (WebView) rootView.findViewById(R.id.webview);
    }

    public WebView getWebView() {
        return webView;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void loadUrl() {
        if (webView != null && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * The signed-in user's token for pages of the app's own origin.
     */
    public String getAuthToken() {
        return new UserInfoManager(getContext()).getToken();
    }

    /**
     * Opens target in the app's H5 page with the given extra data.
     */
    public void openPage(String target, Bundle extraData) {
        ARouter.getInstance().build(RouteConstants.ROUTE_H5)
                .withString(RouteConstants.KEY_H5_URL, target)
                .withBundle(RouteConstants.KEY_H5_EXTRA_DATA, extraData)
                .navigation(getActivity());
    }

    /**
     * Goes back in the page's history; false when there is none.
     */
    public boolean handleBackPress() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        for (FragmentDelegate bridge : bridges) {
            bridge.onResume();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        for (FragmentDelegate bridge : bridges) {
            bridge.onSaveState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (FragmentDelegate bridge : bridges) {
            bridge.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView = null;
    }
}
