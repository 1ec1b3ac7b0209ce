/*
 * Runs a live room screen: it reads a room bean from the launching intent, plays that room's pull
 * URL in a SuperPlayerView, and shows three tab fragments in a ViewPager under the player.
 * ApiManager requests load anchor details, subscription state, the free-gift count and the gift
 * list on io threads and deliver results on the main thread. Each request keeps its Disposable in
 * a field that onDestroy disposes if it is still set. IM login, group join and message listening
 * go through IMHelper, and custom JSON messages become danmu text, gift animations queued on
 * GiftAnimationManger, or EventBus posts for the chat tab. The activity is also the player's
 * callback for follow, gift, message and full-screen events, and it passes login results on to the
 * first fragment.
 */
package com.pelroza.avchat.ui;

import android.app.ActionBar;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.BeanObserver;
import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.AppPackageUtils;
import com.common.app.UserInfoStore;
import com.common.broadcast.BroadcastHelper;
import com.common.data.LoginResult;
import com.common.utils.ImageLoader2;
import com.common.utils.ToastUtils;
import com.common.utils.statusbar.StatusBarUtils;
import com.core.bean.LiveMatchBean;
import com.core.bean.VisitorSigBean;
import com.core.bean.avchat.AnchorDetailBean;
import com.core.bean.avchat.GiftListBean;
import com.core.bean.chatroom.GiftCountBean;
import com.core.bean.chatroom.GiftOrderId;
import com.core.bean.chatroom.SubscribeBean;
import com.core.bean.follow.FollowOperateResultBean;
import com.pelroza.avchat.CustomMessageBuilder;
import com.pelroza.avchat.MessageCallback;
import com.pelroza.avchat.R;
import com.pelroza.avchat.gift.GiftAnimationManger;
import com.pelroza.avchat.gift.GiftInfo;
import com.pelroza.avchat.message.TimMessageHolder;
import com.pelroza.avchat.ui.dialog.CommonDialog;
import com.pelroza.avchat.ui.dialog.GiftLandscapeDialog;
import com.share.Sharedialog;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMGroupManager;
import com.tencent.imsdk.TIMGroupMemberInfo;
import com.tencent.imsdk.TIMGroupMemberRoleType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.liteav.demo.play.SuperPlayerModel;
import com.tencent.liteav.demo.play.SuperPlayerView;
import com.wx.goodview.GoodView;

import app.net.client.ApiManager;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.live.im.IMGroupCallback;
import com.live.im.IMHelper;
import com.live.im.IMLoginCallback;
import com.live.im.IMMessageListener;
import com.live.im.IMSendCallback;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import tzy.base.BaseDelayFragment2;
import tzy.base.CommonDelayMultipleFragmentPagerAdapter;
import tzy.tablayout.TabLayout;

/**
 * 直播聊天室界面
 */
@Route(path = "/avchat/live/chatRoom")
public class ChatRoomActivity extends BaseActivity implements SuperPlayerView.OnSuperPlayerViewCallback, View.OnClickListener, MessageCallback, IMMessageListener, IMSendCallback, IMGroupCallback, IMLoginCallback {
    /**
     * These values are compared with the "type" field of incoming custom message JSON in
     * onReceiveMessages and handleMessage. The match decides whether a message becomes a gift
     * animation or chat text.
     */
    private static final String TYPE_SEND_GIFT = "type_send_gift";
    private static final String TYPE_SEND_CONTENT = "type_send_content";

    /**
     * Assigned a UserInfoManager in onCreate and read there for the cached credentials. Several
     * methods build a fresh UserInfoManager instead, so fields such as authToken change only where
     * they are reassigned, as in onActivityResult.
     */
    UserInfoStore userInfoManager;

    private static final String TYPE_ZERO = "0";
    private static final String TYPE_ONE = "1";
    private static final String TYPE_TWO = "2";
    /**
     * TAB_TYPES, TAB_TITLES and the fragment class array in onCreate are matched by index, so a
     * new tab needs an entry in all three. The length of TAB_TYPES also sets the ViewPager's
     * offscreen limit.
     */
    private static final String[] TAB_TYPES = new String[]{TYPE_ZERO, TYPE_ONE, TYPE_TWO};
    private static final String[] TAB_TITLES = new String[]{"聊天", "主播", "贡献榜"};
    /**
     * Used when the follow or subscribe area asks for login. onActivityResult handles this code
     * and ChattingFragment.REQUEST_CODE_LOGIN_ALT in the same way.
     */
    private int loginRequestCode = 10002;

    private String authToken;
    private String userSig;

    /**
     * Each request Disposable is stored in onSubscribe and cleared in onTerminate. onDestroy
     * disposes any that are still set, so a late response cannot run its callback after the
     * activity is gone.
     */
    private Disposable visitorSubscription;
    private Disposable anchorDetailSubscription;
    private Disposable gifListSubscription;
    /**
     * initialHasSubscribe keeps the server's first answer, while hasSubscribe follows each follow
     * or unfollow. onDestroy sends a follow broadcast only when the two differ.
     */
    private boolean initialHasSubscribe;
    private boolean hasSubscribe;
    private String userKey;

    private String userName;

    private Disposable giftOrderSubscription;
    Disposable followSubscription;
    private Disposable subscribeStatusSubscription;
    private Disposable unfollowSubscription;

    private String loginUserId;
    private String userSigKey;
    private String roomId;
    private String sendInfo;
    private String sendText;
    private String liveState;
    /**
     * Holds the last content text sent from the player or received from the group. handleMessage
     * shows this field as danmu for content messages and does not read the text from the message
     * itself.
     */
    private String landscapeMessage = "";

