package com.pelroza.secondary.ui.recharge;

import static app.net.standin.Screens.nextStarted;
import static app.net.standin.Screens.row;
import static app.net.standin.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;
import android.widget.TextView;

import app.net.standin.TestBackend;
import com.common.LiveRouter;
import com.common.app.UserInfoStore;
import com.pelroza.liveapp.wxapi.WXPayEntryActivity;
import com.pelroza.secondary.R;
import com.pelroza.user.ui.modify.RechargeTypeActivity;

import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    private UserInfoStore user;

    /** Opens the wallet, taps one of its recharge buttons and waits until the page shows the server's answers. */
    private RechargeActivity openFromWallet(int button, int rows) throws Exception {
        user = backend.logIn("13800000001");
        LiveRouter.openRechargeType(RuntimeEnvironment.getApplication());
        Activity wallet = Robolectric.buildActivity(RechargeTypeActivity.class, nextStarted()).setup().get();
        wallet.findViewById(button).performClick();
        RechargeActivity activity = Robolectric.buildActivity(RechargeActivity.class, nextStarted()).setup().get();
        waitFor(() -> list(activity).getAdapter().getItemCount() == rows);
        return activity;
    }

    private static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recycler_view);
    }

    private static String text(Activity activity, int position, int id) {
        return ((TextView) row(list(activity), position).findViewById(id)).getText().toString();
    }

    /** Taps the first exchange option and then the pay-way row at a position. */
    private static void choose(RechargeActivity activity, int payWayRow) {
        ListView options = row(list(activity), 1).findViewById(R.id.grid_view);
        options.getChildAt(0).performClick();
        row(list(activity), payWayRow).performClick();
    }

    private Map<String, Object> onlyOrder() {
        assertEquals(1, backend.server.payOrders().size());
        return backend.server.payOrders().get(0);
    }

    @Test
    public void theWalletsCoinAndDiamondButtonsShowTheServersBalanceOptionsAndPayWays() throws Exception {
        RechargeActivity coins = openFromWallet(com.pelroza.user.R.id.tv_recharge_jb, 5);
        assertEquals("余额：500", text(coins, 0, R.id.balance));
        ListView options = row(list(coins), 1).findViewById(R.id.grid_view);
        assertEquals(3, options.getCount());
        assertEquals("60", ((TextView) options.getChildAt(0).findViewById(R.id.gold_coin)).getText().toString());
        assertEquals("微信支付", text(coins, 3, R.id.item_pay_type_name));
        assertEquals("支付宝", text(coins, 4, R.id.item_pay_type_name));

        RechargeActivity diamonds = openFromWallet(com.pelroza.user.R.id.tv_recharge_zs, 5);
        assertEquals("余额：20", text(diamonds, 0, R.id.balance));
        assertEquals(2, ((ListView) row(list(diamonds), 1).findViewById(R.id.grid_view)).getCount());

        // The title's right button gives no currency: the page sells diamonds, as the adapters read it.
        assertEquals("余额：20", text(openFromWallet(com.pelroza.user.R.id.tv_title_right, 5), 0, R.id.balance));
    }

    @Test
    public void aPayTapWithNoOptionChosenIsRefusedByTheServer() throws Exception {
        RechargeActivity activity = openFromWallet(com.pelroza.user.R.id.tv_recharge_jb, 5);
        activity.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> "请选择充值金额".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.server.payOrders().isEmpty());
    }

    @Test
    public void anAlipayOrderIsCreatedAndItsUnpaidAnswerLeavesTheBalance() throws Exception {
        RechargeActivity activity = openFromWallet(com.pelroza.user.R.id.tv_recharge_jb, 5);
        choose(activity, 4);
        waitFor(() -> ((TextView) activity.findViewById(R.id.tv_pay)).getText().toString().equals("立即支付 6元"));
        activity.findViewById(R.id.tv_pay).performClick();

        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent payment = nextStarted();
        assertEquals(WXPayEntryActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("c1", onlyOrder().get("cexchangeid"));
        assertTrue(payment.getStringExtra(WXPayEntryActivity.EXTRA_ORDER_INFO).contains("out_trade_no=" + onlyOrder().get("ordernumber")));
        WXPayEntryActivity alipay = Robolectric.buildActivity(WXPayEntryActivity.class, payment).setup().get();
        waitFor(alipay::isFinishing);
        // The result goes back to the request the recharge page started for result.
        shadowOf(activity).receiveResult(payment, shadowOf(alipay).getResultCode(), null);

        assertEquals(Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertEquals("unpaid", onlyOrder().get("state"));
        assertEquals(500, backend.api().getUserBalance(user.getUserId()).blockingFirst().data.goldCoin);
    }

    @Test
    public void aPaidAnswerReloadsTheBalanceAndFinishesPaidForItsCaller() throws Exception {
        RechargeActivity activity = openFromWallet(com.pelroza.user.R.id.tv_recharge_jb, 5);
        backend.api().createGiftOrder(user.getToken(), "1", "1001", "1").blockingFirst();

        activity.onActivityResult(RechargeActivity.REQUEST_ALIPAY, Activity.RESULT_OK, null);

        waitFor(activity::isFinishing);
        assertEquals("余额：490", text(activity, 0, R.id.balance));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void aWeChatOrderIsCreatedAndWithNoWeChatTheScreenSaysItIsUnpaid() throws Exception {
        RechargeActivity activity = openFromWallet(com.pelroza.user.R.id.tv_recharge_zs, 5);
        choose(activity, 3);
        activity.findViewById(R.id.tv_pay).performClick();

        waitFor(() -> "未能打开微信，支付未完成".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("d1", onlyOrder().get("cexchangeid"));
        assertEquals("1", onlyOrder().get("iwayid"));
        assertEquals(20, backend.api().getUserBalance(user.getUserId()).blockingFirst().data.jewel);
    }
}
