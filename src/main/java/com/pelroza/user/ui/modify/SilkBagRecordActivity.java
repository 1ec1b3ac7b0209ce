/*
 * Shows a paged list of purchase records fetched from the API, filtered by a type chosen through
 * four tabs and by time and game values chosen in a popup. The current page and the three filters
 * live in fields; every tab click, popup choice, pull-to-refresh and load-more updates them and
 * calls loadRecords, which builds the request from its arguments. Refresh and filter changes reset
 * pageNo to 1, load-more raises it, and a failed or non-200 later page lowers it again. Only the
 * latest request is kept: a new one disposes the previous, and onDestroy disposes the last.
 */
package com.pelroza.user.ui.modify;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProvider;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.common.BaseActivity;
import com.common.CommonApplication;
import com.common.app.UserInfoManager;
import com.common.app.UserInfoStore;
import com.common.utils.statusbar.StatusBarUtils;
import com.core.bean.mine.SilkBagRecordBean;
import com.pelroza.user.R;
import com.pelroza.user.adapter.SilkbagAdapter;
import com.pelroza.user.ui.viewmodel.SilkBagRecordvViewModel;
import com.pelroza.user.view.FilterPopup;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import app.net.client.ApiManager;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Registered with ARouter under this path, so it can be opened by path string.
 */
