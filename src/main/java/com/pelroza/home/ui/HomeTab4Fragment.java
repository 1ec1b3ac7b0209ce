/*
 * Home screen with five tabs whose child fragments are created in createChildFragment and looked
 * up again by tag. It owns the shared BaseHomePresenter and reloads mine info when an event bus
 * message of type 10004 arrives. It reads score navigation data from its arguments to build the
 * score tab's URL and token parameter. When a stored push alias exists, it starts push and sends
 * the alias through aliasHandler, which repeats the attempt on two result codes.
 */
package com.pelroza.home.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.common.app.UserInfoManager;
import com.core.bean.EventBusMessageBean;
import com.core.bean.ScoreBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeChildFragment;
import com.pelroza.home.ui.base.BaseHomeFragment;
import com.pelroza.home.ui.base.BaseHomeModel;
import com.pelroza.home.ui.base.BaseHomePresenter;

import java.util.LinkedHashMap;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import sdk.push.util.PushHelper;

public class HomeTab4Fragment extends BaseHomeFragment<BaseHomePresenter> {

    public static boolean sEnabled = true;

    public static final String ACTION_MESSAGE_RECEIVED = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRAS = "extras";
    private static final int MSG_SET_ALIAS = 1001;

    static final int TAB_LIVE = 0;
    static final int TAB_SCORE = 1;
    protected static final int TAB_SILKBAG = 2;
    protected static final int TAB_FOLLOW = 3;
    protected static final int TAB_MINE = 4;

    /**
     * Array order matches the TAB_ constants 0 to 4, so an index is both the tab's position and
     * its id.
     */
    static final TabItem[] TABS = {
            new TabItem(TAB_LIVE , "首页" , R.drawable.selector_home_tab_live),
            new TabItem(TAB_SCORE , "比分", R.drawable.selector_home_tab_score),
            new TabItem(TAB_SILKBAG, "锦囊", R.drawable.selector_home_tab_silkbag),
            new TabItem(TAB_FOLLOW, "订阅", R.drawable.selector_home_tab_follow),
            new TabItem(TAB_MINE , "我的", R.drawable.selector_home_tab_mine)
    };

    /**
     * Shared empty result returned by getChildTabIndices.
     */
    static final int[] EMPTY_INT_ARRAY = new int[0];

    private MessageReceiver messageReceiver;
    UserInfoManager userInfoManager;

    @Override
    protected TabItem[] getTabItems() {
        return TABS;
    }



    @Override
    public void onActivityCreated( @Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registered here and unregistered in onDestroyView.
        messageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(ACTION_MESSAGE_RECEIVED);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(messageReceiver, filter);
        userInfoManager=new UserInfoManager(getActivity());
        // Push is started and the alias sent only when a stored alias exists; the alias goes
        // through aliasHandler so the first attempt and the retries share one path.
        if (userInfoManager.getAlias()!=null) {
            PushHelper.initPush(getContext());
            PushHelper.resumePush(getContext());
            aliasHandler.sendMessage(aliasHandler.obtainMessage(MSG_SET_ALIAS, userInfoManager.getAlias()));
        }

    }

    @Override
    public void onDestroyView() {
        if (messageReceiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(messageReceiver);
            // Set to null so a later call skips unregistering.
            messageReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments; the parcelable may be absent, and createChildFragment checks
        // scoreData and its data before using them.
        scoreData = (ScoreBean) getArguments().getParcelable("arguments_loaded_score_navigation_data");
    }

    /**
     * Runs on the main thread; only messages of type 10004 trigger a reload of mine info.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshExperience(EventBusMessageBean messageBean){
        if (messageBean.getMessageType() == 10004) {
            getPresenter().loadMineInfo();
        }
    }

    @Override
    protected HomeFollowFragment getFollowFragment() {
        // Looks the child up by its tab tag; returns null while no fragment carries that tag.
        return (HomeFollowFragment) getChildFragmentManager().
                findFragmentByTag(childTag(TAB_FOLLOW));
    }

    @Override
    protected HomeMineFragment getMineFragment() {
        return (HomeMineFragment) getChildFragmentManager().
                findFragmentByTag(childTag(TAB_MINE));
    }

    @Override
    protected int getDefaultTabIndex() {
        return TAB_LIVE;
    }

    @Override
    protected int[] getChildTabIndices() {
        return EMPTY_INT_ARRAY;
    }

    @Override
    protected void onTabSelected(int index) {}

    @Override
    protected BaseHomeChildFragment createChildFragment(int index) {
        // Null is returned for an index outside the five tabs.
        BaseHomeChildFragment fragment = null;
        switch (index) {
            case TAB_LIVE:
                fragment = new HomeLiveFragment();
                break;

            case TAB_SCORE: {
                fragment = new HomeScoreFragment();
                Bundle bundle = new Bundle();
                LinkedHashMap<String, String> params = new LinkedHashMap<>();
                // The token is added only when non-empty, and the map is stored even when empty,
                // in which case buildUrlWithParams leaves the URL as it is.
                String token = getPresenter().getUserInfo().getToken();
                if (!TextUtils.isEmpty(token)) {
                    params.put("key_h5_extra_data_token", token);
                }
                bundle.putSerializable("key_h5_extra_data_params", params);
                // Arguments are set only when navigation data and its data object were loaded.
                if (scoreData != null && scoreData.data != null) {
                    fragment.setArguments(HomeScoreFragment.newArguments(
                            scoreData.data.liveUrl, bundle));
                }
                break;
            }
            case TAB_SILKBAG:
                fragment = new HomesilkbagFragment();
                break;

            case TAB_FOLLOW:
                fragment = new HomeFollowFragment();
                break;

            case TAB_MINE:
                fragment = new HomeMineFragment();
                break;
        }
        return fragment;
    }

    @Override
    protected BaseHomePresenter createPresenter() {
        // The model is built on the application context.
        return new BaseHomePresenter<>(getContext(), new BaseHomeModel(
                getContext().getApplicationContext()));
    }

    /**
     * Acts only on ACTION_MESSAGE_RECEIVED; it reads and formats the message text, and any
     * exception is caught and ignored.
     */
    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                    String message = intent.getStringExtra(EXTRA_MESSAGE);
                    String extras = intent.getStringExtra(EXTRA_EXTRAS);
                    StringBuilder showMsg = new StringBuilder();
                    showMsg.append("message : " + message + "\n");

                }
            } catch (Exception e){}
        }
    }

    private final TagAliasCallback aliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs = code + "       " + alias;
            // Retry setting the alias after a second on these error codes
            switch (code) {
                case 6002:
                    // The same alias is reposted after 1000 ms, so retries continue while either
                    // code comes back, and any other code ends the cycle.
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000);
                    break;
                case 6012:
                    aliasHandler.sendMessageDelayed(aliasHandler.obtainMessage(MSG_SET_ALIAS, alias), 1000);
                    break;
            }
        }

    };

    /**
     * Created without a Looper, so it handles messages on the looper of the thread that constructs
     * the fragment; MSG_SET_ALIAS carries the alias in obj.
     */
    private final Handler aliasHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS:
                    // Sets only the alias, with null tags; the result comes back to aliasCallback.
                    JPushInterface.setAliasAndTags(getActivity(), (String) msg.obj, null, aliasCallback);
                    break;
            }
        }
    };
}
