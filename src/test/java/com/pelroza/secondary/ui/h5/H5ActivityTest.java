package com.pelroza.secondary.ui.h5;

import static app.net.standin.Screens.nextStarted;
import static com.pelroza.user.ui.LoginActivityTest.registeredThrough;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;

import app.net.standin.TestBackend;
import com.common.LiveRouter;
import com.common.RouteConstants;
import com.common.app.UserInfoManager;
import com.common.webview.bridge.ActionBridge;
import com.pelroza.secondary.R;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class H5ActivityTest {

    private static final String PAGE = "https://www.app.example/ucl.html";

    @Rule
    public TestBackend backend = new TestBackend();

    private H5Activity open(Intent intent) {
        H5Activity page = Robolectric.buildActivity(H5Activity.class, intent).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return page;
    }

    private static WebView webView(Activity page) {
        return page.findViewById(R.id.webview);
    }

    /** What the page's JavaScript reaches under the bridge name. */
    private static ActionBridge bridge(Activity page) {
        return (ActionBridge) shadowOf(webView(page)).getJavascriptInterface("android");
    }

    /** The last screen the page started, with its request code. */
    private static ShadowActivity.IntentForResult started(Activity page) {
        return shadowOf(page).getNextStartedActivityForResult();
    }

    private static void assertStarted(Activity page, String screen, int requestCode) {
        ShadowActivity.IntentForResult started = started(page);
        assertEquals(screen, started.intent.getComponent().getClassName());
        assertEquals(requestCode, started.requestCode);
    }

    @Test
    public void eachNavigationActionOfThePageOpensItsScreen() {
        LiveRouter.openH5WithParams(RuntimeEnvironment.getApplication(), PAGE, "欧冠直播", "", "1");
        H5Activity page = open(nextStarted());

        bridge(page).actionContactUs();
        assertStarted(page, "com.pelroza.secondary.ui.user.FeedbackActivity", -1);
        bridge(page).actionNavigateEditPersonalData();
        assertStarted(page, "com.pelroza.user.ui.modify.ModifyNicknameActivity", 2);
        bridge(page).actionNavigateRegister();
        assertStarted(page, "com.pelroza.user.ui.LoginActivity", 49);
    }

    @Test
    public void aLogInFromThePageReopensItWithTheNewToken() throws Exception {
        LiveRouter.openH5WithParams(RuntimeEnvironment.getApplication(), PAGE, "欧冠直播", "", "1");
        H5Activity page = open(nextStarted());
        bridge(page).actionNavigateLogin();
        ShadowActivity.IntentForResult login = started(page);
        assertEquals(48, login.requestCode);

        shadowOf(page).receiveResult(login.intent, Activity.RESULT_OK, registeredThrough(backend, login.intent, "13800000001"));

        // The app is logged in with the account the log-in screen handed back.
        UserInfoManager user = new UserInfoManager(page);
        assertTrue(user.isLoggedIn());
        String token = user.getToken();
        Intent reopened = started(page).intent;
        Map<?, ?> params = (Map<?, ?>) reopened.getBundleExtra(RouteConstants.KEY_H5_EXTRA_DATA).getSerializable(RouteConstants.KEY_H5_EXTRA_DATA_PARAMS);
        assertEquals(token, params.get(RouteConstants.KEY_H5_EXTRA_DATA_TOKEN));
        H5Activity again = open(reopened);
        assertEquals(PAGE + "?bannerId=1&key_h5_extra_data_token=" + token, shadowOf(webView(again)).getLastLoadedUrl());
        // A page opened by another page has no title bar.
        assertEquals(View.GONE, again.findViewById(R.id.ll_title).getVisibility());
    }

    @Test
    public void paidOrdersFromThePageReloadItWithTheirIds() throws Exception {
        String token = backend.logIn("13800000001").getToken();
        LiveRouter.openH5WithParams(RuntimeEnvironment.getApplication(), PAGE, "欧冠直播", token, "1");
        H5Activity page = open(nextStarted());
        String shown = shadowOf(webView(page)).getLastLoadedUrl();

        bridge(page).actionCreateOrder("42", "6", "");
        ShadowActivity.IntentForResult order = started(page);
        assertEquals("com.pelroza.secondary.ui.recharge.RechargeActivity", order.intent.getComponent().getClassName());
        assertEquals(17, order.requestCode);
        shadowOf(page).receiveResult(order.intent, Activity.RESULT_OK, null);
        assertEquals(shown + "&lotid=42", shadowOf(webView(page)).getLastLoadedUrl());

        bridge(page).actionCreateOrderTrait("https://www.app.example/unlock.html", "7", "6");
        ShadowActivity.IntentForResult trait = started(page);
        assertEquals(33, trait.requestCode);
        shadowOf(page).receiveResult(trait.intent, Activity.RESULT_OK, null);
        assertEquals("https://www.app.example/unlock.html?authToken=" + token + "&id=7", shadowOf(webView(page)).getLastLoadedUrl());
    }
}