@Route(path = "/user/live/SilkBagRecord")
public class SilkBagRecordActivity extends BaseActivity implements View.OnClickListener, FilterPopup.FilterListener, OnLoadMoreListener, OnRefreshLoadMoreListener
{
    private RecyclerView recyclerView;
    private SilkbagAdapter adapter;
    private FilterPopup filterPopup;
    private SmartRefreshLayout refreshLayout;
    private TextView wholeTab;
    private TextView notMatchTab;
    private TextView yesMatchTab;
    private TextView completeTab;
    private View wholeIndicator;
    private View notStartedIndicator;
    private View inCompetitionIndicator;
    private View completeIndicator;
    private SilkBagRecordvViewModel viewModel;
    /**
     * Source of the auth token sent with every request.
     */
    UserInfoStore userInfoManager;
    /**
     * Items requested per page, sent as the string "10".
     */
    int pageSize=10;
    /**
     * One-based page of the latest request; tabs, popup and refresh set it to 1, load-more raises
     * it.
     */
    int pageNo=1;
    List<SilkBagRecordBean.DataBean> records;
    /**
     * Filters sent with every request; all start empty, the tabs set typeFilter and the popup sets
     * the other two.
     */
    private String typeFilter="",timeTypeFilter="",itypegidFilter="";
    /**
     * List handed to the adapter for the first page; items of later pages go straight to the
     * adapter instead.
     */
    List<SilkBagRecordBean.DataBean>dataList;
    /**
     * Subscription of the request in flight, kept so it can be disposed before the next request
     * and in onDestroy.
     */
    private Disposable loadDisposable;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Makes the status bar transparent; when the reported status bar height is 0, a black
        // status bar colour is set instead.
        StatusBarUtils.setTransparent(this);
        if(StatusBarUtils.getStatusBarHeight(this)==0)
            StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        setContentView(R.layout.activity_silk_bag_record);
        dataList=new ArrayList<>();
        userInfoManager=new UserInfoManager(CommonApplication.getInstance());
        viewModel=new ViewModelProvider.AndroidViewModelFactory(getApplication())
                .create(SilkBagRecordvViewModel.class);
        records=new ArrayList<>();
        pageNo=1;
        // Page 1 is requested before initViews, which works because results are delivered on the
        // main thread, so they arrive only after onCreate returns and the adapter and refresh
        // layout exist.
        loadRecords(typeFilter,timeTypeFilter,itypegidFilter,pageNo);
        initViews();
    }

    private void initViews() {
        wholeTab=findViewById(R.id.tv_whole);
        notMatchTab=findViewById(R.id.tv_no_match);
        yesMatchTab= findViewById(R.id.tv_yes_match);
        completeTab= findViewById(R.id.tv_complete);
        wholeIndicator= findViewById(R.id.view1);
        notStartedIndicator= findViewById(R.id.view2);
        inCompetitionIndicator= findViewById(R.id.view3);
        completeIndicator= findViewById(R.id.view4);
        recyclerView= findViewById(R.id.ry_kitchen_record);
        // Only the back button gets this activity as click listener here; onClick also handles the
        // tab ids.
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        TextView tv_title= findViewById(R.id.tv_title);
        tv_title.setText("购买过的锦囊");
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter=new SilkbagAdapter(this);
        recyclerView.setAdapter(adapter);

        refreshLayout = findViewById(R.id.refresh_layout);
        // Refresh and load-more share one listener: pull-down calls onRefresh and pull-up calls
        // onLoadMore.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshLoadMoreListener(this);

    }


    @Override
    public void onClick(View view) {
        int id=view.getId();
        // The all tab clears only the type and keeps the time and game filters, reloads page 1,
        // then opens the filter popup.
        if (id==R.id.tl_all)
        {
            typeFilter="";
            updateTabs(1);
            pageNo=1;
            loadRecords(typeFilter,timeTypeFilter,itypegidFilter,pageNo);
            showFilterPopup(view);
        }
        else if (id==R.id.rl__not_started)
        {
            // Each of the other three tabs sends a fixed type value and clears the time and game
            // filters: this tab sends "1", the next "3" and the last "2".
            updateTabs(2);
            pageNo=1;
            typeFilter="1";
            timeTypeFilter="";
            itypegidFilter="";
            loadRecords(typeFilter,timeTypeFilter,itypegidFilter,pageNo);
        }
        else if (id==R.id.rl_in_competition)
        {
            pageNo=1;
            typeFilter="3";
            timeTypeFilter="";
            itypegidFilter="";
            loadRecords(typeFilter,timeTypeFilter,itypegidFilter,pageNo);
            updateTabs(3);
        }
        else if (id==R.id.rl_complete)
        {
            pageNo=1;
            typeFilter="2";
            timeTypeFilter="";
            itypegidFilter="";
            loadRecords(typeFilter,timeTypeFilter,itypegidFilter,pageNo);
            updateTabs(4);

        }
        else if (id==R.id.iv_title_back)
        {
            finish();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The popup is dismissed whenever the activity stops, if one was ever shown.
        if (filterPopup!=null)filterPopup.dismiss();
    }

    private void showFilterPopup(View view) {
        // A new popup is built on every open, with this activity as its filter listener, anchored
        // to the clicked view with offsets 0 and 10.
        filterPopup = new FilterPopup.Builder(this,this)
                .setLayout(R.layout.layout_popuwindow)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .build()
                .show(view, 0, 10);
        // Pre-selects the time and game filters currently in use.
        filterPopup.setSelection(timeTypeFilter,itypegidFilter);
    }

    /** 更新Tab状态 */
    private void updateTabs(int selectedPosition)
    {
       // Positions 1 to 3 select the first three tabs and any other value selects the last; the
       // selected tab gets the highlight colour and the only visible indicator, the rest get the
       // dark colour.
       if (selectedPosition==1)
       {
           wholeTab.setTextColor(getResources().getColor(R.color.color_ffec4e6b));
           notMatchTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           yesMatchTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           completeTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           wholeIndicator.setVisibility(View.VISIBLE);
           notStartedIndicator.setVisibility(View.GONE);
           inCompetitionIndicator.setVisibility(View.GONE);
           completeIndicator.setVisibility(View.GONE);
       }
        else if (selectedPosition==2)
       {
           wholeTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           notMatchTab.setTextColor(getResources().getColor(R.color.color_ffec4e6b));
           yesMatchTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           completeTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           wholeIndicator.setVisibility(View.GONE);
           notStartedIndicator.setVisibility(View.VISIBLE);
           inCompetitionIndicator.setVisibility(View.GONE);
           completeIndicator.setVisibility(View.GONE);
       }
        else if (selectedPosition==3)
       {
           wholeTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           notMatchTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           yesMatchTab.setTextColor(getResources().getColor(R.color.color_ffec4e6b));
           completeTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           wholeIndicator.setVisibility(View.GONE);
           notStartedIndicator.setVisibility(View.GONE);
           inCompetitionIndicator.setVisibility(View.VISIBLE);
           completeIndicator.setVisibility(View.GONE);
       }
       else
       {
           wholeTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           notMatchTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           yesMatchTab.setTextColor(getResources().getColor(R.color.dark_actionbar_color));
           completeTab.setTextColor(getResources().getColor(R.color.color_ffec4e6b));
           wholeIndicator.setVisibility(View.GONE);
           notStartedIndicator.setVisibility(View.GONE);
           inCompetitionIndicator.setVisibility(View.GONE);
           completeIndicator.setVisibility(View.VISIBLE);
       }

    }

    /** Requests one page of records for the given filters and fills the list. */
    private void loadRecords(String type, String timeType, String itypegid,int pageno)
    {
        // Parameters are built on each call from the arguments, not from the fields.
        Map<String, String> params = new HashMap<>();
        if (type.length()>0)
           params.put("type",type);
        // "type" is always present, so an empty type goes out as an empty value, as do empty time
        // and game filters.
        params.put("type",type);
        params.put("timeType", timeType);
        params.put("itypegid", itypegid);
        // Numbers are sent as strings; a third page goes out as pageSize "10" and pageNo "3".
        params.put("pageSize", pageSize+"");
        params.put("pageNo", pageno+"");
        // Disposing the previous request first means a slower response, for example a load-more
        // still running when a tab is clicked, can no longer change the list.
        if (loadDisposable != null) loadDisposable.dispose();
        // The request runs on the io scheduler and its results are observed on the main thread,
        // where the adapter and refresh layout can be touched.
        loadDisposable = ApiManager.getApi().getSilkBagRecords(userInfoManager.getAuthToken(), params)
                .subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SilkBagRecordBean>() {
                    @SuppressLint("CheckResult")
                    @Override
                    public void accept(SilkBagRecordBean recordBean) throws Exception {
                        // Only code "200" is handled. Any other code leaves the list
                        // untouched.
                        if (recordBean.getCode().equals("200")) {

                            // A successful first page always clears the list first, so an empty
                            // first page shows an empty list instead of the previous filter's
                            // items.
                            if (pageno==1)
                            {
                                dataList.clear();
                                adapter.setList(dataList);
                            }
                            if (recordBean.getData().size() > 0) {
                                // A non-empty first page replaces the contents; a non-empty later
                                // page is appended through the adapter.
                                if (pageno == 1) {
                                    dataList.clear();
                                    dataList.addAll(recordBean.getData());
                                    adapter.setList(dataList);
                                } else {

                                    if (recordBean.getData().size()>0)
                                    {
                                        adapter.addList(recordBean.getData());

                                    }
                                }
                            }
                        } else if (pageno > 1) {
                            // Rolls back the page raised by onLoadMore, so the next load-more asks
                            // for the same page: a failed page 3 leaves pageNo at 2 and the retry
                            // requests 3 again. The field changes while pageno stays the requested
                            // page.
                            pageNo--;
                        }
                        // Both indicators are finished because either a refresh or a load-more may
                        // have started this request.
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors roll back a later page the same way as a non-200 code and also
                        // stop both indicators.
                        if (pageno > 1) pageNo--;
                        refreshLayout.finishLoadMore();
                        refreshLayout.finishRefresh();
                    }
                });

    }

    @Override
    public void onFilterSelected(View view,String timeType ,String gameType) {
        // Confirm dismisses the popup, stores the chosen time and game values and reloads page 1
        // with them.
        int id=view.getId();
        if (id==R.id.tv_confirm)
        {
            filterPopup.dismiss();
            pageNo=1;
            timeTypeFilter=timeType;
            itypegidFilter=gameType;
            loadRecords(typeFilter,timeType,gameType,pageNo);
        }
        else if (id==R.id.tv_cancel)
        {
            // Cancel clears the stored time and game filters, so later refreshes and load-more
            // requests go out without them; the request here uses the values passed in.
            pageNo=1;
            timeTypeFilter="";
            itypegidFilter="";
            loadRecords(typeFilter,timeType,gameType,pageNo);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
             // The page is raised before the request; loadRecords lowers it again if that page
             // fails.
             pageNo++;
             loadRecords(typeFilter,timeTypeFilter,itypegidFilter,pageNo);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
           pageNo=1;
        loadRecords(typeFilter,timeTypeFilter,itypegidFilter,pageNo);

    }

    @Override
    protected void onDestroy() {
        // Disposed so a late response cannot reach the views of a destroyed activity.
        if (loadDisposable != null) loadDisposable.dispose();
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
