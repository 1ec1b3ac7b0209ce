/*
 * Shows a paged purchase list from the buy-list API with the same four tabs and filter popup as
 * the record screen, using a swipe recycler view's load-more footer instead of a refresh layout.
 * Tab clicks and popup choices set the type and the two popup values in fields, reset pageNo to 1
 * and call loadRecords; a load-more from the footer raises pageNo. Successful pages are
 * accumulated in records, and the adapter is always given the whole list. Whether a page is empty
 * also decides the footer's has-more state.
 */
package com.pelroza.user.ui.modify;

import android.annotation.SuppressLint;
import android.arch.lifecycle.ViewModelProvider;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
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
import com.pelroza.user.view.FilterPopup;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import app.net.client.ApiManager;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered with ARouter under this path, so it can be opened by path string.
 */
@Route(path = "/user/live/UserProjidBuylist")
public class UserProjidBuylistActivity extends BaseActivity implements View.OnClickListener, FilterPopup.FilterListener,SwipeRecyclerView.LoadMoreListener
{
    private SwipeRecyclerView recyclerView;
    private SilkbagAdapter adapter;
    private FilterPopup filterPopup;
    private TextView wholeTab;
    private TextView notMatchTab;
    private TextView yesMatchTab;
    private TextView completeTab;
    private View wholeIndicator;
    private View notStartedIndicator;
    private View inCompetitionIndicator;
    private View completeIndicator;
    /**
     * Supplies the auth token passed first in every request.
     */
    UserInfoStore userInfoManager;
    int pageSize=10;
    /**
     * One-based page of the latest request; tabs and popup set it to 1, load-more raises it.
     */
    int pageNo=1;
    /**
     * All items received so far across pages; cleared when a successful first page arrives.
     */
    List<SilkBagRecordBean.DataBean> records;
    /**
     * Type from the tabs and the popup's two values: projectFilter holds what the popup reports as
     * its time value, gidFilter its game value.
     */
    private String typeFilter="",projectFilter="",gidFilter="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        userInfoManager=new UserInfoManager(CommonApplication.getInstance());
        StatusBarUtils.setTransparent(this);
        if(StatusBarUtils.getStatusBarHeight(this)==0)
            StatusBarUtils.setStatusBarColor(this, Color.BLACK);
        setContentView(R.layout.activity_silk_bag_record);
        new ViewModelProvider.AndroidViewModelFactory(getApplication());
        records=new ArrayList<>();
        pageNo=1;
        // Page 1 is requested before initViews, which works because results arrive on the main
        // thread only after onCreate returns.
        loadRecords(typeFilter,projectFilter,gidFilter,pageNo);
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
        findViewById(R.id.iv_title_back).setOnClickListener(this);
        TextView tv_title= findViewById(R.id.tv_title);
        tv_title.setText("购买过的锦囊");

        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        adapter=new SilkbagAdapter(this);
        recyclerView.setAdapter(adapter);
        // Uses the library's default footer, starts it as non-empty with more to load, and turns
        // off automatic load-more.
        recyclerView.useDefaultLoadMore();
        recyclerView.loadMoreFinish(false, true);
        recyclerView.setLoadMoreListener(this);
        recyclerView.setAutoLoadMore(false);
    }


    @Override
    public void onLoadMore() {
          // The page is raised before the request, and the callback acts on that requested page
          // number.
          pageNo++;
          loadRecords(typeFilter,projectFilter,gidFilter,pageNo);
    }

    @Override
    public void onClick(View view) {
        int id=view.getId();
        if (id==R.id.tl_all)
        {
            // The all tab only clears the type and opens the popup; nothing loads until the popup
            // reports confirm or cancel.
            typeFilter="";
            updateTabs(1);
            showFilterPopup(view);
        }
        else if (id==R.id.rl__not_started)
        {
            // The other tabs send a fixed type with empty project and gid: this tab "1", the next
            // "3", the last "2".
            updateTabs(2);
            pageNo=1;
            typeFilter="1";
            projectFilter="";
            gidFilter="";
            loadRecords(typeFilter,"","",pageNo);
        }
        else if (id==R.id.rl_in_competition)
        {
            pageNo=1;
            typeFilter="3";
            // Literal empty strings are sent, so clearing the stored values after the call does
            // not change this request.
            loadRecords(typeFilter,"","",pageNo);
            updateTabs(3);
            projectFilter="";
            gidFilter="";
        }
        else if (id==R.id.rl_complete)
        {
            pageNo=1;
            typeFilter="2";
            loadRecords(typeFilter,"","",pageNo);
            updateTabs(4);
            projectFilter="";
            gidFilter="";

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
        // A new popup is built on each open, with this activity as filter listener, anchored to
        // the clicked view with offsets 0 and 10.
        filterPopup = new FilterPopup.Builder(this,this)
                .setLayout(R.layout.layout_popuwindow)
                .setSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusable(true)
                .setOutsideTouchable(true)
                .build()
                .show(view, 0, 10);
        // Pre-selects the stored popup values.
        filterPopup.setSelection(projectFilter,gidFilter);
    }

    /** 更新Tab状态 */
    @SuppressLint("ResourceAsColor")
    private void updateTabs(int selectedPosition)
    {
        // Positions 1 to 3 select the first three tabs and any other value the last; the selected
        // tab gets the highlight colour and the only visible indicator.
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

    /** Requests one page of the buy list and toggles the load-more footer. */
    private void loadRecords(String type, String project, String gid, int pageNo)
    {
        // Sends type, project, gid, page size and page number as positional string arguments; page
        // 2 with no filters goes out as "", "", "", "10", "2". The pageNo parameter shadows the
        // field, so the callback acts on the page this request asked for.
        ApiManager.getApi().getBuyList(userInfoManager.getAuthToken(), type,project,gid,pageSize+"",pageNo+"").subscribeOn(Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<SilkBagRecordBean>() {
                    @Override
                    public void accept(SilkBagRecordBean recordBean) throws Exception {
                        // Only code "200" changes anything; other codes leave both the list and
                        // the footer as they were.
                        if (recordBean.getCode().equals("200")) {
                            if (recordBean.getData().size() > 0) {
                                // A non-empty page changes records, and an empty first page clears them. The adapter always
                                // receives the whole accumulated list, not just the new page.
                                if (pageNo == 1) {
                                    records.clear();
                                    records.addAll(recordBean.getData());
                                    adapter.setList(records);
                                } else {
                                    records.addAll(recordBean.getData());
                                    adapter.setList(records);
                                }
                            } else if (pageNo == 1) {
                                records.clear();
                                adapter.setList(records);
                            }
                            // Any non-empty page leaves the footer offering more, even a first
                            // page with fewer than pageSize items; an empty page, for example page
                            // 4 returning nothing, marks the data empty with nothing more to load.
                            if (recordBean.getData().size()>0)
                            {
                                recyclerView.loadMoreFinish(false, true);
                            }
                            else
                                recyclerView.loadMoreFinish(true, false);

                        }

                    }
                }, new Consumer<Throwable>() {
                    // Errors are ignored; the list and the footer stay as they are.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    @Override
    public void onFilterSelected(View view,String timeType ,String gameType) {
        // Confirm dismisses the popup, stores the time value as projectFilter and the game value
        // as gidFilter, and reloads page 1 with them.
        int id=view.getId();
        if (id==R.id.tv_confirm)
        {
            filterPopup.dismiss();
            pageNo=1;
            projectFilter=timeType;
            gidFilter=gameType;
            loadRecords(typeFilter,timeType,gameType,pageNo);
        }
        else if (id==R.id.tv_cancel)
        {
            // Cancel clears the stored values, so the popup's next opening pre-selects nothing;
            // this request uses the values passed in.
            pageNo=1;
            projectFilter="";
            gidFilter="";
            loadRecords(typeFilter,timeType,gameType,pageNo);
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
