/*
 * Live tab of the home screen. It requests the tab list as soon as its view is inflated, then
 * builds a pager with one HomeListFragment per tab, using the tab ids and names, and links it to
 * the tab layout. Tapping the search area opens SearchActivity. tabDisposable tracks the tab
 * request and is disposed in onDestroyView.
 */
package com.pelroza.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.androidkun.xtablayout.XTabLayout;
import com.common.BeanObserver;
import com.common.utils.ListUtils;
import com.core.bean.HomeTab;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeChildFragment;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.net.client.ApiManager;

import java.util.List;

import tzy.base.CommonDelayFragmentPagerAdapter;
import tzy.viewpager.MyViewPager;

public class HomeLiveFragment extends BaseHomeChildFragment implements View.OnClickListener {

    private Disposable tabDisposable;

    XTabLayout tabLayout;
    MyViewPager viewPager;
    View rootView;
    RelativeLayout searchLayout;

    private void loadTabs() {
        ApiManager.getApi().getHomeTabs()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<HomeTab>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        tabDisposable = d;
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        tabDisposable = null;
                    }

                    @Override
                    public void onSuccess(HomeTab tabBean) {
                        super.onSuccess(tabBean);
                        setupTabs(tabBean);
                    }
                });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_home_live, container, false);
        // Called before the views are looked up. The result is delivered on the main thread after
        // onCreateView returns, so viewPager and tabLayout are assigned by the time setupTabs
        // runs.
        loadTabs();
        tabLayout = (XTabLayout) rootView.findViewById(R.id.tablayout);
        viewPager = (MyViewPager) rootView.findViewById(R.id.myviewpager);
        searchLayout = (RelativeLayout) rootView.findViewById(R.id.search_rl);
        searchLayout.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置直播tab列表
     */
    private void setupTabs(HomeTab tabBean) {

        List<HomeTab.DataBean> mData = tabBean.getData();

        // When no tabs come back, the pager gets no adapter and stays empty.
        if (ListUtils.size(mData) > 0) {

            String[] tabIds = new String[mData.size()];
            String[] titles = new String[mData.size()];

            for (int i = 0; i < mData.size(); i++) {
                // Ids and names are parallel arrays by index; for three tabs, tabIds[1] and
                // titles[1] both describe the second tab.
                tabIds[i] = mData.get(i).getId();
                titles[i] = mData.get(i).getName();
            }

            CommonDelayFragmentPagerAdapter adapter
                    = new CommonDelayFragmentPagerAdapter<>(getChildFragmentManager(),
                    tabIds, titles, HomeListFragment.class);
            viewPager.setAdapter(adapter);
            // The offscreen limit equals the tab count, so with five tabs every page is kept alive
            // as the user switches between them.
            viewPager.setOffscreenPageLimit(titles.length);
            tabLayout.setupWithViewPager(viewPager);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.search_rl) {
            startActivity(new Intent(getActivity(), SearchActivity.class));
        }
    }

    @Override
    public void onDestroyView() {
        // Disposed with the view, because setupTabs writes into views that no longer exist after
        // this point.
        if (null != tabDisposable) {
            tabDisposable.dispose();
            tabDisposable = null;
        }

        super.onDestroyView();
    }
}
