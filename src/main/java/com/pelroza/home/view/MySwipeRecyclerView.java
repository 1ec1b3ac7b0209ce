package com.pelroza.home.view;

import android.content.Context;
import android.util.AttributeSet;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * The SwipeRecyclerView the 锦囊 lists declare in their layouts.
 */
public class MySwipeRecyclerView extends SwipeRecyclerView {

    public MySwipeRecyclerView(Context context) {
        super(context);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MySwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
