package com.pelroza.avchat.gift;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The "xN" counter of a gift row (lp_item_gift_animal): a plain TextView.
 */
public class MagicTextView extends TextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
