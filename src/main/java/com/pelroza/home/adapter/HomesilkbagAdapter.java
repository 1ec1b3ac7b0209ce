/*
 * Pages that each hold a new Silkbagfragment, one page per title, with the same titles used as
 * page titles. getItem gives each fragment its page number as a one-based int argument under the
 * key "postion", so page 0 gets 1 and page 2 gets 3.
 */
package com.pelroza.home.adapter;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.pelroza.home.ui.Silkbagfragment;

import java.util.List;

public class HomesilkbagAdapter extends FragmentPagerAdapter {

    List<String> titles;
    public HomesilkbagAdapter(FragmentManager fm,List<String> titles) {
        super(fm);
        this.titles=titles;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment=new Silkbagfragment();
        Bundle bundle=new Bundle();
        bundle.putInt("postion",position+1);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
