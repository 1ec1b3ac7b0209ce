package com.pelroza.home.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.core.bean.EventBusMessageBean;
import com.pelroza.home.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks to turn on notifications; "去开启" posts message 10006, on which HomeActivity opens the
 * system notification settings.
 */
public class OpenpushDialog extends BaseHomeDialog {

    public OpenpushDialog(Context context) {
        super(context, 0, R.layout.dialog_open_push);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_open_push_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.tv_open_push_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new EventBusMessageBean(10006));
            }
        });
    }
}
