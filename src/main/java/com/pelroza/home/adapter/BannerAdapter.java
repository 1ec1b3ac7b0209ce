/*
 * Pager adapter for banner entries that supplies the page indicator drawables and one full-bleed
 * image per page. Each page view is an ImageView, reused when the pager passes one back. Its image
 * comes from the entry's adverturl, and its taps go to the inherited onPageClickListener with the
 * page position.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;
import com.pelroza.home.R;

import java.util.List;

import tzy.viewpager.IndicateViewPager;

public class BannerAdapter extends IndicateViewPager.SimpleIndicatePagerAdapter<BannerBean.DataBean> {

    public BannerAdapter(Context context, List<BannerBean.DataBean> datas) {
        super(context, datas);
    }


    @Override
    public Drawable getIndicateSelectedDrawable(Context context) {
        // Bounds are 10 by 2 dp converted with the display density; at density 3 that is 30 by 6
        // px. The normal indicator uses the same size, so only the drawable differs between the
        // two.
        Drawable selectedDrawable = ContextCompat.getDrawable(context, R.drawable.shape_banner_indicate_selected);
        selectedDrawable.setBounds(0, 0, (int) (10 * context.getResources().getDisplayMetrics().density), (int) (2 * context.getResources().getDisplayMetrics().density));
        return selectedDrawable;
    }

    @Override
    public Drawable getIndicateNormalDrawable(Context context) {
        Drawable normalDrawable = ContextCompat.getDrawable(context, R.drawable.shape_banner_indicate);
        normalDrawable.setBounds(0, 0, (int) (10 * context.getResources().getDisplayMetrics().density), (int) (2 * context.getResources().getDisplayMetrics().density));
        return normalDrawable;
    }

    @Override
    public View getView(ViewGroup container, View convertView, int position) {
        // convertView must be an ImageView or null, or the cast throws.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(container.getContext());
        }
        // A new listener replaces the old one on every call, so a reused view reports its current
        // position. The container is cast to ViewPager only when a tap happens.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPageClickListener!= null){
                    onPageClickListener.onPageClick((ViewPager) container,v,position);
                }
            }
        });
        // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadPlain(container.getContext(), imageView, getItem(position).adverturl);
        return imageView;
    }
}
