/*
 * Banner adapter that keeps BannerAdapter's indicator drawables and overrides getView with page
 * logic identical to its parent's. It reuses or creates an ImageView, rebinds its tap to the
 * inherited onPageClickListener with the current position, stretches it with FIT_XY and loads the
 * entry's adverturl.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.common.utils.ImageLoader;
import com.core.bean.BannerBean;

import java.util.List;

public class HomeBannerAdapter extends BannerAdapter {

    public HomeBannerAdapter(Context context, List<BannerBean.DataBean> datas) {
        super(context, datas);
    }


    @Override
    public View getView(ViewGroup container, View convertView, int position) {
        // Throws ClassCastException if the pager hands back a view that is not an ImageView.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(container.getContext());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onPageClickListener!= null){
                    onPageClickListener.onPageClick((ViewPager) container,v,position);
                }
            }
        });
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        ImageLoader.loadPlain(container.getContext(), imageView, getItem(position).adverturl);
        return imageView;
    }
}
