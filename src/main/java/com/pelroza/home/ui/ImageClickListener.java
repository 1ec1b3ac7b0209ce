/*
 * Handles clicks on a guide page; only a click on the last page does anything.
 */
package com.pelroza.home.ui;

import android.view.View;

import com.pelroza.home.utils.GuideRecordHelper;

class ImageClickListener implements View.OnClickListener {

    final ImagePagerAdapter adapter;
    final int position;

    ImageClickListener(ImagePagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The click records that the guide was shown and notifies the parent only when the parent
        // is still attached and this is the last page; with three pages that means position 2.
        if (adapter.fragment.parentFragment != null && this.position == adapter.getCount() - 1) {
            GuideRecordHelper.saveGuideShown(adapter.fragment.getContext());
            adapter.fragment.parentFragment.notifyListener();
        }
    }
}
