package com.pelroza.home.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelroza.home.R;

/**
 * Tells that the balance does not cover the price.
 */
public class Payfaildialog extends BaseHomeDialog {

    public Payfaildialog(Context context) {
        super(context, 0, R.layout.dialog_pay_fail);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_pay_fail_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
