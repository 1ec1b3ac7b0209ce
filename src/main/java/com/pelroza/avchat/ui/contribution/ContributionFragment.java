/*
 * Builds a two-tab contribution ranking screen: a day list and a week list, each a
 * ContributionListFragment, hosted in a ViewPager through the child fragment manager. The first
 * argument, read into type, is passed to both lists as their first argument. The page position
 * plus one becomes their second argument. The day and week text views act as a manual switch that
 * moves the pager and swaps their selected and unselected styles.
 */
package com.pelroza.avchat.ui.contribution;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.BaseFragment;
import com.pelroza.avchat.R;
import com.pelroza.avchat.adapter.CommViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ContributionFragment extends BaseFragment {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> titles = new ArrayList<>();
    private List<Fragment> pages = new ArrayList<>();
    /**
     * Taken from the "param1" argument and passed on unchanged to each list page; it stays null
     * when there are no arguments.
     */
    private String type;
    private TextView dayTv,weekTv;

    public static ContributionFragment newInstance(String param1, String param2) {
        ContributionFragment fragment = new ContributionFragment();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view=inflater.inflate(R.layout.frag_contribution_page,container,false);
        tabLayout=view.findViewById(R.id.tab_layout);
        viewPager=view.findViewById(R.id.viewpager);
        dayTv=view.findViewById(R.id.day_tv);
        weekTv=view.findViewById(R.id.week_tv);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            type= getArguments().getString("param1");
        }
        // titles and pages are fields and are cleared and refilled each time the view is
        // created.
        titles.clear();
        pages.clear();
        titles.add("日贡献榜");
        titles.add("周贡献榜");
        // One page per title, in order. The loop index maps to the second argument: i = 0 gives
        // "1" for the day list, and i = 1 gives "2" for the week list.
        for (int i = 0; i < titles.size(); i++) {
            ContributionListFragment fragment = ContributionListFragment.newInstance(type,(i+1)+"");
            pages.add(fragment);
        }
        // The child fragment manager is used because the pages are nested inside this fragment.
        // setupWithViewPager then links the tabs to the pager.
        CommViewpagerAdapter adapter = new CommViewpagerAdapter(getChildFragmentManager(), pages, titles);
        viewPager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewPager);
        // Opens on the day page, so the day view starts in its selected style and the week view in
        // its unselected one.
        viewPager.setCurrentItem(0);
        dayTv.setBackgroundResource(R.drawable.shape_day_tv_selected);
        dayTv.setTextColor(Color.parseColor("#ffffff"));
        weekTv.setBackgroundResource(R.drawable.shape_week_tv_unselected);
        weekTv.setTextColor(Color.parseColor("#999999"));
        // Each click handler moves the pager and restyles both views together, so exactly one of
        // them looks selected after a click.
        dayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
                dayTv.setBackgroundResource(R.drawable.shape_day_tv_selected);
                dayTv.setTextColor(Color.parseColor("#ffffff"));
                weekTv.setBackgroundResource(R.drawable.shape_week_tv_unselected);
                weekTv.setTextColor(Color.parseColor("#999999"));
            }
        });
        weekTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
                dayTv.setBackgroundResource(R.drawable.shape_day_tv_unselected);
                dayTv.setTextColor(Color.parseColor("#999999"));
                weekTv.setBackgroundResource(R.drawable.shape_week_tv_selected);
                weekTv.setTextColor(Color.parseColor("#ffffff"));
            }
        });
    }
}
