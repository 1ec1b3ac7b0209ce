package com.pelroza.avchat.ui;

import static com.pelroza.user.ui.LoginActivityTest.registeredThrough;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import app.net.standin.Screens;
import app.net.standin.TestBackend;
import com.common.app.UserInfoStore;
import com.common.broadcast.BroadcastHelper;
import com.core.bean.LiveMatchBean;
import com.pelroza.avchat.CustomMessageBuilder;
import com.pelroza.avchat.R;
import com.pelroza.avchat.gift.LPGiftView;
import com.pelroza.avchat.ui.dialog.CommonDialog;
import com.pelroza.avchat.ui.dialog.GiftBottomDialog;
import com.pelroza.avchat.ui.dialog.GiftLandscapeDialog;
import com.pelroza.avchat.ui.dialog.RoomManagerDialog;
import com.pelroza.secondary.ui.recharge.RechargeActivity;
import com.pelroza.user.ui.LoginActivity;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The live room as the home list opens it. IM groups and members live on in the in-process IM stand-in between
 * tests, so tests that mute or appoint use rooms of their own.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatRoomActivityTest {

    private static final TIMCallBack IGNORE = new TIMCallBack() {
        @Override
        public void onError(int code, String desc) {
        }

        @Override
        public void onSuccess() {
        }
    };

    @Rule
    public TestBackend backend = new TestBackend();

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void noOneInIm() {
        TIMManager.getInstance().logout(IGNORE);
    }

    @After
    public void leave() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        TIMManager.getInstance().logout(IGNORE);
    }

    private ChatRoomActivity enter(String roomId, String istate) throws Exception {
        LiveMatchBean.DataBean room = new LiveMatchBean.DataBean();
        room.setRoomId(roomId);
        room.setRoomName("room " + roomId);
        room.setPullUrl("rtmp://live.app.example/live/" + roomId);
        room.setIstate(istate);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChatRoomActivity.class)
                .putExtra("key_chat_from", "home").putExtra("key_chat_room_data", room);
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        opened.add(controller);
        ChatRoomActivity activity = controller.get();
        waitFor(() -> !text(activity, R.id.tv_subscribe_number).equals("0") && activity.findViewById(R.id.tv_send) != null);
        return activity;
    }

    /** Logs in and keeps the profile and balance, as the home screen does before a room is opened. */
    private UserInfoStore logIn(String phone) throws Exception {
        return keepProfile(backend.logIn(phone));
    }

    /** Logs in as a user does at home: a new user registers on the log-in screen, whose result the home keeps. */
    private UserInfoStore logInAtHome(String phone) throws Exception {
        Intent result = registeredThrough(backend, new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone);
        UserInfoStore store = new UserInfoStore(RuntimeEnvironment.getApplication());
        store.saveLoginResult(result.getParcelableExtra("extra_result_login_login_data"));
        return keepProfile(store);
    }

    private UserInfoStore keepProfile(UserInfoStore store) {
        String id = store.getUserId();
        store.saveUserInfo(backend.api().getUserDetail(id).blockingFirst().data,
                backend.api().getUserBalance(id).blockingFirst().data, null);
        return store;
    }

    /** An account of another viewer; the app's own log-in stays as it is. */
    private String register(String phone) throws Exception {
        backend.api().sendPhoneCode(phone).blockingFirst();
        return backend.api().registerBySms(phone, "0", backend.issuedCode(phone), "b", "i").blockingFirst().data.userid;
    }

    /** Acts as another IM member of the room (joining it), then logs the app's user back in. */
    private static void asMember(String user, String roomId, Runnable action) {
        String back = TIMManager.getInstance().getLoginUser();
        TIMManager.getInstance().login(user, "sig", IGNORE);
        TIMGroupManager.getInstance().applyJoinGroup(roomId, "", IGNORE);
        action.run();
        TIMManager.getInstance().login(back, "sig", IGNORE);
    }

    private static List<JSONObject> listen(String user, String roomId) {
        List<JSONObject> received = new ArrayList<>();
        asMember(user, roomId, () -> TIMManager.getInstance().addMessageListener(msgs -> {
            for (TIMMessage m : msgs) received.add(json(m));
            return false;
        }));
        return received;
    }

    private static String send(String roomId, TIMMessage message) {
        String[] error = {null};
        TIMManager.getInstance().getConversation(TIMConversationType.Group, roomId).sendMessage(message,
                new TIMValueCallBack<TIMMessage>() {
                    @Override
                    public void onError(int code, String desc) {
                        error[0] = desc;
                    }

                    @Override
                    public void onSuccess(TIMMessage sent) {
                    }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return error[0];
    }

    private static JSONObject json(TIMMessage message) {
        try {
            return new JSONObject(new String(((TIMCustomElem) message.getElement(0)).getData(), "UTF-8"));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("not reached in 5 s");
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> chatLines(Activity a) {
        List<String> lines = new ArrayList<>();
        RecyclerView list = a.findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            lines.add(((TextView) list.getChildAt(i).findViewById(R.id.text_message)).getText().toString());
        }
        return lines;
    }

    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String playerText(Activity a) {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.super_player_view)).getChildAt(0)).getText().toString();
    }

    private static Dialog dialog(Class<? extends Dialog> type) throws Exception {
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void pickFirstGift(Dialog dialog) throws Exception {
        waitFor(() -> find(dialog.getWindow().getDecorView(), RecyclerView.class).getChildCount() > 0);
        find(dialog.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        dialog.findViewById(R.id.tv_send).performClick();
    }

    private int gold(UserInfoStore store) {
        return backend.api().getUserBalance(store.getUserId()).blockingFirst().data.goldCoin;
    }

    // ---------------------------------------------------------------- jobs

    @Test
    public void aGuestEnteringALiveRoomWatchesItsStreamAndJoinsItsChat() throws Exception {
        ChatRoomActivity activity = enter("1001", "1");

        assertEquals("120", text(activity, R.id.tv_subscribe_number));
        assertEquals("2020-06-01 20:00", text(activity, R.id.tv_time));
        assertTrue(playerText(activity).contains("rtmp://live.app.example/live/1001\nplaying"));
        String guest = TIMManager.getInstance().getLoginUser();
        assertTrue(guest.startsWith("guest"));
        List<String> joined = new ArrayList<>();
        TIMGroupManager.getInstance().getGroupMembersInfo("1001", java.util.Collections.singletonList(guest),
                new TIMValueCallBack<List<com.tencent.imsdk.TIMGroupMemberInfo>>() {
                    @Override
                    public void onError(int code, String desc) {
                    }

                    @Override
                    public void onSuccess(List<com.tencent.imsdk.TIMGroupMemberInfo> members) {
                        for (com.tencent.imsdk.TIMGroupMemberInfo m : members) joined.add(m.getUser());
                    }
                });
        assertEquals(java.util.Collections.singletonList(guest), joined);
    }

    @Test
    public void subscribeTogglesOnTheServerAndLeavingTellsTheFollowLists() throws Exception {
        UserInfoStore store = logIn("13900000001");
        ChatRoomActivity activity = enter("1001", "1");
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getAction());
            }
        }, new IntentFilter(BroadcastHelper.FOLLOW_ACTION));

        activity.findViewById(R.id.rl_subscribe).performClick();
        waitFor(() -> text(activity, R.id.tv_subscribe).equals("已订阅"));
        assertEquals("121", text(activity, R.id.tv_subscribe_number));
        assertTrue(backend.api().getSubscribeStatus(store.getToken(), "1001").blockingFirst().getData().hasSubscribe());

        activity.findViewById(R.id.rl_subscribe).performClick();
        waitFor(() -> text(activity, R.id.tv_subscribe).equals("订阅"));
        assertFalse(backend.api().getSubscribeStatus(store.getToken(), "1001").blockingFirst().getData().hasSubscribe());
        activity.findViewById(R.id.rl_subscribe).performClick();
        waitFor(() -> text(activity, R.id.tv_subscribe).equals("已订阅"));

        opened.remove(0).pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList(BroadcastHelper.FOLLOW_ACTION), broadcasts);
    }

    @Test
    public void loggingInFromTheRoomShowsTheAccountsSubscription() throws Exception {
        String phone = "13900000003";
        backend.api().sendPhoneCode(phone).blockingFirst();
        com.common.data.LoginResult login = new com.common.data.LoginResult();
        login.phone = phone;
        login.yzmResult = backend.api().registerBySms(phone, "0", backend.issuedCode(phone), "b", "i").blockingFirst();
        backend.api().subscribeRoom(login.yzmResult.data.token, "1001").blockingFirst();
        ChatRoomActivity activity = enter("1001", "1");
        String guest = TIMManager.getInstance().getLoginUser();
        assertEquals("订阅", text(activity, R.id.tv_subscribe));

        activity.findViewById(R.id.rl_subscribe).performClick();
        Intent open = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(open, Activity.RESULT_OK, new Intent().putExtra("extra_result_login_login_data", login));
        waitFor(() -> text(activity, R.id.tv_subscribe).equals("已订阅"));
        // The IM stand-in keeps the room's listener with the guest who added it: back to the guest, so leave() frees it.
        TIMManager.getInstance().login(guest, "sig", IGNORE);
    }

    @Test
    public void aSentChatMessageReachesTheOtherMembersAndIsListed() throws Exception {
        UserInfoStore store = logIn("13900000001");
        String other = register("13900000002");
        ChatRoomActivity activity = enter("1001", "1");
        List<JSONObject> heard = listen(other, "1001");

        EditText input = activity.findViewById(R.id.message);
        input.setText("大家好");
        activity.findViewById(R.id.tv_send).performClick();
        waitFor(() -> chatLines(activity).contains("  " + store.getNickname() + "：大家好"));

        assertEquals(1, heard.size());
        assertEquals("大家好", heard.get(0).getString("sendContent"));
        assertEquals(store.getUserId(), heard.get(0).getString("userId"));
        assertEquals("", input.getText().toString());
    }

    @Test
    public void messagesAndGiftsOfOthersAreListedAndTheGiftIsAnimated() throws Exception {
        logIn("13900000001");
        ChatRoomActivity activity = enter("1001", "1");

        asMember("20001", "1001", () -> {
            send("1001", CustomMessageBuilder.buildContentMessage("你好", "20001", "小明", "3"));
            send("1001", CustomMessageBuilder.buildGiftMessage("鲜花", "20001", "1", "付费", "g1.png", "小明", "a.png", "G1"));
        });

        waitFor(() -> chatLines(activity).contains("系统提示：小明赠送给主播鲜花"));
        assertEquals(1, java.util.Collections.frequency(chatLines(activity), "  小明：你好"));
        waitFor(() -> find(activity.getWindow().getDecorView(), LPGiftView.class) != null);
        LPGiftView gift = find(activity.getWindow().getDecorView(), LPGiftView.class);
        assertEquals("小明", ((TextView) gift.findViewById(R.id.send_user)).getText().toString());
    }

    @Test
    public void aGiftFromTheBottomPickerIsPaidOnTheServerAndAnnounced() throws Exception {
        UserInfoStore store = logIn("13900000001");
        String other = register("13900000002");
        ChatRoomActivity activity = enter("1001", "1");
        List<JSONObject> heard = listen(other, "1001");

        activity.findViewById(R.id.image).performClick();
        GiftBottomDialog picker = (GiftBottomDialog) dialog(GiftBottomDialog.class);
        assertEquals("500", ((TextView) picker.findViewById(R.id.tv_balance_number)).getText().toString());
        pickFirstGift(picker);

        waitFor(() -> store.getBalance().equals("490"));
        assertEquals(490, gold(store));
        assertEquals("鲜花", heard.get(0).getString("giftName"));
        assertTrue(heard.get(0).getString("orderId").startsWith("G"));
    }

    @Test
    public void aGiftDearerThanTheBalanceCostsNothingAndItsPromptOpensRecharge() throws Exception {
        UserInfoStore store = backend.logIn("13900000001");
        backend.api().createGiftOrder(store.getToken(), "1", "1001", "3").blockingFirst();
        logIn("13900000001");
        ChatRoomActivity activity = enter("1001", "1");

        activity.findViewById(R.id.image).performClick();
        pickFirstGift(dialog(GiftBottomDialog.class));

        Dialog prompt = dialog(CommonDialog.class);
        assertEquals("您的余额不足，请及时充值～", ((TextView) prompt.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(0, gold(store));

        // Its confirm opens the coin recharge page with the server's balance, options and pay ways.
        prompt.findViewById(R.id.tv_confirm).performClick();
        Activity recharge = Robolectric.buildActivity(RechargeActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView rows = recharge.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals("余额：0", ((TextView) Screens.row(rows, 0).findViewById(R.id.balance)).getText().toString());
        assertEquals(3, ((ListView) Screens.row(rows, 1).findViewById(R.id.grid_view)).getCount());
    }

    @Test
    public void theFreeGiftIsCountedDownOnTheServer() throws Exception {
        UserInfoStore store = logIn("13900000001");
        String other = register("13900000002");
        ChatRoomActivity activity = enter("1001", "1");
        List<JSONObject> heard = listen(other, "1001");
        waitFor(() -> text(activity, R.id.tv_gift_num).equals("5个"));

        activity.findViewById(R.id.layout_free_gift).performClick();

        waitFor(() -> text(activity, R.id.tv_gift_num).equals("4个"));
        assertEquals("4", backend.api().getGiftCount(store.getToken()).blockingFirst().getData().get(0).getGiftCount());
        assertEquals("免费", heard.get(0).getString("giftType"));
        assertEquals(500, gold(store));
    }

    @Test
    public void aGiftAndAMessageFromFullScreenArePaidAndNameTheSender() throws Exception {
        UserInfoStore store = logIn("13900000001");
        store.saveHeadImage("https://img.app.example/me.png");
        String other = register("13900000002");
        ChatRoomActivity activity = enter("1001", "1");
        List<JSONObject> heard = listen(other, "1001");

        activity.findViewById(R.id.super_player_view).performClick();
        activity.onSendLandscapeMessage("好球");
        activity.onSendGift(false);
        pickFirstGift(dialog(GiftLandscapeDialog.class));

        waitFor(() -> heard.size() == 2);
        assertEquals(490, gold(store));
        assertEquals(store.getNickname(), heard.get(0).getString("userName"));
        assertEquals(store.getUserLevel(), heard.get(0).getString("userLevel"));
        assertEquals("鲜花", heard.get(1).getString("giftName"));
        assertEquals(store.getNickname(), heard.get(1).getString("userName"));
        assertEquals("https://img.app.example/me.png", heard.get(1).getString("sendImg"));
    }

    @Test
    public void aPaidGiftFromFullScreenLowersTheStoredBalance() throws Exception {
        UserInfoStore store = logInAtHome("13900000021");
        ChatRoomActivity activity = enter("1001", "1");
        activity.onSendGift(false);
        pickFirstGift(dialog(GiftLandscapeDialog.class));
        waitFor(() -> "490".equals(store.getBalance()));
    }

    @Test
    public void aFullScreenMessageIsTheSendersOwnLine() throws Exception {
        logInAtHome("13900000022");
        ChatRoomActivity activity = enter("1001", "1");
        activity.onSendLandscapeMessage("好球");
        waitFor(() -> playerText(activity).endsWith("\n好球"));
    }

    @Test
    public void theFullScreenRechargePromptCancelsWithoutLeaving() throws Exception {
        UserInfoStore store = backend.logIn("13900000001");
        backend.api().createGiftOrder(store.getToken(), "1", "1001", "3").blockingFirst();
        logIn("13900000001");
        ChatRoomActivity activity = enter("1001", "1");

        activity.onSendGift(false);
        pickFirstGift(dialog(GiftLandscapeDialog.class));
        Dialog prompt = dialog(CommonDialog.class);
        prompt.findViewById(R.id.tv_cancel).performClick();

        assertFalse(prompt.isShowing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aRoomManagerMutesAViewerForAnHour() throws Exception {
        UserInfoStore manager = logIn("13800000001");
        String viewer = register("13900000002");
        ChatRoomActivity activity = enter("1005", "1");
        // The anchor (owner of the room's group) has made the room manager an IM admin.
        asMember("1005", "1005", () -> TIMGroupManager.getInstance().modifyMemberInfo(
                new TIMGroupManager.ModifyMemberInfoParam("1005", manager.getUserId())
                        .setRoleType(TIMGroupMemberRoleType.ROLE_TYPE_ADMIN), IGNORE));
        List<JSONObject> heard = listen(viewer, "1005");
        asMember(viewer, "1005", () -> send("1005", CustomMessageBuilder.buildContentMessage("看球", viewer, "小明", "1")));
        waitFor(() -> chatLines(activity).contains("  小明：看球"));

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        list.getChildAt(chatLines(activity).indexOf("  小明：看球")).performClick();
        RoomManagerDialog menu = (RoomManagerDialog) dialog(RoomManagerDialog.class);
        menu.findViewById(R.id.tv_forbidden_one_hour).performClick();

        waitFor(() -> heard.size() == 1);
        assertEquals("用户小明已被禁言一小时", heard.get(0).getString("system_content"));
        String[] refused = {null};
        asMember(viewer, "1005", () -> refused[0] = send("1005", CustomMessageBuilder.buildContentMessage("?", viewer, "小明", "1")));
        assertEquals("you have been forbidden to speak", refused[0]);
        assertEquals("2001", backend.api().forbidUser(manager.getToken(), "1005", viewer, "1").blockingFirst().code);
    }

    @Test
    public void theRoomsOwnerMutesAViewerAndAppointsHim() throws Throwable {
        backend.renumberRoom("1006", "10001");
        assertEquals("10001", logIn("13800000007").getUserId());
        String viewer = register("13900000002");
        ChatRoomActivity activity = enter("10001", "1");
        List<JSONObject> heard = listen(viewer, "10001");
        asMember(viewer, "10001", () -> send("10001", CustomMessageBuilder.buildContentMessage("看球", viewer, "小明", "1")));
        waitFor(() -> chatLines(activity).contains("  小明：看球"));
        RecyclerView list = activity.findViewById(R.id.recycler_view);

        list.getChildAt(chatLines(activity).indexOf("  小明：看球")).performClick();
        dialog(RoomManagerDialog.class).findViewById(R.id.tv_forbidden_one_hour).performClick();
        waitFor(() -> heard.size() == 1);
        list.getChildAt(chatLines(activity).indexOf("  小明：看球")).performClick();
        dialog(RoomManagerDialog.class).findViewById(R.id.tv_set_housing_manger).performClick();
        waitFor(() -> heard.size() == 2);
        assertEquals("用户小明已被禁言一小时", heard.get(0).getString("system_content"));
        assertEquals("用户小明已被任命为房管", heard.get(1).getString("system_content"));
    }

    @Test
    public void aRoomItsOwnerLeftNoLongerTakesTheGroupsMessages() throws Throwable {
        backend.renumberRoom("1006", "10001");
        logIn("13800000007");
        enter("10001", "1");
        opened.remove(0).pause().stop().destroy();
        List<JSONObject> heard = listen("10001", "10001");

        asMember("1001", "10001", () -> send("10001", CustomMessageBuilder.buildContentMessage("看球", "1001", "老王", "1")));

        assertEquals(1, heard.size());
    }

    @Test
    public void aMutedViewerIsToldSo() throws Exception {
        UserInfoStore store = logIn("13900000001");
        ChatRoomActivity activity = enter("1006", "1");
        asMember("1006", "1006", () -> TIMGroupManager.getInstance().modifyMemberInfo(
                new TIMGroupManager.ModifyMemberInfoParam("1006", store.getUserId()).setSilence(3600), IGNORE));

        ((EditText) activity.findViewById(R.id.message)).setText("喂");
        activity.findViewById(R.id.tv_send).performClick();

        waitFor(() -> "您在该房间已被禁言".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAnchorTabShowsTheAnchor() throws Exception {
        ChatRoomActivity activity = enter("1001", "1");

        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);

        waitFor(() -> text(activity, R.id.anchor_nickname).equals("老王"));
        assertEquals("ID:1001", text(activity, R.id.anchor_id));
        assertEquals("主播领域：英超", text(activity, R.id.anchor_domain));
        assertEquals("1万", text(activity, R.id.popularity_num));
        assertEquals("直播间公告：每晚八点开播", text(activity, R.id.notice));
    }

    @Test
    public void theContributionTabRanksTheGiversOfTheDayAndWeek() throws Exception {
        UserInfoStore store = backend.logIn("13900000001");
        backend.api().createGiftOrder(store.getToken(), "1", "1001", "2").blockingFirst();
        ChatRoomActivity activity = enter("1001", "1");

        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> activity.findViewById(R.id.contribution_value) != null
                && text(activity, R.id.contribution_value).equals("贡献值：100"));
        assertEquals("用户0001", text(activity, R.id.nickname));

        activity.findViewById(R.id.week_tv).performClick();
        android.support.v4.view.ViewPager ranks = (android.support.v4.view.ViewPager) activity.findViewById(R.id.ly)
                .findViewById(R.id.viewpager);
        assertEquals(1, ranks.getCurrentItem());
    }

    @Test
    public void theAdBannerOpensItsPageThroughTheSecondLoad() throws Exception {
        ChatRoomActivity activity = enter("1001", "1");
        waitFor(() -> activity.findViewById(R.id.layout_youliao).getVisibility() == View.VISIBLE);

        activity.findViewById(R.id.layout_youliao).performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(YouLiaoWebActivity.class.getName(), page.getComponent().getClassName());

        ActivityController<YouLiaoWebActivity> web = Robolectric.buildActivity(YouLiaoWebActivity.class, page).setup();
        opened.add(web);
        WebView view = web.get().findViewById(R.id.webview);
        waitFor(() -> "https://www.app.example/youliao/today.html".equals(shadowOf(view).getLastLoadedUrl()));
    }

    @Test
    public void aNotLiveRoomStartsPlayingWhenItGoesLive() throws Exception {
        ChatRoomActivity activity = enter("1002", "0");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_not_live).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.super_player_view).getVisibility());

        activity.sendBroadcast(new Intent("undatelive").putExtra("roomid", "1002"));
        waitFor(() -> activity.findViewById(R.id.super_player_view).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, activity.findViewById(R.id.layout_not_live).getVisibility());
        assertTrue(playerText(activity).contains("rtmp://live.app.example/live/1002\nplaying"));
    }
}
