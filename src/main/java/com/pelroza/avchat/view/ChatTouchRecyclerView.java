/*
 * RecyclerView that tracks, for each touch gesture, whether a TouchBlockListener asked for touches
 * to be blocked, and keeps the answer in isBlocked. The listener is polled on move events seen by
 * onInterceptTouchEvent and on down events reaching onTouchEvent, until it answers true. The flag
 * is cleared on up, on cancel, or when a child disallows interception. Every event is still passed
 * to RecyclerView's own handling, and its result is returned unchanged.
 */
package com.pelroza.avchat.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ChatTouchRecyclerView extends RecyclerView {


    public ChatTouchRecyclerView(Context context) {
        super(context);
    }

    public ChatTouchRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatTouchRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private TouchBlockListener touchBlockListener;

    private boolean isBlocked;

    /**
     * With no listener set the previous value is kept, so isBlocked stays false.
     */
    private void refreshBlockState() {
        if (touchBlockListener != null) {
            isBlocked = touchBlockListener.shouldBlockTouch();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Once true, the flag holds for the rest of the gesture and the listener is not
                // asked again.
                if (!isBlocked) {
                    refreshBlockState();
                }
                break;
            case MotionEvent.ACTION_UP:
                isBlocked = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isBlocked = false;
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isBlocked) {
                    refreshBlockState();
                }
                break;
            case MotionEvent.ACTION_UP:
                isBlocked = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                isBlocked = false;
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept);
        // A child taking over the gesture ends any block, so a later event polls the listener
        // afresh.
        if (disallowIntercept) {
            isBlocked = false;
        }
    }

    public interface TouchBlockListener {
        boolean shouldBlockTouch();
    }

    public void setOnTouchBlockListener(TouchBlockListener touchBlockListener) {
        this.touchBlockListener = touchBlockListener;
    }
}
