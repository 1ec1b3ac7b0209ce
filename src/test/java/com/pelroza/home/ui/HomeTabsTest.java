package com.pelroza.home.ui;

import static app.net.standin.Screens.row;
import static com.pelroza.home.ui.LaunchScreensTest.await;
import static com.pelroza.home.ui.LaunchScreensTest.openedRoom;
import static com.pelroza.home.ui.LaunchScreensTest.startHome;
import static com.pelroza.user.ui.LoginActivityTest.registeredThrough;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import app.net.standin.TestBackend;

import com.common.app.UserInfoStore;
import com.common.broadcast.BroadcastHelper;
import com.common.data.LoginResult;
import com.common.webview.bridge.ActionBridge;
import com.core.bean.BannerBean;
import com.core.bean.LiveMatchBean;
import com.core.bean.mine.UserDetailBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeFragment;
import com.pelroza.secondary.ui.setting.SettingsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.Callable;

import tzy.tablayout.TabLayout;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h720dp")
public class HomeTabsTest {

    @Rule
    public TestBackend backend = new TestBackend();

    static BaseHomeFragment shell(HomeActivity home) {
        return (BaseHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Taps a tab of the bottom bar and returns the page it shows, once its view is up. */
    static Fragment openTab(HomeActivity home, final int index) throws Exception {
        final BaseHomeFragment shell = shell(home);
        ((TabLayout) shell.getView().findViewById(R.id.navigation)).getTabAt(index).select();
        return await(3000, new Callable<Fragment>() {
            public Fragment call() {
                Fragment page = shell.getChildFragmentManager().findFragmentByTag("home:" + index);
                return page != null && page.getView() != null && !page.isHidden() ? page : null;
            }
        });
    }

    static RecyclerView filled(final RecyclerView list, final int atLeast) throws Exception {
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return list.getAdapter() != null && list.getAdapter().getItemCount() >= atLeast;
            }
        }));
        return list;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first row of the list that holds a view with this id. */
    static View rowWith(RecyclerView list, int id) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i).findViewById(id) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    /** The header (include_live_banner) that the tabbed home shows above the rooms of its first channel. */
    static View visibleHeader(HomeActivity home) throws Exception {
        final View tabbedHome = home.findViewById(R.id.container);
        return await(5000, new Callable<View>() {
            public View call() {
                RecyclerView list = tabbedHome.findViewById(R.id.recyclerview);
                return list == null || list.getAdapter() == null || list.getAdapter().getItemCount() < 2
                        ? null : list.getLayoutManager().findViewByPosition(0);
            }
        });
    }

    @Test
    public void chipInTheVisibleHeaderOpensItsCategory() throws Exception {
        HomeActivity home = startHome();
        visibleHeader(home).findViewById(R.id.tv_basketball).performClick();
        Intent category = next(home);
        assertEquals(HomerecommendActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("typeid"));
    }

    @Test
    public void subscribeIconInTheVisibleHeaderAsksToLogInThenOpensMySubscriptions() throws Exception {
        HomeActivity home = startHome();
        View subscribe = visibleHeader(home).findViewById(R.id.iv_subscribe);
        subscribe.performClick();
        assertEquals("com.pelroza.user.ui.LoginActivity", shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
        backend.logIn("13900000018");
        subscribe.performClick();
        assertEquals(SubscribeActivity.class.getName(), next(home).getComponent().getClassName());
    }

    @Test
    public void aBannerInTheVisibleHeaderOpensItsWebPageWithTheTokenAndBannerId() throws Exception {
        UserInfoStore user = backend.logIn("13900000019");
        HomeActivity home = startHome();
        ViewPager banners = visibleHeader(home).findViewById(R.id.banner);
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return banners.getChildCount() > 0;
            }
        }));
        banners.getChildAt(0).performClick();

        BannerBean.DataBean banner = backend.api().getBanner(user.getUserId(), "0").blockingFirst().data.get(0);
        Activity page = Robolectric.buildActivity(com.pelroza.secondary.ui.h5.H5Activity.class, next(home)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(banner.title, text(page.findViewById(R.id.ll_title), R.id.tv_title));
        assertEquals(banner.url + "?key_h5_extra_data_token=" + user.getToken() + "&bannerId=" + banner.advertid,
                shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void fiveTabsByScoreDataAndALoginResultReachesTheMineTab() throws Exception {
        HomeActivity home = startHome();
        assertTrue(shell(home) instanceof HomeTab4Fragment);
        TabLayout tabs = shell(home).getView().findViewById(R.id.navigation);
        String[] titles = {"首页", "比分", "锦囊", "订阅", "我的"};
        for (int i = 0; i < titles.length; i++) {
            assertEquals(titles[i], text(tabs.getTabAt(i).getCustomView(), R.id.tab_text));
        }
        final View mine = openTab(home, 4).getView();
        assertTrue(shell(home).getChildFragmentManager().findFragmentByTag("home:0").isHidden());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.include_mine_login).getVisibility());

        String phone = "13900000011";
        backend.api().sendPhoneCode(phone).blockingFirst();
        final LoginResult login = new LoginResult();
        login.phone = phone;
        login.yzmResult = backend.api().registerBySms(phone, "0", backend.issuedCode(phone), "brand", "imei").blockingFirst();
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("extra_result_login_login_data", login));

        final String nick = backend.api().getUserDetail(login.yzmResult.data.userid).blockingFirst().data.nickName;
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return nick.equals(text(mine, R.id.nickname));
            }
        }));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.include_mine_information).getVisibility());
    }

    @Test
    public void channelTabsFromServerListTheirRoomsAndATapOpensTheRoom() throws Exception {
        HomeActivity home = startHome();
        View live = openTab(home, 0).getView();
        final ViewPager pager = live.findViewById(R.id.myviewpager);
        assertEquals(backend.api().getHomeTabs().blockingFirst().getData().size(), pager.getAdapter().getCount());
        assertEquals("足球", pager.getAdapter().getPageTitle(1).toString());

        pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        final List<LiveMatchBean.DataBean> football = backend.api().getLiveMatchList("1", "10", "1").blockingFirst().data;
        RecyclerView list = await(5000, new Callable<RecyclerView>() {
            public RecyclerView call() {
                Fragment page = ((tzy.base.CommonDelayFragmentPagerAdapter<?>) pager.getAdapter()).getFragment(1);
                RecyclerView rooms = page == null || page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recyclerview);
                return rooms != null && rooms.getAdapter() != null && rooms.getAdapter().getItemCount() == football.size() + 1 ? rooms : null;
            }
        });
        assertNotNull(list);
        View first = list.getLayoutManager().findViewByPosition(1);
        assertEquals(football.get(0).getRoomTitle(), text(first, R.id.tv_title));
        first.performClick();
        assertEquals(football.get(0).getRoomId(), openedRoom(home).getRoomId());
    }

    @Test
    public void searchFindsRoomsKeepsTheKeywordAndOpensARoom() throws Exception {
        HomeActivity home = startHome();
        openTab(home, 0).getView().findViewById(R.id.search_rl).performClick();
        Intent open = next(home);
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        EditText box = search.findViewById(R.id.edit_search);
        box.setText("老王");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        List<LiveMatchBean.DataBean> found = backend.api().searchLive("老王").blockingFirst().data;
        RecyclerView results = filled((RecyclerView) search.findViewById(R.id.recyclerView), found.size());
        assertEquals(found.size(), results.getAdapter().getItemCount());
        SearchActivity again = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        assertEquals(View.VISIBLE, again.findViewById(R.id.layout_search_history).getVisibility());
        assertEquals("老王", text(again.findViewById(R.id.flowLayout), R.id.tv_text));

        results.getLayoutManager().findViewByPosition(0).performClick();
        assertEquals(found.get(0).getRoomId(), openedRoom(search).getRoomId());
    }

    @Test
    public void blankSearchIsRefused() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText box = search.findViewById(R.id.edit_search);
        box.setText("  ");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        assertEquals("请输入主播名或频道", ShadowToast.getTextOfLatestToast());
    }

    /** The web view of the score tab's page, once the tab is opened. */
    static WebView scorePage(HomeActivity home) throws Exception {
        final Fragment score = openTab(home, 1);
        return await(3000, new Callable<WebView>() {
            public WebView call() {
                Fragment page = score.getChildFragmentManager().findFragmentByTag(HomeScoreChildFragment.class.getName());
                return page == null ? null : ((HomeScoreChildFragment) page).getWebView();
            }
        });
    }

    @Test
    public void scoreTabLoadsTheServersScorePageWithTheToken() throws Exception {
        UserInfoStore user = backend.logIn("13900000012");
        WebView web = scorePage(startHome());
        String liveUrl = backend.api().getScore().blockingFirst().data.liveUrl;
        assertEquals(liveUrl + "?key_h5_extra_data_token=" + user.getToken(), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aLogInAndAPaidOrderStartedFromTheScorePageReachIt() throws Exception {
        HomeActivity home = startHome();
        WebView web = scorePage(home);
        ActionBridge page = (ActionBridge) shadowOf(web).getJavascriptInterface("android");
        page.actionNavigateLogin();
        ShadowActivity.IntentForResult login = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(48, login.requestCode);
        shadowOf(home).receiveResult(login.intent, Activity.RESULT_OK, registeredThrough(backend, login.intent, "13900000020"));
        assertTrue(new UserInfoStore(home).isLoggedIn());

        String shown = shadowOf(web).getLastLoadedUrl();
        page.actionCreateOrder("42", "6", "");
        ShadowActivity.IntentForResult order = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(17, order.requestCode);
        shadowOf(home).receiveResult(order.intent, Activity.RESULT_OK, null);
        assertEquals(shown + "?lotid=42", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void mineTabShowsTheUserAndOpensMyLevel() throws Exception {
        UserInfoStore user = backend.logIn("13900000013");
        HomeActivity home = startHome();
        final View mine = openTab(home, 4).getView();
        final UserDetailBean.DataBean detail = backend.api().getUserDetail(user.getUserId()).blockingFirst().data;
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return detail.nickName.equals(text(mine, R.id.nickname));
            }
        }));
        assertEquals("lv" + detail.vipLevel, text(mine, R.id.level));
        assertEquals(String.valueOf(backend.api().getUserBalance(user.getUserId()).blockingFirst().data.goldCoin), text(mine, R.id.money));

        RecyclerView menu = filled((RecyclerView) mine.findViewById(R.id.list), 5);
        menu.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("com.pelroza.secondary.ui.user.MineLevelActivity", next(home).getComponent().getClassName());
    }

    @Test
    public void mineTabStopsItsSpinnerAndShowsTheBalanceAfterAPaidNicknameChange() throws Exception {
        String phone = "13900000018";
        UserInfoStore user = backend.logIn(phone);
        HomeActivity home = startHome();
        final View mine = openTab(home, 4).getView();
        final tzy.refreshlayout.MyRefreshLayout spinner = mine.findViewById(R.id.refresh_layout);
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return !spinner.isRefreshing();
            }
        }));
        for (String nick : new String[]{"free", "paid", "paid2"}) {
            backend.api().sendPhoneCode(phone).blockingFirst();
            assertEquals("200", backend.api().submitNickname(user.getToken(), backend.issuedCode(phone), nick).blockingFirst().code);
            if (nick.equals("free")) continue;
            final String gold = String.valueOf(backend.api().getUserBalance(user.getUserId()).blockingFirst().data.goldCoin);
            mine.findViewById(R.id.edit_nickname).performClick();
            shadowOf(home).receiveResult(shadowOf(home).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                    new Intent().putExtra("modify_type", 3).putExtra("extra_modify_nickname", true));
            assertTrue(await(5000, new Callable<Boolean>() {
                public Boolean call() {
                    return gold.equals(text(mine, R.id.money));
                }
            }));
        }
    }

    @Test
    public void avatarFromTheCameraIsUploaded() throws Exception {
        UserInfoStore user = backend.logIn("13900000014");
        HomeActivity home = startHome();
        final Fragment mine = openTab(home, 4);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);

        mine.getView().findViewById(R.id.head_portrait).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment dialog = mine.getChildFragmentManager().findFragmentByTag(com.photo.TakePhotoDialog.class.getName());
        dialog.getView().findViewById(R.id.take_photo).performClick();
        Intent capture = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)));

        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return "头像上传成功".equals(ShadowToast.getTextOfLatestToast());
            }
        }));
        String head = backend.api().getUserDetail(user.getUserId()).blockingFirst().data.head;
        assertEquals(head, user.getHeadImage());
    }

    @Test
    public void followTabListsSubscribedLiveRoomsAndOpensOne() throws Exception {
        UserInfoStore user = backend.logIn("13900000015");
        LiveMatchBean.DataBean live = backend.api().getLiveMatchList("1", "10", "0").blockingFirst().data.get(0);
        backend.api().subscribeRoom(user.getToken(), live.getRoomId()).blockingFirst();
        HomeActivity home = startHome();
        View follow = openTab(home, 3).getView();

        RecyclerView list = filled((RecyclerView) follow.findViewById(R.id.recyclerview), 2);
        assertEquals(View.VISIBLE, follow.findViewById(R.id.refresh_layout).getVisibility());
        View room = rowWith(list, R.id.live_room_name);
        assertEquals(live.getRoomTitle(), text(room, R.id.live_room_name));
        room.performClick();
        assertEquals(live.getRoomId(), openedRoom(home).getRoomId());
    }

    @Test
    public void followTabOffersPushOnlyOnceTheSettingsTurnedItOff() throws Exception {
        UserInfoStore user = backend.logIn("13900000019");
        backend.api().subscribeRoom(user.getToken(), backend.api().getLiveMatchList("1", "10", "0").blockingFirst().data.get(0).getRoomId()).blockingFirst();
        HomeActivity home = startHome();
        final RecyclerView list = filled((RecyclerView) openTab(home, 3).getView().findViewById(R.id.recyclerview), 2);
        assertNull(row(list, 1).findViewById(R.id.open_push));

        ((android.support.v7.widget.Toolbar) openTab(home, 4).getView().findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.action_mine_setting, 0);
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, open).setup().get();
        settings.findViewById(com.pelroza.secondary.R.id.switch_push).performClick();
        settings.finish();
        shadowOf(home).receiveResult(open, shadowOf(settings).getResultCode(), shadowOf(settings).getResultIntent());
        openTab(home, 3);
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return row(list, 1).findViewById(R.id.open_push) != null;
            }
        }));
    }

    @Test
    public void followTabAsksToLogInWhenLoggedOut() throws Exception {
        HomeActivity home = startHome();
        final Fragment follow = openTab(home, 3);
        Fragment prompt = await(3000, new Callable<Fragment>() {
            public Fragment call() {
                return follow.getChildFragmentManager().findFragmentByTag(HomeFollowRecommendListFragment.class.getName());
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, prompt.getView().findViewById(R.id.include_follow_login).getVisibility());
        assertEquals(View.GONE, follow.getView().findViewById(R.id.refresh_layout).getVisibility());
    }

    @Test
    public void followMadeElsewhereIsBroadcastToTheFollowTab() throws Exception {
        UserInfoStore user = backend.logIn("13900000016");
        HomeActivity home = startHome();
        final Fragment follow = openTab(home, 3);
        assertNotNull(await(5000, new Callable<Fragment>() {
            public Fragment call() {
                return follow.getChildFragmentManager().findFragmentByTag(HomeFollowRecommendListFragment.class.getName());
            }
        }));

        LiveMatchBean.DataBean live = backend.api().getLiveMatchList("1", "10", "0").blockingFirst().data.get(0);
        backend.api().subscribeRoom(user.getToken(), live.getRoomId()).blockingFirst();
        BroadcastHelper.sendFollowBroadcast(home);

        filled((RecyclerView) follow.getView().findViewById(R.id.recyclerview), 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, follow.getView().findViewById(R.id.refresh_layout).getVisibility());
        assertEquals(null, follow.getChildFragmentManager().findFragmentByTag(HomeFollowRecommendListFragment.class.getName()));
    }

    /** Waits until the tips tab shows the first expert the server lists. */
    private void awaitFirstExpert(final View tips) throws Exception {
        final String expert = backend.api().getSilkbagList(new java.util.HashMap<String, String>()).blockingFirst().getData().get(0).getCusername();
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                return expert.equals(text(tips, R.id.tv_workroom));
            }
        }));
    }

    @Test
    public void tipsTabShowsTheExpertAndTipsAndOpensATip() throws Exception {
        backend.logIn("13900000017");
        HomeActivity home = startHome();
        final View tips = openTab(home, 2).getView();
        awaitFirstExpert(tips);
        final ViewPager pager = tips.findViewById(R.id.viewpager);
        assertEquals("今日推荐", pager.getAdapter().getPageTitle(0).toString());
        RecyclerView list = await(5000, new Callable<RecyclerView>() {
            public RecyclerView call() {
                RecyclerView rows = pager.findViewById(R.id.recyclerView);
                return rows != null && rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0 ? rows : null;
            }
        });
        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent details = next(home);
        assertEquals(UserprogramdetailsActivity.class.getName(), details.getComponent().getClassName());
        assertFalse(details.getStringExtra("cprojid").isEmpty());
    }

    @Test
    public void tipsTabShowsAnExpertWithNoEndedTipsAtZeroPercent() throws Throwable {
        backend.serveReplaced("\"isEndGame\": 2", "\"isEndGame\": 1");
        backend.logIn("13900000018");
        HomeActivity home = startHome();
        final View tips = openTab(home, 2).getView();
        awaitFirstExpert(tips);
        assertEquals("0中0", text(tips, R.id.tv_achievement));
        assertEquals("0%", text(tips, R.id.tv_hitrate));
    }

    @Test
    public void ballPagerShowsEachChannelOfRooms() throws Exception {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        final ViewPager pager = new ViewPager(host);
        pager.setId(View.generateViewId());
        host.setContentView(pager);
        pager.setAdapter(new com.pelroza.home.adapter.HomePagerAdapter(host.getSupportFragmentManager(), java.util.Arrays.asList("全部", "足球", "篮球")));
        pager.setCurrentItem(1);
        final int basketball = backend.api().getLiveMatchesByType("1", "10", "2").blockingFirst().data.size();
        assertTrue(await(5000, new Callable<Boolean>() {
            public Boolean call() {
                for (Fragment page : host.getSupportFragmentManager().getFragments()) {
                    RecyclerView rooms = page.getView() == null ? null : (RecyclerView) page.getView().findViewById(R.id.recyclerview);
                    if (page instanceof HomeballFragment && page.getArguments().getInt("position") == 2
                            && rooms != null && rooms.getAdapter() != null) {
                        return rooms.getAdapter().getItemCount() == basketball
                                && page.getView().findViewById(R.id.viewpager).getVisibility() == View.GONE;
                    }
                }
                return false;
            }
        }));
    }
}
