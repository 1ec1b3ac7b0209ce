package com.pelroza.home.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pelroza.home.R;

/**
 * Confirms buying a tip; "确定" hands the click to the PayConfirmListener.
 */
public class PayDialog extends BaseHomeDialog {
    private PayConfirmListener listener;

    public interface PayConfirmListener {
        void onConfirm(View v);
    }

    public PayDialog(Context context) {
        super(context, 0, R.layout.dialog_pay);
    }

    public void setListener(PayConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_pay_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm(v);
                }
            }
        });
    }
}
