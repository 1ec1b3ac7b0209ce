package com.common.widget.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout of the tags its TagAdapter makes, telling the listener which tag was tapped.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    private TagAdapter<?> adapter;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        adapter.setOnDataChanged(this::populate);
        populate();
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.onTagClickListener = listener;
    }

    private <T> void populate() {
        @SuppressWarnings("unchecked")
        TagAdapter<T> tags = (TagAdapter<T>) adapter;
        removeAllViews();
        for (int i = 0; i < tags.getCount(); i++) {
            final int position = i;
            final View view = tags.getView(this, i, tags.getItem(i));
            view.setOnClickListener(v -> {
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(view, position, TagFlowLayout.this);
                }
            });
            addView(view);
        }
    }
}
