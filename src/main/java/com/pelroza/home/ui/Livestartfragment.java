/*
 * Shows the signed-in user's followed streamers who are live now, in a two-column pull-to-refresh
 * grid. Each load first sends a probe request for page 1 only to read its response code. On code
 * 200 it fetches the requested page, keeps entries with state "1" and appends them to liveList; on
 * the logged-out code it switches to the login layout. Resume and pull-to-refresh restart from
 * page 1 with an empty list, while load-more asks for the page after pageNumber, which moves only
 * when a page arrives. After each page the running count is posted on EventBus with id 10002.
 */
package com.pelroza.home.ui;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.LiveRouter;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.core.bean.EventBusMessageBean;
import com.core.bean.LiveMatchBean;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.home.R;
import com.pelroza.home.adapter.LivestartAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yanzhenjie.recyclerview.OnItemClickListener;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.net.client.ApiManager;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

//正在直播
public class Livestartfragment extends Fragment implements OnRefreshLoadMoreListener,OnItemClickListener {

    SwipeRecyclerView swipeRecyclerView;
    SmartRefreshLayout refreshLayout;
    /**
     * Toggled in loadLiveList: after a page arrives, loginInLayout shows when the raw page had any
     * entries and loginOutLayout when it had none; a logged-out response shows loginOutLayout and
     * hides loginInLayout.
     */
    LinearLayout loginInLayout,loginOutLayout;
    TextView unsubscribeText,likeLiveText;
    /**
     * Page index is 1-based and goes back to 1 only in b and on resume.
     */
    int pageNumber =1;
    /**
     * Holds only entries whose state is "1". It keeps growing across loads and is emptied only in
     * b and on resume. It is also the list handed to the adapter, so click positions index into it directly.
     */
    List<FollowLiveListBean.DataBean.Live> liveList;
    /**
     * Outer empty-state container, shown when the filtered liveList is empty or the user is logged
     * out, and hidden once it holds any entry.
     */
    LinearLayout loginLayout;
    List<FollowLiveListBean.DataBean.Live> pendingLiveList;
    List<FollowLiveListBean.DataBean.Live> allLiveList;
    TextView loginText;
    LivestartAdapter adapter;

    public static final int LOGIN_REQUEST_CODE = 24;
    private UserInfoStore userInfoManager;

