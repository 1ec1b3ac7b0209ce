/*
 * Builds the guide's pages as white-backed ImageViews, reusing views that the pager hands back. It
 * reads the item list given at construction, and it reaches the GuideFragment's context and parent
 * through its fragment field.
 */
package com.pelroza.home.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

import tzy.viewpager.IndicateViewPager;

class ImagePagerAdapter extends IndicateViewPager.SimpleIndicatePagerAdapter<Integer> {

    final GuideFragment fragment;

    ImagePagerAdapter(GuideFragment fragment, Context context, List data) {
        super(context, data);
        this.fragment = fragment;
    }

    @Override
    public View getView(ViewGroup parent, View reusedView, int position) {
        // A reused view keeps its scale type and background, so only a new view needs them set.
        ImageView imageView = (ImageView) reusedView;
        if (imageView == null) {
            imageView = new ImageView(fragment.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setBackgroundColor(Color.WHITE);
        }
        imageView.setImageResource(getItem(position));
        // A new listener is attached each time the view is bound, so a recycled view's clicks
        // match its current position.
        imageView.setOnClickListener(new ImageClickListener(this, position));
        return imageView;
    }
}
