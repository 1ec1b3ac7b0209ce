/*
 * Shows, in a two-column grid, the followed streamers who are live now, loaded page by page from
 * the API with a page size of 10. Pull-to-refresh and reload fetch page 1, while load-more fetches
 * the adapter's next page. Each response is handed on the main thread to the base fragment's
 * onPageLoaded, onLoadFailed and onLoadFinished callbacks. The latest request's Disposable is kept
 * so that onDestroy can cancel it, and tapping a row opens its chat room.
 */
package com.pelroza.secondary.ui.follow;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.common.BeanObserver;
import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.utils.DensityUtils;
import com.common.widget.GridSpacingItemDecoration;
import com.core.bean.LiveMatchBean;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.secondary.R;
import com.pelroza.secondary.adapter.FollowListAdapter;

import app.net.client.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import tzy.base.BasePageAdapter;
import tzy.base.BaseRecyclerAdapter;
import tzy.base.BaseRefreshListFragment;
import tzy.refreshlayout.MyRefreshLayout;

public class FollowListLiveOnFragment extends BaseRefreshListFragment<FollowLiveListBean.DataBean.Live> {
    /**
     * Created in onAttach. loadList reads the user id from it, so loads must not start before the
     * fragment is attached.
     */
    private UserInfoStore userInfoManager;
    /**
     * Holds only the most recent request, since each new load replaces it.
     */
    private Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<FollowLiveListBean.DataBean.Live, ?>> getAdapterClass() {
        return FollowListAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_follow_live_on_list;
    }

    @Override
    protected void setupRecyclerView() {
        // Two columns, vertical scrolling, not reversed.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, GridLayoutManager.VERTICAL, false));
        // A 5dp gap converted to pixels, for the two-column grid.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, DensityUtils.dp2px(getContext(), 5.0F), false));
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // The base adapter tracks the paging, so the next page number comes from it.
        loadList(getPageAdapter().getNextPage());
    }

    @Override
    public void onPullRefresh(MyRefreshLayout refreshLayout) {
        // A refresh always restarts from page 1.
        loadList(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userInfoManager = new UserInfoManager(context.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Cancels a request still in flight, so its callbacks do not reach a destroyed fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void loadList(int page) {
        // The request runs on the IO scheduler, and its results arrive on the main thread, where
        // the list views may be touched.
        ApiManager.getApi()
                .getFollowLiveList(userInfoManager.getUserId(), "1",page , 10)   //"1" 直播中
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<FollowLiveListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // Lets the base fragment end its refresh or load-more state once the
                        // request finishes.
                        onLoadFinished();
                    }

                    @Override
                    public void onSuccess(FollowLiveListBean bean) {
                        super.onSuccess(bean);
                        // Only the data.array part of the response goes to the list.
                        onPageLoaded(bean.data.array);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        onLoadFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stores the handle so that onDestroy can cancel it.
                        disposable = d;
                    }
                });
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<FollowLiveListBean.DataBean.Live, ?> adapter) {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
                FollowLiveListBean.DataBean.Live item = (FollowLiveListBean.DataBean.Live) adapter.getItem(position);
                // The clicked row is converted to the live-match form that LiveRouter takes, with
                // the follow list given as the source tag.
                LiveMatchBean.DataBean live = item.parseThisToLiveMatchDataBean();
                LiveRouter.openChatRoom(getContext(), live, "CHATTING_FROM_FOLLOW");
            }
        });

        ((FollowListAdapter)adapter).setViewType(0);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // Reload behaves as a pull refresh and loads page 1.
        onPullRefresh(refreshLayout);
    }
}
