/*
 * Paged two-column list of live matches shown inside the follow tab, with a login panel when the
 * show type is "0" and a no-data panel for any other value. The base refresh-list fragment calls
 * onReload, onPullRefresh and onLoadMore, and each of these goes to loadPage. Results return
 * through onPageLoaded, onLoadFailed and onLoadFinished. The show type starts from the arguments
 * built by newArguments and can be switched later with updateShowType.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.common.BeanObserver;
import com.common.LiveRouter;
import com.common.utils.DensityUtils;
import com.common.widget.GridSpacingItemDecoration;
import com.core.bean.LiveMatchBean;
import com.pelroza.home.adapter.HomeMatchAdapter;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.net.client.ApiManager;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRecyclerAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

/**
 * 首页关注未登录、登录未关注展示的推荐内容
 */
public class HomeFollowRecommendListFragment extends BaseRefreshListFragment<LiveMatchBean.DataBean> {

    private static final String TAG = HomeFollowRecommendListFragment.class.getName();
    /**
     * Prefixed with the class name so the key is unlikely to clash with other entries in the same
     * Bundle.
     */
    private static final String ARG_SHOW_TYPE = TAG + ".arguments_show_type";

    /**
     * Holds only the latest request, because each loadPage overwrites it; onDestroy disposes it if
     * it is still active.
     */
    private Disposable disposable;

    private View loginView;
    private View noDataView;

    /**
     * @param showType 展示类型: 0 当前页面展示登录  1 当前页面展示推荐数据
     */
    public static Bundle newArguments(String showType) {
        // Capacity 1 because the Bundle holds the single show-type entry.
        Bundle args = new Bundle(1);
        args.putString(ARG_SHOW_TYPE, showType);
        return args;
    }

    @Override
    public void onDestroy() {
        if (null != disposable && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }

        super.onDestroy();
    }

    @Override
    public void onInitView(View view, @Nullable Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        // Without arguments the type defaults to "1", the no-data panel. If the key is absent,
        // getString gives null, and toggleViews also treats that as not "0".
        String showType = arguments != null ? arguments.getString(ARG_SHOW_TYPE) : "1";
        initViews(view, showType);
        super.onInitView(view, savedInstanceState);
        refreshLayout.getStatusView().setEmptyText("当前暂无推荐");
    }

    private void initViews(View view, String showType) {
        loginView = view.findViewById(R.id.include_follow_login);
        ((TextView) view.findViewById(R.id.login_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes up two levels: the parent is the follow tab fragment and its parent is the
                // home fragment. The cast throws if that fragment is not a BaseHomeFragment.
                BaseHomeFragment homeFragment = (BaseHomeFragment) getParentFragment().getParentFragment();
                homeFragment.openLogin();
            }
        });
        noDataView = view.findViewById(R.id.include_follow_no_data);

        toggleViews(showType);
    }

    private void toggleViews(String showType) {
        // "0".equals is null-safe; every other value, including null, shows the no-data panel.
        if ("0".equals(showType)) {
            loginView.setVisibility(View.VISIBLE);
            noDataView.setVisibility(View.GONE);
        } else {
            loginView.setVisibility(View.GONE);
            noDataView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected Class<? extends BasePageAdapter<LiveMatchBean.DataBean, ?>> getAdapterClass() {
        return HomeMatchAdapter.class;
    }

    @Override
    protected void setupRecyclerView() {
        // The 5dp gap is converted to pixels for the current screen density before it is passed to
        // the spacing decoration.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));//2 列列表
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getContext(), 5.0F), false));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_home_follow_recommend_list;
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<LiveMatchBean.DataBean, ?> pageAdapter) {
        pageAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
                // getItem returns an untyped item, so it is cast back to the list's element type.
                LiveMatchBean.DataBean dataBean = (LiveMatchBean.DataBean) adapter.getItem(position);
                LiveRouter.openChatRoom(getContext(), dataBean, "CHATTING_FROM_FOLLOW");
            }
        });
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // The adapter tracks which page comes next, so load-more needs no page counter here.
        loadPage(getPageAdapter().getNextPage());
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // Reload and pull refresh both restart from page 1.
        loadPage(1);
    }

    @Override
    public void onPullRefresh(MyRefreshLayout refreshLayout) {
        onReload(refreshLayout);
    }

    public void loadPage(int page) {
        // Page and size are sent as strings, so page 2 becomes "2" and "10". HomeListFragment
        // fills the third argument with its tab id, while this list always passes "0".
        ApiManager.getApi()
                .getLiveMatchList(page + "", 10 + "", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<LiveMatchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so onDestroy can cancel the request.
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {
                        onLoadFinished();
                    }

                    @Override
                    public void onSuccess(LiveMatchBean bean) {
                        super.onSuccess(bean);
                        // The returned data is handed to the base fragment, which adds it to the
                        // paged adapter.
                        onPageLoaded(bean.data);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        super.onFailed(e);
                        onLoadFailed();
                    }
                });
    }

    /**
     * 切换展示类型
     * //=0 当前页面展示登录
     * //=1 当前页面展示推荐数据
     */
    public void updateShowType(String showType) {
        // The views are switched and the show type is stored in the arguments, so a recreated
        // fragment keeps that value.
        Bundle arguments = getArguments();
        // Without arguments only the views switch. The views must already be bound by onInitView,
        // because toggleViews uses loginView and noDataView.
        if (arguments != null) {
            arguments.putString(ARG_SHOW_TYPE, showType);
        }
        toggleViews(showType);
    }

}
