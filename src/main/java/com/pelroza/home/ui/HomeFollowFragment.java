/*
 * Shows the follow tab of the home screen. It registers with the shared home presenter to receive
 * follow-list results and starts loads through that presenter on pull-to-refresh and reload. When
 * a result arrives it either fills a grid adapter with followed and recommended streams, or hides
 * the list and hosts a child recommendation fragment. The refreshing and loadingMore flags record
 * a request still in flight, so a recreated view can restart the matching indicator in
 * onViewCreated. onRefresh clears both flags once the presenter reports that loading has ended.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.common.LiveRouter;
import com.core.bean.LiveMatchBean;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.home.adapter.HomeFollowAdapter;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeChildFragment;
import com.pelroza.home.ui.base.BaseHomePresenter;

import tzy.refreshlayout.MyRefreshLayout;

/**
 * 首页-关注
 */
public class HomeFollowFragment extends BaseHomeChildFragment implements FollowLiveCallback {

    RecyclerView recyclerView;
    MyRefreshLayout refreshLayout;

    private boolean loggedIn;
    private boolean hasMore;
    private FollowLiveListBean.DataBean followData;
    private FollowLiveListBean.DataBean recommendData;
    /**
     * Set by onReload and cleared in onRefresh. It lives on the fragment rather than the view, so
     * onViewCreated can still see a pending reload after the view is rebuilt.
     */
    boolean loadingMore;
    boolean refreshing;

    @Override
    public void attachPresenter(BaseHomePresenter presenter) {
        // Registering here lets the presenter call onDataLoaded, onRefresh and onError on this
        // fragment; onDestroy undoes it with detachFollowView.
        super.attachPresenter(presenter);
        //注册回调
        getPresenter().attachFollowView(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_home_follow, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);

        initRefreshLayout(view);
        initRecyclerView(view);

        // A refresh or reload still pending from before the view was rebuilt restarts its
        // indicator with false. A first visit whose follow data was never loaded starts a refresh
        // with true. When the data is loaded and nothing is pending, no load starts.
        if (refreshing) {
            refreshLayout.startRefresh(false);
        } else if(loadingMore){
            refreshLayout.startReload(false);
        } else if (!getPresenter().isFollowLoaded()) {
            refreshLayout.startRefresh(true);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with attachFollowView in attachPresenter and runs before super.onDestroy.
        getPresenter().detachFollowView();
        super.onDestroy();
    }

    /**
     * 初始化刷新
     *
     * @param view 子布局
     */
    private void initRefreshLayout(View view) {
        refreshLayout = (MyRefreshLayout) view.findViewById(R.id.refresh_layout);
        // loadFollowList takes no page, so load-more is disabled and onLoadMore is left empty.
        refreshLayout.setLoadEnabled(false);
        // Pull refresh and reload both call the same loadFollowList and differ only in which flag
        // they set, which onViewCreated reads later.
        refreshLayout.setOnRefreshLoadListener(new MyRefreshLayout.OnRefreshLoadListener() {
            @Override
            public void onPullRefresh(MyRefreshLayout layout) {
                refreshing = true;
                getPresenter().loadFollowList();
            }

            @Override
            public void onLoadMore(MyRefreshLayout layout) {
            }

            @Override
            public void onReload(MyRefreshLayout layout) {
                loadingMore = true;
                getPresenter().loadFollowList();
            }
        });
    }

    /**
     * 初始化直播列表
     *
     * @param view 子布局
     */
    private void initRecyclerView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        // Returns false, so it never takes over touches; it only stops an ongoing fling on
        // ACTION_DOWN, so the tap still reaches the items.
        recyclerView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                int action = e.getActionMasked();
                if (action == MotionEvent.ACTION_DOWN) {
                    rv.stopScroll(); // 此方法可暂停recyclerview的自动滑动
                }
                return false;
            }
        });
        // With no item animator, changes made through setData appear without change animations.
        recyclerView.setItemAnimator(null);

        HomeFollowAdapter adapter = new HomeFollowAdapter(new HomeFollowAdapter.FollowListener() {
            @Override
            public void onTitleMoreClick(int showCall) {
                LiveRouter.openFollowList(getContext(), showCall);
            }

            @Override
            public void onLiveItemClick(FollowLiveListBean.DataBean.Live live, int position) {
                LiveMatchBean.DataBean dataBean = live.parseThisToLiveMatchDataBean();
                LiveRouter.openChatRoom(getContext(), dataBean, "CHATTING_FROM_FOLLOW");
            }

            @Override
            public void onPushClick() {
                LiveRouter.openSettingsForResult(getActivity(), 3);
            }
        });

        // The column count and each position's width in columns both come from the adapter, so the
        // grid follows whatever rows setData produced.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), adapter.getSpanCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getSpanSize(position);
            }
        });

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onDataLoaded(boolean loggedIn,
                             boolean hasMore,
                             FollowLiveListBean.DataBean followData,
                             FollowLiveListBean.DataBean recommendData) {
        this.loggedIn = loggedIn;
        this.hasMore = hasMore;
        this.followData = followData;
        this.recommendData = recommendData;

        // Three outcomes: logged out shows type "0"; logged in with both totals zero shows type
        // "1"; anything else shows the list. For example, followData.total 0 and
        // recommendData.total 4 still shows the list. followData and recommendData are only
        // dereferenced when loggedIn is true.
        if (!loggedIn) {
            //未登录展示登录页面
            onError("0");
        } else if (followData.total == 0 && recommendData.total == 0) {
            //未关注主播，推荐主播也为空
            onError("1");
        } else {
            //关注
            refreshLayout.setVisibility(View.VISIBLE);
            // A recommendation fragment left over from an earlier error is removed so it no longer
            // covers the list; commitAllowingStateLoss lets this run even after state has been
            // saved.
            Fragment prompt = getChildFragmentManager().findFragmentByTag(HomeFollowRecommendListFragment.class.getName());
            if (prompt != null) {
                getChildFragmentManager().beginTransaction().remove(prompt).commitAllowingStateLoss();
            }
            HomeFollowAdapter adapter = (HomeFollowAdapter) recyclerView.getAdapter();
            if (adapter != null){
                // The adapter receives hasMore together with both data sets.
                adapter.setData(hasMore, followData, recommendData);
            }
        }
    }

    @Override
    public void onRefresh() {
        // Clears both pending flags, so a later onViewCreated does not restart an indicator.
        loadingMore = false;
        refreshing = false;
        refreshLayout.finishRefresh();
    }

    @Override
    public void onError(String showType) {
        // Hides the list and passes showType straight through to the child fragment.
        refreshLayout.setVisibility(View.GONE);
        showRecommendList(showType);
    }

    @Override
    public void onLoadingChanged(boolean loading) {
    }

    /**
     * @param showType 展示类型
     *                 //=0 当前页面展示登录
     *                 //=1 当前页面展示推荐数据
     */
    private void showRecommendList(String showType) {
        // The child is looked up by its class-name tag. An existing one only switches its show
        // type, while a new one receives the type through its arguments. The isAdded check keeps a
        // single instance in R.id.container.
        HomeFollowRecommendListFragment fragment = (HomeFollowRecommendListFragment)
                getChildFragmentManager().findFragmentByTag(HomeFollowRecommendListFragment.class.getName());
        if (null == fragment) {
            fragment = new HomeFollowRecommendListFragment();
            fragment.setArguments(HomeFollowRecommendListFragment.newArguments(showType));
        } else {
            fragment.updateShowType(showType);
        }

        if (!fragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.container, fragment, HomeFollowRecommendListFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

}
