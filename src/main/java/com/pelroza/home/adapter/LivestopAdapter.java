/*
 * Shows followed streamers who are not live, each as an item_follow_not_live row with a round
 * avatar, a nickname and a follower count. The list is null until setLiveList supplies it and
 * redraws all rows. While it is null, there are zero rows. The avatar bitmap is center-cropped and
 * turned into a circular drawable in setResource before it is shown.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.home.R;

import java.util.List;

public class LivestopAdapter extends RecyclerView.Adapter<LivestopAdapter.LiveWaitViewHolder> {
    LayoutInflater inflater;
    Context context;

    List<FollowLiveListBean.DataBean.Live> liveList;

    public LivestopAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list and reports a full data change, so every visible row is bound again
     * from it.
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
    public LiveWaitViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_follow_not_live, viewGroup, false);
        return new LiveWaitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LiveWaitViewHolder holder, int position) {
        FollowLiveListBean.DataBean.Live live = liveList.get(position);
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
        // Puts the label 粉丝： in front of the follower count. The joining also turns the number
        // into text.
        holder.fansNumView.setText("粉丝：" + live.focusNum);
    }

    public class LiveWaitViewHolder extends RecyclerView.ViewHolder {

        ImageView headView;
        TextView nicknameView;
        TextView fansNumView;

        public LiveWaitViewHolder(@NonNull View itemView) {
            super(itemView);
            headView = itemView.findViewById(R.id.head_portrait);
            nicknameView = itemView.findViewById(R.id.nickname);
            fansNumView = itemView.findViewById(R.id.fans_num);
        }
    }
}
