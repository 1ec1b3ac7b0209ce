/*
 * Home screen container with three tabs: live, follow and mine. Each tab is a child fragment
 * created by position, and all of them share one presenter built on a BaseHomeModel. The follow
 * and mine fragments are found through childTag, so they can only be found after the base class
 * has added them.
 */
package com.pelroza.home.ui;

import com.pelroza.home.R;
import com.pelroza.home.ui.base.BaseHomeChildFragment;
import com.pelroza.home.ui.base.BaseHomeFragment;
import com.pelroza.home.ui.base.BaseHomeModel;
import com.pelroza.home.ui.base.BaseHomePresenter;

public class HomeFragment extends BaseHomeFragment<BaseHomePresenter> {

    static final int TAB_LIVE = 0;
    protected static final int TAB_FOLLOW = 1;
    protected static final int TAB_MINE = 2;

    /**
     * Array order matches the constants 0, 1 and 2, which createChildFragment maps to the live,
     * follow and mine fragments.
     */
    static final TabItem[] TABS = new TabItem[]{
            new TabItem(TAB_LIVE, "首页", R.drawable.selector_home_tab_live),
            new TabItem(TAB_FOLLOW, "订阅", R.drawable.selector_home_tab_follow),
            new TabItem(TAB_MINE, "我的", R.drawable.selector_home_tab_mine)
    };

    /**
     * Empty array returned by getChildTabIndices.
     */
    static final int[] NO_IDS = new int[]{};

    @Override
    protected TabItem[] getTabItems() {
        return TABS;
    }

    @Override
    protected BaseHomeChildFragment createChildFragment(int position) {
        switch (position) {
            case TAB_LIVE:
                return new HomeLiveFragment();

            case TAB_FOLLOW:
                return new HomeFollowFragment();

            case TAB_MINE:
                return new HomeMineFragment();

            default:
                // Any position outside the three tabs yields null.
                return null;
        }
    }

    @Override
    protected void onTabSelected(int position) {
    }

    @Override
    protected int getDefaultTabIndex() {
        return TAB_LIVE;
    }

    @Override
    protected HomeFollowFragment getFollowFragment() {
        return (HomeFollowFragment) getChildFragmentManager().findFragmentByTag(childTag(TAB_FOLLOW));
    }

    @Override
    protected HomeMineFragment getMineFragment() {
        return (HomeMineFragment) getChildFragmentManager().findFragmentByTag(childTag(TAB_MINE));
    }

    @Override
    protected int[] getChildTabIndices() {
        return NO_IDS;
    }

    @Override
    protected BaseHomePresenter createPresenter() {
        // The model gets the application context, while the presenter gets the fragment's context.
        return new BaseHomePresenter<>(getContext(), new BaseHomeModel(getContext().getApplicationContext()));
    }
}
