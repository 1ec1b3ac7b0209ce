/*
 * Shows the same paged follow list as the live-now screen, but requests followed streamers who are
 * not yet live and keeps the base fragment's default recycler setup. Refresh and reload load page
 * 1, load-more asks the adapter for the next page, and the base fragment's callbacks receive each
 * result on the main thread. Tapping a row opens that streamer's chat room, and the adapter is set
 * to view type 1.
 */
package com.pelroza.secondary.ui.follow;

import android.content.Context;
import android.view.View;

import com.common.BeanObserver;
import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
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

public class FollowListLiveWaitFragment extends BaseRefreshListFragment<FollowLiveListBean.DataBean.Live> {
    /**
     * Created in onAttach. loadList reads the user id from it, so no load may start before the
     * fragment is attached.
     */
    private UserInfoStore userInfoManager;
    /**
     * Holds only the latest request's handle, since each load overwrites it.
     */
    private Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<FollowLiveListBean.DataBean.Live, ?>> getAdapterClass() {
        return FollowListAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_follow_live_wait_list;
    }

    @Override
    public void onLoadMore(MyRefreshLayout refreshLayout) {
        // The page number comes from the adapter, which tracks the paging.
        loadList(getPageAdapter().getNextPage());
    }

    @Override
    public void onPullRefresh(MyRefreshLayout refreshLayout) {
        // A refresh always starts again from page 1.
        loadList(1);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        userInfoManager = new UserInfoManager(context.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        // Cancels an unfinished request so that no callback reaches the destroyed fragment.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    private void loadList(int page) {
        // Fetched on the IO scheduler and delivered on the main thread, where the list may be
        // updated.
        ApiManager.getApi()
                .getFollowLiveList(userInfoManager.getUserId(), "0",page , 10)   //"【0】 暂未开播"
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<FollowLiveListBean>() {
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onLoadFinished();
                    }

                    @Override
                    public void onSuccess(FollowLiveListBean bean) {
                        super.onSuccess(bean);
                        // Only data.array is passed to the list.
                        onPageLoaded(bean.data.array);
                    }

                    @Override
                    public void onFailure(Exception e) {
                        super.onFailure(e);
                        onLoadFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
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
                // Converted to the live-match form that LiveRouter expects, tagged as opened from
                // the follow list.
                LiveMatchBean.DataBean live = item.parseThisToLiveMatchDataBean();
                LiveRouter.openChatRoom(getContext(), live, "CHATTING_FROM_FOLLOW");
            }
        });

        ((FollowListAdapter)adapter).setViewType(1);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // Reload is handled as a pull refresh from page 1.
        onPullRefresh(refreshLayout);
    }
}
