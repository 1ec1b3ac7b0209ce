/*
 * Pages over a list of fragments made by the caller, returning the fragment at each position as it
 * is. getPageTitle passes through to the base PagerAdapter, which returns null, so the pages have
 * no titles.
 */
package com.pelroza.home.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class SubscribePagerAdater extends FragmentPagerAdapter {

    List<Fragment> fragments;
    public SubscribePagerAdater(FragmentManager fm,List<Fragment> fragments) {
        super(fm);
        this.fragments=fragments;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    @Nullable
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
