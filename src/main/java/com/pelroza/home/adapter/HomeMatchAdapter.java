/*
 * Shows each LiveMatchBean.DataBean held by BasePageAdapter as one match card. onCreateViewHolder
 * inflates a MatchViewHolder for each view, and bind looks its record up again by adapter position
 * instead of taking it from onBindViewHolder. A card click goes to the inherited
 * onItemClickListener together with this adapter and the clicked position.
 */
package com.pelroza.home.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.core.bean.LiveMatchBean;
import com.pelroza.home.R;

import tzy.base.BasePageAdapter;

/**
 * 直播首页-赛事直播item
 */
public class HomeMatchAdapter extends BasePageAdapter<LiveMatchBean.DataBean, HomeMatchAdapter.MatchViewHolder> {

    @Override
    public void onBindViewHolder(@NonNull MatchViewHolder holder, int position) {
        // The position argument is unused because bind reads getAdapterPosition itself.
        holder.bind();
    }

    @NonNull
    @Override
    public MatchViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MatchViewHolder(viewGroup);
    }

    public class MatchViewHolder extends RecyclerView.ViewHolder {

        public MatchViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_match, parent, false));
        }

        AppCompatImageView thumb;
        AppCompatTextView hostName;
        AppCompatTextView hotNum;
        AppCompatTextView title;
        AppCompatTextView matchType;
        AppCompatTextView label;

        public MatchViewHolder(@NonNull View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.iv_match_thumb);
            hostName = itemView.findViewById(R.id.tv_host_name);
            hotNum = itemView.findViewById(R.id.tv_hot_num);
            title = itemView.findViewById(R.id.tv_title);
            matchType = itemView.findViewById(R.id.tv_match_type);
            label = itemView.findViewById(R.id.tv_label);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Ignores clicks on a row that has no adapter position, such as one being
                    // removed.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    if (onItemClickListener != null) {
                        // Inside the anonymous listener, this refers to the listener, so getOuter
                        // supplies the adapter instance.
                        onItemClickListener.onItemClick(v, getOuter(), getAdapterPosition());
                    }
                }
            });
        }

        public void bind() {
            LiveMatchBean.DataBean item = getItem(getAdapterPosition());
            Glide.with(itemView.getContext()).load(item.getImgUrl()).placeholder(0).into(thumb);
            hostName.setText(item.getRoomName());
            // Concatenating with an empty string turns the hot count into text before setText.
            hotNum.setText("" + item.getHotNum());
            title.setText(item.getRoomTitle());
            matchType.setText(item.getTypeName());

            // The label is shown only when a domain name is present.
            if (item.getDomainName() != null) {
                label.setText(item.getDomainName());
                label.setVisibility(View.VISIBLE);
            } else {
                // Clearing the text keeps a recycled card from holding a previous card's domain
                // name.
                label.setText("");
                label.setVisibility(View.GONE);
            }
        }

        final HomeMatchAdapter getOuter() {
            return HomeMatchAdapter.this;
        }

    }

}