    /**
     * Page size sent with both the probe request and the page request.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * The refresh indicator is closed right after the request starts, not when data returns; the
     * later callbacks only close the load-more indicator.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber=1;
        liveList.clear();
        adapter.notifyDataSetChanged();
        loadLiveList(pageNumber);
        this.refreshLayout.finishRefresh();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_livestart, container, false);
    }

    /**
     * Depends on liveList and adapter, which onViewCreated creates; the lifecycle runs
     * onViewCreated before onResume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume from the first page, so each return to this fragment reloads
        // liveList from an empty list.
        pageNumber=1;
        liveList.clear();
        adapter.notifyDataSetChanged();
        loadLiveList(pageNumber);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRecyclerView = view.findViewById(R.id.swiperecyclerview);
        refreshLayout = view.findViewById(R.id.smartrefreshlayout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        loginInLayout = view.findViewById(R.id.ly_loginin);
        loginOutLayout = view.findViewById(R.id.ly_loginout);
        unsubscribeText = view.findViewById(R.id.tv_unsubscribe);
        likeLiveText = view.findViewById(R.id.tv_like_live);
        liveList = new ArrayList<>();
        pendingLiveList = new ArrayList<>();
        allLiveList = new ArrayList<>();
        loginLayout = view.findViewById(R.id.ly_login);
        loginText = view.findViewById(R.id.tv_login);
        // Stays hidden until a response reports the logged-out code; the success path hides it
        // again.
        loginText.setVisibility(View.GONE);

        userInfoManager = new UserInfoManager(getContext());
        adapter = new LivestartAdapter(getContext());
        //人为设置循环排列的列数
        swipeRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        swipeRecyclerView.setOnItemClickListener(this);
        swipeRecyclerView.setAdapter(adapter);


        loginText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the hosting activity, then starts login with request code 24.
                getActivity().finish();
                LiveRouter.openLoginForResult(getActivity(), LOGIN_REQUEST_CODE);
            }
        });
    }

    /**
     * The page given here becomes pageNumber only on success, so a failed load-more retries the
     * same index. Every path ends the load-more indicator: the inner callbacks after code 200, the
     * non-200 check otherwise, and the outer error consumer on failure.
     */
    public void loadLiveList(int page){

        // Probe call: it asks for page 1 whatever page is requested, and its body is used only for
        // the code field that decides between loading the page and showing the logged-out layout.
        ApiManager.getApi().getFollowLiveListResponse(
                userInfoManager.getToken(),
                "1",
                1,
                PAGE_SIZE
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseBody>() {
                    @Override
                    public void accept(ResponseBody responseBody) throws Exception {

                        // An OkHttp ResponseBody can be read only once, so the text is parsed from
                        // this copy. A missing code field makes getString throw, and RxJava passes
                        // that to the outer error consumer.
                        String body = responseBody.string();
                        JSONObject jsonObject = new JSONObject(body);
                        if (jsonObject.getString("code").equals("200"))
                        {
                            // Fetches the requested page; it runs only after the probe returned
                            // code 200.
                            ApiManager.getApi().getFollowLiveList(
                                    userInfoManager.getToken(),
                                    "1",
                                    page,
                                    PAGE_SIZE
                            ).subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Consumer<FollowLiveListBean>() {
                                        @Override
                                        public void accept(FollowLiveListBean followLiveListBean) throws Exception {
                                            // Entries whose state is not "1" are dropped, so a
                                            // full page of 10 can add fewer rows, or none.
                                            for (int i=0;i<followLiveListBean.data.array.size();i++)
                                            {
                                                if (followLiveListBean.data.array.get(i).state.equals("1"))
                                                {
                                                    liveList.add(followLiveListBean.data.array.get(i));
                                                }
                                            }

                                            // The message carries the running total, not this
                                            // page's count: after pages that add 3 and then 2 rows
                                            // it is "5".
                                            EventBusMessageBean eventBusMessageBean=new EventBusMessageBean(10002);
                                            eventBusMessageBean.setMsg(""+liveList.size());
                                            EventBus.getDefault().post(eventBusMessageBean);
                                            adapter.setLiveList(liveList);
                                            if (liveList.size() > 0) {
                                                loginLayout.setVisibility(View.GONE);
                                                loginInLayout.setVisibility(View.GONE);
                                            } else {
                                                loginLayout.setVisibility(View.VISIBLE);
                                                loginInLayout.setVisibility(View.VISIBLE);
                                            }
                                            // Overrides the loginInLayout choice made just above,
                                            // using the unfiltered page size. Example: a page of 4
                                            // entries all with state "0" leaves liveList empty, so
                                            // loginLayout shows, loginInLayout stays visible and
                                            // loginOutLayout is hidden; an empty page hides
                                            // loginInLayout and shows loginOutLayout.
                                            if (followLiveListBean.data.array.size()>0) {
                                                loginInLayout.setVisibility(View.VISIBLE);
                                                loginOutLayout.setVisibility(View.GONE);
                                            } else {
                                                loginInLayout.setVisibility(View.GONE);
                                                loginOutLayout.setVisibility(View.VISIBLE);
                                            }
                                            loginText.setVisibility(View.GONE);
                                            // pageNumber advances only here, so the next
                                            // onLoadMore requests the page after the last one that
                                            // arrived.
                                            pageNumber = page;
                                            refreshLayout.finishLoadMore();
                                        }
                                    }, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                            refreshLayout.finishLoadMore();
                                        }
                                    });
                        }
                        // not logged in
                        if (jsonObject.getString("code").equals("1008611")) {
                            loginLayout.setVisibility(View.VISIBLE);
                            loginInLayout.setVisibility(View.GONE);
                            loginOutLayout.setVisibility(View.VISIBLE);
                            // This branch is the only one that shows loginText.
                            loginText.setVisibility(View.VISIBLE);
                            unsubscribeText.setVisibility(View.VISIBLE);
                            unsubscribeText.setText("登录后可查看订阅主播");
                            likeLiveText.setVisibility(View.GONE);
                        }
                        // On code 200 the nested request closes the load-more indicator itself, so
                        // this check covers every other code, including the logged-out one.
                        if (!jsonObject.getString("code").equals("200")) {
                            refreshLayout.finishLoadMore();
                        }

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // On a network or parsing failure of the probe, only the indicator is
                        // closed and the list is left as it was.
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page; pageNumber advances once it arrives, so the first call here requests page 2.
        loadLiveList(pageNumber + 1);

    }

    /**
     * adapterPosition indexes liveList directly, the same list that was handed to the adapter.
     */
    @Override
    public void onItemClick(View view, int adapterPosition) {

        LiveMatchBean.DataBean dataBean = liveList.get(adapterPosition).parseThisToLiveMatchDataBean();
        LiveRouter.openChatRoom(getContext(), dataBean, "CHATTING_FROM_FOLLOW");
    }
}
