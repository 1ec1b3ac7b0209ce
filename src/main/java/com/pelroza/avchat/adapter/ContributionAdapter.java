/*
 * Binds a ranking list in which each row's rank badge depends on both the list's size and the
 * row's position. Lists of one to three entries get medal drawables in order. Longer lists show
 * the number as text instead. The list passed to the constructor is kept by reference, so later
 * changes to it show up in this adapter.
 */
package com.pelroza.avchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.core.bean.chatroom.RankListBean;
import com.pelroza.avchat.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking list adapter.
 */
public class ContributionAdapter extends RecyclerView.Adapter<ContributionAdapter.ContributionViewHolder> {

    /**
     * The empty-list initializer is always replaced by the constructor argument.
     */
    private List<RankListBean.DataBean> data = new ArrayList<>();
    private Context context;

    public ContributionAdapter(Context context, List<RankListBean.DataBean> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public void onBindViewHolder(@NonNull ContributionViewHolder holder, int position) {
        RankListBean.DataBean itemData = data.get(position);
        // Traced by size: size 1 gives position 0 the first-place drawable; size 2 gives first and
        // second; size 3 gives first, second and third to positions 0, 1 and 2.
        if (this.data.size() == 1) {
            holder.rankView.setBackgroundResource(R.drawable.list_icon_one);
        } else if (this.data.size() == 2) {
            if (position == 0) {
                holder.rankView.setBackgroundResource(R.drawable.list_icon_one);
            } else {
                holder.rankView.setBackgroundResource(R.drawable.list_icon_two);
            }
        } else if (this.data.size() == 3) {
            if (position == 0) {
                holder.rankView.setBackgroundResource(R.drawable.list_icon_one);
            } else if (position == 1) {
                holder.rankView.setBackgroundResource(R.drawable.list_icon_two);
            } else {
                holder.rankView.setBackgroundResource(R.drawable.list_icon_three);
            }
        } else {
            // Any list of four or more numbers every row, including the top three, with text and
            // no medal; for example, position 4 shows "5".
            holder.rankView.setText(String.valueOf(position + 1));
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    public ContributionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the constructor's context rather than the parent's; attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.chat_item_contribution_list, parent, false);
        return new ContributionViewHolder(view);
    }

    class ContributionViewHolder extends RecyclerView.ViewHolder {
        AppCompatTextView rankView, nameView, contributionView;
        AppCompatImageView headView;

        public ContributionViewHolder(@NonNull View itemView) {
            super(itemView);
            rankView = itemView.findViewById(R.id.tv_list_rank_bg);
            headView = itemView.findViewById(R.id.iv_user_head);
            nameView = itemView.findViewById(R.id.tv_user_name);
            contributionView = itemView.findViewById(R.id.tv_user_con);
        }
    }
}
