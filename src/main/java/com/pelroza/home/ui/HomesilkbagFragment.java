/*
 * Shows one tipster's profile from the first Silkbagbean.DataBean that HomesilkbagViewmodel
 * delivers: avatar, name, summary, record, hit rate and profit. It also shows a seven-column grid
 * built from the comma-separated lzdesc field, and two tab pages under a ViewPager. Data arrives
 * through LiveData observed with the view's lifecycle, and onChanged redraws the header.
 * Pull-to-refresh is enabled only while the app bar is fully expanded. A refresh reloads the data
 * and, when the network is available, broadcasts a "silkrefresh" intent; the spinner is hidden
 * after a fixed 1.5 seconds.
 */
package com.pelroza.home.ui;

import android.arch.lifecycle.Observer;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidkun.xtablayout.XTabLayout;
import com.bumptech.glide.Glide;
import com.common.utils.ToastUtils;
import com.common.widget.borderimageview.CircleBorderImageView;
import com.core.bean.MessageEvent;
import com.core.bean.Silkbagbean;
import com.pelroza.home.R;
import com.pelroza.home.adapter.HomesilkbagAdapter;
import com.pelroza.home.adapter.LzdescAdapter;
import com.pelroza.home.ui.base.BaseHomeChildFragment;
import com.pelroza.user.util.NetworkUtils;
import com.pelroza.home.viewmodel.Homesilkbag.HomesilkbagViewmodel;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class HomesilkbagFragment extends BaseHomeChildFragment implements Observer<List<Silkbagbean.DataBean>>
        , SwipeRefreshLayout.OnRefreshListener {
    CircleBorderImageView avatarView;
    AppCompatTextView workroomText;
    AppCompatTextView introText;
    AppCompatTextView achievementText;
    AppCompatTextView hitRateText;
    AppCompatTextView rateText;
    RecyclerView recyclerView;
    XTabLayout tabLayout;
    ViewPager viewPager;
    HomesilkbagAdapter pagerAdapter;
    SwipeRefreshLayout refreshLayout;
    private AppBarLayout appBarLayout;
    HomesilkbagViewmodel viewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment instance is kept across configuration changes, but its views are still
        // rebuilt through onCreateView and onViewCreated.
        setRetainInstance(true);
        setHasOptionsMenu(true);
    }

    LzdescAdapter lzdescAdapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_silkbag, container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        avatarView = view.findViewById(R.id.iv_head);
        workroomText = view.findViewById(R.id.tv_workroom);
        introText = view.findViewById(R.id.tv_introduction);
        achievementText = view.findViewById(R.id.tv_achievement);
        hitRateText = view.findViewById(R.id.tv_hitrate);
        rateText = view.findViewById(R.id.tv_rate);
        recyclerView = view.findViewById(R.id.recyclerView);
        tabLayout = view.findViewById(R.id.tablayout);
        viewPager = view.findViewById(R.id.viewpager);
        refreshLayout = view.findViewById(R.id.swiperefreshlayout);
        appBarLayout = view.findViewById(R.id.head_constrainlayout);
        // verticalOffset is 0 when the app bar is fully expanded and negative once it starts
        // collapsing.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.BaseOnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // 仅在完全展开时允许下拉刷新
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

        refreshLayout.setOnRefreshListener(this);

        // Seven columns per row, so the lzdesc pieces wrap every seven items.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 7, LinearLayoutManager.VERTICAL, false));

        viewModel = new HomesilkbagViewmodel();
        // The observer is tied to the view lifecycle, so onChanged stops being called once the
        // view is destroyed.
        viewModel.loadSilkbags(getActivity()).observe(getViewLifecycleOwner(), this);

        setupTabs();

        appBarLayout = view.findViewById(R.id.head_constrainlayout);
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (verticalOffset >= 0) {
                    refreshLayout.setEnabled(true);
                } else {
                    refreshLayout.setEnabled(false);
                }
            }
        });

    }

    public void setupTabs() {
        List<String> tabs = new LinkedList<>();
        tabs.add("今日推荐");
        tabs.add("往期回顾");

        // The child fragment manager is used because the pages live inside this fragment.
        pagerAdapter = new HomesilkbagAdapter(getChildFragmentManager(), tabs);

        viewPager.setAdapter(pagerAdapter);
        // Links the tab strip to the pager, so choosing a tab changes the page and swiping updates
        // the selected tab.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 计算百分比
     */
    public int computePercent(int item1, int item2) {
        // Rounds the ratio half-up to two places, then scales it to a whole percent: 3 of 4 gives
        // 0.75 and then 75. A zero item2 (no ended tips yet) gives 0.
        if (item2 == 0) {
            return 0;
        }
        // The cast must come before the division; otherwise integer division makes 3 / 4 equal 0.
        float f = (float) item1 / item2;
        // new BigDecimal(float) takes the exact binary value, so 7 / 10 becomes about 0.69999998.
        // Rounding half-up to two places brings it back to 0.70.
        BigDecimal bigDecimal = new BigDecimal(f);
        double score = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
        return (int) Math.round(score * 100);
    }

    @Override
    public void onChanged(@Nullable List<Silkbagbean.DataBean> dataBeans) {
        // Only the first element is used, so the list must not be empty.
        Silkbagbean.DataBean data = dataBeans.get(0);
        Glide.with(getContext()).load(data.getCheadimlurl()).into(avatarView);
        workroomText.setText(data.getCusername());
        introText.setText(data.getCsummary());
        // Joins the total count and the hit count with a fixed separator, total first.
        achievementText.setText(data.getAllnum() + "中" + data.getHitnum());
        NumberFormat numberFormat = NumberFormat.getPercentInstance();
        numberFormat.setMinimumFractionDigits(0);
        String hitrate = numberFormat.format(data.getAllnum() == 0 ? 0 : data.getHitnum() * 100 / data.getAllnum());
        // For example, hitnum 7 and allnum 10 give computePercent(7, 10), which is 70, shown as
        // "70%".
        hitRateText.setText(computePercent(data.getHitnum(), data.getAllnum()) + "%");
        rateText.setText(data.getProfit() + "%");
        String str = data.getLzdesc();
        // Each comma-separated piece becomes one grid item, so "a,b,c" gives three items. A new
        // adapter replaces the old one on every change.
        lzdescAdapter = new LzdescAdapter(R.layout.item_lzdesc, Arrays.asList(str.split(",")));
        recyclerView.setAdapter(lzdescAdapter);
    }

    @Override
    public void onRefresh() {
        // Loads the profile again and adds this fragment as an observer once more.
        viewModel.loadSilkbags(getActivity()).observe(getViewLifecycleOwner(), this);
        if(NetworkUtils.getInstance().isNetworkAvailable(getContext())) {
            MessageEvent  messageEvent = new MessageEvent();
            messageEvent.setCode(1);
            // 隐式意图
            Intent mIntent = new Intent("silkrefresh");
            mIntent.putExtra("silkrefresh",messageEvent);
            getActivity().sendBroadcast(mIntent);

        } else {
            ToastUtils.show(R.string.nonetwork);
        }
        // The spinner is hidden after 1500 ms, whether or not the reload has finished. Posting
        // through the RecyclerView runs the Runnable on the main thread.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshLayout.setRefreshing(false);
            }
        }, 1500);
    }
}
