/*
 * Shows the user's profile tab. It displays either a login prompt or an info panel with portrait,
 * nickname, level, gold and diamonds, and below that a fixed list of entries. Menu actions and
 * list entries need a logged-in user; without one they ask the parent home fragment to open login.
 * A pull refresh calls the presenter's loadMineInfo, and the presenter reports back through
 * onUserInfoLoaded, onBalanceUpdated and onRequestFinished. The instance is retained, so loaded
 * data and the refresh flags survive view rebuilds and are repainted in onViewCreated. A local
 * minelogout broadcast switches the screen back to the login prompt.
 */
package com.pelroza.home.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.utils.FragmentUtils;
import com.common.utils.ImageLoader;
import com.common.utils.ToastUtils;
import com.common.widget.DefDividerItemDecoration;
import com.core.bean.mine.UploadImageResultBean;
import com.core.bean.mine.UserBalanceBean;
import com.core.bean.mine.UserDetailBean;
import com.pelroza.home.R;
import com.pelroza.home.adapter.MineListAdapter;
import com.pelroza.home.ui.base.BaseHomeChildFragment;
import com.pelroza.home.ui.base.BaseHomeFragment;
import com.pelroza.home.ui.base.BaseHomePresenter;
import com.pelroza.home.ui.base.BaseHomeView;
import com.photo.TakePhotoDialog;

import java.util.ArrayList;
import java.util.List;

import tzy.base.BaseRecyclerAdapter;
import tzy.refreshlayout.MyRefreshLayout;

