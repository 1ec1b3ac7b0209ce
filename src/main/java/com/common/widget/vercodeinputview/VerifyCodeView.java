package com.common.widget.vercodeinputview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of digit boxes for a 6-digit SMS code. The digits go into a hidden field on top of the
 * boxes; the listener hears when all boxes are filled and when a filled row loses a digit.
 */
public class VerifyCodeView extends FrameLayout {

    public interface InputCompleteListener {
        void onInputComplete();

        void onInputIncomplete();
    }

    private final TextView[] boxes;
    private final EditText input;
    private final boolean masked;
    private InputCompleteListener inputCompleteListener;

    public VerifyCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 6, false);
    }

    protected VerifyCodeView(Context context, AttributeSet attrs, int length, boolean masked) {
        super(context, attrs);
        this.masked = masked;
        float density = getResources().getDisplayMetrics().density;
        LinearLayout row = new LinearLayout(context);
        boxes = new TextView[length];
        for (int i = 0; i < length; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(20);
            box.setTextColor(Color.BLACK);
            GradientDrawable frame = new GradientDrawable();
            frame.setStroke(Math.round(density), Color.GRAY);
            frame.setCornerRadius(4 * density);
            box.setBackground(frame);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, Math.round(44 * density), 1);
            lp.setMargins(Math.round(4 * density), 0, Math.round(4 * density), 0);
            row.addView(box, lp);
            boxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        input = new EditText(context);
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        input.setTextColor(Color.TRANSPARENT);
        input.setBackground(null);
        input.setCursorVisible(false);
        addView(input, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        input.addTextChangedListener(new TextWatcher() {
            private boolean wasComplete;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                wasComplete = s.length() == boxes.length;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showDigits(s);
                if (inputCompleteListener == null) {
                    return;
                }
                if (s.length() == boxes.length) {
                    inputCompleteListener.onInputComplete();
                } else if (wasComplete) {
                    inputCompleteListener.onInputIncomplete();
                }
            }
        });
    }

    public void setInputCompleteListener(InputCompleteListener listener) {
        this.inputCompleteListener = listener;
    }

    /**
     * The digits typed so far.
     */
    public String getEditContent() {
        return input.getText().toString();
    }

    private void showDigits(CharSequence digits) {
        for (int i = 0; i < boxes.length; i++) {
            boxes[i].setText(i < digits.length() ? (masked ? "●" : String.valueOf(digits.charAt(i))) : "");
        }
    }
}
