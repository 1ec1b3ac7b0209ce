package tzy.refreshlayout;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers a list with its state: loading, empty (with settable text) or load error. Hidden when
 * the list has content.
 */
public class SimpleStatusView extends LinearLayout {

    public static final int STATUS_NONE = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;

    private final ProgressBar progressBar;
    private final TextView textView;
    private CharSequence emptyText = "暂无数据";
    private int status;

    public SimpleStatusView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.WHITE);
        // Takes the touches, so the list underneath gets none while a state is shown.
        setClickable(true);
        progressBar = new ProgressBar(context);
        addView(progressBar);
        textView = new TextView(context);
        textView.setTextColor(0xFF999999);
        textView.setGravity(Gravity.CENTER);
        addView(textView);
        setStatus(STATUS_NONE);
    }

    public void setEmptyText(CharSequence text) {
        emptyText = text;
        if (status == STATUS_EMPTY) {
            textView.setText(text);
        }
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
        setVisibility(status == STATUS_NONE ? GONE : VISIBLE);
        progressBar.setVisibility(status == STATUS_LOADING ? VISIBLE : GONE);
        if (status == STATUS_LOADING) {
            textView.setText("加载中...");
        } else if (status == STATUS_ERROR) {
            textView.setText("加载失败，点击重试");
        } else {
            textView.setText(emptyText);
        }
    }
}
