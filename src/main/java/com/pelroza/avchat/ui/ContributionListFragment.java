/*
 * Shows one page of the contribution ranking as a list screen built on BaseDelayViewFragment, with
 * ContributionListAdapter for its rows. Reload and pull-to-refresh both call loadContributionList
 * with this page's ID as the ranking type. The result goes to onPageLoaded and a failure goes to
 * onLoadFailed; onLoadFinished then follows in onFinish. Load-more does nothing, so the whole list
 * arrives in one request. The pending request is kept in disposable so onDestroy can cancel it.
 */
package com.pelroza.avchat.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import app.net.client.ApiManager;

import com.common.BeanObserver;
import com.common.app.AppPackageUtils;
import com.common.utils.LogUtils;
import com.core.bean.avchat.ContributionListBean;
import com.pelroza.avchat.adapter.ContributionListAdapter;
import com.pelroza.avchat.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.base.BaseRecyclerAdapter;
import tzy.refreshlayout.MyRefreshLayout;

/**
 * 贡献榜列表
 */
public class ContributionListFragment extends BaseDelayViewFragment<ContributionListBean.DataBean> {


    private Disposable disposable;

    @Override
    protected Class<? extends BasePageAdapter<ContributionListBean.DataBean, ?>> getAdapterClass() {
        return ContributionListAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_contribution_list;
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        loadContributionList(getPageId());
    }

    /**
     * 加载贡献榜列表
     */
    private void loadContributionList(String type) {
        // Pull-to-refresh and load-more are both switched off before the request is sent.
        refreshLayout.setRefreshEnabled(false);
        refreshLayout.setLoadEnabled(false);
        // This cast only succeeds when the fragment is hosted by ChatRoomActivity.
        String roomId = ((ChatRoomActivity) getActivity()).getRoomId();
        ApiManager.getApi()
                .getContributionList(roomId, type, AppPackageUtils.getBrand(), AppPackageUtils.getImei(getContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<ContributionListBean>() {

                    @Override
                    public void onSuccess(ContributionListBean anchorDetailBean) {
                        super.onSuccess(anchorDetailBean);
                        // Hands the response's data field to the base class as the loaded page.
                        onPageLoaded(anchorDetailBean.data);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        super.onFailed(e);
                        onLoadFailed();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposable = d;
                    }

                    // Runs the base finish, then onLoadFinished, then clears the handle so
                    // onDestroy does not dispose a request that has already ended.
                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onLoadFinished();
                        disposable = null;
                    }
                });
    }

    @Override
    public void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
            disposable = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPullRefresh(MyRefreshLayout layout) {
        // A pull refresh repeats the full reload for the same type.
        onReload(layout);
    }

    /**
     * Left empty: the list is fetched in a single request and no extra pages are requested.
     */
    @Override
    public void onLoadMore(MyRefreshLayout layout) {
    }


    @Override
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onDelayViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<ContributionListBean.DataBean, ?> adapter) {
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, BaseRecyclerAdapter adapter, int position) {
                // Clicks only log the rank, which is the zero-based position plus one; for
                // example, position 0 logs rank 1.
                LogUtils.log("ContributionListFragment 点击了贡献榜第" + (position + 1) + "名");
            }
        });
    }
}
