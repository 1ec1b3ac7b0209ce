/*
 * Shows recharge records in a paged RecyclerView list, grouped by day. Each holder looks up its
 * record by adapter position and compares its formatted date with the previous record's, so the
 * date header appears only on the first row of each day. formatDate and buildTitle turn the raw
 * date and business type into the displayed text.
 */
package com.pelroza.secondary.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.core.bean.pay.RechargeRecordListBean;
import com.pelroza.secondary.R;

import tzy.base.BasePageAdapter;

public class RechargeRecordAdapter extends BasePageAdapter<RechargeRecordListBean.Record, RechargeRecordAdapter.RechargeRecordViewHolder> {

    @NonNull
    @Override
    public RechargeRecordViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RechargeRecordViewHolder(parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RechargeRecordViewHolder holder, int position) {
        // The position argument is not passed on, because bind reads getAdapterPosition itself.
        holder.bind();
    }

    class RechargeRecordViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView titleView;
        TextView moneyView;
        View dividerView;

        public RechargeRecordViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_record, parent, false));
        }

        public RechargeRecordViewHolder(@NonNull View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.date);
            titleView = itemView.findViewById(R.id.title);
            moneyView = itemView.findViewById(R.id.recharge_money);
            dividerView = itemView.findViewById(R.id.divider);
        }

        void bind() {
            int position = getAdapterPosition();
            final RechargeRecordListBean.Record record = getItem(position);
            String lastCreateDate = "";
            // Row 0 has no previous record to compare with.
            if (position > 0) {
                RechargeRecordListBean.Record lastRecord = getItem(position - 1);
                lastCreateDate = formatDate(lastRecord.adddate);
            }
            String createDate = formatDate(record.adddate);
            // Consecutive records on the same day share one header: the date view is hidden when
            // this row's formatted date equals the previous row's.
            dateView.setVisibility(TextUtils.equals(lastCreateDate, createDate) ? View.GONE : View.VISIBLE);
            dateView.setText(createDate);
            titleView.setText(buildTitle(record));
            // The amount always gets a leading plus sign.
            moneyView.setText("+" + record.money);
        }
    }

    private String formatDate(String createDate) {
        // Keeps the first 10 characters, which is the date part of a value shaped like yyyy-MM-dd
        // HH:mm:ss, and then swaps dashes for dots to give yyyy.MM.dd. Strings of 10 characters or
        // fewer are only re-punctuated.
        if (createDate.length() > 10) {
            createDate = createDate.substring(0, 10);
        }
        return createDate.replace('-', '.');
    }

    private String buildTitle(RechargeRecordListBean.Record record) {
        // Business type "0" gives the coin recharge title and "1" the amount recharge title. Any
        // other value keeps the coin recharge default. The price in yuan is then appended in
        // parentheses.
        String title = "金币充值";
        switch (record.bizTypeName) {
            case "0":
                title = "金币充值";
                break;
            case "1":
                title = "金额充值";
                break;
        }
        title += "(" + record.rmb + "元)";
        return title;
    }
}
