/*
 * Shows live matches in a two-column grid, with an IndicateViewPager above it that is visible only
 * on the first page. The "position" argument set by newInstance decides in onActivityCreated which
 * request runs: position 0 calls loadData, and positions 1 and 2 call loadByType with that number.
 * Each request runs on the io scheduler and delivers on the main thread, where it replaces the
 * contents of dataList, attaches the adapter and refreshes it. Every pending request is tracked in
 * one CompositeDisposable, which is cleared in onDestroyView.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.BaseFragment;
import com.common.BeanObserver;
import com.common.utils.DisplayUtils;
import com.common.widget.GridItemDecoration;
import com.core.bean.LiveMatchBean;
import com.pelroza.home.R;
import com.pelroza.home.adapter.HomeSearchAdapter;

import app.net.client.ApiManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import tzy.viewpager.IndicateViewPager;

public class HomeballFragment extends BaseFragment {
    View rootView;
    IndicateViewPager viewPager;
    RecyclerView recyclerView;
    HomeSearchAdapter searchAdapter;
    private int position;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Stores the position in the arguments bundle, so it is read back in onActivityCreated and
     * kept when the system re-creates the fragment.
     */
    public static HomeballFragment newInstance(int position) {
        HomeballFragment fragment = new HomeballFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_homeball, container, false);
        viewPager = rootView.findViewById(R.id.viewpager);
        recyclerView = rootView.findViewById(R.id.recyclerview);
        // A vertical grid with a span count of 2, so items fill two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2, LinearLayoutManager.VERTICAL, false));
        // Passes 5dp converted to pixels for this screen's density, plus the same span count of 2
        // as the layout manager.
        recyclerView.addItemDecoration(new GridItemDecoration(DisplayUtils.dp2px(getContext(),5), 2));
        // The adapter is given dataList here. The callbacks below only clear and refill that same
        // list and never reassign it.
        searchAdapter = new HomeSearchAdapter(getContext(), dataList);
        return rootView;
    }

    /**
     * A field initializer runs when the fragment is constructed, so dataList is already non-null
     * when onCreateView uses it above.
     */
    private List<LiveMatchBean.DataBean> dataList = new ArrayList<>();
    /**
     * Used for position 0. The adapter is attached only once data arrives, so the grid stays empty
     * until the first successful response.
     */
    private void loadData() {
        ApiManager.getApi()
                .getLiveMatches("1", "10", "0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<LiveMatchBean>() {
                    @Override
                    public void onSuccess(LiveMatchBean liveMatchBean) {
                        super.onSuccess(liveMatchBean);
                        dataList.clear();
                        dataList.addAll(liveMatchBean.getData());
                        recyclerView.setAdapter(searchAdapter);
                        searchAdapter.notifyDataSetChanged();
                    }

                    // Overridden to register the subscription, so onDestroyView can cancel a
                    // request that is still in flight.
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }


    /**
     * This runs after onCreateView, so viewPager and recyclerView are already bound here. With no
     * arguments, position stays 0 and the first case runs. Any position other than 0, 1 or 2 loads
     * nothing.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            position = getArguments().getInt("position");
        }
        switch (position) {
            case 0:
                viewPager.setVisibility(View.VISIBLE);
                loadData();
                break;
            case 1:
                viewPager.setVisibility(View.GONE);
                loadByType(1);
                break;
            case 2:
                viewPager.setVisibility(View.GONE);
                loadByType(2);
                break;
        }
        viewPager.setCurrentItem(0);
    }

    /**
     * Same flow as loadData, but it calls getLiveMatchesByType. The int is turned into a string,
     * so 2 is sent as "2".
     */
    private void loadByType(int value) {
        ApiManager.getApi()
                .getLiveMatchesByType("1", "10", value + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BeanObserver<LiveMatchBean>() {
                    @Override
                    public void onSuccess(LiveMatchBean liveMatchBean) {
                        super.onSuccess(liveMatchBean);
                        dataList.clear();
                        dataList.addAll(liveMatchBean.getData());
                        recyclerView.setAdapter(searchAdapter);
                        searchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
    }

    /**
     * clear disposes every pending request but leaves the container usable, so a view created
     * again later can add new ones. Without this, a late response would touch the destroyed
     * RecyclerView.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }
}
