/*
 * Binds Plan.Task items into cards of a two-column grid and forwards card taps to an
 * OnItemClickListener. Each bind loads the image, fills five text fields and builds fresh
 * GridLayoutManager layout params. Their margins depend on whether the position is even (left
 * column) or odd (right column). The click listener is created once per holder and looks up the
 * item when the tap happens.
 */
package com.pelroza.home.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.common.utils.DensityUtils;
import com.pelroza.home.model.Plan;
import com.pelroza.home.R;
import com.pelroza.home.utils.GlideRoundTransform;

import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<HomeAdapter.HomeViewHolder> {
    /**
     * Replaced by reference in setItems, which then refreshes every row.
     */
    List<Plan.Task> items;

    Context context;
    LayoutInflater inflater;
    private OnItemClickListener listener;

    public HomeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setItems(List<Plan.Task> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @NonNull
    @Override
    public HomeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_home_match, parent, false);
        return new HomeViewHolder(view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull HomeViewHolder holder, int position) {
        Plan.Task item = items.get(position);
        // The image source passed to Glide is item.getName(), drawn through GlideRoundTransform
        // with placeholder resource id 0.
        Glide.with(context).load(item.getName()).placeholder(0).transform(new BitmapTransformation[]{new GlideRoundTransform(context)}).into(holder.thumbView);
        holder.matchType.setText(item.getDescription());
        // getDueDate() and getPriority() are turned into text by string concatenation, the latter
        // with the suffix 万.
        holder.title.setText(item.getDueDate()+"");
        holder.hotNum.setText(item.getPriority()+"万");
        holder.hostName.setText(item.getLabel());
        holder.label.setText(item.getDate());

        //左右设置不同的边距和下边距
        ViewGroup.MarginLayoutParams vp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // New params are built on each bind instead of edited in place, so margins from a previous
        // position never carry over to a recycled view.
        GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(vp);
        // Example: position 3 gives 3 % 2 = 1, a right-column card with a 30 px outer right margin
        // and a 2.5 dp inner left margin; position 4 mirrors this. The outer margin is raw pixels,
        // while the inner and bottom margins are scaled by density.
        if (position % 2 == 1) {

            //右
            params.rightMargin = 30;
            params.leftMargin = DensityUtils.dp2px(context, 2.5f);
            holder.label.setBackgroundResource(R.drawable.home_domainname_iv2);
        } else {
            //左
            params.leftMargin = 30;
            params.rightMargin = DensityUtils.dp2px(context, 2.5f);
            holder.label.setBackgroundResource(R.drawable.home_domainname_iv1);
        }
        params.bottomMargin = DensityUtils.dp2px(context, 5f);
        holder.itemView.setLayoutParams(params);
    }

    class HomeViewHolder extends RecyclerView.ViewHolder {
        AppCompatImageView thumbView;
        AppCompatTextView hostName;
        AppCompatTextView hotNum;
        AppCompatTextView title;
        AppCompatTextView matchType;
        AppCompatTextView label;

        public HomeViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbView = itemView.findViewById(R.id.iv_match_thumb);
            hostName = itemView.findViewById(R.id.tv_host_name);
            hotNum = itemView.findViewById(R.id.tv_hot_num);
            title = itemView.findViewById(R.id.tv_title);
            matchType = itemView.findViewById(R.id.tv_match_type);
            label = itemView.findViewById(R.id.tv_label);
            // Set here, before a SwipeRecyclerView wrapper sets its own click listener, which then
            // takes precedence.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at tap time so the item reflects moves since binding. NO_POSITION,
                    // returned while the holder is being removed or adapter updates are pending,
                    // is ignored.
                    int pos = getAdapterPosition();
                    if (listener != null && pos != RecyclerView.NO_POSITION) {
                        listener.onItemClick(items.get(pos), pos);
                    }
                }
            });
        }
    }

    /**
     * Receives the tapped task and its adapter position.
     */
    public interface OnItemClickListener {
        public void onItemClick(Plan.Task item, int pos);
    }
}
