/*
 * Shows a paged list of items for the list type in the "postion" argument, appending each returned
 * page to dataList and handing the whole list to the adapter. Load-more advances page and requests
 * again. A "silkrefresh" broadcast with MessageEvent code 1 restarts from page 1 with an empty
 * list. Each request's subscription is held in disposables and cleared in onDestroyView, together
 * with unregistering the receiver that onActivityCreated registered. Item taps open details for
 * logged-in users and start login otherwise.
 */
package com.pelroza.home.ui;

import android.arch.lifecycle.ViewModelProvider;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.MessageEvent;
import com.core.bean.ProListBean;
import com.pelroza.home.adapter.SilkbaProListAdapter;
import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeChildFragment;
import com.pelroza.home.view.MySwipeRecyclerView;
import com.pelroza.home.viewmodel.Homesilkbag.HomesilkbagViewmodel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.yanzhenjie.recyclerview.OnItemClickListener;

import app.net.client.ApiManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserProjidBuylistFragment extends BaseHomeChildFragment implements com.scwang.smartrefresh.layout.listener.OnLoadMoreListener,
        OnItemClickListener {


    View rootView;
    LinearLayout noDataLayout;
    MySwipeRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * One-based page number sent as pageNo. Load-more increments it and a refresh resets it to 1.
     */
    int page = 1;
    /**
     * List type from the arguments, also passed to the adapter and the detail screen.
     */
    int position = 1;
    SilkbaProListAdapter adapter;
    /**
     * Accumulates all loaded pages in order. Item clicks index it by adapter position.
     */
    List<ProListBean.DataBean> dataList;
    UserInfoStore userInfoManager;
    HomesilkbagViewmodel viewModel;
    /**
     * Tracks the request subscriptions so onDestroyView can cancel any still in flight.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragmentsilkbag, container, false);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ly_no_data);
        recyclerView = (MySwipeRecyclerView) rootView.findViewById(R.id.recyclerView);
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.smartrefreshlayout);
        userInfoManager = new UserInfoManager(getActivity());
        // getArguments() must be non-null, and a missing "postion" key yields 0.
        position = getArguments().getInt("postion");
        adapter = new SilkbaProListAdapter(getContext(), position);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before the receiver and the first load, since both touch this list.
        dataList = new ArrayList<>();
        IntentFilter filter = new IntentFilter();
        filter.addAction("silkrefresh");
        // Registered on the activity, with the matching unregister in onDestroyView.
        getActivity().registerReceiver(refreshReceiver, filter);

        recyclerView.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
        // Pull-to-refresh is disabled; a reload arrives only through the broadcast.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(this);
        // Calling the factory's create directly builds a new HomesilkbagViewmodel bound to the
        // Application each time this runs, outside any ViewModelStore.
        viewModel = new ViewModelProvider.AndroidViewModelFactory(getActivity().getApplication()).create(HomesilkbagViewmodel.class);
        loadProList(position + "");
    }

    BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Object extra;
            try {
                // An extra that cannot be unparcelled throws here, and the broadcast is then
                // ignored.
                extra = intent.getSerializableExtra("silkrefresh");
            } catch (RuntimeException e) {
                return;
            }
            // A null or non-MessageEvent extra is ignored.
            if (!(extra instanceof MessageEvent)) {
                return;
            }
            MessageEvent event = (MessageEvent) extra;
            if (event.getCode() == 1) {
                // Resetting page and clearing the list before loading keeps page 1 from being
                // appended after stale items.
                page = 1;
                dataList.clear();
                adapter.notifyDataSetChanged();
                loadProList(position + "");

            }
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() disposes pending requests so their callbacks no longer touch the views, while
        // the composite stays usable if the view is created again.
        disposables.clear();
        if (refreshReceiver != null) {
            getActivity().unregisterReceiver(refreshReceiver);
        }
    }

    //加载下一页
    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // Incremented before the request, so after page 1 the next call asks for pageNo 2.
        page++;
        loadProList(position + "");
    }

    /**
     * Builds the page request with pageSize 10, runs it on an io thread and handles the result on
     * the main thread. Three full pages leave 30 items in dataList.
     */
    public void loadProList(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", page + "");
        params.put("pageSize", "10");
        params.put("type", type);
        params.put("userid", "100");
        disposables.add(ApiManager.getApi().queryProList(userInfoManager.getToken(), params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<ProListBean>() {
            @Override
            public void accept(ProListBean carouselsDto) throws Exception {
                List<ProListBean.DataBean> data = carouselsDto.getData();
                // An empty page changes nothing in the list or adapter, but the indicator below
                // still closes.
                if (data.size() != 0) {
                    dataList.addAll(data);
                    adapter.setDataList(dataList);
                }
                // On success, load-more finishes after a 1500 ms delay.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadMore();
                    }
                }, 1500);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure, load-more finishes at once and the list is unchanged.
                refreshLayout.finishLoadMore();
            }
        }));
        //根据RecyclerView滚动状态的改变来改变它的焦点
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            boolean scrolled = false;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    recyclerView.setFocusable(false);
                    recyclerView.setFocusableInTouchMode(false);
                } else {
                    recyclerView.setFocusable(true);
                    recyclerView.setFocusableInTouchMode(true);
                }
                // The cast depends on the LinearLayoutManager set in onActivityCreated.
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    //判断在最后一条时
                    int lastCompletePosition = manager.findLastCompletelyVisibleItemPosition();
                    if (lastCompletePosition == manager.getItemCount() - 1) {

                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx > 0) {
                    scrolled = true;
                } else {
                    scrolled = false;
                }


            }

        });

    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // Checks login before indexing dataList with the tapped adapter position.
        if (userInfoManager.isLoggedIn()) {
            ProListBean.DataBean dataBean = dataList.get(adapterPosition);
            LiveRouter.openProgramDetails(getContext(), dataBean.getCprojid(), position);
        } else {
            // Starts login with request code 1 for the activity's result handling.
            LiveRouter.openLoginForResult(getActivity(), 1);

        }
    }

}
