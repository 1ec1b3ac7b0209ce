package com.pelroza.home.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.core.bean.EventBusMessageBean;
import com.pelroza.home.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Youth-mode notice; "进入青少年模式" posts message 10005, on which HomeActivity opens the youth
 * password setup.
 */
public class YouthmodelDialog extends BaseHomeDialog {

    public YouthmodelDialog(Context context) {
        super(context, 0, R.layout.dialog_youth_model);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.tv_youth_model_enter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                EventBus.getDefault().post(new EventBusMessageBean(10005));
            }
        });
        findViewById(R.id.tv_youth_model_known).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
