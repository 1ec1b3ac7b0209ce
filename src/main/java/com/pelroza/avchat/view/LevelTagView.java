/*
 * RelativeLayout with no added behaviour; its three constructors pass straight to
 * RelativeLayout's, so it can be created in code or inflated from XML with or without a default
 * style.
 */
package com.pelroza.avchat.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 等级标签容器布局
 */
public class LevelTagView extends RelativeLayout {

    public LevelTagView(Context context) {
        super(context);
    }

    public LevelTagView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LevelTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
