package com.common.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class SpanTextUtils {

    /**
     * Shows prefix + text, the prefix drawn in prefixColor.
     */
    public static void setPrefixedText(TextView view, String prefix, String text, int prefixColor) {
        SpannableStringBuilder builder = new SpannableStringBuilder(prefix);
        builder.setSpan(new ForegroundColorSpan(prefixColor), 0, prefix.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(text);
        view.setText(builder);
    }
}
