/*
 * One live-match list inside the live tab; it uses getPageId as the tab id for both the list and
 * banner requests. Reload and pull refresh fetch list page 1 and the banner together and pass them
 * to onFirstPageLoaded, with the banner under header key 0. Load-more fetches only the next list
 * page and passes it to onPageLoaded. Two disposables track the two kinds of request, and
 * onDestroy disposes both. The adapter decides the grid's column count and row spans and routes
 * banner and match taps.
 */
package com.pelroza.home.ui;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.util.SparseArray;

import com.common.BeanObserver;
import com.common.ErrorToastObserver;
import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.BannerBean;
import com.core.bean.LiveMatchBean;
import com.pelroza.home.adapter.HomeRecommendAdapter;
import com.pelroza.home.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import app.net.client.ApiManager;

import java.util.List;

import tzy.base.BaseDelayViewFragment;
import tzy.base.BasePageAdapter;
import tzy.refreshlayout.MyRefreshLayout;

/**
 * 首页直播tab的中盘某一个列表，由外面的viewpager控制是否预加载
 */

public class HomeListFragment extends BaseDelayViewFragment<LiveMatchBean.DataBean> {

    /**
     * Tracks the load-more request; onFinish clears it.
     */
    private Disposable listDisposable;
    private Disposable zipDisposable;
    /**
     * Created in onAttach and read in openBanner to pass the user's token.
     */
    private UserInfoStore userInfoManager;

    private Observable<BannerBean> requestBanner(String tabId) {
        return ApiManager.getApi().getBanner(tabId, "0");
    }

    @Override
    protected Class<? extends BasePageAdapter<LiveMatchBean.DataBean, ?>> getAdapterClass() {
        return HomeRecommendAdapter.class;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_match;
    }

    @Override
    protected void setupRecyclerView() {
        // Runs once the page adapter exists; the span lookup calls getPageAdapter again for every
        // position.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), ((HomeRecommendAdapter) getPageAdapter()).getSpanCount());
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return ((HomeRecommendAdapter) getPageAdapter()).getSpanSize(position);
            }
        });
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onReload(MyRefreshLayout refreshLayout) {
        // The first page always goes through the zipped list-plus-banner request.
        loadFirstPage(getPageId(), 1);
    }

    @Override
    public void onLoadMore(MyRefreshLayout myRefreshLayout) {
        // Later pages fetch only the list; a failure here calls onLoadMoreFailed, while a
        // first-page failure calls onLoadFailed.
        loadList(getPageId(), getPageAdapter().getNextPage());
    }

    @Override
    public void onPullRefresh(MyRefreshLayout myRefreshLayout) {
        onReload(myRefreshLayout);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Built from the application context rather than the activity context.
        userInfoManager = new UserInfoManager(context.getApplicationContext());
    }

    @Override
    public void onDestroy() {
        if (null != zipDisposable && !zipDisposable.isDisposed()) {
            zipDisposable.dispose();
            zipDisposable = null;
        }

        if (null != listDisposable && !listDisposable.isDisposed()) {
            listDisposable.dispose();
            listDisposable = null;
        }

        super.onDestroy();
    }

    private void loadFirstPage(String tabId, int page) {
        // zip emits only once both the list and the banner have responded. If either fails, the
        // whole first page fails and onLoadFailed runs. requestBanner receives the tab id
        // here.
        Observable.zip(requestList(tabId, page), requestBanner(tabId), new BiFunction<LiveMatchBean, BannerBean, Object[]>() {
            @Override
            public Object[] apply(LiveMatchBean listBean, BannerBean bannerBean) throws Exception {
                // Packs the results in a fixed order, list then banner, because onNext reads them
                // back by index 0 and 1.
                return new Object[]{listBean, bannerBean};
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorToastObserver<Object[]>() {

                    @Override
                    public void onNext(Object[] list) {
                        List<LiveMatchBean.DataBean> model = ((LiveMatchBean) list[0]).data;
                        BannerBean bannerBean = (BannerBean) list[1];
                        //key为0的表示的banner
                        SparseArray header = new SparseArray<>();
                        header.put(0, bannerBean);
                        onFirstPageLoaded(model, header);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        zipDisposable = d;
                    }

                    @Override
                    public void onFailed(Exception exception) {
                        super.onFailed(exception);
                        onLoadFailed();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        onLoadFinished();
                        // Cleared once the zipped request ends.
                        zipDisposable = null;
                    }
                });
    }

    private void loadList(String tabId, int page) {
        requestList(tabId, page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<LiveMatchBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        listDisposable = d;
                    }

                    @Override
                    public void onFinish() {
                        onLoadFinished();
                        listDisposable = null;
                    }

                    @Override
                    public void onSuccess(LiveMatchBean bean) {
                        super.onSuccess(bean);
                        onPageLoaded(bean.data);
                    }

                    @Override
                    public void onFailed(Exception e) {
                        super.onFailed(e);
                        // Passes null to onLoadMoreFailed.
                        onLoadMoreFailed(null);
                    }
                });
    }

    private Observable<LiveMatchBean> requestList(String tabId, int page) {
        // Page size is fixed at 10, so page 3 requests "3" and "10" for this tab id.
        return ApiManager.getApi().getLiveMatchList(page + "", 10 + "", tabId);
    }

    @Override
    protected void onAdapterCreated(BasePageAdapter<LiveMatchBean.DataBean, ?> pageAdapter) {
        HomeRecommendAdapter _pageAdapter = (HomeRecommendAdapter) pageAdapter;
        // The adapter receives the same page id that the requests use as the tab id.
        _pageAdapter.setTabId(getPageId());
        _pageAdapter.setListener(new HomeRecommendAdapter.RecommendListener() {
            @Override
            public void onBannerClick(BannerBean.DataBean bannerItem) {
                openBanner(bannerItem);
            }

            @Override
            public void onMatchClick(LiveMatchBean.DataBean bean, int position) {
                LiveRouter.openChatRoom(getContext(), bean, "CHATTING_FROM_HOME");
            }

            private void openBanner(BannerBean.DataBean bannerItem) {
                // Banners with an empty URL do nothing when tapped.
                if (TextUtils.isEmpty(bannerItem.url)) {
                    return;
                }

                // The user's token and the banner's advertid are passed along with the URL and title.
                LiveRouter.openH5WithParams(
                        getContext(),
                        bannerItem.url,
                        bannerItem.title,
                        userInfoManager.getToken(),
                        bannerItem.advertid);
            }
        });
    }

}
