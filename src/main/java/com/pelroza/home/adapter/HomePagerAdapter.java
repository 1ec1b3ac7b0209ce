/*
 * Supplies one home page per title. getCount and getPageTitle read the titles list. getItem builds
 * a new HomeballFragment whose arguments carry its page index under the key position, and
 * FragmentStatePagerAdapter calls it when a page has no fragment in place.
 */
package com.pelroza.home.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.pelroza.home.ui.HomeballFragment;

import java.util.List;

/**
 * 首页的viewpager adapter
 */
public class HomePagerAdapter extends FragmentStatePagerAdapter {
    List<String> titles;

    public HomePagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int i) {
        Bundle b = new Bundle();
        b.putInt("position", i);
        Fragment f = new HomeballFragment();
        f.setArguments(b);
        return f;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
