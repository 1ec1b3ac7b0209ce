package com.pelroza.user.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.pelroza.user.R;

/**
 * Filter panel under a tab: one choice of time range (rg_time_type) and one of game type
 * (rg_itypegid), each choice's value in its tag; nothing chosen means no filter (""). Confirm
 * (tv_confirm) reports the choices, cancel (tv_cancel) clears them and reports that; both close
 * the panel.
 */
public class FilterPopup extends PopupWindow implements View.OnClickListener {

    private final FilterListener listener;
    private final RadioGroup timeTypeGroup;
    private final RadioGroup gameTypeGroup;

    private FilterPopup(Builder builder) {
        super(LayoutInflater.from(builder.context).inflate(builder.layoutId, null), builder.width, builder.height, builder.focusable);
        listener = builder.listener;
        setOutsideTouchable(builder.outsideTouchable);
        // Without a background an outside touch does not close the popup on older releases.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View content = getContentView();
        timeTypeGroup = content.findViewById(R.id.rg_time_type);
        gameTypeGroup = content.findViewById(R.id.rg_itypegid);
        content.findViewById(R.id.tv_confirm).setOnClickListener(this);
        content.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    public FilterPopup show(View anchor, int xOffset, int yOffset) {
        showAsDropDown(anchor, xOffset, yOffset);
        return this;
    }

    public void setSelection(String timeType, String gameType) {
        select(timeTypeGroup, timeType);
        select(gameTypeGroup, gameType);
    }

    private static void select(RadioGroup group, String value) {
        group.clearCheck();
        for (int i = 0; i < group.getChildCount(); i++) {
            View option = group.getChildAt(i);
            if (option.getTag() != null && option.getTag().equals(value)) {
                group.check(option.getId());
            }
        }
    }

    private static String selected(RadioGroup group) {
        View option = group.findViewById(group.getCheckedRadioButtonId());
        return option == null || option.getTag() == null ? "" : option.getTag().toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            setSelection("", "");
        }
        if (listener != null) {
            listener.onFilterSelected(v, selected(timeTypeGroup), selected(gameTypeGroup));
        }
        dismiss();
    }

    public interface FilterListener {
        void onFilterSelected(View view, String timeType, String gameType);
    }

    public static class Builder {
        private final Context context;
        private final FilterListener listener;
        private int layoutId;
        private int width;
        private int height;
        private boolean focusable;
        private boolean outsideTouchable;

        public Builder(Context context, FilterListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setSize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setOutsideTouchable(boolean outsideTouchable) {
            this.outsideTouchable = outsideTouchable;
            return this;
        }

        public FilterPopup build() {
            return new FilterPopup(this);
        }
    }
}
