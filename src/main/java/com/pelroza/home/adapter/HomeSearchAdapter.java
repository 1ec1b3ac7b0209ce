/*
 * Shows live-match search results, one item_home_match row per LiveMatchBean.DataBean.
 * onCreateViewHolder inflates the row, and the view holder looks up its six views once.
 * onBindViewHolder then fills those views from the item at that position and loads the thumbnail
 * with Glide. A row click is passed on by position to the OnItemClickListener set through
 * setOnItemClickListener.
 */
package com.pelroza.home.adapter;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

public class HomeSearchAdapter extends RecyclerView.Adapter<HomeSearchAdapter.HomeSearchViewHolder> {

    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list. The adapter keeps that list
     * and reads from it directly, so changes to it appear after the caller notifies the adapter.
     */
    private List<LiveMatchBean.DataBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public HomeSearchAdapter(Context context, List<LiveMatchBean.DataBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public HomeSearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_match, parent, false);
        return new HomeSearchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSearchViewHolder holder, final int position) {
        LiveMatchBean.DataBean data = items.get(position);
        Glide.with(context)
                .load(data.getImgUrl())
                .placeholder(0)
                .into(holder.thumbView);
        holder.hostNameView.setText(data.getRoomName());
        // Joining the number to "" turns it into text. Passing an int to setText would instead
        // look it up as a string resource id.
        holder.hotNumView.setText("" + data.getHotNum());
        holder.titleView.setText(data.getRoomTitle());
        holder.matchTypeView.setText(data.getTypeName());
        holder.labelView.setText(data.getDomainName());

        // The listener is called without a null check, so setOnItemClickListener must be called
        // before any row can be clicked. The position passed on is the one this row was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onItemClick(position);
            }
        });
    }

    class HomeSearchViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView thumbView;
        AppCompatTextView hostNameView;
        AppCompatTextView hotNumView;
        AppCompatTextView titleView;
        AppCompatTextView matchTypeView;
        AppCompatTextView labelView;

        public HomeSearchViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_match_thumb);
            hostNameView = itemView.findViewById(R.id.tv_host_name);
            hotNumView = itemView.findViewById(R.id.tv_hot_num);
            titleView = itemView.findViewById(R.id.tv_title);
            matchTypeView = itemView.findViewById(R.id.tv_match_type);
            labelView = itemView.findViewById(R.id.tv_label);
        }
    }

    /**
     * Receives the bound position of the clicked row, which is an index into the list given to the
     * constructor.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