    private SuperPlayerView playerView;
    private FrameLayout notLiveLayout;
    private ImageView backView;
    private String roomName;
    private String pullUrl;
    private CommonDialog commonDialog;

    private ConstraintLayout chatRoomLayout;
    private TabLayout tabLayout;
    private ConstraintLayout tabContainer;
    private ViewPager viewPager;
    private String freeGiftCount;
    private String freeGiftId;
    private TextView followButton;
    private RelativeLayout subscribeLayout;
    /**
     * Set and cleared by the full-screen callbacks. showGiftAnimation uses it to decide whether
     * the gift layer is visible.
     */
    private boolean fullScreen = false;
    private ImageView anchorHeadView;
    private TextView timeView;
    private String hotNum;
    private String userNum;
    private String roomTitle;
    private String headImg;
    /**
     * Kept as a string. The anchor detail response replaces it, and follow or unfollow results add
     * or subtract one by parsing it, for example "12" becomes "13" after a follow.
     */
    private String focusNum = "0";
    private String nickName;
    private String groupName;
    /**
     * Passed as the order type on every createGiftOrder call in this activity, for both free and
     * paid gifts.
     */
    private String giftType = "1";
    private GiftAnimationManger giftAnimationManager;
    private LinearLayout giftLayout;
    private CommonDelayMultipleFragmentPagerAdapter<BaseDelayFragment2> pagerAdapter = null;
    /**
     * Set to this activity as the last step of onCreate, so it is null until onCreate finishes.
     */
    public MessageCallback chatListener;
    private Disposable giftCountSubscription;
    private String danmuContent;
    private GiftLandscapeDialog giftDialog;
    AppCompatTextView subscribeText;
    AppCompatTextView subscribeNumberText;


    /**
     * Registered in onCreate for the two actions handled below and unregistered in onDestroy.
     */
    IMReceiver liveReceiver = new IMReceiver();

