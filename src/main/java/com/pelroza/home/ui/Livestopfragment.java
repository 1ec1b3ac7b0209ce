/*
 * Shows the followed streamers whose broadcast has ended, as a single-column pull-to-refresh list.
 * loadStopLiveList requests one page with type "0" only while the user is logged in. It appends
 * entries whose state is "0" to stopLiveList and posts the running count on EventBus with id
 * 10003. The first page loads from onViewCreated; refresh starts over from page 1 and load-more
 * requests the next page. Subscriptions are held in disposables and cleared when the view is
 * destroyed, so a late response does not reach torn-down views.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.EventBusMessageBean;
import com.core.bean.LiveMatchBean;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.home.R;
import com.pelroza.home.adapter.LivestopAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.net.client.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

//直播结束
public class Livestopfragment extends Fragment implements OnRefreshLoadMoreListener,OnItemClickListener{
    SwipeRecyclerView swipeRecyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Advanced by onLoadMore before the request is sent, whether or not that page later loads.
     */
    int pageNumber =1;
    List<FollowLiveListBean.DataBean.Live> stopLiveList;
    LivestopAdapter adapter;
    private UserInfoStore userInfoManager;

    private static final int PAGE_SIZE = 10;
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * When logged out no request is made and the list stays as it is.
     */
    public void loadStopLiveList(int page){
        if (userInfoManager.isLoggedIn()) {
            disposables.add(ApiManager.getApi().getFollowLiveList(
                    userInfoManager.getToken(),
                    "0",
                    page,
                    PAGE_SIZE
            ).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<FollowLiveListBean>() {
                        @Override
                        public void accept(FollowLiveListBean followLiveListBean) throws Exception {
                            // An empty page changes nothing: no event is posted and the adapter
                            // keeps its current rows.
                            if (followLiveListBean.data.array.size() > 0) {
                                for (int i = 0; i < followLiveListBean.data.array.size(); i++) {
                                    if (followLiveListBean.data.array.get(i).state.equals("0")) {
                                        stopLiveList.add(followLiveListBean.data.array.get(i));
                                    }
                                }
                                // The message carries the total across all loaded pages, not this
                                // page's count.
                                EventBusMessageBean eventBusMessageBean=new EventBusMessageBean(10003);
                                eventBusMessageBean.setMsg(""+stopLiveList.size());
                                EventBus.getDefault().post(eventBusMessageBean);
                                adapter.setLiveList(stopLiveList);
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // The fragment may be detached by the time the error arrives, and
                            // getActivity() would then be null below.
                            if (getActivity() == null) {
                                return;
                            }
                            // Any request failure, not only one tied to login, sends the user to
                            // the login screen and closes this activity.
                            LiveRouter.openLogin(getActivity());
                            getActivity().finish();
                        }
                    }));
        }
    }

    /**
     * Closes the indicator at once, then gives the adapter the emptied list so old rows disappear
     * before page 1 is requested again.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout.finishRefresh();
        pageNumber=1;
        stopLiveList.clear();
        adapter.setLiveList(stopLiveList);
        loadStopLiveList(pageNumber);


    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livestop, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRecyclerView = view.findViewById(R.id.swiperecyclerview);
        refreshLayout = view.findViewById(R.id.smartrefreshlayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        adapter = new LivestopAdapter(getContext());
        swipeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        swipeRecyclerView.setOnItemClickListener(this);
        swipeRecyclerView.setAdapter(adapter);
        userInfoManager = new UserInfoManager(getContext());
        // Must exist before loadStopLiveList runs below, because its success callback appends to
        // it; userInfoManager is set just before for the same reason.
        stopLiveList = new ArrayList<>();

        loadStopLiveList(pageNumber);

    }
    @Override
    public void onDestroyView() {
        disposables.clear();
        super.onDestroyView();
    }

    /**
     * Example: after the first load pageNumber is 1, so this requests page 2; a failed or empty
     * page still leaves pageNumber at 2.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        this.refreshLayout.finishLoadMore();
        pageNumber++;
        loadStopLiveList(pageNumber);

    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        // adapterPosition indexes stopLiveList directly, the list given to the adapter.
        LiveMatchBean.DataBean dataBean = stopLiveList.get(adapterPosition).parseThisToLiveMatchDataBean();
        LiveRouter.openChatRoom(getContext(), dataBean, "CHATTING_FROM_FOLLOW");

    }
}
