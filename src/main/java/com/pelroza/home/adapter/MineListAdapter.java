/*
 * Lists MineListItem entries as one-line text rows, inflated from item_mine_list by the view
 * holder's ViewGroup constructor. Item storage, getItem and the click listener field come from
 * BaseRecyclerAdapter. Each holder registers itself as its row's click listener. On a click it
 * passes the view, the adapter and the current position to that listener.
 */
package com.pelroza.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelroza.home.R;

import tzy.base.BaseRecyclerAdapter;

public class MineListAdapter extends
        BaseRecyclerAdapter<MineListAdapter.MineListItem, MineListAdapter.MineListViewHolder> {

    @Override
    public void onBindViewHolder(MineListViewHolder viewHolder, int i) {
        MineListItem item = getItem(i);
        viewHolder.titleView.setText(item.text);
    }

    @Override
    public MineListViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new MineListViewHolder(viewGroup);
    }

    /**
     * Entry with a public code, a sub id and the text shown in the row. The two-argument
     * constructor leaves subId at 0.
     */
    public static class MineListItem {
        public int code;
        int subId;
        String text;

        public MineListItem(int code, String text) {
            this.code = code;
            this.text = text;
        }

        public MineListItem(int code, int subId, String text) {
            this.subId = subId;
            this.text = text;
            this.code = code;
        }
    }

    class MineListViewHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener {
        TextView titleView;

        public MineListViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text);

            itemView.setOnClickListener(this);
        }

        /**
         * Inflates the row into the parent without attaching it, then runs the view constructor to
         * find the text view and register the click handler.
         */
        MineListViewHolder(ViewGroup parent) {
            this(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_mine_list, parent, false));
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
            // getAdapterPosition is read at click time, so it follows inserts and moves. While a
            // layout is pending it is NO_POSITION (-1), and the click was ignored above.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(view, MineListAdapter.this, getAdapterPosition());
            }
        }
    }
}
