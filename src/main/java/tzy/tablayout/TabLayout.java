package tzy.tablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Row of equally wide tabs (text or custom views) with an optional indicator under the selected
 * one. A listener may refuse a selection (onInterceptTabSelect), which then leaves the current tab
 * selected and tells no listener.
 */
public class TabLayout extends LinearLayout {

    private final List<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    private Tab selectedTab;
    private Drawable indicator;

    public TabLayout(Context context) {
        this(context, null);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    public Tab newTab() {
        return new Tab();
    }

    /**
     * setSelected selects the tab without asking or telling the listeners.
     */
    public void addTab(Tab tab, int position, boolean setSelected) {
        tabs.add(position, tab);
        addView(tab.getView(), position, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            if (selectedTab != null) {
                selectedTab.getView().setSelected(false);
            }
            selectedTab = tab;
            tab.getView().setSelected(true);
            invalidate();
        }
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    public void setSelectedIndicatorDrawable(Drawable drawable) {
        indicator = drawable;
        invalidate();
    }

    /**
     * One text tab per page with the page titles; tabs and pages follow each other.
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        tabs.clear();
        removeAllViews();
        selectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(adapter.getPageTitle(i)), i, i == viewPager.getCurrentItem());
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                if (tab != null) {
                    tab.select();
                }
            }
        });
        addOnTabSelectedListener(new OnTabSelectedListener() {
            @Override
            public boolean onInterceptTabSelect(Tab tab) {
                return false;
            }

            @Override
            public void onTabSelected(Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        });
    }

    void selectTab(Tab tab) {
        if (tab == selectedTab) {
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabReselected(tab);
            }
            return;
        }
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            if (listener.onInterceptTabSelect(tab)) {
                return;
            }
        }
        Tab previous = selectedTab;
        selectedTab = tab;
        if (previous != null) {
            previous.getView().setSelected(false);
            for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                listener.onTabUnselected(previous);
            }
        }
        tab.getView().setSelected(true);
        invalidate();
        for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
            listener.onTabSelected(tab);
        }
    }

    /**
     * The indicator keeps its intrinsic size when it has one, else it spans the tab, 2dp high.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (indicator == null || selectedTab == null) {
            return;
        }
        View tabView = selectedTab.getView();
        int width = indicator.getIntrinsicWidth() > 0 ? indicator.getIntrinsicWidth() : tabView.getWidth();
        int height = indicator.getIntrinsicHeight() > 0 ? indicator.getIntrinsicHeight()
                : Math.round(2 * getResources().getDisplayMetrics().density);
        int left = tabView.getLeft() + (tabView.getWidth() - width) / 2;
        indicator.setBounds(left, getHeight() - height, left + width, getHeight());
        indicator.draw(canvas);
    }

    public class Tab {
        private View view;
        private View customView;
        private CharSequence text;

        public Tab setCustomView(View customView) {
            this.customView = customView;
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        Tab setText(CharSequence text) {
            this.text = text;
            return this;
        }

        public int getPosition() {
            return tabs.indexOf(this);
        }

        public void select() {
            selectTab(this);
        }

        View getView() {
            if (view == null) {
                if (customView != null) {
                    view = customView;
                } else {
                    TextView textView = new TextView(getContext());
                    textView.setGravity(Gravity.CENTER);
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    textView.setTextColor(new ColorStateList(
                            new int[][]{{android.R.attr.state_selected}, {}},
                            new int[]{0xFF333333, 0xFF999999}));
                    textView.setText(text);
                    view = textView;
                }
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        select();
                    }
                });
            }
            return view;
        }
    }

    public interface OnTabSelectedListener {
        /**
         * true keeps the current tab selected.
         */
        boolean onInterceptTabSelect(Tab tab);

        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }
}
