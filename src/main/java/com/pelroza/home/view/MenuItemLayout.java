package com.pelroza.home.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the drawer menu: icon (android:src), title (android:text) and an arrow. The whole row
 * is clickable.
 */
public class MenuItemLayout extends LinearLayout {
    private static final int[] ATTRS = {android.R.attr.src, android.R.attr.text};

    public MenuItemLayout(Context context) {
        this(context, null);
    }

    public MenuItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setClickable(true);
        float density = getResources().getDisplayMetrics().density;
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(a.getDrawable(0));
        addView(icon, new LayoutParams((int) (20 * density), (int) (20 * density)));
        TextView title = new TextView(context);
        title.setText(a.getText(1));
        title.setTextColor(Color.parseColor("#333333"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        title.setPadding((int) (12 * density), 0, 0, 0);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        a.recycle();
        TextView arrow = new TextView(context);
        arrow.setText(">");
        arrow.setTextColor(Color.parseColor("#999999"));
        addView(arrow);
    }
}
