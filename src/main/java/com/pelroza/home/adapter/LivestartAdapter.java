/*
 * Shows followed streams that are live, each as an item_follow_live card with a cover, a type, a
 * round avatar, a nickname and a room title. The list is null until setLiveList supplies one and
 * redraws every row. Each bind also sets the row's margins from whether its position is even or
 * odd, and loads both images through Glide.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.common.utils.DensityUtils;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.home.R;

import java.util.List;

public class LivestartAdapter extends RecyclerView.Adapter<LivestartAdapter.LiveStartViewHolder> {
    LayoutInflater inflater;
    Context context;

    /**
     * Null until setLiveList is called. getItemCount counts a null list as zero rows, so
     * onBindViewHolder is not reached while it is null.
     */
    List<FollowLiveListBean.DataBean.Live> liveList;

    public LivestartAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list as it is and reports a full data change, so all visible rows are
     * bound again.
     */
    public void setLiveList(List<FollowLiveListBean.DataBean.Live> liveList) {
        this.liveList = liveList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return liveList != null ? liveList.size() : 0;
    }

    @NonNull
    @Override
    public LiveStartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_follow_live, viewGroup, false);
        return new LiveStartViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveStartViewHolder holder, int position) {
        FollowLiveListBean.DataBean.Live live = liveList.get(position);

        // New grid layout params are built on every bind and replace those from inflation. The row
        // is full width, wraps its height, and uses the margins chosen below.
        ViewGroup.MarginLayoutParams mlp = new ViewGroup.MarginLayoutParams(
                ViewGroup.MarginLayoutParams.MATCH_PARENT,
                ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        ViewGroup.MarginLayoutParams glp = new GridLayoutManager.LayoutParams(mlp);
        // Even positions get a 5 dp left margin and a 5 pixel right margin, and odd positions get
        // the mirror image. The outer side is converted from dp, but the inner side is a raw pixel
        // count. For example, where 5 dp is 10 pixels, position 4 gets 10 on the left and 5 on the
        // right.
        if (position % 2 == 0) {
            glp.leftMargin = DensityUtils.dp2px(holder.itemView.getContext(), 5);
            glp.rightMargin = 5;
        } else {
            glp.rightMargin = DensityUtils.dp2px(holder.itemView.getContext(), 5);
            glp.leftMargin = 5;
        }
        holder.itemView.setLayoutParams(glp);

        Glide.with(context).load(live.imgUrl).into(holder.coverView);
        holder.typeView.setText(live.typeName);


        // The avatar is loaded as a bitmap and center-cropped. The overridden setResource wraps it
        // in a circular RoundedBitmapDrawable before putting it into the image view.
        Glide.with(context)
                .load(live.headImg)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(holder.headView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        drawable.setCircular(true);
                        holder.headView.setImageDrawable(drawable);
                    }
                });
        holder.nicknameView.setText(live.nickName);
        holder.roomNameView.setText(live.roomTitle);
    }

    class LiveStartViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView coverView;
        TextView typeView;
        AppCompatImageView headView;
        TextView nicknameView;
        TextView roomNameView;

        public LiveStartViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.live_cover);
            typeView = itemView.findViewById(R.id.live_type);
            headView = itemView.findViewById(R.id.head_portrait);
            nicknameView = itemView.findViewById(R.id.nickname);
            roomNameView = itemView.findViewById(R.id.live_room_name);
        }
    }
}
