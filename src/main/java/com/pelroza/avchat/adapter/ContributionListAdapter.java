/*
 * Binds a paged contribution list in which each row shows a rank number, avatar, nickname and
 * contribution value. The item data and the click listener come from the BasePageAdapter base
 * class. Each holder sets its click listener once and looks up its position again at click time,
 * so the reported index follows inserts and removals.
 */
package com.pelroza.avchat.adapter;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.utils.ImageLoader;
import com.core.bean.avchat.ContributionListBean;
import com.pelroza.avchat.R;

import tzy.base.BasePageAdapter;

public class ContributionListAdapter extends BasePageAdapter<ContributionListBean.DataBean, ContributionListAdapter.ContributionListViewHolder> {
    @Override
    public void onBindViewHolder(@NonNull ContributionListViewHolder holder, int position) {
        holder.bind(getItem(position));
    }

    @NonNull
    @Override
    public ContributionListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContributionListViewHolder(parent);
    }

    class ContributionListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Rank, nickname and contribution value as text, plus the avatar image.
         */
        TextView serialNumberView, nicknameView, contributionView;
        ImageView headView;

        public ContributionListViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contribution_list, parent, false));
        }

        public ContributionListViewHolder(@NonNull View itemView) {
            super(itemView);
            serialNumberView = itemView.findViewById(R.id.serial_number);
            headView = itemView.findViewById(R.id.head_protrait);
            nicknameView = itemView.findViewById(R.id.nickname);
            contributionView = itemView.findViewById(R.id.contribution_value);
            // Set once per holder because the holder reads its position only when a click arrives,
            // not from a value captured during binding.
            itemView.setOnClickListener(this);
        }

        public void bind(ContributionListBean.DataBean itemData) {
            // The rank shown is one more than the holder's adapter position, so the first row
            // reads "1".
            serialNumberView.setText(String.valueOf(getAdapterPosition() + 1));
            int position = getAdapterPosition();
            // Every branch sets both background and text colour, so a recycled top-three row does
            // not keep its medal or white text when it is bound to a lower rank. Positions 0, 1
            // and 2 get the three medal drawables with white text; all others get a white
            // background with grey 0xFF666666 text.
            if (position == 0) {
                serialNumberView.setBackgroundResource(R.drawable.icon_contribution_list_no1);
                serialNumberView.setTextColor(Color.WHITE);
            } else if (position == 1) {
                serialNumberView.setBackgroundResource(R.drawable.icon_contribution_list_no2);
                serialNumberView.setTextColor(Color.WHITE);
            } else if (position == 2) {
                serialNumberView.setBackgroundResource(R.drawable.icon_contribution_list_no3);
                serialNumberView.setTextColor(Color.WHITE);
            } else {
                serialNumberView.setBackgroundColor(Color.WHITE);
                serialNumberView.setTextColor(0xFF666666);
            }
            // Shows the default head portrait until the avatar image loads, and keeps it if there
            // is none.
            ImageLoader.loadWithPlaceholder(headView.getContext(), itemData.head, R.mipmap.default_head_portrait, headView);
            nicknameView.setText(itemData.nickname);
            // Prefixes the contribution value label ("贡献值：") to giftprice.
            contributionView.setText("贡献值：" + itemData.giftprice);
        }

        @Override
        public void onClick(View v) {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, ContributionListAdapter.this, getAdapterPosition());
            }
        }
    }
}
