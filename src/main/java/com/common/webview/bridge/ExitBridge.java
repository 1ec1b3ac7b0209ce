/*
 * Closes the host activity when the page calls exit. The call is posted to the UI thread because
 * JavaScript-interface calls arrive on another thread.
 */
package com.common.webview.bridge;

import android.webkit.JavascriptInterface;

import com.common.BaseWebViewFragment;
import com.common.FragmentDelegate;

public class ExitBridge extends FragmentDelegate {

    public ExitBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    @JavascriptInterface
    public void exit() {
        // 退出界面
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The fragment and activity are looked up again when the runnable runs, not when
                // exit was called.
                getFragment().getActivity().finish();
            }
        });
    }
}
