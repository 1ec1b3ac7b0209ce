package com.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Bottom dialog that shares an invitation to the app through the system share sheet of the bound
 * activity.
 */
public class Sharedialog extends Dialog implements View.OnClickListener {

    private Activity activity;

    public Sharedialog(Context context) {
        super(context);
    }

    public void bindActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_share);
        findViewById(R.id.share_friends).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_friends && activity != null) {
            CharSequence appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager());
            Intent send = new Intent(Intent.ACTION_SEND)
                    .setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, "我正在" + appName + "看直播，快来一起看吧！");
            activity.startActivity(Intent.createChooser(send, "分享到"));
        }
        dismiss();
    }
}
