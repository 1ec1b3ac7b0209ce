/*
 * Dialog fragment base that gives its window a transparent background, a width from
 * R.dimen.user_dialog_width and a wrap-content height. The background is set when the dialog is
 * set up, and the size is applied on every resume.
 */
package com.common;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class UserDialogFragment extends AppCompatDialogFragment {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Returns no view, so content comes only from a subclass override.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requires the fragment to be shown as a dialog, because getDialog() must be non-null in
        // applyWindowSize.
        applyWindowSize();
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        //设置透明背景
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    protected void applyWindowSize() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The dimension resource is converted to pixels; the height wraps the content, so only the
        // width is set to a constant size.
        params.width = getResources().getDimensionPixelSize(R.dimen.user_dialog_width);
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }
}
