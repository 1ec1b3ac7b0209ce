/*
 * Builds the recharge page as one RecyclerView: a balance header, an optional row holding the
 * whole exchange list in a nested ListView, a pay way title, and one row per pay way. updateData
 * rebuilds these rows in order in a TypedItemList, whose item types drive getItemViewType and
 * onCreateViewHolder. Selection lives in the adapter: selectedPosition marks the checked pay way
 * row, and selectedExchange is set by the nested list's callback. Avatar and balance are kept in
 * fields that the header reads on each bind.
 */
package com.pelroza.secondary.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.utils.CollectionUtils;
import com.common.utils.ImageLoader;
import com.core.bean.pay.ExchangeListBean;
import com.core.bean.pay.PayWayListBean;
import com.pelroza.secondary.R;

import recycler.items.TypedItemList;

import java.util.List;

/**
 * adapter分为四种TYPE_BALANCE、TYPE_EXCHANGE、TYPE_TITLE、TYPE_PAY_WAY，分别是
 * 充值页面的顶部个人信息、钱币兑选择列表、“支付方式”标题和支付方式列表
 * 如果要修改或添加数据类型，请修改：
 * 对应ViewHolder中的相关内容和getItemViewType()、onCreateViewHolder()、onBindViewHolder()方法
 */
