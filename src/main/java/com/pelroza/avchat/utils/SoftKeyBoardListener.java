/*
 * Infers whether the soft keyboard is open by comparing the bottom of the activity's visible
 * window frame with the screen height on every global layout pass. The constructor takes the
 * starting state from the window's soft input mode, registers the layout listener and ties its
 * removal to the activity's destroy event. The static setter then attaches the callback. The
 * instance is not returned, so only the view tree observer and the lifecycle observer hold it.
 */
package com.pelroza.avchat.utils;

import android.app.Activity;
import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class SoftKeyBoardListener {

    private View decorView;

    private int screenHeight;

    private SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener;

    /**
     * Callbacks fire only when this flag flips, so repeated layouts with the keyboard in the same
     * state report nothing new.
     */
    boolean isKeyboardShown = false;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    private SoftKeyBoardListener(Activity activity) {

        // 键盘初始状态是否显示
        int softInputMode = activity.getWindow().getAttributes().softInputMode & WindowManager.LayoutParams.SOFT_INPUT_MASK_STATE;
        // Only the state bits of softInputMode are compared. A window asking for the keyboard
        // visible or always visible starts as shown, so its first layout with a full-height frame
        // reports a close.
        if ((softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                || (softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)) {
            isKeyboardShown = true;
        }
        //获取activity的根视图
        decorView = activity.getWindow().getDecorView();
        //获取屏幕的高度
        screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                //获取根视图的可视区域
                decorView.getWindowVisibleDisplayFrame(rect);

                System.out.println("rect============" + isKeyboardShown + "===" + rect.toShortString() + "===" + screenHeight);
                // Example: screenHeight 1920 and rect.bottom 1100 give onKeyboardShown(820). The
                // frame must reach the full screen height again (bottom >= screenHeight) before
                // the close is reported.
                if (!isKeyboardShown && screenHeight > rect.bottom) {
                    isKeyboardShown = true;
                    if (listener != null) {
                        listener.onKeyboardShown(screenHeight - rect.bottom);
                    }
                } else if (isKeyboardShown && rect.bottom >= screenHeight) {
                    isKeyboardShown = false;
                    if (listener != null) {
                        listener.onKeyboardClosed();
                    }
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        registerLifecycle(activity);

    }

    private void setListener(SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    /**
     * 设置键盘监听
     * @param listener
     */
    public static void setOnSoftKeyBoardChangeListener(Activity activity, SoftKeyBoardListener.OnSoftKeyBoardChangeListener listener) {
        // Calling this twice for one activity registers two independent layout listeners, each
        // with its own state and callback.
        new SoftKeyBoardListener(activity).setListener(listener);
    }

    public void registerLifecycle(Activity activity) {
        // Only LifecycleOwner activities get automatic removal. For others the layout listener
        // stays registered on the decor view.
        if((activity instanceof LifecycleOwner)) {
            ((LifecycleOwner) activity).getLifecycle().addObserver(new GenericLifecycleObserver() {

                @Override
                public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                    if(event == Lifecycle.Event.ON_DESTROY && decorView != null) {
                        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                    }
                }

            });
        }
    }

    /**
     * Hides the keyboard for etInput's window and also makes etInput unfocusable, so it cannot
     * take focus again until a caller makes it focusable.
     */
    public static void hideSoftKeyboard(EditText etInput, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etInput.getWindowToken(), 0);
        etInput.setFocusable(false);
    }

    public interface OnSoftKeyBoardChangeListener {
        //键盘显示
        void onKeyboardShown(int height);
        //键盘隐藏
        void onKeyboardClosed();
    }
}
