/*
 * A centered confirm dialog built from the dialog_common layout. The constructors that take a
 * listener inflate the content view up front, so the chainable setters can fill the title,
 * content, confirm and cancel texts before the dialog is shown. onCreate then installs that view,
 * sizes the window to 80% of the screen width and wires both buttons to onClick. onClick forwards
 * the clicked view to the listener, which can tell confirm from cancel by the view's id.
 */
package com.pelroza.avchat.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelroza.avchat.R;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private View contentView;
    private OnDialogClickListener listener;

    /**
     * When true, initListeners hides the cancel button, so only confirm remains.
     */
    private boolean showCancel = false;

    public CommonDialog(Context context){
        super(context);
        this.context = context;
    }

    /**
     * Applies the dialogstyle theme and leaves showCancel false, so both buttons show.
     */
    public CommonDialog(Context context, OnDialogClickListener listener) {
        this(context, R.style.dialogstyle, listener);
    }

    public CommonDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public CommonDialog(Context context, boolean showCancel, OnDialogClickListener listener) {
        super(context, R.style.dialogstyle);
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
        this.showCancel = showCancel;
    }

    public CommonDialog(Context context, int theme, OnDialogClickListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null);
    }

    /**
     * Runs from onCreate after setContentView, so both buttons exist when they get this dialog as
     * their click listener.
     */
    private void initListeners(){
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(this);
        if (showCancel) {
            hideView(R.id.tv_cancel);
        }
    }

    public CommonDialog setConfirmText(String text) {
        ((TextView) contentView.findViewById(R.id.tv_confirm)).setText(text);
        return this;
    }

    public CommonDialog setCancelText(String text) {
        ((TextView) contentView.findViewById(R.id.tv_cancel)).setText(text);
        return this;
    }

    public CommonDialog setContentText(String text) {
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(text);
        return this;
    }

    /**
     * Renders the text as HTML through Html.fromHtml; for example, "<b>5</b> coins" shows the 5 in
     * bold.
     */
    public CommonDialog setContentHtml(String text) {
        ((TextView) contentView.findViewById(R.id.tv_content)).setText(Html.fromHtml(text));
        return this;
    }

    public CommonDialog setTitle(String text) {
        ((TextView) contentView.findViewById(R.id.tv_title)).setText(text);
        return this;
    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // The width is 80% of the display width, truncated to an int; a 1080-pixel-wide screen
        // gives 864.
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        lp.width = (int) (screenWidth * 0.8F);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
        initListeners();
    }

    /**
     * 隐藏对应的view
     */
    public CommonDialog hideView(int id){
        // Uses GONE rather than INVISIBLE, so the hidden view takes no space in the layout.
        contentView.findViewById(id).setVisibility(View.GONE);
        return this;
    }

    /**
     * 字体颜色
     */
    public CommonDialog setTextColor2(int id,int textColor){
        ((TextView)contentView.findViewById(id)).setTextColor(
                ContextCompat.getColor(context,textColor));
        return this;
    }

    /**
     * 消息对话框点击监听接口
     */
    public interface OnDialogClickListener{
        void onClick(View view);
    }
}
