/*
 * Fills item_silkbag rows from SilkBagRecordBean.DataBean records with the same fields as
 * SilkbagAdapter but with different code tables. Game type codes run 0 to 4 instead of 1 to 5. The
 * result badge is only shown or hidden, for cwon 1 or otherwise, and its background is never set.
 * setData replaces the list by reference and redraws every row, and there is no append.
 */
package com.pelroza.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.LiveRouter;
import com.core.bean.mine.SilkBagRecordBean;
import com.pelroza.user.R;

import java.util.List;

/**
 * Uses the same item_silkbag row as SilkbagAdapter. Here only the visitor score view opens the
 * tip details, not the whole row.
 */
public class UserProjidBuylistAdapter extends RecyclerView.Adapter<UserProjidBuylistAdapter.BuylistViewHolder> {
    private Context context;


    /**
     * Null until setData is called, which getItemCount treats as an empty list.
     */
    List<SilkBagRecordBean.DataBean> data;

    public UserProjidBuylistAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    /**
     * The list is stored by reference. A null argument is accepted and gives zero rows.
     */
    public void setData(List<SilkBagRecordBean.DataBean> datas) {
        this.data = datas;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BuylistViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //item_silkbag
        return new BuylistViewHolder(LayoutInflater.from(context).inflate(R.layout.item_silkbag, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BuylistViewHolder holder, int position) {
        SilkBagRecordBean.DataBean dataBean = data.get(position);

        // The lambda captures this bind's record, so a recycled row opens the record it last
        // showed.
        holder.visitorMatchNameView.setOnClickListener(view -> {
            LiveRouter.openProgramDetails(context, dataBean.getCprojid(), 2);
        });

        holder.titleView.setText(dataBean.getTitle());
        // Codes here are shifted by one from SilkbagAdapter: code 1 shows "篮球" here but "足球"
        // there. Values outside 0 to 4 keep the recycled view's previous text.
        if (dataBean.getItypegid() == 0) {
            holder.ballTypeView.setText("足球");
        } else if (dataBean.getItypegid() == 1) {
            holder.ballTypeView.setText("篮球");
        } else if (dataBean.getItypegid() == 2) {
            holder.ballTypeView.setText("data2");
        } else if (dataBean.getItypegid() == 3) {
            holder.ballTypeView.setText("CSGO");
        } else if (dataBean.getItypegid() == 4) {
            holder.ballTypeView.setText("英雄联盟");
        }
        // A value outside 0 to 2 keeps the previous text and colour.
        if (dataBean.getIsEndGame() == 0) {
            holder.homeMatchView.setText("未开赛");
            holder.homeMatchView.setTextColor(context.getResources().getColor(R.color.color_15682C));
        } else if (dataBean.getIsEndGame() == 1) {
            holder.homeMatchView.setText("比赛中");
            holder.homeMatchView.setTextColor(context.getResources().getColor(R.color.color_933030));
        } else if (dataBean.getIsEndGame() == 2) {
            holder.homeMatchView.setText("已完场");
            holder.homeMatchView.setTextColor(context.getResources().getColor(R.color.color_666666));
        }
        holder.matchTypeView.setText(dataBean.getLeaguename());
        holder.mainMatchNameView.setText(dataBean.getCmscore());
        // This TextView, which shows csscore, is also the row's only click target.
        holder.visitorMatchNameView.setText(dataBean.getCsscore());

        // Same "yyyy-MM-ddTHH:mm" slicing as SilkbagAdapter. Malformed values clear the time view.
        try {
            String paddDate = dataBean.getPadddate();
            String[] split1 = paddDate.split("T");
            String s = "发布时间:" + split1[0].substring(split1[0].length() - 5, split1[0].length()) + " " + split1[1].substring(0, 5);
            holder.timeView.setText(s);
        } catch (Exception e) {
            holder.timeView.setText("");
        }
        holder.viewersView.setText(dataBean.getIbuyersnum());
        // Appending "" turns the price into text for setText.
        holder.diamondsView.setText(dataBean.getSalepeice() + "");
        // Only cwon 1 shows the badge. Its image comes from whatever the item layout defines,
        // since no background is set here.
        if (dataBean.getCwon() == 1) {
            holder.resultView.setVisibility(View.VISIBLE);
        } else {
            holder.resultView.setVisibility(View.GONE);
        }
    }


    /**
     * Looks up the same item_silkbag views as SilkbagAdapter's holder, once per inflated row.
     */
    class BuylistViewHolder extends RecyclerView.ViewHolder {

        private final TextView titleView;
        private final TextView ballTypeView;
        private final TextView homeMatchView;
        private final TextView matchTypeView;
        private final TextView mainMatchNameView;
        private final TextView visitorMatchNameView;
        private final TextView timeView;
        private final TextView viewersView;
        private final TextView diamondsView;
        private final ImageView resultView;
        private final LinearLayout layoutRoot;

        public BuylistViewHolder(@NonNull View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.tv_title);
            ballTypeView = itemView.findViewById(R.id.tv_ball_type);
            homeMatchView = itemView.findViewById(R.id.tv_home_silkbag_match);
            matchTypeView = itemView.findViewById(R.id.tv_match_type);
            mainMatchNameView = itemView.findViewById(R.id.tv_silkbag_main_match_name);
            visitorMatchNameView = itemView.findViewById(R.id.tv_silkbag_vistor_match_name);
            timeView = itemView.findViewById(R.id.tv_time);
            viewersView = itemView.findViewById(R.id.tv_viewers);
            diamondsView = itemView.findViewById(R.id.tv_diamonds);
            resultView = itemView.findViewById(R.id.iv_result);
            layoutRoot = itemView.findViewById(R.id.ll_layout);
        }
    }
}
