/*
 * Fills item_silkbag rows from SilkBagRecordBean.DataBean records and turns numeric codes into
 * display text: a game type label, a match state with its colour, and a hit or miss badge. setList
 * replaces the list and addList appends to it, so setList must first supply a non-null, modifiable
 * list. The publish time is cut out of the padddate string.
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
 * Lists SilkBagRecordBean entries. Tapping anywhere on a row opens the tip details for that record's
 * getCprojid().
 */
public class SilkbagAdapter extends RecyclerView.Adapter<SilkbagAdapter.SilkbagViewHolder> {
    private static final String TAG = "SilkbagAdapter";
    /**
     * The list is held by reference, so addList grows the same list object the caller passed to
     * setList.
     */
    List<SilkBagRecordBean.DataBean> data;
    private Context context;

    public SilkbagAdapter(Context context) {
        this.context = context;
    }

    /**
     * datas must be non-null, because its size is read right away.
     */
    public void setList(List<SilkBagRecordBean.DataBean> datas) {
        this.data = datas;
        String s = "setList: " + data.size();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With no list set yet there are zero rows, so binding is not reached.
        return data != null ? data.size() : 0;
    }

    public void addList(List<SilkBagRecordBean.DataBean> data) {
        // An empty page changes nothing. A non-empty one needs a list from an earlier setList, and
        // a null argument throws on size().
        if (data.size() > 0) {
            this.data.addAll(data);
            notifyDataSetChanged();
        }

    }

    @NonNull
    @Override
    public SilkbagViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new SilkbagViewHolder(LayoutInflater.from(context).inflate(R.layout.item_silkbag, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SilkbagViewHolder holder, int position) {
        SilkBagRecordBean.DataBean dataBean = data.get(position);
        // The lambda captures this bind's record, so a recycled row opens the record it last
        // showed.
        holder.itemView.setOnClickListener(view -> {
            LiveRouter.openProgramDetails(context, dataBean.getCprojid(), 2);
        });

        holder.titleView.setText(dataBean.getTitle());
        // Codes 1 to 5 map to labels. Any other code leaves whatever text the recycled view last
        // had.
        if (dataBean.getItypegid() == 1) {
            holder.ballTypeView.setText("足球");
        } else if (dataBean.getItypegid() == 2) {
            holder.ballTypeView.setText("篮球");
        } else if (dataBean.getItypegid() == 3) {
            holder.ballTypeView.setText("data2");
        } else if (dataBean.getItypegid() == 4) {
            holder.ballTypeView.setText("CSGO");
        } else if (dataBean.getItypegid() == 5) {
            holder.ballTypeView.setText("英雄联盟");
        }
        // A value outside 0 to 2 likewise keeps the previous text and colour.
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
        holder.visitorMatchNameView.setText(dataBean.getCsscore());

        // Expects "yyyy-MM-ddTHH:mm…": the last five characters of the date part give "MM-dd" and
        // the time part gives "HH:mm". A value with no "T", or with parts too short, throws here
        // and clears the time view.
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
        // 0 hides the badge, 1 shows the hit icon and 2 shows the miss icon. Other values keep the
        // badge's previous visibility and background.
        if (dataBean.getCwon() == 0) {
            holder.resultView.setVisibility(View.GONE);
        } else if (dataBean.getCwon() == 1) {
            holder.resultView.setVisibility(View.VISIBLE);
            holder.resultView.setBackgroundResource(R.drawable.bag_icon_hit);
        } else if (dataBean.getCwon() == 2) {
            holder.resultView.setVisibility(View.VISIBLE);
            holder.resultView.setBackgroundResource(R.drawable.bag_icon_miss);
        }
    }

    /**
     * Looks up the child views of item_silkbag once per inflated row.
     */
    class SilkbagViewHolder extends RecyclerView.ViewHolder {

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

        public SilkbagViewHolder(@NonNull View itemView) {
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
