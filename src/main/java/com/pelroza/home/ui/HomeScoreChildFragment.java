/*
 * Web view child for the score tab: it loads its URL as soon as its view exists and adds an
 * ActionBridge on top of the base bridges, while back presses keep the base behavior.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.common.BaseWebViewFragment;
import com.common.webview.bridge.ActionBridge;

public class HomeScoreChildFragment extends BaseWebViewFragment {

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadUrl();
    }
    
    @Override
    public void registerJsBridge() {
        super.registerJsBridge();
        addJsBridge(new ActionBridge(this));
    }

    @Override
    public boolean handleBackPress() {
        return super.handleBackPress();
    }

}
