/*
 * Binds a list of Feed.FeedItem into rows of item_cbettingtest and styles each row by its
 * recommend flag and by whether its odds text is empty. Each holder snapshots the title's colours,
 * size, padding and gravity as inflated. A recycled row that was switched to the compact
 * empty-odds layout can then be restored when it later binds a row with odds. For that reason,
 * most view state is written in both branches of each bind instead of being left to the XML.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelroza.home.model.Feed;
import com.pelroza.home.R;

import java.util.List;

/**
 * Adapter for Feed items. Row layout depends on whether getSp() is empty.
 */
public class CbettingAdapter extends  RecyclerView.Adapter<CbettingAdapter.BettingViewHolder>{
    /**
     * The list is held by reference, not copied; changes to the caller's list show only after
     * setItems or another notify call.
     */
    List<Feed.FeedItem> items;
    Context context;
    LayoutInflater inflater;

    public CbettingAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }


    public void  setItems(List<Feed.FeedItem> resultdetailbean){
        this.items = resultdetailbean;
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public BettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_cbettingtest, parent, false);
        return new BettingViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull BettingViewHolder holder,int position) {
        // items is non-null here because getItemCount returns 0 while it is null.
        Feed.FeedItem item = items.get(position);
        // Recommended items show tvIs and draw all three texts in #FFFFF2B7.
        holder.tvIs.setVisibility(item.isRecommend()? View.VISIBLE:View.INVISIBLE);
        if(item.isRecommend()){
            holder.tvResult.setTextColor(Color.parseColor("#FFFFF2B7"));
            holder.tvResultDetail.setTextColor(Color.parseColor("#FFFFF2B7"));
            holder.tvIs.setTextColor(Color.parseColor("#FFFFF2B7"));

        }else{
            // Restores the colours captured at holder creation, undoing a highlight a recycled
            // holder may still carry.
            holder.tvResult.setTextColor(holder.defaultResultColor);
            holder.tvResultDetail.setTextColor(holder.defaultDetailColor);
        }
        holder.tvResult.setText(item.getName());
        holder.tvResultDetail.setText(item.getSp());
        // getSp() must be non-null here. Non-empty odds give a 220 px row. Empty odds give
        // 135 px, hides detail and tvIs, and makes the title fill the row, centred and unpadded.
        // Heights are raw pixels, not dp.
        if(item != null && item.getSp().length() > 0){
            ViewGroup.LayoutParams params = holder.relativeLayout.getLayoutParams();
            params.height = 220;
            holder.relativeLayout.setLayoutParams(params);
            holder.tvResultDetail.setVisibility(View.VISIBLE);

            ViewGroup.LayoutParams params2 = holder.tvResult.getLayoutParams();
            // Restores the title's inflated size, padding and gravity from the holder snapshot,
            // undoing the MATCH_PARENT, zero padding and centring left by an earlier empty-odds
            // bind.
            params2.width = holder.resultWidth;
            params2.height = holder.resultHeight;
            holder.tvResult.setPadding(holder.resultPadLeft, holder.resultPadTop, holder.resultPadRight, holder.resultPadBottom);
            holder.tvResult.setGravity(holder.resultGravity);
            holder.tvResult.setLayoutParams(params2);
        }else{
            ViewGroup.LayoutParams params = holder.relativeLayout.getLayoutParams();
            params.height = 135;
            holder.relativeLayout.setLayoutParams(params);
            holder.tvResultDetail.setVisibility(View.GONE);
            // This runs after the visibility set at the top of the bind, so it wins for
            // recommended items too.
            holder.tvIs.setVisibility(View.GONE);

            ViewGroup.LayoutParams params2 = holder.tvResult.getLayoutParams();
            params2.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params2.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            holder.tvResult.setPadding(0,0,0,0);
            holder.tvResult.setGravity(Gravity.CENTER);
            holder.tvResult.setLayoutParams(params2);
        }

    }

    /**
     * View lookups and default values are taken once per holder, not on every bind.
     */
    class BettingViewHolder extends RecyclerView.ViewHolder {
        TextView tvIs;
        TextView tvResult;
        TextView tvResultDetail;
        RelativeLayout relativeLayout;
        ColorStateList defaultResultColor;
        ColorStateList defaultDetailColor;
        int resultWidth;
        int resultHeight;
        int resultPadLeft;
        int resultPadTop;
        int resultPadRight;
        int resultPadBottom;
        int resultGravity;

        public BettingViewHolder(@NonNull View itemView) {
            super(itemView);
            tvIs = itemView.findViewById(R.id.tv_is);
            tvResult = itemView.findViewById(R.id.tv_result);
            tvResultDetail = itemView.findViewById(R.id.tv_result_detail);
            relativeLayout = itemView.findViewById(R.id.relativelayout);
            // Captured before any bind changes the views, so these are the layout's own values.
            defaultResultColor = tvResult.getTextColors();
            defaultDetailColor = tvResultDetail.getTextColors();
            // These may hold size constants such as WRAP_CONTENT (-2) rather than pixels; they are
            // reapplied as they are.
            resultWidth = tvResult.getLayoutParams().width;
            resultHeight = tvResult.getLayoutParams().height;
            resultPadLeft = tvResult.getPaddingLeft();
            resultPadTop = tvResult.getPaddingTop();
            resultPadRight = tvResult.getPaddingRight();
            resultPadBottom = tvResult.getPaddingBottom();
            resultGravity = tvResult.getGravity();

        }
    }
}
