/*
 * Hosts the home screen. A bottom TabLayout has one tab per child fragment, and the children are
 * swapped inside R.id.container by hiding and showing them; subclasses supply the tab items, the
 * child fragments and the tab indices that need a login. A tap passes through the tab listener to
 * interceptTabSelect, which opens the login screen for a gated tab while logged out, then to
 * onTabSelected, showTab and addChildFragment, which keep selectedTab pointing at the visible
 * child. Login, profile-edit and broadcast results go to the presenter, which reloads follow and
 * mine data. Logging out clears the stored user and removes the gated children.
 */
package com.pelroza.home.ui.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.live.im.ImLoginCallback;
import app.live.im.ImLoginManager;
import app.live.sdk.SdkInitializer;

import com.common.AbsMvpFragment;
import com.common.LiveRouter;
import com.common.broadcast.BroadcastHelper;
import com.common.data.LoginResult;
import com.core.bean.AppVersion;
import com.core.bean.EventBusMessageBean;
import com.core.bean.ScoreBean;
import com.pelroza.home.R;
import com.pelroza.home.ui.HomeFollowFragment;
import com.pelroza.home.ui.HomeMineFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tzy.tablayout.TabLayout;

public abstract class BaseHomeFragment<P extends BaseHomePresenter> extends AbsMvpFragment<P> {

    static final String TAG = BaseHomeFragment.class.getSimpleName();
    static final String CLASS_NAME = BaseHomeFragment.class.getName();
    public static final int TAB_FIRST = 0;
    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;
    public static final int TAB_FOURTH = 3;

    static final String KEY_APP_VERSION = "arguments_loaded_app_version";
    static final String KEY_FIRST_LAUNCH_INDEX = "arguments_loaded_first_launch_index";
    public static final String KEY_SCORE_NAVIGATION_DATA = "arguments_loaded_score_navigation_data";

    static final String KEY_FRAGMENT_INDEX = CLASS_NAME + ".fragmeng_index";
    private static final String KEY_SAVED_SCORE_DATA = CLASS_NAME + ".score_navigation_data";
    /**
     * Sentinel for no visible child. It is also the fallback when the launch index is missing from
     * the arguments.
     */
    static final int NO_TAB = -1;

