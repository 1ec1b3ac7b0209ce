/*
 * Binds ProListBean.DataBean entries into item_silkbapro rows. The list is empty until setDataList
 * supplies data. Each bind sets the title, a ball-type label from itypegid, the publish date and
 * time, the league, the scores, the buyer count and the price, then the status from cwon. The mode
 * given to the constructor only decides whether the result icon is shown. With any mode other than
 * 2, the icon is not touched.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.core.bean.ProListBean;
import com.pelroza.home.R;

import java.util.List;

//锦囊列表
public class SilkbaProListAdapter extends RecyclerView.Adapter<SilkbaProListAdapter.SilkbaProListViewHolder> {

    Context context;
    LayoutInflater inflater;
    List<ProListBean.DataBean> dataList;
    /**
     * Only the value 2 is checked. It lets the bind show the result icon for finished entries and
     * hide it for unfinished ones.
     */
    int mode;

    public SilkbaProListAdapter(Context context,int mode) {
        this.context = context;
        this.mode = mode;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list and reports a full data change. A null list gives zero rows.
     */
    public void setDataList(List<ProListBean.DataBean> dataList) {
        this.dataList = dataList;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @NonNull
    @Override
    public SilkbaProListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.item_silkbapro, viewGroup, false);
        return new SilkbaProListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SilkbaProListViewHolder holder, int position) {
        // begintime and padddate must not be null. Each must contain a "T", with at least five
        // characters before it and five after it, or split or substring throws. The price is cast
        // to int, which cuts off the fraction, so 9.9 shows as "9".
        ProListBean.DataBean bean = dataList.get(position);

        //标题
        holder.titleView.setText(bean.getTitle());
        //类型
        if (bean.getItypegid() == 1) {
            holder.ballTypeView.setText("足球");
        }
        if (bean.getItypegid() == 2) {
            holder.ballTypeView.setText("篮球");
        }
        if (bean.getItypegid() == 3) {
            holder.ballTypeView.setText("data2");
        }
        if (bean.getItypegid() == 4) {
            holder.ballTypeView.setText("CSGO");
        }
        if (bean.getItypegid() == 5) {
            holder.ballTypeView.setText("英雄联盟");
        }
        //比赛时间
        String begintime = bean.getBegintime();
        String[] begintimes = begintime.split("T");
        //发布时间
        String padddate = bean.getPadddate();
        String[] padddates = padddate.split("T");
        // Takes the last five characters of the date part plus the first five of the time part. A
        // ten-character date gives characters 5 to 9, and hh:mm:ss gives hh:mm.
        String time = "发布时间:" + padddates[0].substring(padddates[0].length() - 5,
                padddates[0].length()) + " " + padddates[1].substring(0, 5);
        holder.timeView.setText(time);
        //比赛类型
        holder.matchTypeView.setText(bean.getLeaguename());
        //主队比分
        holder.mainScoreView.setText(bean.getCmscore());
        //客队比分
        holder.visitorScoreView.setText(bean.getCsscore());
        //参与人数
        holder.buyersNumView.setText(bean.getIbuyersnum() + "");
        //价格
        holder.diamondsView.setText((int) bean.getSalepeice() + "");

        //status 0为未完成，1为命中，2为未命中
        if (bean.getCwon() == 0) {
            if (mode == 2) {
                holder.resultIconView.setVisibility(View.GONE);
            }
            holder.silkbagStatusView.setText(begintimes[0].substring(begintimes[0].length() - 5
                    , begintimes[0].length()) + "  " + begintimes[1].substring(0, 5));
            holder.silkbagStatusView.setTextColor(holder.defaultStatusColors);
        }
        // A cwon of 1 and a cwon of 2 both show 已完场 in the fixed color #FFEA4747. They differ only
        // in the icon, which changes only in mode 2.
        if (bean.getCwon() == 1) {
            if (mode == 2) {
                holder.resultIconView.setVisibility(View.VISIBLE);
                holder.resultIconView.setBackgroundResource(R.drawable.bag_icon_hit);
            }
            holder.silkbagStatusView.setText("已完场");
            holder.silkbagStatusView.setTextColor(Color.parseColor("#FFEA4747"));
        }
        if (bean.getCwon() == 2) {
            if (mode == 2) {
                holder.resultIconView.setVisibility(View.VISIBLE);
                holder.resultIconView.setBackgroundResource(R.drawable.bag_icon_miss);
            }
            holder.silkbagStatusView.setTextColor(Color.parseColor("#FFEA4747"));
            holder.silkbagStatusView.setText("已完场");
        }
    }

    class SilkbaProListViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView ballTypeView;
        TextView timeView;
        TextView matchTypeView;
        TextView mainScoreView;
        TextView visitorScoreView;
        ImageView resultIconView;

        //状态
        TextView silkbagStatusView;
        /**
         * Read in the constructor, before any bind changes the color, so it holds the colors from
         * the layout.
         */
        ColorStateList defaultStatusColors;
        //参与人数
        TextView buyersNumView;
        //价格
        AppCompatTextView diamondsView;

        public SilkbaProListViewHolder(@NonNull View itemView) {
            super(itemView);
            diamondsView = itemView.findViewById(R.id.tv_diamonds);
            titleView = itemView.findViewById(R.id.tv_title);
            ballTypeView = itemView.findViewById(R.id.tv_ball_type);
            timeView = itemView.findViewById(R.id.tv_time);
            matchTypeView = itemView.findViewById(R.id.tv_match_type);
            mainScoreView = itemView.findViewById(R.id.tv_silkbag_main_match_name);
            visitorScoreView = itemView.findViewById(R.id.tv_silkbag_vistor_match_name);
            resultIconView = itemView.findViewById(R.id.iv_result);
            silkbagStatusView = itemView.findViewById(R.id.tv_home_silkbag_match);
            defaultStatusColors = silkbagStatusView.getTextColors();
            buyersNumView = itemView.findViewById(R.id.tv_ibuyersnum);
        }
    }
}
