/*
 * Shows banner images from BannerBean.DataBean entries, loading each adverturl with Glide into an
 * item_image view. A click reports the banner's index to the BannerLayout.OnBannerClickListener
 * set through setOnBannerClickListener. Clicks made before a listener is set do nothing.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.core.bean.BannerBean;
import com.pelroza.home.R;
import com.pelroza.home.view.banner.BannerLayout;

import java.util.List;

public class WebBannerAdapter extends RecyclerView.Adapter<WebBannerAdapter.WebBannerViewHolder> {

    private Context context;
    private List<BannerBean.DataBean> banners;
    private BannerLayout.OnBannerClickListener listener;

    public WebBannerAdapter(Context context, List<BannerBean.DataBean> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getItemCount() {
        if (banners != null) {
            return banners.size();
        }
        return 0;
    }

    public void setOnBannerClickListener(BannerLayout.OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public WebBannerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new WebBannerViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(WebBannerViewHolder webBannerViewHolder, int i) {
        // A null or empty list returns early. This also keeps the modulo below from dividing by
        // zero.
        if (banners == null || banners.isEmpty()) return;
        // The position is wrapped into the list, so position 7 with 3 banners maps to banner 1. A
        // click reports this same wrapped index.
        final int index = i % banners.size();
        String str = banners.get(index).adverturl;
        ImageView imageView = webBannerViewHolder.imageView;
        Glide.with(context).load(str).into(imageView);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onBannerClick(index);
                }
            }
        });
    }

    class WebBannerViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        WebBannerViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.image);
        }
    }
}
