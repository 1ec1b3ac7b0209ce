// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout) header.BezierRadarHeader: a plain band with a
// radar dot, shown by SmartRefreshLayout while refreshing. It keeps the horizontal-drag setting but draws no drag.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public class BezierRadarHeader extends View implements RefreshHeader {
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean enableHorizontalDrag;

    public BezierRadarHeader(Context context) {
        super(context);
        setBackgroundColor(Color.DKGRAY);
        dotPaint.setColor(Color.WHITE);
    }

    public BezierRadarHeader setEnableHorizontalDrag(boolean enable) {
        enableHorizontalDrag = enable;
        return this;
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (60 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, getHeight() / 6f, dotPaint);
    }
}
