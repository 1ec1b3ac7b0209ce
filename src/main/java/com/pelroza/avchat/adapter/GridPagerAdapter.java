/*
 * Hands a ViewPager a fixed list of prebuilt RecyclerView pages. instantiateItem adds the page to
 * the pager and returns the view itself as the page key. isViewFromObject can therefore compare by
 * identity, and destroyItem detaches the same view so it can be added again later.
 */
package com.pelroza.avchat.adapter;

import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class GridPagerAdapter extends PagerAdapter {

    private List<RecyclerView> pages;

    public GridPagerAdapter(List<RecyclerView> pages) {
        this.pages = pages;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // True only for the exact view object that instantiateItem returned.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // The page must have no parent when added, which holds because destroyItem removes it
        // before the pager asks for it again.
        container.addView(pages.get(position));
        return pages.get(position);
    }
}
