package com.pelroza.home.ui;

import static com.pelroza.home.ui.LaunchScreensTest.await;
import static com.pelroza.home.ui.LaunchScreensTest.openedRoom;
import static com.pelroza.home.ui.LaunchScreensTest.startHome;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import app.net.standin.TestBackend;

import com.common.app.UserInfoStore;
import com.core.bean.LiveMatchBean;
import com.core.bean.mine.UserDetailBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.dialog.OpenpushDialog;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;
import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class HomeActivityTest {

    @Rule
    public TestBackend backend = new TestBackend();

    /** Turns System.exit into an exception that records the status. */
    static class ExitTrap extends SecurityManager {
        Integer status;

        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkExit(int status) {
            this.status = status;
            throw new SecurityException("exit " + status);
        }
    }

    static <T extends Dialog> T shownDialog(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(dialog) && dialog.isShowing()) {
                return type.cast(dialog);
            }
        }
        return null;
    }

    static RecyclerView roomsLoaded(final HomeActivity home) throws Exception {
        final RecyclerView grid = home.findViewById(R.id.home_recyclerview);
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return grid.getAdapter().getItemCount() > 1;
            }
        }));
        return grid;
    }

    @Test
    public void firstStartAsksPrivacyPushAndYouthAndPushOpensNotificationSettings() throws Exception {
        HomeActivity home = startHome();

        assertNotNull(home.getSupportFragmentManager().findFragmentByTag(UserPrivacyDialog.class.getName()));
        assertNotNull(shownDialog(com.pelroza.home.ui.dialog.YouthmodelDialog.class));
        OpenpushDialog push = shownDialog(OpenpushDialog.class);
        push.findViewById(R.id.tv_open_push_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(home).getNextStartedActivity().getAction());
        assertFalse(push.isShowing());
    }

    @Test
    public void loggedInStartAsksNothing() throws Exception {
        backend.logIn("13900000001");
        HomeActivity home = startHome();

        assertNull(home.getSupportFragmentManager().findFragmentByTag(UserPrivacyDialog.class.getName()));
        assertNull(shownDialog(OpenpushDialog.class));
        assertNull(shownDialog(AppUpdateDialog.class));
    }

    @Test
    public void unreachableServerStillLeadsToTheThreeTabHome() throws Exception {
        backend.server.stop();
        HomeActivity home = startHome();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof HomeFragment);
    }

    @Test
    public void gridShowsServerRoomsAndTapOpensThatRoom() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView grid = roomsLoaded(home);
        List<LiveMatchBean.DataBean> served = backend.api().getLiveMatchList("1", "10", "0").blockingFirst().data;

        View second = grid.getLayoutManager().findViewByPosition(2);
        assertEquals(served.get(1).getRoomName(), ((TextView) second.findViewById(R.id.tv_host_name)).getText().toString());
        second.performClick();

        assertEquals(served.get(1).getRoomId(), openedRoom(home).getRoomId());
    }

    @Test
    public void pullToRefreshReloadsTheFirstPageOnce() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final RecyclerView grid = roomsLoaded(home);
        final int shown = grid.getAdapter().getItemCount();

        home.onRefresh(home.refreshLayout);
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);

        assertEquals(shown, (int) await(3000, new Callable<Integer>() {
            public Integer call() {
                return grid.getAdapter().getItemCount();
            }
        }));
    }

    @Test
    public void aPullWhileTheServerIsGoneStopsItsSpinner() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        roomsLoaded(home);
        backend.server.stop();

        assertTrue(home.refreshLayout.autoRefresh());
        View header = null;
        for (int i = 0; i < home.refreshLayout.getChildCount(); i++) {
            if (home.refreshLayout.getChildAt(i) instanceof com.scwang.smartrefresh.layout.api.RefreshHeader) {
                header = home.refreshLayout.getChildAt(i);
            }
        }
        final View spinner = header;
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return spinner.getVisibility() == View.GONE;
            }
        }));
    }

    @Test
    public void categoryChipOpensItsRoomsAndARoomFromThere() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.footballText.performClick();
        Intent chip = shadowOf(home).getNextStartedActivity();
        assertEquals("1", chip.getStringExtra("typeid"));

        final HomerecommendActivity category = Robolectric.buildActivity(HomerecommendActivity.class, chip).setup().get();
        final RecyclerView list = category.findViewById(R.id.recyclerView);
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter().getItemCount() > 0;
            }
        }));
        List<LiveMatchBean.DataBean> football = backend.api().getLiveMatchList("1", "10", "1").blockingFirst().data;
        assertEquals(football.size(), list.getAdapter().getItemCount());
        assertEquals("足球", category.backText.getText().toString());

        list.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(football.get(0).getRoomId(), openedRoom(category).getRoomId());
    }

    @Test
    public void drawerShowsLoggedInUserAndOpensMenuPages() throws Exception {
        UserInfoStore user = backend.logIn("13900000002");
        final HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final UserDetailBean.DataBean detail = backend.api().getUserDetail(user.getUserId()).blockingFirst().data;

        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return detail.nickName.equals(home.nameText.getText().toString());
            }
        }));
        assertEquals("lv" + detail.vipLevel, home.levelText.getText().toString());
        assertEquals(user.getBalanceText(), home.moneyText.getText().toString());
        final int banners = backend.api().getBanner(user.getUserId(), "0").blockingFirst().data.size();
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return home.bannerPager.getSelfAdapter() != null && home.bannerPager.getSelfAdapter().getCount() == banners;
            }
        }));

        home.defaultIcon.performClick();
        for (int frame = 0; frame < 40; frame++) {
            // The drawer slides in as frames are drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            home.getWindow().getDecorView().draw(new android.graphics.Canvas());
        }
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(GravityCompat.START));
        home.levelItem.performClick();
        assertEquals("com.pelroza.secondary.ui.user.MineLevelActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutAvatarAsksToLogIn() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.defaultIcon.performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals("com.pelroza.user.ui.LoginActivity", login.intent.getComponent().getClassName());
        assertEquals(1, login.requestCode);
    }

    @Test
    public void subscribeIconOpensMySubscriptionsSplitIntoLiveAndWaiting() throws Exception {
        UserInfoStore user = backend.logIn("13900000003");
        List<LiveMatchBean.DataBean> rooms = backend.api().getLiveMatchList("1", "10", "0").blockingFirst().data;
        LiveMatchBean.DataBean live = null;
        for (LiveMatchBean.DataBean room : rooms) {
            backend.api().subscribeRoom(user.getToken(), room.getRoomId()).blockingFirst();
            if (live == null && "1".equals(room.getIstate())) {
                live = room;
            }
        }
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.subscribeIcon.performClick();
        ActivityController<SubscribeActivity> controller = Robolectric.buildActivity(SubscribeActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        final SubscribeActivity page = controller.get();

        final int liveCount = backend.api().getFollowLiveList(user.getToken(), "1", 1, 10).blockingFirst().data.array.size();
        final int waitCount = backend.api().getFollowLiveList(user.getToken(), "0", 1, 10).blockingFirst().data.array.size();
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return ("(" + liveCount + ")").equals(page.tv_live_start_number.getText().toString())
                        && ("(" + waitCount + ")").equals(page.tv_live_stop_number.getText().toString());
            }
        }));
        page.tv_live_start_number.setText("");
        controller.pause().resume();
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return ("(" + liveCount + ")").equals(page.tv_live_start_number.getText().toString());
            }
        }));
        RecyclerView onAir = page.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.swiperecyclerview);
        assertEquals(liveCount, onAir.getAdapter().getItemCount());
        onAir.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(live.getRoomId(), openedRoom(page).getRoomId());
    }

    @Test
    public void backTwiceLeavesTheAppAfterAHint() throws Exception {
        HomeActivity home = startHome();
        ExitTrap trap = new ExitTrap();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(trap);
        try {
            home.onBackPressed();
            assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
            assertNull(trap.status);
            try {
                home.onBackPressed();
            } catch (SecurityException expected) {
            }
        } finally {
            System.setSecurityManager(before);
        }
        assertEquals(Integer.valueOf(0), trap.status);
    }

    @Test
    public void backDuringSplashIsIgnored() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.onBackPressed();
        assertNull(ShadowToast.getLatestToast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void startedInYouthHoursTheAppEndsAfterFortyMinutes() {
        TimeZone zone = TimeZone.getDefault();
        // A zone in which it is now 23:00, inside the youth hours.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(new SimpleTimeZone((23 - utcHour) * 3600_000, "youth"));
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        RxJavaPlugins.setIoSchedulerHandler(s -> clock);
        ExitTrap trap = new ExitTrap();
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(trap);
        try {
            Robolectric.buildActivity(HomeActivity.class).setup();
            clock.advanceTimeBy(2400, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertNull(trap.status);
            clock.advanceTimeBy(1, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            System.setSecurityManager(before);
            RxJavaPlugins.reset();
            TimeZone.setDefault(zone);
        }
        assertEquals(Integer.valueOf(0), trap.status);
    }
}
