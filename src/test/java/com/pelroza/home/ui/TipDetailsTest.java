package com.pelroza.home.ui;

import static com.pelroza.home.ui.HomeActivityTest.shownDialog;
import static com.pelroza.home.ui.LaunchScreensTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.net.standin.TestBackend;

import com.common.LiveRouter;
import com.common.app.UserInfoStore;
import com.pelroza.home.R;
import com.pelroza.home.ui.dialog.PayDialog;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class TipDetailsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    UserprogramdetailsActivity openTip(String projid, int type) throws Exception {
        Map<String, String> query = new HashMap<>();
        query.put("type", String.valueOf(type));
        query.put("projid", projid);
        final String expert = new JSONObject(backend.api().getProgramDetails("", query).blockingFirst().string())
                .getJSONObject("data").getString("cusername");
        Application app = RuntimeEnvironment.getApplication();
        LiveRouter.openProgramDetails(app, projid, type);
        Intent open = shadowOf(app).getNextStartedActivity();
        final UserprogramdetailsActivity page = Robolectric.buildActivity(UserprogramdetailsActivity.class, open).setup().get();
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return expert.equals(page.whoWorkText.getText().toString()) && !"0".equals(page.userInfoManager.getBalance());
            }
        }));
        return page;
    }

    @Test
    public void lockedTipIsBoughtAndItsPicksShown() throws Exception {
        UserInfoStore user = backend.logIn("13900000021");
        final UserprogramdetailsActivity page = openTip("p1", 1);
        assertEquals("50", page.moneyText.getText().toString());
        assertEquals(View.VISIBLE, page.payLayout.getVisibility());
        assertEquals(View.GONE, page.bettingRecyclerView.getVisibility());

        page.payButton.performClick();
        shownDialog(PayDialog.class).findViewById(R.id.tv_pay_confirm).performClick();

        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return page.bettingRecyclerView.getVisibility() == View.VISIBLE;
            }
        }));
        assertEquals("购买成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, page.payLayout.getVisibility());
        assertEquals(4, page.bettingRecyclerView.getAdapter().getItemCount());
        assertEquals(450, backend.api().getUserBalance(user.getUserId()).blockingFirst().data.goldCoin);
    }

    @Test
    public void startedGameOffersNoPurchase() throws Exception {
        backend.logIn("13900000022");
        UserprogramdetailsActivity page = openTip("p3", 1);
        assertEquals(View.GONE, page.payLayout.getVisibility());
        assertNotNull(page.matchTypeText.getText());
    }
}