public class HomeMineFragment extends BaseHomeChildFragment
        implements TakePhotoDialog.PhotoCallback, MyRefreshLayout.OnRefreshLoadListener, BaseHomeView {

    /**
     * Placeholder shown for nickname, level, gold and diamonds whenever the matching data is
     * missing.
     */
    static final String DASH_TEXT = "——";

    /**
     * Item codes stored in each MineListItem; the click handler in initRecyclerView switches on
     * them, so every code needs a matching case there.
     */
    static final int ITEM_BIND_PHONE = 0;
    static final int ITEM_MY_LEVEL   = 1;
    static final int ITEM_PASSWORD   = 2;
    private static final int ITEM_TASK_CENTER = 3;
    private static final int ITEM_COUNT_UNUSED = 4;

    /**
     * Shared static list, filled once when the class loads, in display order; every instance hands
     * this same list to its adapter.
     */
    static final List<MineListAdapter.MineListItem> MINE_ITEMS = new ArrayList<>();

    static {
        MINE_ITEMS.add(new MineListAdapter.MineListItem(ITEM_BIND_PHONE, "绑定手机"));
        MINE_ITEMS.add(new MineListAdapter.MineListItem(ITEM_MY_LEVEL, "我的等级"));
        MINE_ITEMS.add(new MineListAdapter.MineListItem(ITEM_PASSWORD, "我的密码"));
        MINE_ITEMS.add(new MineListAdapter.MineListItem(ITEM_TASK_CENTER, "任务中心"));
        MINE_ITEMS.add(new MineListAdapter.MineListItem(ITEM_COUNT_UNUSED, "购买过的锦囊"));
    }

    /**
     * Last loaded detail and balance, kept on the retained fragment so onViewCreated can repaint
     * them after the view is rebuilt.
     */
    UserDetailBean.DataBean userDetail;

    UserBalanceBean.DataBean userBalance;

    private TextView goldCoinText;

    private TextView chargeMoneyText;

    private TextView diamondText;

    private ImageView headPortrait;

    private ImageView editNicknameButton;

    private TextView levelText;

    private TextView nicknameText;

    private View infoLayout;

    private View loginLayout;

    private TextView loginButton;

    /**
     * Set by onPullRefresh and onLoadMore and cleared only by onRequestFinished; onActivityCreated
     * reads the flags to restore the indicator for a request still in flight.
     */
    MyRefreshLayout refreshLayout;

    boolean isPullRefreshing;

    boolean isLoadingMore;

    private Toolbar toolbar;

    private RecyclerView recyclerView;

    /**
     * Created in onViewCreated and cleared by the logout receiver, so the receiver relies on a
     * view having been created first.
     */
    private UserInfoStore userInfoManager;

    private void initToolbar(View rootView) {
        toolbar = rootView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_home_mine);
        // Both actions need a logged-in user and otherwise ask the parent to open login; returning
        // true marks the item as consumed, and false leaves other items to default handling.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_mine_setting) {
                    if (getPresenter().isLoggedIn()) {
                        // Settings is started for a result with request code 3 from the hosting
                        // activity.
                        LiveRouter.openSettingsForResult(getActivity() , 3);
                    } else {
                        onLoginRequired();
                    }
                    return true;
                } else if (item.getItemId() == R.id.action_mine_service) {
                    if (getPresenter().isLoggedIn()) {
                        LiveRouter.openFeedback(getContext());
                    } else {
                        onLoginRequired();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Loads the URL as a sized circular image with the default head portrait as placeholder;
     * updateUserInfo passes an empty URL when no detail is loaded.
     */
    private void loadHeadPortrait(String url) {
        ImageLoader.loadCircleSized(getContext(), headPortrait,
                url, R.mipmap.default_head_portrait);
    }

    /**
     * Handles the local minelogout broadcast, which onUserInfoLoaded sends among others. It
     * switches to the login prompt, clears the stored user info and has the presenter consume its
     * login flag.
     */
    BroadcastReceiver logoutReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            switch (action) {
                case "minelogout":
                    loginLayout.setVisibility(View.VISIBLE);
                    infoLayout.setVisibility(View.GONE);
                    userInfoManager.clear();
                    getPresenter().consumeLoginFlag();
                    break;
            }
        }
    };



    public void setNickname(String nickname) {
        nicknameText.setText(nickname);
    }

    /**
     * Only swaps the layouts; the retained detail, the balance and the stored user info are left
     * as they are.
     */
    @Override
    public void onUserStateChanged() {
        loginLayout.setVisibility(View.VISIBLE);
        infoLayout.setVisibility(View.GONE);
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A request started before the view was recreated is still pending, so the indicator is
        // restarted with false; onRequestFinished clears the flags later.
        if (isPullRefreshing) {
            refreshLayout.startRefresh(false);
        } else if (isLoadingMore) {
            refreshLayout.startRefresh(false);
        } else {
            // With no pending request, a refresh with true is started only when the presenter has
            // no user info yet.
            if (!getPresenter().isUserInfoLoaded()) {
                refreshLayout.startRefresh(true);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps userDetail, userBalance and the refresh flags across
        // configuration changes.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_home_mine, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        // The presenter is detached before the base teardown, so its callbacks no longer target
        // this fragment.
        getPresenter().detachView();
        super.onDestroy();
        if (logoutReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(logoutReceiver);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initToolbar(view);
        initRefreshLayout(view);
        initRecyclerView(view);
        initLoginView(view);
        initInfoView(view);
        // Repaints any data retained from before the view was rebuilt.
        updateUserInfo(userDetail, userBalance);
        IntentFilter filter = new IntentFilter();
        filter.addAction("minelogout");
        // Unregistering first keeps a single registration when the retained fragment creates its
        // view again.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(logoutReceiver);
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(logoutReceiver, filter);
        userInfoManager = new UserInfoManager(getContext());
    }

    @Override
    public void onUploadFailed() {
        ToastUtils.show("头像上传失败");
    }

    /**
     * Requires the parent fragment to be a BaseHomeFragment; the cast fails otherwise.
     */
    @Override
    public void onLoginRequired() {
        ((BaseHomeFragment) getParentFragment()).openLogin();
    }

    private void initRecyclerView(View rootView) {
        recyclerView = rootView.findViewById(R.id.list);
        // Keeps the list from taking part in nested scrolling with its parents.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new DefDividerItemDecoration(getActivity(),
                Color.parseColor("#E5E5E5"), 1));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final BaseRecyclerAdapter adapter = new MineListAdapter();
        adapter.setData(MINE_ITEMS);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, BaseRecyclerAdapter adapter1, int position) {
                // Every entry needs a login; without one the click only opens login.
                if (!getPresenter().isLoggedIn()) {
                    onLoginRequired();
                    return;
                }
                MineListAdapter.MineListItem item = (MineListAdapter.MineListItem)
                        adapter1.getItem(position);
                // The item code picks the destination; the phone and password screens are started
                // for a result with request code 2 on the activity.
                switch (item.code) {
                    case HomeMineFragment.ITEM_BIND_PHONE:
                        LiveRouter.openModifyPhone(getActivity(), 2);
                        break;

                    case HomeMineFragment.ITEM_PASSWORD:
                        LiveRouter.openModifyPassword(getActivity(), 2);
                        break;

                    case HomeMineFragment.ITEM_TASK_CENTER:
                        LiveRouter.openMissionCenter(getActivity());
                        break;

                    case HomeMineFragment.ITEM_MY_LEVEL:
                        LiveRouter.openMineLevel(getContext());
                        break;

                    case HomeMineFragment.ITEM_COUNT_UNUSED:
                        LiveRouter.openSilkBagRecord(getActivity());
                        break;
                }
            }
        });
    }

    private void initLoginView(View rootView) {
        loginLayout = rootView.findViewById(R.id.include_mine_login);
        loginButton = rootView.findViewById(R.id.login);
        // The login prompt and the info panel come from the same isLoggedIn check, here and in
        // initInfoView, so exactly one of them is visible.
        loginLayout.setVisibility(getPresenter().isLoggedIn() ? View.GONE : View.VISIBLE);
        loginButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLoginRequired();
            }
        });
    }

    @Override
    public void attachPresenter(BaseHomePresenter presenter) {
        super.attachPresenter(presenter);
        // Registers this fragment as the presenter's view after the base class has handled the
        // presenter.
        getPresenter().attachView(this);
    }

    private void initInfoView(View rootView) {
        infoLayout = rootView.findViewById(R.id.include_mine_information);
        infoLayout.setVisibility(getPresenter().isLoggedIn() ? View.VISIBLE : View.GONE);
        headPortrait = rootView.findViewById(R.id.head_portrait);
        headPortrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the photo dialog as a child fragment of this one.
                FragmentUtils.showDialog(getChildFragmentManager(), TakePhotoDialog.class);
            }
        });
        nicknameText = rootView.findViewById(R.id.nickname);
        levelText = rootView.findViewById(R.id.level);
        editNicknameButton = rootView.findViewById(R.id.edit_nickname);
        editNicknameButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nickname editing is also started for a result with request code 2.
                LiveRouter.openModifyNickname(getActivity(), 2);
            }
        });
        diamondText = rootView.findViewById(R.id.tv_diamond);
        goldCoinText = rootView.findViewById(R.id.money);
        chargeMoneyText = rootView.findViewById(R.id.charge_money);
        chargeMoneyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRouter.openRechargeType(getContext());
            }
        });
        updateUserInfo(userDetail, userBalance);
    }

    private void initRefreshLayout(View rootView) {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadListener(this);
        // Load-more is turned off, so only pull refresh reaches the listener in practice, and
        // onLoadMore shares the same loadMineInfo call.
        refreshLayout.setLoadEnabled(false);
    }

    @Override
    public void onPullRefresh(MyRefreshLayout refreshLayout) {
        // Marks a request in flight; onRequestFinished clears the flag.
        isPullRefreshing = true;
        getPresenter().loadMineInfo();
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        isLoadingMore = true;
        getPresenter().loadMineInfo();
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {}

    /**
     * Renders detail and balance independently. A null detail gives the default portrait and
     * dashes; otherwise vipLevel 3, for example, shows as lv3. A null balance gives dashes for
     * gold and diamonds; otherwise their values appear as text.
     */
    private void updateUserInfo(UserDetailBean.DataBean data, UserBalanceBean.DataBean balance) {
        if (data == null) {
            loadHeadPortrait("");
            nicknameText.setText(DASH_TEXT);
            levelText.setText(DASH_TEXT);
        } else {
            String url = data.head;
            loadHeadPortrait(url);
            nicknameText.setText(data.nickName);
            levelText.setText("lv" + data.vipLevel);
        }
        goldCoinText.setText(balance == null ? DASH_TEXT : (balance.goldCoin + ""));
        diamondText.setText(balance == null ? DASH_TEXT : (balance.jewel + ""));
    }

    @Override
    public void uploadAvatar(Bitmap bitmap) {
        getPresenter().uploadAvatar(bitmap);
    }

    /**
     * Clears both flags and stops the refresh and load indicators together.
     */
    @Override
    public void onRequestFinished() {
        isPullRefreshing = false;
        isLoadingMore = false;
        refreshLayout.finishRefreshAndLoad();
    }

    @Override
    public void onBalanceUpdated(UserBalanceBean.DataBean balance) {
        // Values become text through string concatenation; a null balance shows dashes for both
        // fields.
        if (balance != null) {
            goldCoinText.setText(TextUtils.isEmpty(balance.goldCoin + "") ?
                    DASH_TEXT : (balance.goldCoin + ""));
            diamondText.setText(TextUtils.isEmpty((balance.jewel + "")) ?
                    DASH_TEXT : (balance.jewel + ""));
        } else {
            goldCoinText.setText(DASH_TEXT);
            diamondText.setText(DASH_TEXT);
        }
    }

    @Override
    public void onUserInfoLoaded(UserDetailBean.DataBean data, UserBalanceBean.DataBean balance) {
        // Stored first so a rebuilt view can repaint the same data.
        userDetail = data;
        userBalance = balance;
        loginLayout.setVisibility(View.GONE);
        infoLayout.setVisibility(View.VISIBLE);
        // LocalBroadcastManager posts the broadcast to the main thread rather than delivering it
        // here, so the lines below still run before the logout receiver switches back to the login
        // prompt.
        if (userDetail ==null || balance ==null) {
            Intent intent = new Intent("minelogout");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
        // Hands the data and the activity to the presenter before repainting the views.
        getPresenter().updateUserInfo(userDetail, balance, getActivity());
        updateUserInfo(userDetail, balance);
    }

    @Override
    public void onAvatarUploaded(Bitmap bitmap, UploadImageResultBean resultBean) {
        ToastUtils.show("头像上传成功");
        // With no result only the toast shows and the portrait stays unchanged; otherwise the
        // result's data is used as the new portrait URL here and in the presenter.
        if (resultBean != null) {
            loadHeadPortrait(resultBean.data);
            getPresenter().updateHeadPortrait(resultBean.data);
        }
    }
}
