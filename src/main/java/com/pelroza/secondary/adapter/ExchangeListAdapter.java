/*
 * Binds a list of exchange options into rows that show an amount, a price in yuan and a currency
 * icon, and tracks one selected row. Rows are reused through a holder stored in each view's tag.
 * Clicking a row broadcasts that row's exchange money under the "paynow" action. When the click
 * changes the selection, the list is redrawn and the OnExchangeSelectedListener is told. setItems
 * must supply the list before rows are drawn, because getView reads items directly.
 */
package com.pelroza.secondary.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.utils.CollectionUtils;
import com.core.bean.pay.ExchangeListBean;
import com.pelroza.secondary.R;

import java.util.List;

public class ExchangeListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Index of the highlighted row. The value -1 matches no position, so nothing is highlighted
     * until the first click, and setItems does not reset it.
     */
    private int selectedPosition = -1;
    private List<ExchangeListBean.DataBean> items;
    private OnExchangeSelectedListener listener;
    /**
     * Compared with equals in getView, so it must be non-null when rows are drawn.
     */
    private String payType;  //1：金币  其他：钻石

    public ExchangeListAdapter(OnExchangeSelectedListener listener,String payType,Context context) {
        this.listener = listener;
        this.context = context;
        this.payType=payType;
    }

    @Override
    public int getCount() {
        return CollectionUtils.size(items);
    }

    @Override
    public Object getItem(int position) {
        return CollectionUtils.size(items) > 0 ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever setItems swaps the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ExchangeItemHolder holder;
        // A recycled row already carries its holder in the tag, so the views are looked up only
        // when a row is first inflated.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_exchange_list, parent, false);
            holder = new ExchangeItemHolder();
            holder.goldCoinView = convertView.findViewById(R.id.gold_coin);
            holder.rmbView = convertView.findViewById(R.id.rmb);

            holder.iconView = (ImageView) convertView.findViewById(R.id.iv_img);
            holder.itemLayout = (LinearLayout) convertView.findViewById(R.id.ly_exchange_item);

            convertView.setTag(holder);

        } else {
            holder = (ExchangeItemHolder) convertView.getTag();
        }
        // Every field below is reset on each bind, because a recycled row still shows the state of
        // the item it last displayed.
        ExchangeListBean.DataBean item = items.get(position);
        holder.goldCoinView.setText(item.imoney);
        holder.rmbView.setText(item.iexchangemoney + "元");
        // The activated state and both text colors follow selectedPosition. For example, with
        // selectedPosition 2, only row 2 is activated and drawn in the selected color.
        convertView.setActivated(selectedPosition == position);
        updateTextColor(holder.goldCoinView, selectedPosition == position);
        updateTextColor(holder.rmbView, selectedPosition == position);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The broadcast is sent on every click, including a repeat click on the row that
                // is already selected.
                Intent intent = new Intent("paynow");
                intent.putExtra("paynow", items.get(position).iexchangemoney);
                context.sendBroadcast(intent);

                // Only a change of selection redraws the list and calls the listener. Tapping row
                // 0 while row 2 is selected sets selectedPosition to 0, refreshes so row 2 loses
                // its highlight, and passes item 0 to the listener.
                if (position != selectedPosition) {
                    selectedPosition = position;
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onItemSelected((ExchangeListBean.DataBean) getItem(position), position);
                    }
                }
            }
        });

        // Payment type "1" shows the coin icon on every row, and any other value shows the diamond
        // icon.
        if(payType.equals("1")){
            Glide.with(context)
                    .load(R.drawable.icon_mine_coin)
                    .into(holder.iconView);
        }else{
            Glide.with(context)
                    .load(R.drawable.diamonds_iv)
                    .into(holder.iconView);
        }

        return convertView;
    }

    /**
     * Keeps the given list itself and refreshes the rows, while the current selection index stays
     * as it was.
     */
    public void setItems(List<ExchangeListBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class ExchangeItemHolder {
        TextView goldCoinView;
        TextView rmbView;

        ImageView iconView;
        LinearLayout itemLayout;
    }

    private void updateTextColor(TextView view, boolean checked) {
        // Opaque white for the selected row, grey otherwise.
        view.setTextColor(checked ? 0xFFFFFFFF : 0xFF999999);
    }

    public interface OnExchangeSelectedListener {
        void onItemSelected(ExchangeListBean.DataBean item, int position);
    }
}