    /**
     * Listens for two broadcasts. "undatelive" restarts this room's player, and "showshare" opens
     * a share dialog bound to the activity.
     */
    private class IMReceiver extends BroadcastReceiver {

        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            switch (action) {
                case "undatelive":
                    String roomidstr = intent.getStringExtra("roomid");
                    // roomId is set by String.valueOf in onCreate, so it is never null here. A
                    // broadcast for another room, or one with no "roomid" extra, compares false
                    // and is ignored.
                    if (roomId.equals(roomidstr)) {
                        notLiveLayout.setVisibility(View.GONE);
                        playerView.setVisibility(View.VISIBLE);
                        // Replays pullUrl through onRefresh, which reuses the title and callback
                        // set by the first playback.
                        onRefresh();
                    }
                    break;
                case "showshare":
                    Sharedialog shareDialog = new Sharedialog(ChatRoomActivity.this);
                    shareDialog.bindActivity(ChatRoomActivity.this);
                    shareDialog.show();

                    break;
            }
        }
    }


    /**
     * The order of steps matters. Credentials and roomId are read before any request or IM call
     * that needs them. Requests started before initViews still work, because their results are
     * posted to the main thread and so run after onCreate returns and the views exist.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        setContentView(R.layout.activity_chat_room);

        userInfoManager = new UserInfoManager(ChatRoomActivity.this);
        userName = userInfoManager.getUserName();
        userSig = userInfoManager.getUserSig();
        authToken = userInfoManager.getAuthToken();
        userKey = userInfoManager.getUserKey();
        loginUserId = userInfoManager.getUserId();


        // The intent must carry this parcelable. Each value is wrapped in String.valueOf, so a
        // null name or URL becomes the text "null" instead of null.
        LiveMatchBean.DataBean roomData = getIntent().getParcelableExtra("key_chat_room_data");
        roomId = String.valueOf(roomData.getRoomId());


        IntentFilter filter = new IntentFilter();

        filter.addAction("undatelive");
        filter.addAction("showshare");
        this.registerReceiver(liveReceiver, filter);

        roomName = String.valueOf(roomData.getRoomName());
        pullUrl = String.valueOf(roomData.getPullUrl());

        giftAnimationManager = new GiftAnimationManger(ChatRoomActivity.this);




        // Only logged-in users load the gift count and subscribe status. For visitors,
        // hasSubscribe stays false and freeGiftId and freeGiftCount stay null.
        if (userInfoManager.isLoggedIn()) {
            loadGiftCount(authToken);
            loadSubscribeStatus(authToken);
        }


        initViews();

        loadAnchorDetail(roomId);

        // If the IM SDK already has a logged-in user, the activity joins the room group and
        // listens at once. Otherwise, logged-in users log in with their IM signature, and
        // onLoginSuccess then joins the group. Visitors first fetch a visitor signature.
        String loginUser = TIMManager.getInstance().getLoginUser();
        if (TextUtils.isEmpty(loginUser)) {
            if (userInfoManager.isLoggedIn()) {

                IMHelper.login(userInfoManager.getUserId(), userInfoManager.getImSig(), this);
            } else {

                loadVisitorSig();
            }
        } else {
            IMHelper.joinGroup(roomId, this);
            IMHelper.addMessageListener(this);
        }


        // viewPager

        Class[] fragmentClass = new Class[]{ChattingFragment.class, AnchorFragment.class, ContributionFragment.class};
        // The adapter is built from the three matched arrays. setupWithViewPager runs after
        // setAdapter so the tabs can take their titles from the adapter.
        pagerAdapter = new CommonDelayMultipleFragmentPagerAdapter<>(
                getSupportFragmentManager(), TAB_TYPES, TAB_TITLES, fragmentClass);
        viewPager.setAdapter(pagerAdapter);



        tabLayout.setupWithViewPager(viewPager);


        getIntent().getStringExtra("key_chat_from");
        ///判断是否进行直播
        liveState = String.valueOf(roomData.getIstate());
        // Only an istate of "1" shows the player. Any other value, including the text "null",
        // shows the not-live panel instead.
        if ("1".equals(liveState)) {

            notLiveLayout.setVisibility(View.GONE);
            playerView.setVisibility(View.VISIBLE);
        } else {

            notLiveLayout.setVisibility(View.VISIBLE);
            playerView.setVisibility(View.GONE);
        }

        chatListener = this;
    }

    /**
     * Finds and wires the views. Callers must create giftAnimationManager first, because it
     * receives the gift container here.
     */
    private void initViews() {
        chatRoomLayout = (ConstraintLayout) findViewById(R.id.chat_room);
        playerView = (SuperPlayerView) findViewById(R.id.super_player_view);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        tabContainer = (ConstraintLayout) findViewById(R.id.layout_tab);

        tabLayout.setSelectedIndicatorDrawable(ContextCompat.getDrawable(ChatRoomActivity.this, R.drawable.shape_chat_room_tab_indicator));
        // followButton
        followButton = (TextView) findViewById(R.id.follow);
        subscribeLayout = (RelativeLayout) findViewById(R.id.rl_subscribe);
        followButton.setOnClickListener(this);
        subscribeLayout.setOnClickListener(this);


        viewPager = (ViewPager) findViewById(R.id.viewpager);
        notLiveLayout = (FrameLayout) findViewById(R.id.layout_not_live);
        backView = (ImageView) notLiveLayout.findViewById(R.id.iv);
        backView.setOnClickListener(this);
        // A View holds one click listener, so this one replaces the activity listener set just
        // above. Tapping the back image finishes the activity directly.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {



                finish();
            }
        });
        anchorHeadView = (ImageView) findViewById(R.id.iv_anchor_head);
        timeView = (TextView) findViewById(R.id.tv_time);

        // headImg has not been loaded yet at this point, so this call gets null. The anchor detail
        // response sets headImg later and passes it to the player instead.
        ImageLoader2.loadImage(this, anchorHeadView, headImg, R.drawable.icon_default, R.drawable.icon_default, false);
        giftLayout = (LinearLayout) findViewById(R.id.chat_layout_gift);
        giftAnimationManager.setContainer(giftLayout);
        // Keeps all three tab fragments in memory, so switching tabs does not recreate them.
        viewPager.setOffscreenPageLimit(TAB_TYPES.length);
        subscribeText = (AppCompatTextView) findViewById(R.id.tv_subscribe);
        subscribeNumberText = (AppCompatTextView) findViewById(R.id.tv_subscribe_number);

    }

    /**
     * Called from onCreate and after a login result. It sets both subscribe flags from the server
     * answer, so after a login the broadcast check in onDestroy compares against the new account's
     * starting state.
     */
    private void loadSubscribeStatus(String authToken) {
        ApiManager.getApi()
                .getSubscribeStatus(authToken, roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<SubscribeBean>() {
                    @Override
                    public void onSuccess(SubscribeBean subStatusBean) {
                        super.onSuccess(subStatusBean);
                        hasSubscribe = subStatusBean.getData().hasSubscribe();
                        initialHasSubscribe = subStatusBean.getData().hasSubscribe();
                        refreshSubscribeState();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        subscribeStatusSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        subscribeStatusSubscription = null;
                    }
                });
    }

    /**
     * Scans the user's gift counts for the free gift and pushes its count to the player. If
     * several items match, the last one wins. If none match, freeGiftId and freeGiftCount keep
     * their earlier values.
     */
    private void loadGiftCount(String authToken) {
        ApiManager.getApi()
                .getGiftCount(authToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<GiftCountBean>() {
                    @Override
                    public void onSuccess(GiftCountBean giftCountBean) {
                        super.onSuccess(giftCountBean);
                        // itype "1" marks the free gift
                        for (GiftCountBean.DataBean item : giftCountBean.getData()) {
                            if ("1".equals(item.getItype())) {
                                freeGiftId = item.getGiftId();
                                freeGiftCount = item.getGiftCount();
                                playerView.updateFreeGiftCount(freeGiftCount);
                            }
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        giftCountSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        giftCountSubscription = null;
                    }
                });
    }


    /**
     * Sends the room id, app version name and IMEI. On success it stores the anchor fields and
     * only then starts playback, so the player gets the title and anchor info together. If the
     * request fails, playback is not started from here.
     */
    private void loadAnchorDetail(String roomId) {

        ApiManager.getApi()

                .getAnchorDetail(roomId, AppPackageUtils.getVersionName(), AppPackageUtils.getImei(this))

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<AnchorDetailBean>() {
                    @Override
                    public void onSuccess(AnchorDetailBean anchorDetailBean) {
                        super.onSuccess(anchorDetailBean);

                        timeView.setText(anchorDetailBean.data.lastdate);
                        hotNum = anchorDetailBean.data.hotNum;
                        userNum = anchorDetailBean.data.userNum;
                        roomTitle = anchorDetailBean.data.roomTitle;
                        headImg = anchorDetailBean.data.headImg;
                        focusNum = anchorDetailBean.data.focusNum;
                        nickName = anchorDetailBean.data.nickName;

                        // Runs before refreshSubscribeState, so the player is already playing when
                        // the subscribe count is updated.
                        startPlayback();
                        refreshSubscribeState();

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        anchorDetailSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        anchorDetailSubscription = null;
                    }
                });

    }

    /**
     * Registers this activity as the player callback before it plays. The free-gift count passed
     * here may still be null if loadGiftCount has not answered yet or the user is a visitor.
     */
    private void startPlayback() {
        playerView.setPlayerViewCallback(this);
        SuperPlayerModel mSuperPlayerModel = new SuperPlayerModel();
        mSuperPlayerModel.url = pullUrl;
        mSuperPlayerModel.title = roomTitle;
        String sss = "model.url + " + mSuperPlayerModel.url;
        playerView.playWithModel(mSuperPlayerModel);
        playerView.updateAnchorInfo(headImg, hotNum, userNum, nickName, freeGiftCount);

    }

    /**
     * Player callback for the follow button shown inside the player. A visitor is sent to login
     * with the chat fragment's request code, and onActivityResult then reloads the state.
     */
    @Override
    public void focusLiveRoom(boolean focus) {
        if (new UserInfoManager(this).isLoggedIn()) {
            if (focus) {
                followAnchor();
            } else {
                unfollowAnchor();
            }
        } else {
            LiveRouter.openLoginForResult(this, ChattingFragment.REQUEST_CODE_LOGIN_ALT);
        }
    }

    /**
     * Only the two login request codes are handled here, and all other codes go to super. A result
     * that is not RESULT_OK does nothing. On success, the activity broadcasts the login, then
     * after one second saves the result, rereads the credentials, reloads the subscribe state and
     * gift count, logs into IM, and forwards the result to the fragment at index 0.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (requestCode != loginRequestCode && requestCode != ChattingFragment.REQUEST_CODE_LOGIN_ALT) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == RESULT_OK) {
            BroadcastHelper.sendLoginBroadcast(this, data);
            // wait before reading the freshly saved login data
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    LoginResult loginResult = data.getParcelableExtra("extra_result_login_login_data");
                    new UserInfoManager(ChatRoomActivity.this).saveLoginResult(loginResult);
                    UserInfoManager manager = new UserInfoManager(ChatRoomActivity.this);
                    authToken = manager.getAuthToken();
                    loginUserId = manager.getUserId();
                    userSigKey = manager.getImSig();
                    userKey = manager.getImSig();
                    userName = manager.getUserName();
                    loadSubscribeStatus(authToken);
                    loadGiftCount(authToken);
                    // onLoginSuccess then joins the room group and adds this activity as message
                    // listener.
                    IMHelper.login(loginUserId, userSigKey, ChatRoomActivity.this);
                    ((ChattingFragment) pagerAdapter.getFragment(0)).onActivityResult(requestCode, resultCode, data);
                }
            }, 1000L);
        }
    }

    @Override
    public void onStartFloatWindowPlay() {

    }

    /**
     * Resets the player before finishing, so the floating playback does not outlive the activity.
     */
    @Override
    public void onClickFloatCloseBtn() {
        playerView.resetPlayer();
        finish();
    }

    @Override
    public void onClickSmallReturnBtn() {

    }

    /**
     * Adds this activity as message listener, shows the gift layer and hides the tabs. It also
     * passes hasSubscribe to the player so the subscribe button inside the player matches the
     * state below.
     */
    @Override
    public void onStartFullScreenPlay() {

        fullScreen = true;
        IMHelper.addMessageListener(this);
        giftLayout.setVisibility(View.VISIBLE);
        tabContainer.setVisibility(View.GONE);
        playerView.setHasSubscribe(hasSubscribe);
    }

    /**
     * Brings the tabs back and hides the gift layer. It sets the offscreen limit again to the tab
     * count.
     */
    @Override
    public void onStopFullScreenPlay() {
        fullScreen = false;
        tabContainer.setVisibility(View.VISIBLE);
        giftLayout.setVisibility(View.GONE);
        viewPager.setOffscreenPageLimit(TAB_TYPES.length);
    }

    /**
     * Acts only when quitLive is true. In full screen it leaves full screen, and otherwise it
     * replaces the player with the not-live panel.
     */
    @Override
    public void quitLive(boolean quitLive, boolean fullscreen) {

        if (quitLive == true) {
            if (fullscreen == true) {
                onStopFullScreenPlay();
            } else {
                notLiveLayout.setVisibility(View.VISIBLE);
                playerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a new model from the stored URL and title and plays it. It does not register the
     * callback again or resend anchor info.
     */
    @Override
    public void onRefresh() {
        SuperPlayerModel model = new SuperPlayerModel();
        model.url = pullUrl;
        model.title = roomTitle;
        playerView.playWithModel(model);

    }


    /**
     * Sends a content message built from the user id, name and level, with free set to false. The
     * text is then stored in landscapeMessage for handleMessage to show as danmu.
     */
    @Override
    public void onSendLandscapeMessage(String sendContent) {
        sendIMMessage(CustomMessageBuilder.buildContentMessage(sendContent, loginUserId,
                userName, userInfoManager.getUserLevel()), false);
        landscapeMessage = sendContent;
    }

    /**
     * Requires login. true sends one free gift using freeGiftId from loadGiftCount, and false
     * opens the paid gift picker through loadGiftList. A visitor is sent to login with the chat
     * fragment's request code.
     */
    @Override
    public void onSendGift(boolean imGiftSend) {

        UserInfoManager user = new UserInfoManager(ChatRoomActivity.this);
        if (user.isLoggedIn()) {
            if (imGiftSend) {
                sendGift(freeGiftId, "荧光棒", "", true);

            } else {
                loadGiftList();
            }

        } else {

            LiveRouter.openLoginForResult(this, ChattingFragment.REQUEST_CODE_LOGIN_ALT);

        }

    }

    /**
     * Works like the single-argument version, but a free gift also floats a "+1" over the given
     * view once the order succeeds.
     */
    @Override
    public void onSendGift(boolean imGiftSend, View view) {
        UserInfoManager user = new UserInfoManager(ChatRoomActivity.this);
        if (user.isLoggedIn()) {
            if (imGiftSend) {
                sendGiftWithAnimation(freeGiftId, "荧光棒", "", imGiftSend, view);

            } else {
                loadGiftList();
            }

        } else {

            LiveRouter.openLoginForResult(this, ChattingFragment.REQUEST_CODE_LOGIN_ALT);

        }
    }

    /**
     * Fetches the full gift list each time and opens the landscape picker with it.
     */
    private void loadGiftList() {

        ApiManager.getApi()
                .getGiftList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<GiftListBean>() {

                    @Override
                    public void onSuccess(GiftListBean giftListBean) {
                        super.onSuccess(giftListBean);
                        showGiftDialog(giftListBean.data.array);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        gifListSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        gifListSubscription = null;
                    }
                });
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and opens the recharge screen with the
     * arguments "1", "1".
     */
    private void showInsufficientBalanceDialog() {
        commonDialog = new CommonDialog(this, R.style.dialogstyle, new CommonDialog.OnDialogClickListener() {
            @Override
            public void onClick(View view) {
                if (view.getId() == R.id.tv_cancel) {
                    commonDialog.dismiss();
                } else if (view.getId() == R.id.tv_confirm) {
                    commonDialog.dismiss();
                    LiveRouter.openRecharge(ChatRoomActivity.this, "1", "1");

                }
            }
        });
        commonDialog.setTitle("提示").setContentText("您的余额不足，请及时充值～").show();
    }

    /**
     * The follow text and the subscribe layout share one toggle: a subscribed user unfollows and
     * anyone else follows. A visitor is sent to login with loginRequestCode.
     */
    @Override
    public void onClick(View v) {
        UserInfoManager user = new UserInfoManager(ChatRoomActivity.this);
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.follow || v.getId() == R.id.rl_subscribe) {
            if (user.isLoggedIn()) {
                if (hasSubscribe) {
                    unfollowAnchor();
                } else {
                    followAnchor();
                }
            } else {
                LiveRouter.openLoginForResult(this, loginRequestCode);
            }
        }
    }


    /**
     * Reads the token from userInfoManager at call time rather than from the authToken field. On
     * success it adds one to focusNum, marks the room as subscribed, and updates both the panel
     * and the player button.
     */
    private void followAnchor() {
        ApiManager
                .getApi()
                .subscribeRoom(userInfoManager.getAuthToken(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<FollowOperateResultBean>() {
                    @Override
                    public void onSuccess(FollowOperateResultBean followOperateResultBean) {
                        super.onSuccess(followOperateResultBean);
                        focusNum = String.valueOf(Integer.valueOf(focusNum) + 1);
                        hasSubscribe = true;
                        refreshSubscribeState();
                        playerView.setHasSubscribe(hasSubscribe);
                        ToastUtils.show(followOperateResultBean.message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        followSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        followSubscription = null;
                    }
                });
    }

    /**
     * The mirror of followAnchor: it subtracts one from focusNum, for example "13" becomes "12",
     * and clears hasSubscribe.
     */
    private void unfollowAnchor() {
        ApiManager
                .getApi()
                .unsubscribeRoom(userInfoManager.getAuthToken(), roomId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<FollowOperateResultBean>() {
                    @Override
                    public void onSuccess(FollowOperateResultBean followOperateResultBean) {
                        super.onSuccess(followOperateResultBean);
                        focusNum = String.valueOf(Integer.valueOf(focusNum) - 1);
                        hasSubscribe = false;
                        playerView.setHasSubscribe(hasSubscribe);
                        refreshSubscribeState();
                        ToastUtils.show(followOperateResultBean.message);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        unfollowSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        unfollowSubscription = null;
                    }
                });
    }

    /**
     * Called after the status load, the anchor detail and each follow or unfollow. The count text
     * always comes from focusNum. followButton is set INVISIBLE every time, so it keeps its space
     * while subscribeLayout shows the state. The subscribed and unsubscribed states swap the label
     * and colours.
     */
    private void refreshSubscribeState() {
        subscribeNumberText.setText(focusNum + "");
        followButton.setVisibility(View.INVISIBLE);
        if (hasSubscribe) {
            subscribeText.setText("已订阅");
            subscribeText.setTextColor(getResources().getColor(R.color.color_6A6A6A));
            subscribeNumberText.setTextColor(getResources().getColor(R.color.color_2C2B67));
            followButton.setTextColor(getResources().getColor(R.color.color_2C2B67));
            subscribeLayout.setBackgroundColor(getResources().getColor(R.color.color_EEEEEE));
        } else {
            subscribeText.setText("订阅");
            subscribeText.setTextColor(getResources().getColor(R.color.app_common_bg));
            subscribeNumberText.setTextColor(getResources().getColor(R.color.app_common_bg));
            followButton.setTextColor(getResources().getColor(R.color.app_common_bg));
            subscribeLayout.setBackgroundColor(getResources().getColor(R.color.color_2C2B67));
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    /**
     * Resumes only when the player reports play state 1. In play mode 3 it also asks for play mode
     * 1.
     */
    @Override
    protected void onResume() {
        super.onResume();

        if (playerView.getPlayState() == 1) {
            playerView.onResume();
            if (playerView.getPlayMode() == 3) {
                playerView.requestPlayMode(1);
            }
        }
    }

    /**
     * The player is not paused in play mode 3, so playback keeps running in that mode while the
     * activity is paused.
     */
    @Override
    protected void onPause() {
        super.onPause();

        if (playerView.getPlayMode() != 3) {
            playerView.onPause();
        }
    }

    @Override
    protected void onDestroy() {

        // The broadcast is sent only when the subscription at exit differs from the one first
        // loaded, for example followed and then unfollowed again sends nothing.
        if (initialHasSubscribe != hasSubscribe) {
            BroadcastHelper.sendFollowBroadcast(this);
        }

        if (liveReceiver != null) {
            this.unregisterReceiver(liveReceiver);
        }

        // The player is always released, but reset only outside play mode 3, matching the checks
        // in onPause and onResume.
        playerView.release();
        if (playerView.getPlayMode() != 3) {
            playerView.resetPlayer();
        }
        if (anchorDetailSubscription != null) {
            anchorDetailSubscription.dispose();
            anchorDetailSubscription = null;
        }

        if (gifListSubscription != null) {
            gifListSubscription.dispose();
            gifListSubscription = null;
        }

        if (giftOrderSubscription != null) {
            giftOrderSubscription.dispose();
            giftOrderSubscription = null;
        }

        if (followSubscription != null) {
            followSubscription.dispose();
            followSubscription = null;
        }

        if (subscribeStatusSubscription != null) {
            subscribeStatusSubscription.dispose();
            subscribeStatusSubscription = null;
        }

        if (unfollowSubscription != null) {
            unfollowSubscription.dispose();
            unfollowSubscription = null;
        }

        if (visitorSubscription != null) {
            visitorSubscription.dispose();
            visitorSubscription = null;
        }

        if (giftCountSubscription != null) {
            giftCountSubscription.dispose();
            giftCountSubscription = null;
        }

        // The message listener is removed before super.onDestroy, so no IM message callback
        // reaches this activity during teardown.
        giftAnimationManager.release();
        IMHelper.removeMessageListener(this);
        super.onDestroy();

        // Runs after super.onDestroy and starts an asynchronous membership check that may make the
        // user leave the room group.
        refreshGroupMembers();
    }

    /**
     * For visitors only. It gets a visitor IM signature and hands it to loginImWithVisitorSig.
     */
    private void loadVisitorSig() {
        ApiManager.getApi()
                .getVisitorSig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<VisitorSigBean>() {

                    @Override
                    public void onSuccess(VisitorSigBean visitorSigBean) {
                        super.onSuccess(visitorSigBean);
                        loginImWithVisitorSig(visitorSigBean);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        visitorSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        visitorSubscription.dispose();
                    }
                });

    }

    /**
     * Logs into IM as the visitor. On success it joins the room group with this activity as group
     * callback and asks the fragment at index 0 to register its chat listener. Login errors are
     * ignored, so a visitor who fails stays out of the group.
     */
    private void loginImWithVisitorSig(VisitorSigBean visitorSigBean) {
        VisitorSigBean.DataBean dataBean = visitorSigBean.data;
        IMHelper.login(dataBean.userid, visitorSigBean.data.userSig, new IMLoginCallback() {
            @Override
            public void onLoginSuccess() {
                IMHelper.joinGroup(roomId, ChatRoomActivity.this);
                ((ChattingFragment) pagerAdapter.getFragment(0)).registerChatListener();
            }

            @Override
            public void onLoginError(String s) {

            }
        });
    }

    /**
     * Creates a gift order with the authToken field, giftType "1", the room id and the gift id.
     * Only a successful order sends the IM gift message. A free gift lowers the parsed
     * freeGiftCount by one, for example "5" becomes "4", and updates the player. A paid gift sends
     * its trade order number, then fetches user info and stores data.goldCoin as the balance when
     * the response code is "200".
     */
    private void sendGift(String giftId, String giftName, String sendImg, boolean free) {
        ApiManager.getApi()
                .createGiftOrder(authToken, giftType, this.roomId, giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<GiftOrderId>() {
                    @Override
                    public void onSuccess(GiftOrderId giftOrderId) {
                        super.onSuccess(giftOrderId);

                        ToastUtils.show("赠送成功");
                        if (free) {
                            sendGiftMessage(giftName, loginUserId, giftId, "免费", sendImg, "", free);
                            freeGiftCount = String.valueOf(Integer.valueOf(freeGiftCount) - 1);
                            playerView.updateFreeGiftCount(freeGiftCount);
                        } else {
                            sendGiftMessage(giftName, loginUserId, giftId, "付费", sendImg, giftOrderId.getData().getTradeOrderNo(), free);
                            // As ChattingFragment after its gift orders, the stored balance is
                            // refreshed from the server, so the picker's check sees it.
                            ApiManager.getApi().getUserInfo(userInfoManager.getAuthToken()).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ResponseBody>() {
                                @Override
                                public void accept(ResponseBody responseBody) throws Exception {
                                    JSONObject jsonObject = new JSONObject(responseBody.string());
                                    if (jsonObject.getString("code").equals("200")) {
                                        userInfoManager.updateBalance("" + jsonObject.getJSONObject("data").getInt("goldCoin"));
                                    }
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    throwable.printStackTrace();
                                }
                            });
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        giftOrderSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        giftOrderSubscription = null;
                    }
                });
    }

    /**
     * Adds the sender's name and head image from user storage to the gift message. The free flag
     * goes along with the send.
     */
    private void sendGiftMessage(String giftName, String userId, String giftId, String type, String sendImg, String orderId, boolean free) {
        sendIMMessage(CustomMessageBuilder.buildGiftMessage(giftName, userId, giftId, type, sendImg, userName, userInfoManager.getHeadImage(), orderId), free);
    }

    /**
     * Works like sendGift, including the free-count decrement, but does not refresh the balance.
     * After a successful order it always floats a "+1" over the given view.
     */
    private void sendGiftWithAnimation(String giftId, String giftName, String sendImg, boolean free, View view) {
        ApiManager.getApi()
                .createGiftOrder(authToken, giftType, this.roomId, giftId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<GiftOrderId>() {
                    @Override
                    public void onSuccess(GiftOrderId giftOrderId) {
                        super.onSuccess(giftOrderId);

                        ToastUtils.show("赠送成功");
                        if (free) {
                            sendGiftMessage(giftName, loginUserId, giftId, "免费", sendImg, "", free);
                            freeGiftCount = String.valueOf(Integer.valueOf(freeGiftCount) - 1);
                            playerView.updateFreeGiftCount(freeGiftCount);
                        } else {
                            sendGiftMessage(giftName, loginUserId, giftId, "付费", sendImg, giftOrderId.getData().getTradeOrderNo(), free);
                        }



                        GoodView mGoodView = new GoodView(ChatRoomActivity.this);
                        mGoodView.setDuration(1000);
                        mGoodView.setDistance(700);
                        mGoodView.setTextInfo("+1", ChatRoomActivity.this.getResources().getColor(R.color.colorAccent), 20);
                        mGoodView.setTranslateY(300, 300);
                        mGoodView.show(view);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        giftOrderSubscription = d;
                    }

                    @Override
                    public void onTerminate() {
                        super.onTerminate();
                        giftOrderSubscription = null;
                    }
                });
    }


    @Override
    public void onLoginError(String sendText) {

    }

    /**
     * Always sends to the current room's group, with this activity as send callback.
     */
    private void sendIMMessage(TIMMessage timMessage, boolean free) {
        IMHelper.sendMessage(roomId, timMessage, this, free);
    }

    /**
     * Reached after a logged-in IM login from onCreate or onActivityResult. It joins the room
     * group and starts receiving group messages here.
     */
    @Override
    public void onLoginSuccess() {
        IMHelper.joinGroup(roomId, this);
        IMHelper.addMessageListener(this);
    }

    @Override
    public void onJoinGroupSuccess(String s) {


    }

    @Override
    public void onJoinGroupFailed(String s) {

    }


    /**
     * Returns a value set once in onCreate from the room bean.
     */
    public String getRoomId() {
        return roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    private ActionBar actionBar;

    /**
     * The dialog gets the balance read now. Each choice compares only the integer parts of price
     * and balance. For example, price "9.9" gives 9 and balance "9.5" gives 9, so 9 is not greater
     * and the gift is sent. Price "10" against balance "9.9" gives 10 > 9, so the low-balance
     * dialog opens instead.
     */
    private void showGiftDialog(List<GiftListBean.DataBean.Gift> giftList) {

        UserInfoManager user = new UserInfoManager(ChatRoomActivity.this);
        giftDialog = new GiftLandscapeDialog(this, R.style.dialogstyle, giftList, user.getBalance(), new GiftLandscapeDialog.GiftLandscapeListener() {
            @Override
            public void onGiftSend(GiftListBean.DataBean.Gift gift) {
                if (Double.valueOf(gift.price).intValue() > Double.valueOf(user.getBalance()).intValue()) {
                    showInsufficientBalanceDialog();
                } else {
                    giftDialog.dismiss();
                    sendGift(gift.giftId, gift.name, gift.pictureUrl, false);
                }
            }

            @Override
            public void onChargeClick() {
                giftDialog.dismiss();
                LiveRouter.openRecharge(ChatRoomActivity.this, "1", "1");
            }
        });
        giftDialog.show();

    }

    /**
     * Builds danmu text from each custom element: content messages use sendContent, and other
     * messages become a gift notice built from userName and giftName. Only the text from the last
     * element parsed is shown. If no custom element parses, the danmuContent field keeps its
     * previous value and that is shown again.
     */
    @Override
    public void onMessage(TIMMessage timMessage) {
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            TIMElemType elemType = elem.getType();

            if (elemType == TIMElemType.Custom) {
                //处理自定义消息
                byte[] data = ((TIMCustomElem) elem).getData();
                try {
                    String jsonText = new String(data, "UTF-8");

                    JSONObject json = new JSONObject(jsonText);

                    if (json.has("sendContent")) {
                        danmuContent = json.getString("sendContent");
                    } else {
                        danmuContent = "系统提示：" + json.getString("userName") + "赠送给主播" + json.getString("giftName");
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

        playerView.setDanmu(danmuContent);
    }

    /**
     * Walks every element of every message. Gift-type elements queue an animation and post the
     * message to EventBus as a TimMessageHolder of type 201. Content-type elements with
     * sendContent store the text and go through handleMessage with free set to false. Other types
     * are skipped, and a parse error skips only that element.
     */
    @Override
    public void onReceiveMessages(List<TIMMessage> timMessages) {
        for (int j = 0; j < timMessages.size(); j++) {
            TIMMessage timMessage = timMessages.get(j);
            for (int i = 0; i < timMessage.getElementCount(); i++) {
                TIMElem elem = timMessage.getElement(i);
                TIMElemType elemType = elem.getType();

                if (elemType == TIMElemType.Custom) {
                    //处理自定义消息
                    byte[] data = ((TIMCustomElem) elem).getData();
                    try {
                        String jsonText = new String(data, "UTF-8");
                        JSONObject json = new JSONObject(jsonText);
                        if (TYPE_SEND_GIFT.equals(json.getString("type"))) {
                            showGiftAnimation(json);
                            TimMessageHolder row = new TimMessageHolder();
                            row.setType(201);
                            row.setMessage(timMessage);
                            EventBus.getDefault().post(row);

                        } else if (TYPE_SEND_CONTENT.equals(json.getString("type"))) {
                            if (json.has("sendContent")) {
                                landscapeMessage = json.getString("sendContent");
                                handleMessage(timMessage, false);

                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Gifts are always queued, but the layer is visible only in full screen, so outside it the
     * queue runs hidden. If any of the seven keys is missing, getString throws, and the gift is
     * dropped and not queued. Each gift is queued with a count of 1 and the viewer's own user id.
     */
    private void showGiftAnimation(JSONObject json) {
        try {
            if (fullScreen) {
                giftLayout.setVisibility(View.VISIBLE);
            } else {
                giftLayout.setVisibility(View.GONE);
            }
            String userNameInfo = json.getString("userName");
            String giftName = json.getString("giftName");
            String giftId = json.getString("giftId");
            String giftUrl = json.getString("giftUrl");
            String giftType = json.getString("giftType");
            String sendImg = json.getString("sendImg");
            String orderId = json.getString("orderId");
            GiftInfo giftInfo = new GiftInfo(userNameInfo, giftName, giftId, giftType, 1, giftUrl, sendImg, loginUserId, orderId);
            giftAnimationManager.enqueueGift(giftInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    //处理消息
    @Override
    public void handleMessage(TIMMessage timMessage, boolean free) {
        // Called for messages sent from this device and for content messages received by
        // onReceiveMessages. Content messages go to the chat list and show landscapeMessage as
        // danmu. Gift messages show a text notice.
        playerView.hideKeyboard(true);
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            TIMElemType elemType = elem.getType();
            if (elemType == TIMElemType.Custom) {
                //处理自定义消息
                byte[] data = ((TIMCustomElem) elem).getData();
                try {
                    String jsonText = new String(data, "UTF-8");
                    JSONObject json = new JSONObject(jsonText);

                    // A message with sendContent goes to the chat list through EventBus and shows
                    // landscapeMessage as danmu. Any other message becomes a gift notice built
                    // from userName and giftName.
                    if (json.has("sendContent")) {
                        TimMessageHolder row = new TimMessageHolder();
                        row.setType(201);
                        row.setMessage(timMessage);
                        EventBus.getDefault().post(row);
                        playerView.setDanmu(landscapeMessage);
                    } else {
                        String danmuContent = "系统提示：" + json.getString("userName") + "赠送给主播" + json.getString("giftName");
                        playerView.setDanmu(danmuContent);
                    }

                    // A gift animation plays here only for a gift message without sendContent and
                    // with free false, so free gifts sent from this device show text but no
                    // animation on this path.
                    if (TYPE_SEND_GIFT.equals(json.getString("type"))) {
                        if (!free && !json.has("sendContent"))
                            showGiftAnimation(json);
                    } else if (TYPE_SEND_CONTENT.equals(json.get("type"))) {
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void handleMessageBanned(TIMMessage timMessage, String s) {
        // Passes false to hideKeyboard, where handleMessage passes true, and tells the user they
        // are muted in this room.
        playerView.hideKeyboard(false);
        ToastUtils.show("您在该房间已被禁言");
    }

    /**
     * Looks up the viewer's own membership in the room group, using the IM login user when
     * loginUserId is empty, as for visitors. Every member info returned whose role is neither
     * admin nor owner makes the user quit the group. Lookup errors are ignored, so the user then
     * stays in the group.
     */
    public void refreshGroupMembers() {
        List<String> list = new ArrayList<>();
        list.add(TextUtils.isEmpty(loginUserId) ? TIMManager.getInstance().getLoginUser() : loginUserId);
        TIMGroupManager.getInstance().getGroupMembersInfo(roomId, list, new TIMValueCallBack<List<TIMGroupMemberInfo>>() {
            @Override
            public void onSuccess(List<TIMGroupMemberInfo> timGroupMemberInfos) {
                for (TIMGroupMemberInfo timGroupMemberInfo : timGroupMemberInfos) {
                    String mm = "" + timGroupMemberInfos.size();
                    // roles 300 and 400 stay in the group
                    if (timGroupMemberInfo.getRole() != TIMGroupMemberRoleType.ROLE_TYPE_ADMIN && timGroupMemberInfo.getRole() != TIMGroupMemberRoleType.ROLE_TYPE_OWNER) {
                        IMHelper.quitGroup(ChatRoomActivity.this.roomId);

                    }
                }
            }

            @Override
            public void onError(int i, String s) {
            }
        });
    }

}
