/*
 * Runs the home screen, which has three parts: a two-column grid of live rooms, a left drawer with
 * account details and menu items, and a fragment container. The grid has one header view, normally
 * the banner with its category chips. Room pages come from getRecommendRooms. Each page is
 * appended to two parallel lists: tasks feeds HomeAdapter, and liveMatches is read when an item is
 * tapped. Refresh resets pageNo and clears both lists, and load-more advances pageNo. The
 * container starts with LoadingParentFragment, and onHomeDataLoaded replaces it with the real home
 * fragment. Banner and account data are chained network calls that write into userInfoStore. An
 * EventBus device check can swap the banner header for the youth header through messageHandler.
 */
package com.pelroza.home.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.common.LiveRouter;
import com.common.app.AppPackageUtils;
import com.common.app.AppUpdater;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.utils.FragmentUtils;
import com.common.utils.ToastUtils;
import com.common.utils.statusbar.StatusBarManager;
import com.common.widget.borderimageview.CircleBorderImageView;
import com.core.bean.AppVersion;
import com.core.bean.BannerBean;
import com.core.bean.EventBusMessageBean;
import com.core.bean.LiveMatchBean;
import com.core.bean.ScoreBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.mine.UserDetailBean;
import com.pelroza.home.adapter.HomeAdapter;
import com.pelroza.home.adapter.HomeBannerAdapter;
import com.pelroza.home.model.Plan;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeFragment;
import com.pelroza.home.ui.dialog.OpenpushDialog;
import com.pelroza.home.ui.dialog.Teenagersdialog;
import com.pelroza.home.ui.dialog.YouthmodelDialog;
import com.pelroza.home.utils.BackPressedToastHelper;
import com.pelroza.home.utils.StatusBarHelper;
import com.pelroza.home.utils.YouthModeHelper;
import com.pelroza.home.view.MenuItemLayout;
import com.photo.PermissionUtils;
import com.photo.TakePhotoDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.BezierRadarHeader;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.net.client.ApiManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONObject;

import tzy.viewpager.AutoScrollViewPager;
import tzy.viewpager.IndicateViewPager;

/**
 * Home Activity
 */
