package com.common.widget.vercodeinputview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The four hidden digits of the youth-mode password, first entry.
 */
public class YouthpasswordView extends VerifyCodeView {

    public YouthpasswordView(Context context, AttributeSet attrs) {
        super(context, attrs, 4, true);
    }
}
