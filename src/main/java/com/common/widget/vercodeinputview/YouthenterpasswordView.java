package com.common.widget.vercodeinputview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The four hidden digits of the youth-mode password, confirming or closing entry.
 */
public class YouthenterpasswordView extends VerifyCodeView {

    public YouthenterpasswordView(Context context, AttributeSet attrs) {
        super(context, attrs, 4, true);
    }
}