public class RechargeCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_BALANCE = 0;
    private static final int TYPE_EXCHANGE = 1;
    private static final int TYPE_TITLE = 2;
    private static final int TYPE_PAY_WAY = 3;

    private Context context;

    /**
     * Holds each row's item together with its view type; every row lookup here goes through it.
     */
    final TypedItemList adapterDelegate = new TypedItemList();

    /**
     * Null until the nested exchange list reports a selection through
     * ExchangeViewHolder.onItemSelected.
     */
    private ExchangeListBean.DataBean selectedExchange;
    /**
     * Adapter row index of the checked pay way, not an index into the pay way list; -1 when there
     * is none.
     */
    private int selectedPosition = -1;
    /**
     * The header is always row 0; updateData also uses this value as the TYPE_BALANCE item type.
     */
    private int balancePosition = 0;

    private String avatarUrl;
    private String balance;

    /**
     * Bind compares it with "1": "1" shows the coin icon and anything else the diamond icon. It
     * must not be null, because equals is called on it.
     */
    private String currencyType;

    public Object getItem(int position) {
        return adapterDelegate.getItem(position);
    }

    @Override
    public int getItemCount() {
        return adapterDelegate.size();
    }

    @Override
    public int getItemViewType(int position) {
        return adapterDelegate.getItemType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof BalanceViewHolder) {
            ((BalanceViewHolder) viewHolder).bind();
        } else if (viewHolder instanceof ExchangeViewHolder) {
            ExchangeViewHolder holder = (ExchangeViewHolder) viewHolder;
            holder.bind();
            // The nested ListView is resized after bind has given its adapter the new list, so
            // every exchange option shows inside the row.
            fitListViewHeight(holder.exchangeGrid);
        } else if (viewHolder instanceof PayWayViewHolder) {
            ((PayWayViewHolder) viewHolder).bind();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_BALANCE:
                return new BalanceViewHolder(parent);
            case TYPE_EXCHANGE:
                return new ExchangeViewHolder(parent);
            case TYPE_TITLE:
                return new TitleViewHolder(parent);
            case TYPE_PAY_WAY:
                return new PayWayViewHolder(parent);
        }

        return null;
    }

    /**
     * Call only when getSelectedPosition() is 0 or more.
     */
    public PayWayListBean.PayWay getSelectedPayWay() {
        return (PayWayListBean.PayWay) getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Returns the item list's getTypeCount(), not the size of the exchange list.
     */
    public int getExchangeCount(){
        return adapterDelegate.getTypeCount();
    }

    // 充值数据设置
    public void updateData(String avatarUrl, String balance, List<ExchangeListBean.DataBean> exchanges, List<PayWayListBean.PayWay> payWays) {
        // The first argument of add and addAll is the view type, so the 0 and 1 used below equal
        // TYPE_BALANCE and TYPE_EXCHANGE.
        adapterDelegate.clear();
        // i counts the rows added so far, so after the title it is the index of the first pay way
        // row.
        int i;

        this.avatarUrl = avatarUrl;
        this.balance = balance;
        adapterDelegate.add(balancePosition, this.balance);

        // 兑换选项：整个列表作为一项
        if (CollectionUtils.size(exchanges) > 0) {
            adapterDelegate.add(1, exchanges);
            i = 2;
        } else {
            i = 1;
        }

        // 支付方式标题
        adapterDelegate.add(TYPE_TITLE, "");
        i++;

        // 支付方式列表：每种支付方式各占一项，默认选中第一种
        if (CollectionUtils.size(payWays) > 0) {
            adapterDelegate.addAll(TYPE_PAY_WAY, payWays);
            // With exchanges, the rows are balance 0, exchanges 1 and title 2, so i is 3 and row 3
            // is checked. Without exchanges, the title is row 1 and the selection is row 2.
            selectedPosition = i;
        } else {
            selectedPosition = -1;
        }

        notifyDataSetChanged();
    }

    public void updateBalance(String balance) {
        this.balance = balance;
        // Only the header is redrawn. BalanceViewHolder.bind reads the balance field, not the
        // string stored in the item list, so the new value shows.
        notifyItemChanged(balancePosition);
    }

    public ExchangeListBean.DataBean getSelectedExchange() {
        return selectedExchange;
    }

    /**
     * context is used for Glide loads and the nested exchange adapter, which also receives
     * currencyType.
     */
    public RechargeCenterAdapter(String currencyType, Context context) {
        this.currencyType = currencyType;
        this.context = context;
    }

    // 按所有子项的高度之和设置ListView的高度
    private void fitListViewHeight(ListView listView )
    {
        // Each child is built and measured with measure(0, 0), which means unspecified width and
        // height, so its natural height is added to the total.
        int totalHeight = 0;
        ListAdapter adapter = listView.getAdapter();
        for ( int i = 0, len = adapter.getCount(); i < len; ++i)
        {
            View listItem = adapter.getView(i, null, listView );
            listItem.measure(0,0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // For example, three rows of 120 px with a 2 px divider give 360 + 2 × 2 = 364 px. The
        // dividers are removed afterwards.
        params.height = totalHeight + (listView.getDividerHeight() * (listView.getCount() - 1));
        listView.setLayoutParams(params);
        listView.setDivider(null);
    }


    class BalanceViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView balanceText;
        private ImageView currencyIcon;

        public BalanceViewHolder(@NonNull View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.head_portrait);
            balanceText = itemView.findViewById(R.id.balance);
            currencyIcon = itemView.findViewById(R.id.iv_img);
        }

        public BalanceViewHolder(ViewGroup root) {
            this(LayoutInflater.from(root.getContext()).inflate(R.layout.include_recharge_balance, root, false));
        }

        void bind() {
            ImageLoader.loadCircleSized(avatar.getContext(), avatar, avatarUrl, R.mipmap.default_head_portrait);
            // A null or empty balance shows a dash after the label.
            balanceText.setText("余额：" + (TextUtils.isEmpty(balance) ? "——" : balance));
            if(currencyType.equals("1")){
                Glide.with(context)
                        .load(R.drawable.icon_mine_coin)
                        .into(currencyIcon);
            }else {
                Glide.with(context)
                        .load(R.drawable.diamonds_iv)
                        .into(currencyIcon);
            }
        }
    }

    class ExchangeViewHolder extends RecyclerView.ViewHolder implements ExchangeListAdapter.OnExchangeSelectedListener {

        ListView exchangeGrid;

        public ExchangeViewHolder(@NonNull View itemView) {
            super(itemView);
            exchangeGrid = itemView.findViewById(R.id.grid_view);

            // 设置recyclerView中的listView
            ExchangeListAdapter adapter = new ExchangeListAdapter(this, currencyType, context);
            exchangeGrid.setAdapter(adapter);
        }

        public ExchangeViewHolder(ViewGroup root) {
            this(LayoutInflater.from(root.getContext()).inflate(R.layout.include_recharge_exchangetest, root, false));
        }

        void bind() {
            // The item in this row is the whole exchange list added in updateData.
            List<ExchangeListBean.DataBean> exchanges = (List<ExchangeListBean.DataBean>) getItem(getAdapterPosition());
            ((ExchangeListAdapter) exchangeGrid.getAdapter()).setItems(exchanges);
        }

        @Override
        public void onItemSelected(ExchangeListBean.DataBean exchange, int position) {
            selectedExchange = exchange;
        }
    }

    class TitleViewHolder extends RecyclerView.ViewHolder {
        public TitleViewHolder(@NonNull View itemView) {
            super(itemView);
        }

        public TitleViewHolder(ViewGroup root) {
            this(LayoutInflater.from(root.getContext()).inflate(R.layout.include_recharge_pay_way_title, root, false));
        }
    }

    class PayWayViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView icon;
        TextView name;
        CheckBox checkBox;

        public PayWayViewHolder(@NonNull View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_pay_type_ic);
            name = itemView.findViewById(R.id.item_pay_type_name);
            checkBox = itemView.findViewById(R.id.item_pay_type_select);
            itemView.setOnClickListener(this);
        }

        public PayWayViewHolder(ViewGroup root) {
            this(LayoutInflater.from(root.getContext()).inflate(R.layout.item_pay_way, root, false));
        }

        void bind() {
            PayWayListBean.PayWay payType = (PayWayListBean.PayWay) getItem(getAdapterPosition());
            ImageLoader.loadWithPlaceholder(icon.getContext(), payType.cimgurl, 0, icon);
            name.setText(payType.iway);
            // Each rebind sets the box from selectedPosition, which is how the old selection gets
            // unchecked.
            checkBox.setChecked(selectedPosition == getAdapterPosition());
        }

        @Override
        public void onClick(View v) {
            int adapterPosition = getAdapterPosition();
            // Clicking the row that is already checked does nothing. Otherwise the old row, if
            // any, is rebound to uncheck it, and this row's box is checked directly without a
            // rebind.
            if (adapterPosition != selectedPosition) {
                int o_position = selectedPosition;
                selectedPosition = adapterPosition;
                if (o_position >= 0) {
                    notifyItemChanged(o_position);
                }
                checkBox.setChecked(true);
            }
        }
    }

}
