package tzy.toolbar;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Toolbar that shows its title centred across its whole width.
 */
public class CenterTitleToolbar extends Toolbar {

    private TextView titleView;

    public CenterTitleToolbar(Context context) {
        super(context);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CenterTitleToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Also reached from the constructor for a title set in the layout.
     */
    @Override
    public void setTitle(CharSequence title) {
        if (titleView == null) {
            titleView = new TextView(getContext());
            TextViewCompat.setTextAppearance(titleView, android.support.v7.appcompat.R.style.TextAppearance_AppCompat_Widget_ActionBar_Title);
            titleView.setSingleLine();
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        titleView.setText(title);
    }

    @Override
    public CharSequence getTitle() {
        return titleView == null ? null : titleView.getText();
    }
}
