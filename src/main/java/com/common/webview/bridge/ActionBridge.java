/*
 * Exposes a single JavaScript bridge object for a web-view fragment and splits its work among five
 * delegates built for the same fragment. Each lifecycle callback is forwarded to all five, always
 * in the order exit, navigation, order, unlock, trait order. Each @JavascriptInterface method is
 * handed to the delegate that implements it. UnlockBridge takes part in lifecycle callbacks only,
 * because no page method here routes to it. Only annotated methods can be called from page script.
 */
package com.common.webview.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;

import com.common.BaseWebViewFragment;
import com.common.FragmentDelegate;

public class ActionBridge extends FragmentDelegate {
    final ExitBridge exitHandler;
    final NavigationBridge navigationHandler;
    final OrderBridge orderHandler;
    final UnlockBridge unlockHandler;
    final TraitOrderBridge traitOrderHandler;

    /**
     * All delegates wrap the same fragment, so they share its web view, URL and activity.
     */
    public ActionBridge(BaseWebViewFragment fragment) {
        super(fragment);
        exitHandler = new ExitBridge(fragment);
        navigationHandler = new NavigationBridge(fragment);
        orderHandler = new OrderBridge(fragment);
        unlockHandler = new UnlockBridge(fragment);
        traitOrderHandler = new TraitOrderBridge(fragment);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Forwarding the saved bundle lets the order, trait and unlock delegates restore their
        // pending ids and URLs.
        exitHandler.onCreate(savedInstanceState);
        navigationHandler.onCreate(savedInstanceState);
        orderHandler.onCreate(savedInstanceState);
        unlockHandler.onCreate(savedInstanceState);
        traitOrderHandler.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        exitHandler.onResume();
        navigationHandler.onResume();
        orderHandler.onResume();
        unlockHandler.onResume();
        traitOrderHandler.onResume();
    }

    @Override
    public void onSaveState(Bundle outSate) {
        // All delegates write to one bundle. UnlockBridge and TraitOrderBridge both use the keys
        // tarot_unlock_url and tarot_id, and TraitOrderBridge writes last, so its values are the
        // ones stored and both read them back.
        exitHandler.onSaveState(outSate);
        navigationHandler.onSaveState(outSate);
        orderHandler.onSaveState(outSate);
        unlockHandler.onSaveState(outSate);
        traitOrderHandler.onSaveState(outSate);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every delegate receives every result and filters by request code itself.
        exitHandler.onActivityResult(requestCode, resultCode, data);
        navigationHandler.onActivityResult(requestCode, resultCode, data);
        orderHandler.onActivityResult(requestCode, resultCode, data);
        unlockHandler.onActivityResult(requestCode, resultCode, data);
        traitOrderHandler.onActivityResult(requestCode, resultCode, data);
    }

    @JavascriptInterface
    public void actionContactUs() {
        navigationHandler.actionContactUs();
    }

    @JavascriptInterface
    public void actionCreateOrder(String orderId, String orderMoney, String extParams) {
        orderHandler.actionCreateOrder(orderId, orderMoney, extParams);
    }

    @JavascriptInterface
    public void actionCreateOrderTrait(String shareSuccessUrl, String tarotId, String orderMoney) {
        traitOrderHandler.actionCreateOrderTrait(shareSuccessUrl, tarotId, orderMoney);
    }

    @JavascriptInterface
    public void actionNavigateEditPersonalData() {
        navigationHandler.actionNavigateEditPersonalData();
    }

    @JavascriptInterface
    public void actionNavigateLogin() {
        navigationHandler.actionNavigateLogin();
    }

    @JavascriptInterface
    public void actionNavigatePayResult() {
        navigationHandler.actionNavigatePayResult();
    }

    @JavascriptInterface
    public void actionNavigateRegister() {
        navigationHandler.actionNavigateRegister();
    }

    @JavascriptInterface
    public void exit() {
        exitHandler.exit();
    }
}
