package com.pelroza.home.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelroza.home.R;

/**
 * Notice of the youth-mode hours and daily time limit.
 */
public class Teenagersdialog extends BaseHomeDialog {

    public Teenagersdialog(Context context) {
        super(context, 0, R.layout.dialog_teenagers);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_teenagers_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
