/*
 * Turns a view click into a callback call that also carries a position fixed at construction, so
 * one callback can serve many items in a list.
 */
package com.pelroza.user.listener;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public interface ItemClickCallback {
        void onItemClick(int position, View view);
    }

    final ItemClickCallback callback;
    final int position;

    public IndexClickListener(ItemClickCallback callback, int position) {
        this.callback = callback;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        callback.onItemClick(position, v);
    }
}
