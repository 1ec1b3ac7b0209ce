/*
 * Shows a web page in a WebView with a progress bar and a titled action bar. Callers put the URL
 * and title into the Bundle from newInstance and set it as the fragment's arguments. onAttach
 * grabs the host's support action bar. onCreateView then reads the arguments, binds the views,
 * sets the title and loads the page. The WebView is paused and resumed along with the fragment.
 */
package com.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * 说明页面
 */

public class CommonDeclareFragment extends BaseFragment {

    private static final String KEY_ARGUMENTS_URL = "key_arguments_url";
    private static final String KEY_ARGUMENTS_TITLE = "key_arguments_title";

    private WebView webView;
    private ProgressBar progressBar;

    private String url;
    private String title;
    private ActionBar actionBar;

    /**
     * Returns only the arguments Bundle, not a fragment; onCreateView dereferences getArguments(),
     * so the fragment must be given this Bundle before its view is created.
     */
    public static Bundle newInstance(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ARGUMENTS_URL, url);
        bundle.putString(KEY_ARGUMENTS_TITLE, title);
        return bundle;
    }

    private void setupActionBar() {
        if (actionBar != null) {
            if (!TextUtils.isEmpty(this.title)) {
                actionBar.setTitle(this.title);
            } else {
                actionBar.setTitle("说明");
            }
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setDisplayShowTitleEnabled(true);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires an AppCompatActivity host; any other Context throws ClassCastException
        // here. The action bar itself may still be null, which setupActionBar checks.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_webview, container, false);
        url = getArguments().getString(KEY_ARGUMENTS_URL);
        title = getArguments().getString(KEY_ARGUMENTS_TITLE);
        initViews(view);
        return view;
    }

    @Override
    public void onPause() {
        // Forwarded so the WebView pauses its processing while the fragment is not in front;
        // webView is assigned in onCreateView, so this assumes the view was created.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initViews(View view) {
        webView = (WebView) view.findViewById(R.id.webview);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                super.onProgressChanged(webView, newProgress);
                if (progressBar != null) {
                    // Below 100 the bar is shown, and at 100 it is hidden; setProgress runs either
                    // way. So 40 shows the bar at 40, and 100 leaves it gone with progress 100.
                    if (newProgress < 100) {
                        if (progressBar.getVisibility() != View.VISIBLE) {
                            progressBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        progressBar.setVisibility(View.GONE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        setupActionBar();
        // A null or empty URL leaves the WebView blank instead of loading anything.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