@Route(path = "/home/live/main")
public class HomeActivity extends AppCompatActivity
        implements HomeDataCallback, //首页数据回调
        AppUpdateDialog.Callback,//处理升级
        OnRefreshLoadMoreListener,//直播列表，下拉刷新
        IndicateViewPager.IndicatePagerAdapter.OnPageClickListener,//实现轮播图点击事件的
        View.OnClickListener,//赛事点击事件统一处理
        OnItemClickListener {//直播列表点击事件

    /**
     * Request code for the login screen opened from the drawer items. onActivityResult has no case
     * for 24, so these results take the default path.
     */
    public static final int REQUEST_LOGIN = 24;

    /**
     * Drawer header widgets, found in onCreate inside navView's header view at index 0.
     */
    TextView nameText;
    TextView moneyText;
    ImageView subscribeIcon;
    View noDataView;
    TextView emptyText;
    MenuItemLayout phoneItem;
    MenuItemLayout levelItem;
    MenuItemLayout passwordItem;
    MenuItemLayout serviceItem;
    MenuItemLayout settingItem;

    /**
     * Built in onCreate with this activity as its context.
     */
    Teenagersdialog teenagersDialog;
    /**
     * Room grid; it gets a GridLayoutManager with 2 columns and bannerView as its header in
     * onCreate.
     */
    SwipeRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;


    private BackPressedToastHelper backPressedHelper;
    private AppUpdater appUpdater;
    private AppUpdateDialog updateDialog;
    /**
     * Created in onCreate. loadLiveMatches hands it the whole accumulated tasks list after each
     * page.
     */
    HomeAdapter adapter;
    /**
     * tasks and liveMatches are filled together from the same JSON element, so index i in one
     * matches index i in the other. onItemClick relies on that to pick the room to open.
     */
    List<Plan.Task> tasks;
    List<LiveMatchBean.DataBean> liveMatches;
    /**
     * Inflated without a parent and added as the grid header. emptyText, bannerPager, the five
     * chips, subscribeIcon and defaultIcon all live inside it, so they leave the screen whenever
     * messageHandler removes it.
     */
    View bannerView;
    /**
     * Alternative header holding backIcon and exitText. messageHandler puts it in place of
     * bannerView when the device check does not return code 200.
     */
    View youthTitleView;
    AutoScrollViewPager bannerPager;
    private UserInfoStore userInfoStore;


    /**
     * Category chips inside bannerView. Each has this activity as its click listener, and onClick
     * maps them to typeid "1" to "5".
     */
    TextView footballText;
    TextView basketballText;
    TextView gameText;
    TextView boxingText;
    TextView lifeText;
    /**
     * Avatar in the banner header, loaded from the same head URL as headIcon. A tap opens the
     * drawer or the login screen.
     */
    CircleBorderImageView defaultIcon;

    CircleBorderImageView headIcon;
    NavigationView navView;
    DrawerLayout drawerLayout;
    ImageView backIcon;
    TextView exitText;
    View headerView;
    TextView levelText;
    TextView rechargeText;
    /**
     * 当前页码
     */
    int pageNo = 1;

    private void showStartupDialogs() {
        //隐私协议弹窗
        UserPrivacyDialog dialog = (UserPrivacyDialog) getSupportFragmentManager().findFragmentByTag(UserPrivacyDialog.class.getName());
        // The privacy dialog is looked up first by its class-name tag. Only a newly created one is
        // made non-cancelable and shown here; one already added stays as it is.
        if (dialog == null) {
            dialog = new UserPrivacyDialog();
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), UserPrivacyDialog.class.getName());
        }
        //开启推送弹窗
        OpenpushDialog openPushDialog = new OpenpushDialog(this);
        // Unlike the privacy dialog, this one is not looked up by tag, so a new push dialog is
        // shown on every call.
        openPushDialog.show();

        // Also created anew and shown on every call. The only caller is onHomeDataLoaded, when
        // appVersion is non-null and isTodayFirstLoad is true.
        YouthmodelDialog youthModeDialog = new YouthmodelDialog(this);
        youthModeDialog.show();
    }


    /**
     * 加载赛事列表
     *
     * @param page 当前页码
     */

    public void loadLiveMatches(int page) {
        // The page number is sent as a string, with a page size of "10". Results are appended, so
        // the caller must clear tasks and liveMatches first when it wants to start over.
        ApiManager.getApi().getRecommendRooms("" + page, "10", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        // The same request serves both pull-to-refresh and load-more, so both
                        // spinners are ended whatever started it.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();

                        // string() consumes the response body, so this is the only read of it.
                        String responseJson = responseBody.string();
                        JSONObject jsonObject = new JSONObject(responseJson);

                        // org.json getString also returns numbers as text, so a numeric code 200
                        // still equals "200".
                        if (jsonObject.getString("code").equals("200")) {
                            JSONArray dataArray = jsonObject.getJSONArray("data");
                            // Only roomTitle, gongGao and roomId are checked with has(). Every
                            // other key is read with a getter that throws when the key is missing,
                            // which ends this callback and passes the exception to the error
                            // consumer.
                            for (int i = 0; i < dataArray.length(); i++) {
                                JSONObject data = dataArray.getJSONObject(i);
                                Plan.Task task = new Plan.Task();
                                LiveMatchBean.DataBean dataBean = new LiveMatchBean.DataBean();
                                // Plan.Task carries room fields under other names: name holds
                                // imgUrl, count holds total, priority holds hotNum, date holds
                                // domainName, progress holds type, note holds gongGao, label holds
                                // roomName, dueDate holds pullUrl and duration holds istate.
                                // HomeAdapter sees only these.
                                task.setName(data.getString("imgUrl"));
                                task.setCount(data.getInt("total"));
                                task.setPriority(data.getInt("hotNum"));
                                task.setDate(data.getString("domainName"));
                                task.setTypeName(data.getString("typeName"));
                                if (data.has("roomTitle")) {
                                    task.setDescription(data.getString("roomTitle"));
                                }
                                // type is read as an int here and as a string at 242. For a JSON
                                // value 1, the bean gets "1".
                                task.setProgress(data.getInt("type"));
                                if (data.has("gongGao")) {
                                    task.setNote(data.getString("gongGao"));
                                }
                                if (data.has("roomId")) {
                                    task.setRoomId(data.getInt("roomId"));
                                }
                                task.setLabel(data.getString("roomName"));
                                task.setDueDate(data.getString("pullUrl"));
                                task.setDuration(data.getInt("istate"));

                                dataBean.setImgUrl(data.getString("imgUrl"));
                                dataBean.setTotal(data.getInt("total"));
                                dataBean.setHotNum(data.getInt("hotNum"));
                                dataBean.setDomainName(data.getString("domainName"));
                                dataBean.setTypeName(data.getString("typeName"));
                                if (data.has("roomTitle")) {
                                    dataBean.setRoomTitle(data.getString("roomTitle"));
                                }
                                if (data.has("gongGao")) {
                                    dataBean.setGongGao(data.getString("gongGao"));
                                }

                                dataBean.setType(data.getString("type"));
                                dataBean.setRoomId(data.getString("roomId"));
                                dataBean.setRoomName(data.getString("roomName"));
                                dataBean.setPullUrl(data.getString("pullUrl"));
                                dataBean.setIstate(data.getString("istate"));

                                // Both lists are added to in the same iteration to keep their
                                // indexes aligned.
                                tasks.add(task);
                                liveMatches.add(dataBean);
                            }
                            // The whole accumulated list is passed each time. After loading pages
                            // 1 and 2, the adapter receives up to 20 items.
                            adapter.setItems(tasks);

                            // After a 200 response with no rooms at all, emptyText is hidden; a
                            // non-200 code shows it. Nothing else changes it, so it keeps
                            // whichever state was set last.
                            if (tasks.size() == 0) {
                                emptyText.setVisibility(View.INVISIBLE);
                            }
                        } else {
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On failure only the spinners stop; tasks, liveMatches and pageNo stay as
                        // they were.
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Codes 1, 2 and 3 are the ones passed to LiveRouter in bindMenuClicks. Their results go
        // to the fragment in the container, and only if it is a BaseHomeFragment. The score page's
        // codes go to the score tab's HomeScoreFragment, which passes them to its page.
        // REQUEST_LOGIN and all other codes get the default handling.
        switch (requestCode) {
            case 1:
            case 2:
            case 3:
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof BaseHomeFragment) {
                    fragment.onActivityResult(requestCode, resultCode, data);
                }
                break;
            case 16:
            case 17:
            case 32:
            case 33:
            case 48:
            case 49:
                fragment = getSupportFragmentManager().findFragmentById(R.id.container);
                if (fragment instanceof BaseHomeFragment) {
                    // Every HomeScoreFragment among the container fragment's children gets the
                    // result, not just the first one found.
                    for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
                        if (child instanceof HomeScoreFragment) {
                            child.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the loading fragment fills the container, back presses are ignored completely.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof LoadingParentFragment) {
            return;
        }
        // Back is never passed to super, so fragment back-stack entries are not popped. Any entry
        // makes back end the process at once. Otherwise getBackPressedHelper().onBackPressed()
        // decides whether this press exits.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0 || getBackPressedHelper().onBackPressed()) {
            System.exit(0);
        }
    }

    @Override
    public void onClick(View view) {
        // The ids are tested one by one and at most one matches. A view that is not one of the
        // five chips would start HomerecommendActivity without a typeid extra.
        Intent intent = new Intent(HomeActivity.this, HomerecommendActivity.class);
        if (view.getId() == R.id.tv_football) {
            intent.putExtra("typeid", "1");

        }
        if (view.getId() == R.id.tv_basketball) {
            intent.putExtra("typeid", "2");

        }
        if (view.getId() == R.id.tv_game) {
            intent.putExtra("typeid", "3");
        }
        if (view.getId() == R.id.tv_boxing) {
            intent.putExtra("typeid", "4");
        }
        if (view.getId() == R.id.tv_life) {
            intent.putExtra("typeid", "5");
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // tasks and liveMatches must exist before loadLiveMatches runs at the end of onCreate,
        // because its callback appends to them.
        tasks = new ArrayList<Plan.Task>();
        // Paired with unregister in onDestroy. It enables refreshExperience to receive
        // EventBusMessageBean posts on the main thread.
        EventBus.getDefault().register(this);
        StatusBarManager.getInstance().apply(this);
        setContentView(R.layout.activity_home);
        liveMatches = new ArrayList<LiveMatchBean.DataBean>();
        StatusBarHelper.setStatusBarColor(this);
        recyclerView = findViewById(R.id.home_recyclerview);
        refreshLayout = findViewById(R.id.smartrefreshlayout);
        bannerView = LayoutInflater.from(this).inflate(R.layout.include_live_banner, null);
        youthTitleView = LayoutInflater.from(this).inflate(R.layout.home_ttitle_youth, null);

        // emptyText is looked up in bannerView, not in the activity layout, because the grid
        // header has not been attached yet.
        emptyText = bannerView.findViewById(R.id.tv);
        noDataView = LayoutInflater.from(this).inflate(R.layout.home_nodata, null);

        backIcon = youthTitleView.findViewById(R.id.iv_back);
        exitText = youthTitleView.findViewById(R.id.tv_exit);
        bannerPager = bannerView.findViewById(R.id.banner);
        footballText = bannerView.findViewById(R.id.tv_football);
        footballText.setOnClickListener(this);
        basketballText = bannerView.findViewById(R.id.tv_basketball);
        basketballText.setOnClickListener(this);
        gameText = bannerView.findViewById(R.id.tv_game);
        gameText.setOnClickListener(this);
        boxingText = bannerView.findViewById(R.id.tv_boxing);
        boxingText.setOnClickListener(this);
        lifeText = bannerView.findViewById(R.id.tv_life);
        subscribeIcon = bannerView.findViewById(R.id.iv_subscribe);
        defaultIcon = bannerView.findViewById(R.id.iv_icon_default);
        navView = findViewById(R.id.nav_view);
        // The drawer's account widgets and menu items are all inside the NavigationView's first
        // header, not in the activity layout.
        headerView = navView.getHeaderView(0);
        headIcon = headerView.findViewById(R.id.iv_icon_head);
        nameText = headerView.findViewById(R.id.mine_name_tv);
        moneyText = headerView.findViewById(R.id.tv_money);
        levelText = headerView.findViewById(R.id.tv_user_level);
        phoneItem = headerView.findViewById(R.id.menuitemlayout_phone);
        levelItem = headerView.findViewById(R.id.menuitemlayout_level);
        passwordItem = headerView.findViewById(R.id.menuitemlayout_password);
        serviceItem = headerView.findViewById(R.id.menuitemlayout_service);
        settingItem = headerView.findViewById(R.id.menuitemlayout_setting);
        rechargeText = headerView.findViewById(R.id.tv_recharge);
        // lifeText only gets its listener here, after the drawer lookups; the other four chips got
        // theirs as they were found.
        lifeText.setOnClickListener(this);

        drawerLayout = findViewById(R.id.drawer_layout);
        bannerPager.setVisibility(View.VISIBLE);
        // The login state and user id used by every later request and menu click come from this
        // store.
        userInfoStore = new UserInfoManager(this);

        refreshLayout.setOnRefreshLoadMoreListener(this);//刷新

        teenagersDialog = new Teenagersdialog(this);
        //Header Footer
        refreshLayout.setRefreshHeader((RefreshHeader) new BezierRadarHeader(this).setEnableHorizontalDrag(true));
        refreshLayout.setRefreshFooter((RefreshFooter) new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        // bannerView becomes the grid's only header at start. messageHandler later keeps the
        // header count at one by swapping it with youthTitleView.
        recyclerView.addHeaderView(bannerView);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new HomeAdapter(this);
        recyclerView.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Banner and youth header take turns as the one header, under one view type: a pooled holder would show the old one.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(recyclerView.getAdapter().getItemViewType(0), 0);
        // Paired with unregisterReceiver in onDestroy. Any broadcast with action "refresh" reloads
        // banner and account data.
        IntentFilter refreshFilter = new IntentFilter();
        refreshFilter.addAction("refresh");
        registerReceiver(refreshReceiver, refreshFilter);
        // The launch intent is handled only on first creation; a recreated activity does not act
        // on it again.
        if (savedInstanceState == null) {
            // handle intent
            final Intent intent = getIntent();
            handleIntent(intent);
        }

        // After recreation the fragment manager restores the container's fragment, so the loading
        // fragment is added only when the container is empty.
        if (getSupportFragmentManager().findFragmentById(R.id.container) == null) {
            FragmentUtils.addFragment(getSupportFragmentManager(),
                    LoadingParentFragment.class,
                    R.id.container);
        }
        // Must run after the lookups above, since every listener it sets is on a field filled
        // there.
        bindMenuClicks();

        // Page 1 is always loaded. Banner and account data load only when userInfoStore.isLoggedIn() is
        // true.
        loadLiveMatches(pageNo);
        if (userInfoStore.isLoggedIn()){
            refreshBannerAndUser();
        }

        //2400秒后退出应用
        if (!YouthModeHelper.isNotYouthModeTime()) {
          // interval emits 0, 1, 2 and so on, one per second, so the value 2400 arrives about 2400
          // seconds (40 minutes) after subscription and ends the process. The timer is started
          // only when YouthModeHelper.isNotYouthModeTime() is false.
          Observable.interval(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
              @Override
              public void accept(Long aLong) throws Exception {
                  if (aLong == 2400) {
                      System.exit(0);
                  }

              }
          }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                  throwable.printStackTrace();
              }
          });}
    }


    @Override
    protected void onDestroy() {
        // appUpdater stays null unless createAppUpdater has run, hence the check.
        if (appUpdater != null) {
            appUpdater.dispose();
        }
        unregisterReceiver(refreshReceiver);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents delivered to this running instance get the same freeze handling as the launch
        // intent.
        handleIntent(intent);
    }

    /**
     * Request code shared by requestStoragePermission and onRequestPermissionsResult.
     */
    public static final int REQUEST_PERMISSION_STORAGE = 241;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_PERMISSION_STORAGE) {
            // On grant, the download starts through updateDialog, which onHomeDataLoaded creates
            // before the dialog can ask for this permission.
            if (PermissionUtils.isGranted(grantResults)) {
                updateDialog.startUpdate();
            } else {
                ToastUtils.show("请开启权限");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // -1 is PackageManager.PERMISSION_DENIED, so write is true when storage access is not
            // yet granted.
            boolean write = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == -1;

            if (write) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        REQUEST_PERMISSION_STORAGE);
            } else {
                updateDialog.startUpdate();
            }
        } else {
            // Below API 23, permissions are granted at install, so the update starts directly.
            updateDialog.startUpdate();
        }
    }

    /**
     * get BackPressedToastHelper
     *
     * @return BackPressedToastHelper
     */
    BackPressedToastHelper getBackPressedHelper() {
        // Created on first use and then reused, so any state the helper keeps between presses
        // survives.
        if (backPressedHelper == null) {
            backPressedHelper = new BackPressedToastHelper(this);
        }
        return backPressedHelper;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExperience(EventBusMessageBean messageBean) {
        // The three type checks are independent. 10001 runs the device check, 10005 opens the
        // youth password screen and 10006 opens notification settings.
        if (messageBean.getMessageType() == 10001) {
            checkDeviceStatus();
        }
        if (messageBean.getMessageType() == 10005) {
            Intent intent = new Intent(this, YouthSetPasswordActivity.class);
            startActivity(intent);
        }
        if (messageBean.getMessageType() == 10006) {
            // If starting the notification settings screen throws, the app's general details page
            // in system settings opens instead.
            try {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
                intent.putExtra("android.intent.extra.CHANNEL_ID", getApplicationInfo().uid);
                intent.putExtra("app_package", getPackageName());
                intent.putExtra("app_uid", getApplicationInfo().uid);
                startActivity(intent);

            } catch (Exception e) {
                e.printStackTrace();
                Intent intent = new Intent();

                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getPackageName(), null));
                startActivity(intent);
            }
        }
    }

    /**
     * 刷新Banner和用户信息
     */
    public void refreshBannerAndUser() {
        //Loading轮播图
        ApiManager.getApi().getBanner(userInfoStore.getUserId(), "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<BannerBean>() {
                    @Override
                    public void accept(BannerBean bannerBean) throws Exception {

                        // A new adapter is built on every refresh and replaces the previous one on
                        // bannerPager.
                        IndicateViewPager.IndicatePagerAdapter<BannerBean.DataBean> bannerAdapter = new HomeBannerAdapter(HomeActivity.this, null);
                        bannerAdapter.setData(bannerBean.data);
                        bannerAdapter.setOnPageClickListener(HomeActivity.this);
                        bannerPager.setAdapter(bannerAdapter);
                        bannerPager.setIndicateDistance(
                                getResources().getDimensionPixelSize(R.dimen.banner_indicate_bottom_distance),
                                getResources().getDimensionPixelSize(R.dimen.banner_indicate_space_distance));//设置下标的间距
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

        //Loading个人资金
        ApiManager.getApi().getUserInfo(userInfoStore.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String responseJson = responseBody.string();
                        JSONObject jsonObject = new JSONObject(responseJson);
                        if (jsonObject.getString("code").equals("200")) {

                            // Posted only after a 200 code, before the stored coin and jewel
                            // values are updated.
                            EventBus.getDefault().post(new EventBusMessageBean(10004));


                            // The int values are stored as strings. A goldCoin of 50 is stored as
                            // "50", and getBalanceText then formats the drawer balance from the
                            // store.
                            userInfoStore.setGoldCoin("" + jsonObject.getJSONObject("data").getInt("goldCoin"));
                            userInfoStore.setJewel("" + jsonObject.getJSONObject("data").getInt("jewel"));
                            moneyText.setText(userInfoStore.getBalanceText());

                            //loading 个人数据
                            ApiManager.getApi().getUserBalance(userInfoStore.getUserId())
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<UserBalanceBean>() {
                                        @Override
                                        public void accept(UserBalanceBean userBalanceBean) throws Exception {

                                            ApiManager.getApi().getUserDetail(userInfoStore.getUserId())
                                                    .subscribeOn(Schedulers.io())
                                                    .observeOn(AndroidSchedulers.mainThread())
                                                    .subscribe(new Consumer<UserDetailBean>() {
                                                        @Override
                                                        public void accept(UserDetailBean userDetailBean) throws Exception {

                                                            userInfoStore.saveUserInfo(userDetailBean.data, userBalanceBean.data, HomeActivity.this);
                                                            nameText.setText(userDetailBean.data.nickName);
                                                            // The level is shown with an "lv" prefix; a vipLevel
                                                            // of 3 gives "lv3".
                                                            levelText.setText("lv" + userDetailBean.data.vipLevel);
                                                            Glide.with(HomeActivity.this)
                                                                    .load(userDetailBean.data.head)
                                                                    .into(headIcon);


                                                            // The same head image goes to the banner avatar as
                                                            // well as the drawer avatar.
                                                            Glide.with(HomeActivity.this)
                                                                    .load(userDetailBean.data.head)
                                                                    .into(defaultIcon);
                                                        }
                                                    }, new Consumer<Throwable>() {
                                                        @Override
                                                        public void accept(Throwable throwable) throws Exception {
                                                        }
                                                    });

                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    });

                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });


    }

    /**
     * 绑定menu点击事件
     */
    public void bindMenuClicks() {
        // Request codes 1, 2 and 3 used here are the ones onActivityResult forwards to the
        // container fragment; logins opened with REQUEST_LOGIN take the default path.
        defaultIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoStore.isLoggedIn()) {
                    drawerLayout.openDrawer(Gravity.LEFT);
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, 1);
                }
            }
        });

        /*
        修改手机号码
         */
        phoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each drawer item closes the drawer first. It then opens its screen when
                // userInfoStore.isLoggedIn() is true, or the login screen otherwise.
                drawerLayout.closeDrawers();
                if (userInfoStore.isLoggedIn()) {
                    LiveRouter.openModifyPhone(HomeActivity.this, 2);
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, REQUEST_LOGIN);
                }
            }
        });

        /*
        会员中心
         */
        levelItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                if (userInfoStore.isLoggedIn()) {
                    // Member level, feedback and recharge are opened without a request code, so no
                    // result comes back for them.
                    LiveRouter.openMineLevel(HomeActivity.this);
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, REQUEST_LOGIN);
                }
            }
        });

        /*
        修改密码
         */
        passwordItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                if (userInfoStore.isLoggedIn()) {
                    LiveRouter.openModifyPassword(HomeActivity.this, 2);
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, REQUEST_LOGIN);
                }
            }
        });

        /*
        客服
         */
        serviceItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                if (userInfoStore.isLoggedIn()) {
                    LiveRouter.openFeedback(HomeActivity.this);
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, REQUEST_LOGIN);
                }
            }
        });


        /*
        设置
         */
        settingItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                if (userInfoStore.isLoggedIn()) {
                    LiveRouter.openSettingsForResult(HomeActivity.this, 3);
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, REQUEST_LOGIN);
                }

            }
        });

        /*
        充值
         */
        rechargeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                if (userInfoStore.isLoggedIn()) {
                    LiveRouter.openRecharge(HomeActivity.this, "1", "1");
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, REQUEST_LOGIN);
                }

            }
        });

        /*
        修改昵称
         */
        nameText.setOnClickListener(new View.OnClickListener() {
            // Unlike the items above, this opens without checking userInfoStore.isLoggedIn().
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                LiveRouter.openModifyNickname(HomeActivity.this, 2);
            }
        });

        /*
        修改头像
         */
        headIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawerLayout.closeDrawers();
                // Opens the photo picker dialog for changing the avatar, with no login check.
                FragmentUtils.showDialog(getSupportFragmentManager(), TakePhotoDialog.class);
            }
        });

        // Youth-header exit button; it opens CloseyouthActivity with no login check.
        exitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(HomeActivity.this, CloseyouthActivity.class);
                startActivity(intent);


            }
        });

        backIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Subscriptions need a logged-in user; otherwise login opens with code 1, whose result
        // goes to the container fragment.
        subscribeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (userInfoStore.isLoggedIn()) {
                    Intent intent = new Intent(HomeActivity.this, SubscribeActivity.class);
                    startActivity(intent);
                } else {
                    LiveRouter.openLoginForResult(HomeActivity.this, 1);
                }
            }
        });


    }

    /**
     * Hands the taps on a copy of include_live_banner (the header the tabbed home's channel lists
     * show) to this activity's own header: its chips, subscribe icon and avatar.
     */
    public void joinHeader(View header) {
        // The copy must contain all seven ids, or findViewById returns null and setOnClickListener
        // throws. performClick runs whichever listener the own view has at tap time.
        for (final View own : new View[]{footballText, basketballText, gameText, boxingText, lifeText, subscribeIcon, defaultIcon}) {
            header.findViewById(own.getId()).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    own.performClick();
                }
            });
        }
    }

    /**
     * 检测设备状态，phoneid为设备id
     */
    public void checkDeviceStatus() {
        // The device is identified only by the IMEI from AppPackageUtils, sent as phoneid.
        Map<String, String> infos = new HashMap<>();
        infos.put("phoneid", AppPackageUtils.getImei(this));
        ApiManager.getApi().checkDevice(infos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {
                        String responseJson = responseBody.string();
                        // Instead of changing headers here, the raw JSON is sent to messageHandler
                        // tagged with arg1 10007. On failure the headers are left unchanged.
                        Message message = new Message();
                        message.obj = responseJson;
                        message.arg1 = 10007;
                        messageHandler.sendMessage(message);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * Created with the no-argument constructor during construction of the activity, so it runs on
     * the looper of the thread that created it.
     */
    Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only arg1 10007, set in checkDeviceStatus, is handled. Code 200 and any other code
            // exchange youthTitleView and bannerView in opposite directions (the one header left
            // in place when it is already the right one), and show or hide the
            // tabbed home (container) that covers this list, so the youth header can be seen and
            // closed. A parse error is only logged and leaves the headers as they were.
            if (msg.arg1 == 10007) {
                String responseJson = msg.obj.toString();
                try {
                    JSONObject jsonObject = new JSONObject(responseJson);
                    if (jsonObject.getString("code").equals("200")
                    ) {
                        recyclerView.removeHeaderView(youthTitleView);
                        // Adding only when no header is left keeps exactly one header, so a
                        // repeated 200 does not add bannerView twice.
                        if (recyclerView.getHeaderCount() == 0) {
                            recyclerView.addHeaderView(bannerView);
                        }
                        findViewById(R.id.container).setVisibility(View.VISIBLE);
                    } else {
                        recyclerView.removeHeaderView(bannerView);
                        if (recyclerView.getHeaderCount() == 0) {
                            recyclerView.addHeaderView(youthTitleView);
                        }
                        findViewById(R.id.container).setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    };
    /**
     * onCreate registers only the "refresh" action. Unlike onCreate and onRefresh, this reloads
     * banner and account data without checking isLoggedIn().
     */
    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String action = intent.getAction();
            switch (action) {
                case "refresh":
                    refreshBannerAndUser();
                    break;
            }
        }
    };

    /**
     * 处理Intent
     *
     * @param intent
     */
    private void handleIntent(Intent intent) {
        // The freeze extra defaults to -1; only the value 1 acts, and only when the container
        // holds a BaseHomeFragment.
        final int freezeType = intent.getIntExtra("key_home_type_freeze", -1);
        if (freezeType == 1) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            if (fragment instanceof BaseHomeFragment) {
                BaseHomeFragment homeFragment = (BaseHomeFragment) fragment;
                // When the home fragment cannot refresh, stored user info is cleared and the
                // fragment opens login.
                if (!homeFragment.tryRefreshHome()) {
                    new UserInfoManager(this).clearUserInfo();
                    homeFragment.openLogin();
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // The page counter and both lists are reset before the request, so the reply is page 1 in
        // an empty list.
        pageNo = 1;
        tasks.clear();
        liveMatches.clear();
        loadLiveMatches(pageNo);
        if (userInfoStore.isLoggedIn()){
            refreshBannerAndUser();
        }
    }


    /**
     * 设置状态栏字体颜色
     *
     * @param activity
     * @param enable true 深色字体，false 浅色字体
     */
    public void setLightStatusBar(Activity activity, boolean enable) {
        //获取根目录布局
        View decorView = activity.getWindow().getDecorView();
        // setSystemUiVisibility replaces the whole flag set, so the false branch also drops
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.
        if (enable) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

    }

    @Override
    public void onHomeDataLoaded(AppVersion appVersion, @Nullable ScoreBean scoreBean, boolean isTodayFirstLoad) {
        // Live mode needs a non-null bean, non-null data and a non-empty liveUrl; a missing piece
        // at any level selects the plain home.
        boolean hasLive = scoreBean != null && scoreBean.data != null && !TextUtils.isEmpty(scoreBean.data.liveUrl);
        // The home fragment is swapped in whether or not appVersion is null; only the update and
        // startup dialogs depend on it.
        showHomeFragment(hasLive, appVersion, scoreBean);
        if (appVersion != null) {
            // appVersion.data is read without a null check. updateDialog is set here and used
            // later by the storage permission flow.
            if (appVersion.data.isNeedUpdate(this)) {
                updateDialog = new AppUpdateDialog(this, R.style.dialogstyle, appVersion, this);
                updateDialog.show();
            }
            if (isTodayFirstLoad) {
                //显示隐私政策、推送、青少年等弹窗
                showStartupDialogs();
            }
        }
    }

    private void showHomeFragment(boolean hasLive, AppVersion appVersion, ScoreBean scoreBean) {
        // Picks the tabbed home when there is a live URL, otherwise HomeFragment. This replaces
        // LoadingParentFragment, which makes back presses count again.
        final Class<? extends BaseHomeFragment> fragmentClass = hasLive ? HomeTab4Fragment.class : HomeFragment.class;
        FragmentUtils.replaceFragment(getSupportFragmentManager(),
                fragmentClass,
                R.id.container,
                false,
                null,
                BaseHomeFragment.createArguments(
                        0,
                        appVersion,
                        scoreBean
                ));
    }

    /**
     * 创建APP安装包下载器
     *
     * @param appVersion 安装包信息
     * @return APP安装包下载器
     */
    private AppUpdater createAppUpdater(AppVersion appVersion) {
        // Built once; later calls return the first instance even if a different appVersion is
        // passed. onDestroy disposes it.
        if (appUpdater == null) {
            appUpdater = new AppUpdater(this, ToastUtils.getSavePath()/*文件保存路径*/, null, appVersion);
        }
        return appUpdater;
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // The counter rises before the request. After a refresh, two load-mores request pages "2"
        // and then "3".
        pageNo++;
        loadLiveMatches(pageNo);
    }

    // 轮播点击事件
    @Override
    public void onPageClick(ViewPager view, View v, int position) {
        ToastUtils.show("position=" + position);
    }

    //直播点击
    @Override
    public void onItemClick(View view, int position) {
        // The position indexes liveMatches, which stays aligned with the tasks list the adapter
        // shows.
        LiveRouter.openChatRoom(this, liveMatches.get(position), "CHATTING_FROM_HOME");
    }
}
