/*
 * Shows one page of gifts with icon, name and price, and highlights at most one selected gift.
 * Selection lives in a position-to-boolean map plus the last selected index, and onBindViewHolder
 * reads the map to pick the background. Taps pass the tapped position and gift to the registered
 * listener, which decides whether to call selectGift or clearSelection.
 */
package com.pelroza.avchat.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.core.bean.avchat.GiftListBean;
import com.pelroza.avchat.R;

import java.util.ArrayList;
import java.util.List;

public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.GiftViewHolder> {
    private Context context;
    private List<GiftListBean.DataBean.Gift> gifts = new ArrayList<>();
    private String label;
    /**
     * A SparseBooleanArray returns false for keys it lacks, so only positions that were ever
     * selected need entries.
     */
    private SparseBooleanArray selectedMap;
    /**
     * -1 means nothing is selected; valid selections are 0 or more.
     */
    private int selectedPosition = -1;
    private OnGiftClickListener listener;
    private LayoutInflater inflater;

    public GiftAdapter(Context context, List<GiftListBean.DataBean.Gift> gifts, String label) {
        this.context = context;
        this.gifts = gifts;
        this.label = label;
        // Reads gifts.size(), so the constructor needs a non-null list even though getItemCount
        // allows null.
        this.selectedMap = new SparseBooleanArray(this.gifts.size());
        this.inflater = LayoutInflater.from(this.context);
    }

    public int getItemCount() {
        return gifts == null ? 0 : gifts.size();
    }

    public interface OnGiftClickListener {
        void onGiftClick(int position, GiftListBean.DataBean.Gift gift);
    }

    public void setListener(OnGiftClickListener listener) {
        this.listener = listener;
    }

    @Override
    @NonNull
    public GiftViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_gift, parent, false);
        return new GiftViewHolder(view);
    }

    /**
     * Marks the new position, then clears the old one. Example: with 2 selected, selectGift(5)
     * sets 5 to true and 2 to false, refreshes, and leaves selectedPosition at 5. Called with the
     * position already selected, the later clear wins and that entry ends false while
     * selectedPosition keeps the value. notifyDataSetChanged rebinds every row, which also covers
     * the single-item refresh.
     */
    public void selectGift(int position) {
        selectedMap.put(position, true);
        if (selectedPosition > -1) {
            selectedMap.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
        }
        notifyDataSetChanged();
        selectedPosition = position;
    }

    /**
     * Does nothing when no selection is recorded; otherwise it clears the highlight on that row
     * and resets the index to -1.
     */
    public void clearSelection() {
        if (selectedPosition > -1) {
            selectedMap.put(selectedPosition, false);
            notifyItemChanged(selectedPosition);
            selectedPosition = -1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull GiftViewHolder holder, int position) {
        GiftListBean.DataBean.Gift gift = gifts.get(position);
        // Glide loads the icon asynchronously and binds the request to the context's lifecycle.
        Glide.with(context).load(gift.pictureUrl).into(holder.iconView);
        holder.nameView.setText(gift.name);
        holder.priceView.setText(gift.price + "");
        // Every row sets its background either way, so a recycled holder drops a stale highlight;
        // resource 0 removes the background.
        if (selectedMap.get(position)) {
            holder.bgLayout.setBackgroundResource(R.drawable.shape_gift_choose);
        } else {
            holder.bgLayout.setBackgroundResource(0);
        }

        // A new listener is made on each bind and captures this bind's position and gift;
        // setListener must have been called before the first tap, because listener is called
        // without a check.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGiftClick(position, gift);
            }
        });
    }

    class GiftViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView iconView;
        AppCompatTextView nameView, priceView;
        ConstraintLayout bgLayout;

        public GiftViewHolder(@NonNull View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.iv_gift_icon);
            nameView = itemView.findViewById(R.id.tv_gift_name);
            priceView = itemView.findViewById(R.id.tv_gift_price);
            bgLayout = itemView.findViewById(R.id.layout_gift_bg);
        }
    }
}
