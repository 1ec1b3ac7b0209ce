/*
 * Displays one web page in a WebView that it creates as its whole content view, with the title and
 * page address passed in through the Bundle built by newArguments. onCreate reads those arguments
 * and requests an options menu, and building that menu is the point where the title is applied.
 * onViewCreated installs a client that keeps link navigation inside the same WebView, enables
 * JavaScript and loads the address. The WebView outlives view teardown: onDestroyView only clears
 * isWebViewAttached, and the instance is destroyed when a new view is made or in onDestroy.
 */
package com.pelroza.secondary.ui.setting;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.BaseFragment;

public class ProtocolFragment extends BaseFragment {
    private static final String TAG = ProtocolFragment.class.getName();
    private static final String ARGUMENTS_TITLE = TAG + ".arguments_title";
    private static final String ARGUMENTS_H5LINK = TAG + ".arguments_h5link";

    ActionBar actionBar;
    private String title;
    private String url;
    private WebView webView;
    private boolean isWebViewAttached;

    /**
     * Callers set this Bundle as the fragment's arguments before onCreate runs. A null or empty
     * title later falls back to a generic title in updateTitle.
     */
    public static Bundle newArguments(String title, String url) {
        Bundle arguments = new Bundle(2);
        arguments.putString(ARGUMENTS_TITLE, title);
        arguments.putString(ARGUMENTS_H5LINK, url);

        return arguments;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            title = arguments.getString(ARGUMENTS_TITLE);
            url = arguments.getString(ARGUMENTS_H5LINK);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The title is applied when the options menu is built, which happens after onAttach, so
        // actionBar is already set by then.
        updateTitle();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A WebView left from an earlier view of this same fragment instance is destroyed before a
        // fresh one replaces it.
        if (webView != null) {
            webView.destroy();
        }
        webView = new WebView(getContext());
        isWebViewAttached = true;
        return webView;
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Keeps the WebView object alive but marks it detached, so getWebView returns null until
        // the next onCreateView.
        isWebViewAttached = false;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true makes this WebView handle every
                // navigation the page requests.
                view.loadUrl(url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // On API 21 and up, the request is reduced to its URL and passed to the string
                // overload above.
                if (Build.VERSION.SDK_INT >= 21) {
                    return shouldOverrideUrlLoading(view, request.getUrl().toString());
                } else {
                    return super.shouldOverrideUrlLoading(view, request);
                }
            }
        });
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.loadUrl(url);
    }

    public WebView getWebView() {
        return isWebViewAttached ? webView : null;
    }

    public void updateTitle() {
        if (actionBar != null) {
            actionBar.setTitle(TextUtils.isEmpty(title) ? "协议" : title);
        }
    }
}
