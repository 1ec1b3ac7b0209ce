/*
 * Paged list adapter that shows FollowLiveListBean live entries in one of two row layouts,
 * item_follow_live or item_follow_not_live. The layout is chosen for the whole list, not per row:
 * setViewType stores a type that getItemViewType returns for every position, and
 * onCreateViewHolder builds the matching holder. Each holder reads its item from
 * BasePageAdapter.getItem at its current adapter position. A click passes that position to the
 * base adapter's onItemClickListener when one is set.
 */
package com.pelroza.secondary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.follow.FollowLiveListBean;
import com.pelroza.secondary.R;

import tzy.base.BasePageAdapter;

public class FollowListAdapter extends tzy.base.BasePageAdapter<FollowLiveListBean.DataBean.Live, RecyclerView.ViewHolder> {
    public static final int TYPE_LIVE_ON = 0;
    public static final int TYPE_LIVE_WAIT = 1;
    /**
     * Shared by every row, and 0 (TYPE_LIVE_ON) until setViewType is called. setViewType does not
     * notify the adapter, so rows already bound keep their holders until the list is refreshed.
     */
    private int viewType;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public int getItemViewType(int position) {
        // position is ignored, so one list never mixes the two layouts.
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The holders read their item themselves through getAdapterPosition, so position is not
        // passed on.
        if (viewHolder instanceof LiveOnViewHolder) {
            ((LiveOnViewHolder) viewHolder).bind();
        } else if (viewHolder instanceof LiveWaitViewHolder) {
            ((LiveWaitViewHolder) viewHolder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType here is the value stored by setViewType, so it picks the holder for every
        // row alike.
        switch (viewType) {
            case TYPE_LIVE_ON:
                return new LiveOnViewHolder(parent);
            case TYPE_LIVE_WAIT:
                return new LiveWaitViewHolder(parent);
        }
        return null;
    }

    public class LiveOnViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView liveCover;
        TextView liveType;
        TextView hotNum;
        ImageView headPortrait;
        TextView nickname;
        TextView roomName;

        public LiveOnViewHolder(@NonNull View itemView) {
            super(itemView);
            liveCover = itemView.findViewById(R.id.live_cover);
            liveType = itemView.findViewById(R.id.live_type);
            hotNum = itemView.findViewById(R.id.live_hot_num);
            headPortrait = itemView.findViewById(R.id.head_portrait);
            nickname = itemView.findViewById(R.id.nickname);
            roomName = itemView.findViewById(R.id.live_room_name);
            itemView.setOnClickListener(this);
        }

        public LiveOnViewHolder(ViewGroup root) {
            // Inflates the row without attaching it, because RecyclerView attaches the row itself.
            this(LayoutInflater.from(root.getContext()).inflate(R.layout.item_follow_live, root, false));
        }

        void bind() {

            // The cover, type name, hot count, avatar, nickname and room title come from the
            // item's imgUrl, typeName, hotNum, headImg, nickName and roomTitle.
            FollowLiveListBean.DataBean.Live item = getItem(getAdapterPosition());
            ImageLoader.loadPlain(liveCover.getContext(), liveCover, item.imgUrl);

            liveType.setText(item.typeName);
            hotNum.setText(item.hotNum);

            // The default head portrait resource is passed along for the avatar load.
            ImageLoader.loadCircleSized(headPortrait.getContext(), headPortrait, item.headImg, R.mipmap.default_head_portrait);

            nickname.setText(item.nickName);
            roomName.setText(item.roomTitle);

        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            FollowLiveListBean.DataBean.Live item = getItem(getAdapterPosition());
            if (onItemClickListener!=null){
                // Passes the current adapter position; a click on a row that is gone or not yet
                // laid out again was ignored above.
                onItemClickListener.onItemClick(v,FollowListAdapter.this,getAdapterPosition());
            }
        }
    }

    public class LiveWaitViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView headPortrait;
        TextView nickname;
        TextView fansNum;

        public LiveWaitViewHolder(@NonNull View itemView) {
            super(itemView);
            headPortrait = itemView.findViewById(R.id.head_portrait);
            nickname = itemView.findViewById(R.id.nickname);
            fansNum = itemView.findViewById(R.id.fans_num);
            itemView.setOnClickListener(this);
        }

        public LiveWaitViewHolder(ViewGroup root) {
            // This layout has only avatar, nickname and fans count views.
            this(LayoutInflater.from(root.getContext()).inflate(R.layout.item_follow_not_live, root, false));
        }

        void bind() {
            FollowLiveListBean.DataBean.Live item = getItem(getAdapterPosition());
            ImageLoader.loadCircleSized(headPortrait.getContext(), headPortrait, item.headImg, R.mipmap.default_head_portrait);

            nickname.setText(item.nickName);
            // The fans count comes from focusNum.
            fansNum.setText(item.focusNum);
        }

        @Override
        public void onClick(View v) {
            // NO_POSITION would be out of range for getItem, so a click on a row without a
            // position is dropped.
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            FollowLiveListBean.DataBean.Live item = getItem(getAdapterPosition());
            if (onItemClickListener!=null){
                onItemClickListener.onItemClick(v,FollowListAdapter.this,getAdapterPosition());
            }
        }
    }
}
