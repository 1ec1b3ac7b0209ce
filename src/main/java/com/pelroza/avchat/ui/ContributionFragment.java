/*
 * Shows the room's contribution ranking as a two-page ViewPager, with one ContributionListFragment
 * for each entry of TYPES. Two text views act as day and week switches. A click moves the pager to
 * page 0 or 1 and swaps the selected and unselected backgrounds and text colours of both switches.
 * A TabLayout is bound to the same pager. The list container swallows clicks so they do not reach
 * views beneath it.
 */
package com.pelroza.avchat.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelroza.avchat.R;

import tzy.base.BaseDelayFragment2;
import tzy.base.CommonDelayFragmentPagerAdapter;

/**
 * 贡献总榜
 */
public class ContributionFragment extends BaseDelayFragment2 {
    /**
     * TYPES and TAB_TITLES are parallel arrays. Index 0 is the day ranking with type "1" and index
     * 1 is the week ranking with type "2"; these indexes are also the pages the two switch views
     * select.
     */
    private static final String[] TYPES = new String[]{"1", "2"};
    private static final String[] TAB_TITLES = new String[]{"日贡献榜", "周贡献榜"};

    ViewPager viewPager;
    TabLayout tabLayout;
    private TextView dayTab;
    private TextView weekTab;
    LinearLayout listContainer;

    @Override
    protected void onDelayLoad(boolean hasSaved) {
        super.onDelayLoad(hasSaved);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_contribution_page, container, false);
    }

    @Override
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onDelayViewCreated(view, savedInstanceState);
        listContainer = view.findViewById(R.id.ly);
        viewPager = view.findViewById(R.id.viewpager);
        // A limit equal to the page count keeps both ranking pages alive when switching between
        // them.
        viewPager.setOffscreenPageLimit(TYPES.length);
        tabLayout = view.findViewById(R.id.tab_layout);

        // The adapter is given TYPES as its page values; ContributionListFragment sends its
        // getPageId() as the ranking type in its request.
        CommonDelayFragmentPagerAdapter pagerAdapter = new CommonDelayFragmentPagerAdapter<>(getChildFragmentManager(), TYPES, TAB_TITLES, ContributionListFragment.class);
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        dayTab = view.findViewById(R.id.day_tv);
        weekTab = view.findViewById(R.id.week_tv);

        // Starts on page 0 with the day switch styled as selected, the same state the day click
        // handler sets.
        viewPager.setCurrentItem(0);
        dayTab.setBackgroundResource(R.drawable.shape_day_tv_selected);
        dayTab.setTextColor(Color.parseColor("#ffffff"));
        weekTab.setBackgroundResource(R.drawable.shape_week_tv_unselected);
        weekTab.setTextColor(Color.parseColor("#999999"));

        dayTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                dayTab.setBackgroundResource(R.drawable.shape_day_tv_selected);
                dayTab.setTextColor(Color.parseColor("#ffffff"));
                weekTab.setBackgroundResource(R.drawable.shape_week_tv_unselected);
                weekTab.setTextColor(Color.parseColor("#999999"));
            }
        });

        weekTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                dayTab.setBackgroundResource(R.drawable.shape_day_tv_unselected);
                dayTab.setTextColor(Color.parseColor("#999999"));
                weekTab.setBackgroundResource(R.drawable.shape_week_tv_selected);
                weekTab.setTextColor(Color.parseColor("#ffffff"));
            }
        });


        listContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //空方法，不让穿透
            }
        });


    }
}
