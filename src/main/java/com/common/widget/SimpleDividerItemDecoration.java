package com.common.widget;

import android.content.Context;

/**
 * The divider of DefDividerItemDecoration under the name other callers use.
 */
public class SimpleDividerItemDecoration extends DefDividerItemDecoration {

    public SimpleDividerItemDecoration(Context context, int color, int height) {
        super(context, color, height);
    }
}
