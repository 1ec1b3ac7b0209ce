/*
 * Web page fragment whose URL handling depends on JUMP_TYPE from its arguments. Type 0 loads
 * JUMP_URL directly into the WebView. Type 1 sends JUMP_URL to getLoadTwice and loads the URL
 * returned in the response data. Any other type loads nothing. The type 1 request is kept in
 * disposable so onDestroy can cancel it.
 */
package com.pelroza.avchat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebView;

import app.net.client.ApiManager;

import com.common.BaseWebViewFragment;
import com.core.bean.avchat.LoadTwiceBean;
import com.pelroza.avchat.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class YouLiaoFragment extends BaseWebViewFragment {
    private static final String EXTRA_URL = "extra_url";
    private Disposable disposable;


    /**
     * Builds the arguments that onViewCreated reads back; the keys used here must match the keys
     * read there.
     */
    public static Bundle newArguments(int type, String url) {
        Bundle arguments = new Bundle();
        arguments.putString("JUMP_URL", url);
        arguments.putInt("JUMP_TYPE", type);
        return arguments;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
            disposable = null;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            int type = getArguments().getInt("JUMP_TYPE");
            String jumpUrl = getArguments().getString("JUMP_URL");
            // A missing JUMP_TYPE reads as 0 from getInt, so this direct-load path is taken.
            if (type == 0) {
                WebView mWebView = getWebView();
                mWebView.loadUrl(jumpUrl);
            } else if (type == 1) {
                //外链
                ApiManager.getApi().getLoadTwice(jumpUrl).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).safeSubscribe(new Observer<LoadTwiceBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    @Override
                    public void onNext(LoadTwiceBean dataBeanBaseData) {
                        // Only a status of "_0000" leads to a page load; any other status, and any
                        // error, leaves the WebView unchanged.
                        if ("_0000".equals(dataBeanBaseData.getStatus())) {
                            WebView mWebView = getWebView();
                            mWebView.loadUrl(dataBeanBaseData.getData());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors are only printed; nothing is shown to the user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                        disposable = null;
                    }
                });
            }
        }
    }

    @Override
    public WebView createWebView(View rootView) {
        return ((WebView) rootView.findViewById(R.id.webview));
    }
}
