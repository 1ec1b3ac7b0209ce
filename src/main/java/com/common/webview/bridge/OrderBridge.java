/*
 * Lets the page start a payment. The order id and amount are remembered, and the recharge screen
 * opens for a result. When that returns RESULT_OK under request code 17, the current page is
 * reloaded with its lotid parameter set to the remembered order id. Both values go into the saved
 * state and come back in onCreate, so a recreated fragment can still finish the reload.
 */
package com.common.webview.bridge;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.common.BaseWebViewFragment;
import com.common.FragmentDelegate;
import com.common.LiveRouter;
import io.reactivex.disposables.Disposable;

import io.reactivex.disposables.Disposable;

public class OrderBridge extends FragmentDelegate {
    private static final String KEY_ORDER_ID = "order_id";
    private static final String KEY_ORDER_MONEY = "order_money";
    String orderId;
    String orderMoney;
    Disposable paymentHelper;

    public OrderBridge(BaseWebViewFragment fragment) {
        super(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            orderId = savedInstanceState.getString(KEY_ORDER_ID);
            orderMoney = savedInstanceState.getString(KEY_ORDER_MONEY);
        }
    }

    @Override
    public void onSaveState(Bundle outSate) {
        super.onSaveState(outSate);
        outSate.putString(KEY_ORDER_ID, orderId);
        outSate.putString(KEY_ORDER_MONEY, orderMoney);
    }

    @JavascriptInterface
    public void actionCreateOrder(String orderId, String orderMoney, String extParams) {
        // The values are stored before the recharge screen opens so that onActivityResult can read
        // them later.
        this.orderId = orderId;
        this.orderMoney = orderMoney;
        getFragment().getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                LiveRouter.openRechargeForResult(getFragment().getActivity(), CODE_17);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16) return;
        // Only request code 17 with RESULT_OK goes on to the reload; any other code or result
        // returns here.
        if (requestCode != 17) return;
        if (resultCode != Activity.RESULT_OK) return;
        WebView webView = getFragment() == null ? null : getFragment().getWebView();
        if (webView == null) return;
        // All query parameters are rebuilt in order, minus lotid. A query of a=1&lotid=5&a=2 with
        // order id 9 becomes a=1&a=2&lotid=9.
        Uri current = Uri.parse(getFragment().getUrl());
        Uri.Builder builder = current.buildUpon().clearQuery();
        for (String name : current.getQueryParameterNames()) {
            // Dropping each old lotid leaves exactly one, the remembered order id.
            if ("lotid".equals(name)) continue;
            for (String value : current.getQueryParameters(name)) {
                builder.appendQueryParameter(name, value);
            }
        }
        builder.appendQueryParameter("lotid", orderId);
        String target = builder.build().toString();
        // The fragment's URL is updated before loading so its record matches the page now shown.
        getFragment().setUrl(target);
        webView.loadUrl(target);
    }
}
