package tzy.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * ViewPager that draws a row of page marks (from its IndicatePagerAdapter) centred near its
 * bottom edge, the current page's mark in the selected look.
 */
public class IndicateViewPager extends ViewPager {

    private IndicatePagerAdapter<?> selfAdapter;
    private Drawable selectedDrawable;
    private Drawable normalDrawable;
    private int indicateBottomDistance;
    private int indicateSpaceDistance;

    public IndicateViewPager(Context context) {
        this(context, null);
    }

    public IndicateViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                invalidate();
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        if (adapter instanceof IndicatePagerAdapter) {
            selfAdapter = (IndicatePagerAdapter<?>) adapter;
            selectedDrawable = sized(selfAdapter.getIndicateSelectedDrawable(getContext()));
            normalDrawable = sized(selfAdapter.getIndicateNormalDrawable(getContext()));
        } else {
            selfAdapter = null;
        }
        super.setAdapter(adapter);
    }

    private static Drawable sized(Drawable drawable) {
        if (drawable != null && drawable.getBounds().isEmpty()) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    public IndicatePagerAdapter<?> getSelfAdapter() {
        return selfAdapter;
    }

    public int getAdapterCurrentItem() {
        return getCurrentItem();
    }

    /**
     * bottomDistance: from the marks to the bottom edge; spaceDistance: between two marks (px).
     */
    public void setIndicateDistance(int bottomDistance, int spaceDistance) {
        indicateBottomDistance = bottomDistance;
        indicateSpaceDistance = spaceDistance;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        int count = selfAdapter == null ? 0 : selfAdapter.getCount();
        if (count < 2 || selectedDrawable == null || normalDrawable == null) {
            return;
        }
        int current = getAdapterCurrentItem();
        int total = indicateSpaceDistance * (count - 1);
        for (int i = 0; i < count; i++) {
            total += (i == current ? selectedDrawable : normalDrawable).getBounds().width();
        }
        // Children scroll with the pager, the marks stay put.
        int x = getScrollX() + (getWidth() - total) / 2;
        for (int i = 0; i < count; i++) {
            Drawable mark = i == current ? selectedDrawable : normalDrawable;
            int y = getHeight() - indicateBottomDistance - mark.getBounds().height();
            canvas.save();
            canvas.translate(x - mark.getBounds().left, y - mark.getBounds().top);
            mark.draw(canvas);
            canvas.restore();
            x += mark.getBounds().width() + indicateSpaceDistance;
        }
    }

    /**
     * Pages over a list of items; a listener hears page clicks.
     */
    public abstract static class IndicatePagerAdapter<T> extends PagerAdapter {

        private List<T> data;
        protected OnPageClickListener onPageClickListener;

        public IndicatePagerAdapter(Context context, List<T> data) {
            this.data = data;
        }

        public void setData(List<T> data) {
            this.data = data;
            notifyDataSetChanged();
        }

        public T getItem(int position) {
            return data.get(position);
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        public void setOnPageClickListener(OnPageClickListener listener) {
            onPageClickListener = listener;
        }

        /**
         * The current page's mark; null draws no marks.
         */
        public Drawable getIndicateSelectedDrawable(Context context) {
            return null;
        }

        public Drawable getIndicateNormalDrawable(Context context) {
            return null;
        }

        public interface OnPageClickListener {
            void onPageClick(ViewPager viewPager, View view, int position);
        }
    }

    /**
     * Pages are single views made by getView, which gets a removed page's view back to reuse.
     * Every page is rebuilt when the data changes.
     */
    public abstract static class SimpleIndicatePagerAdapter<T> extends IndicatePagerAdapter<T> {

        private final Deque<View> recycledViews = new ArrayDeque<>();

        public SimpleIndicatePagerAdapter(Context context, List<T> data) {
            super(context, data);
        }

        public abstract View getView(ViewGroup container, View convertView, int position);

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = getView(container, recycledViews.poll(), position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            recycledViews.push((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