    public ScoreBean scoreData;
    TabLayout tabLayout;
    BaseHomeFragment<P>.LoginReceiver loginReceiver;
    /**
     * Index of the tab whose child fragment is visible, or NO_TAB. showTab, addChildFragment and
     * removeChildFragments keep it in step with the child fragment manager, and it survives
     * recreation through the saved state.
     */
    int selectedTab = NO_TAB;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Restores the tab and score data written by onSaveInstanceState. On a fresh start
        // selectedTab stays NO_TAB, so initTabs picks the launch or default tab.
        if (savedInstanceState != null) {
            selectedTab = savedInstanceState.getInt(KEY_FRAGMENT_INDEX);
            scoreData = savedInstanceState.getParcelable(KEY_SAVED_SCORE_DATA);
        }
        super.onCreate(savedInstanceState);
        // Children recreated by the child fragment manager after a restore are not built through
        // addChildFragment, so they receive the presenter here.
        attachPresenterToChildren();
        setRetainInstance(true);
        registerLoginReceiver();
        // EventBus throws when the same subscriber registers twice, so registration is skipped
        // when this instance is already subscribed.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        // Undoes the receiver and EventBus registrations made in onCreate.
        BroadcastHelper.unregisterReceiver2(getContext(), loginReceiver);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_FRAGMENT_INDEX, selectedTab);
        outState.putParcelable(KEY_SAVED_SCORE_DATA, scoreData);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initTabs(view);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one openLogin passes, so its result is a login. Codes 2 and 3
        // carry a modify_type extra that is handled below. Results other than RESULT_OK, and any
        // other code, are ignored.
        switch (requestCode) {
            case 1:
                if (resultCode == Activity.RESULT_OK) {
                    handleLoginResult(data);
                }
                break;
            case 2:
                if (resultCode == Activity.RESULT_OK) {
                    handleModifyResult(data);
                }
                break;
            case 3:
                if (resultCode == Activity.RESULT_OK) {
                    handleProfileChange(data);
                }
                break;
        }
    }

    public void openLogin() {
        LiveRouter.openLoginForResult(getActivity(), 1);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void settab(EventBusMessageBean tab) {
        // Message type 1 returns the user to the first tab. The selection goes through the tab
        // listener like a tap, including the login check; other message types are ignored.
        if (tab.getMessageType() == 1) {
            tabLayout.getTabAt(TAB_FIRST).select();
        }
    }

    /**
     * Ends the IM session and clears the stored user. It then removes the gated children, which
     * reselects the default tab, reloads the follow list and tells the mine fragment the user
     * state changed. The login flag is cleared before the children are removed, so the default-tab
     * selection and the reloads already see the logged-out state.
     */
    void resetAndReload() {
        ImLoginManager.logout();
        getPresenter().consumeLoginFlag();
        removeChildFragments();
        refreshUserViews();
    }

    /**
     * Builds the arguments initTabs expects. The launch index is read once there and then removed
     * from the bundle.
     */
    public static Bundle createArguments(int selectedTab, AppVersion appVersion, ScoreBean scoreBean) {
        Bundle bundle = new Bundle(1);
        bundle.putInt(KEY_FIRST_LAUNCH_INDEX, selectedTab);
        bundle.putParcelable(KEY_APP_VERSION, appVersion);
        bundle.putParcelable(KEY_SCORE_NAVIGATION_DATA, scoreBean);
        return bundle;
    }

    protected View createTabView(int title, int icon, String text) {
        View view = getLayoutInflater().inflate(R.layout.include_home_tab, null);
        ((ImageView) view.findViewById(R.id.tab_icon)).setImageResource(icon);
        ((TextView) view.findViewById(R.id.tab_text)).setText(text);
        return view;
    }

    /**
     * Selection styling is split between the icon's activated state and the text's selected state.
     * The tab's custom view must come from createTabView, because both ids are looked up inside
     * it.
     */
    private void updateTabState(TabLayout.Tab tab, boolean state) {
        tab.getCustomView().findViewById(R.id.tab_icon).setActivated(state);
        tab.getCustomView().findViewById(R.id.tab_text).setSelected(state);
    }

    private void initTabs(View view) {
        tabLayout = view.findViewById(R.id.navigation);
        TabItem[] tabItems = getTabItems();
        for (int index = 0; index < tabItems.length; index++) {
            TabItem item = tabItems[index];
            // Tabs are built in getTabItems order, and each one is inserted at its own index. Only
            // the tab matching a restored selectedTab is created already selected.
            TabLayout.Tab tabButton = tabLayout.newTab().setCustomView(createTabView(index, item.iconRes, item.title));
            tabLayout.addTab(tabButton, item.index, selectedTab == item.index);
        }
        // The listener is attached after the tabs are added, so preselecting the restored tab
        // above does not run showTab. The restored child fragments are already in the child
        // fragment manager.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabState(tab, false);
            }

            @Override
            public boolean onInterceptTabSelect(TabLayout.Tab tab) {
                // interceptTabSelect opens login and returns true for a gated tab while logged
                // out. That result is handed back to the tab library as its intercept decision.
                return interceptTabSelect(tab.getPosition());
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // The subclass hook runs first, then the matching child is shown and the tab is
                // styled as selected.
                BaseHomeFragment.this.onTabSelected(tab.getPosition());
                showTab(tab.getPosition());
                updateTabState(tab, true);
            }
        });

        // When no tab was restored, the launch index from the arguments is used, or the subclass
        // default if there is none. getArguments must be non-null here, as createArguments
        // provides. The launch index is removed after use so it applies only once.
        if (selectedTab < 0) {
            int firstLaunchIndex = getArguments().getInt(KEY_FIRST_LAUNCH_INDEX, NO_TAB);
            if (firstLaunchIndex >= 0) {
                selectTabAt(firstLaunchIndex);
                getArguments().remove(KEY_FIRST_LAUNCH_INDEX);
            } else {
                selectTabAt(getDefaultTabIndex());
            }
        } else {
            // In the restored case the child fragment is already visible, so only the tab styling
            // is reapplied.
            updateTabState(tabLayout.getTabAt(selectedTab), true);
        }
    }

    public boolean tryRefreshHome() {
        return refreshHome();
    }

    public void refreshUserInfo() {
        refreshFollowTab();
        refreshMineInfo();
    }

    protected abstract TabItem[] getTabItems();

    /**
     * Example: with selectedTab 0 and index 2, it hides the fragment tagged home:0 and resets
     * selectedTab to NO_TAB so addChildFragment does not skip. It then adds or shows home:2 and
     * sets selectedTab to 2. Reselecting the current index does nothing. commitAllowingStateLoss
     * lets the switch commit even after state was saved.
     */
    private void showTab(int index) {
        if (selectedTab != index) {
            FragmentManager fm = getChildFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (selectedTab != NO_TAB) {
                Fragment fragment = fm.findFragmentByTag(childTag(selectedTab));
                if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                    ft.hide(fragment);
                }
                selectedTab = NO_TAB;
            }
            addChildFragment(fm, ft, index);
            if (!ft.isEmpty()) {
                ft.commitAllowingStateLoss();
            }
        }
    }

    /**
     * Returns without change when the index is NO_TAB or equals selectedTab, so callers must reset
     * selectedTab first. An existing child is found by its tag; otherwise the subclass creates one
     * and it gets the presenter. The child is then added to R.id.container, or shown if it was
     * hidden. selectedTab is set even when the child was already visible.
     */
    void addChildFragment(FragmentManager fm, FragmentTransaction ft, int tabIndex) {
        if (tabIndex == NO_TAB || selectedTab == tabIndex) {
            return;
        }
        String fragmentTag = childTag(tabIndex);
        BaseHomeChildFragment fragment = (BaseHomeChildFragment) fm.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = createChildFragment(tabIndex);
            fragment.setPresenter(getPresenter());
        }
        if (!fragment.isAdded()) {
            ft.add(R.id.container, fragment, fragmentTag);
        } else if (fragment.isHidden()) {
            ft.show(fragment);
        }
        selectedTab = tabIndex;
    }

    /**
     * Gives each tab a stable tag, for example index 3 gives home:3. The tag is how the same child
     * is found again after hiding or recreation.
     */
    protected static String childTag(int index) {
        return "home:" + index;
    }

    protected abstract BaseHomeChildFragment createChildFragment(int index);

    protected abstract void onTabSelected(int tabIndex);

    protected abstract int[] getChildTabIndices();

    /**
     * IM login runs only when both the identifier and the user signature are non-empty. No
     * callback is passed, so the outcome is not reported here.
     */
    void syncUserIdentity() {
        String userId = getPresenter().getUserInfo().getIdentifier();
        String identity = getPresenter().getUserInfo().getUserSig();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(identity)) {
            ImLoginManager.login(userId, identity, (ImLoginCallback) null);
        }
    }

    protected abstract HomeFollowFragment getFollowFragment();

    protected abstract HomeMineFragment getMineFragment();

    /**
     * Every child is cast to BaseHomeChildFragment, so every fragment in the child manager must be
     * of that type. Null entries are skipped.
     */
    void attachPresenterToChildren() {
        P presenter = getPresenter();
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        for (int i = 0; i < fragments.size(); i++) {
            BaseHomeChildFragment fragment = (BaseHomeChildFragment) fragments.get(i);
            if (fragment != null) {
                fragment.setPresenter(presenter);
            }
        }
    }

    /**
     * Removes each existing child whose index is in getChildTabIndices. If the removed child was
     * showing, its tab is unstyled and selectedTab is reset. Without that reset, the default-tab
     * selection that follows would be skipped by showTab.
     */
    void removeChildFragments() {
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int tabIndex : getChildTabIndices()) {
            BaseHomeChildFragment fragment =
                    (BaseHomeChildFragment) fm.findFragmentByTag(childTag(tabIndex));
            if (fragment != null) {
                if (tabIndex == selectedTab) {
                    updateTabState(tabLayout.getTabAt(tabIndex), false);
                    selectedTab = NO_TAB;
                }
                ft.remove(fragment);
            }
        }
        if (!ft.isEmpty()) {
            ft.commitAllowingStateLoss();
        }
        selectTabAt(getDefaultTabIndex());
    }

    /**
     * Unlike refreshUserInfo, this reloads only the follow list and notifies the mine fragment
     * instead of loading mine info from the network.
     */
    public void refreshUserViews() {
        refreshFollowTab();
        refreshMineTab();
    }

    private void registerLoginReceiver() {
        loginReceiver = new LoginReceiver();
        BroadcastHelper.registerReceiver2(getContext(), loginReceiver);
    }

    /**
     * Returns false and does nothing when the fragment is detached or has no presenter. Otherwise
     * it logs out and opens the login screen.
     */
    private boolean refreshHome() {
        if (!isAdded() || getPresenter() == null) {
            return false;
        }
        resetAndReload();
        openLogin();
        return true;
    }

    /**
     * Handles broadcasts registered through BroadcastHelper. A login broadcast is treated like a
     * login activity result, the follow action reloads the follow list, and other or missing
     * actions are ignored.
     */
    private class LoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }
            switch (intent.getAction()) {
                case "broadcast_action_login":
                    handleLoginResult(intent);
                    break;
                case "bradcast_action_follow":
                    refreshFollowTab();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Loads only while the subclass has a follow fragment. The presenter pushes results to
     * whatever follow view is attached.
     */
    private void refreshFollowTab() {
        if (getFollowFragment() != null) {
            getPresenter().loadFollowList();
        }
    }

    private void refreshMineInfo() {
        if (getMineFragment() != null) {
            getPresenter().loadMineInfo();
        }
    }

    /**
     * Notifies the mine fragment directly rather than going through the presenter.
     */
    private void refreshMineTab() {
        HomeMineFragment mineFragment = getMineFragment();
        if (mineFragment != null) {
            mineFragment.onUserStateChanged();
        }
    }

    /**
     * The login extra is passed on as is, even if absent. With no presenter the result is dropped.
     * Otherwise the presenter stores it and sets its flag first, so the IM login can read the
     * identifier and signature back from the store before follow and mine data reload.
     */
    private void handleLoginResult(Intent intent) {
        LoginResult result = intent.getParcelableExtra("extra_result_login_login_data");
        P presenter = getPresenter();
        if (presenter != null) {
            presenter.onLoginSuccess(result);
            syncUserIdentity();
            refreshUserInfo();
        }
    }

    private void initSdks() {
        SdkInitializer.preInit(getContext());
        SdkInitializer.init(getContext());
    }

    private void handleModifyResult(Intent intent) {
        // A missing modify_type gives -1 and matches no case. Type 3 copies the stored nickname
        // into the mine fragment and, when the flag extra is set, asks for a fresh balance. Types
        // 4 and 5 both log out and reopen login.
        int modifyType = intent.getIntExtra("modify_type", -1);
        switch (modifyType) {
            case 3:
                HomeMineFragment fragment = getMineFragment();
                if (fragment != null) {
                    fragment.setNickname(getPresenter().getUserInfo().getNickname());
                }
                boolean flag = intent.getBooleanExtra("extra_modify_nickname", false);
                if (flag) {
                    P presenter = getPresenter();
                    if (presenter != null) {
                        //nick name update, need refresh balance
                        presenter.refreshBalance();
                    }
                }
                break;
            case 4:
                resetAndReload();
                openLogin();
                break;
            case 5:
                resetAndReload();
                openLogin();
                break;
        }
    }

    private void handleProfileChange(Intent intent) {
        // Type 1 reloads only the follow list, and type 2 logs out without reopening login. Any
        // other type, including a missing one (-1), is ignored.
        int modifyType = intent.getIntExtra("modify_type", -1);
        switch (modifyType) {
            case 1:
                refreshFollowTab();
                break;
            case 2:
                resetAndReload();
                break;
        }
    }

    /**
     * Does nothing until initTabs has found the tab layout. The index must be a valid tab
     * position.
     */
    void selectTabAt(int index) {
        if (tabLayout != null) {
            tabLayout.getTabAt(index).select();
        }
    }

    protected abstract int getDefaultTabIndex();


    /**
     * getChildTabIndices doubles as the set of tabs that need a login. Example: with indices {1,
     * 3}, selecting 3 while logged out opens login and returns true; selecting 0 returns false.
     */
    boolean interceptTabSelect(int index) {
        int[] mineTab = getChildTabIndices();
        for (int i : mineTab) {
            if (index == i && getPresenter().isNotLoggedIn()) {
                openLogin();
                return true;
            }
        }
        return false;
    }

    /**
     * Describes one tab: index is its position, title is the label text, and iconRes is the
     * drawable createTabView shows.
     */
    public static class TabItem {
        int index;
        int iconRes;
        String title;

        public TabItem(int index, String title, int iconRes) {
            this.index = index;
            this.title = title;
            this.iconRes = iconRes;
        }
    }
}
