package tzy.refreshlayout;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Pull-to-refresh layout around a list that also asks for more when its RecyclerView child is
 * scrolled to the end, and shows a SimpleStatusView over the list for a full reload (loading,
 * then empty or error; tapping the error reloads).
 */
public class MyRefreshLayout extends SwipeRefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESH = 1;
    private static final int STATE_RELOAD = 2;
    private static final int STATE_LOAD_MORE = 3;

    private OnRefreshLoadListener listener;
    private SimpleStatusView statusView;
    private boolean loadEnabled = true;
    private int state = STATE_NONE;

    private final RecyclerView.OnScrollListener loadMoreTrigger = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                startLoadMore();
            }
        }
    };

    public MyRefreshLayout(Context context) {
        this(context, null);
    }

    public MyRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                state = STATE_REFRESH;
                if (listener != null) {
                    listener.onPullRefresh(MyRefreshLayout.this);
                }
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RecyclerView) {
                ((RecyclerView) getChildAt(i)).addOnScrollListener(loadMoreTrigger);
            }
        }
    }

    public void setOnRefreshLoadListener(OnRefreshLoadListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        setEnabled(enabled);
    }

    public void setLoadEnabled(boolean enabled) {
        loadEnabled = enabled;
    }

    public boolean isLoadingMore() {
        return state == STATE_LOAD_MORE;
    }

    /**
     * Shows the refresh spinner; notify also asks the listener to refresh.
     */
    public void startRefresh(boolean notify) {
        state = STATE_REFRESH;
        setRefreshing(true);
        if (notify && listener != null) {
            listener.onPullRefresh(this);
        }
    }

    /**
     * Covers the list with the loading state; notify also asks the listener to reload.
     */
    public void startReload(boolean notify) {
        state = STATE_RELOAD;
        getStatusView().setStatus(SimpleStatusView.STATUS_LOADING);
        if (notify && listener != null) {
            listener.onReload(this);
        }
    }

    private void startLoadMore() {
        if (loadEnabled && state == STATE_NONE && listener != null) {
            state = STATE_LOAD_MORE;
            listener.onLoadMore(this);
        }
    }

    /**
     * Ends a refresh or reload: spinner and loading state go away, a load-more still runs.
     */
    public void finishRefresh() {
        setRefreshing(false);
        if (state != STATE_LOAD_MORE) {
            state = STATE_NONE;
        }
        if (statusView != null && statusView.getStatus() == SimpleStatusView.STATUS_LOADING) {
            statusView.setStatus(SimpleStatusView.STATUS_NONE);
        }
    }

    public void finishRefreshAndLoad() {
        finishRefresh();
        state = STATE_NONE;
    }

    public SimpleStatusView getStatusView() {
        if (statusView == null) {
            statusView = new SimpleStatusView(getContext());
            statusView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (statusView.getStatus() == SimpleStatusView.STATUS_ERROR) {
                        startReload(true);
                    }
                }
            });
            addView(statusView);
        }
        return statusView;
    }

    /**
     * SwipeRefreshLayout measures and places only the list and its spinner; the status view
     * covers the list's area.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (statusView != null) {
            statusView.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (statusView != null) {
            statusView.layout(getPaddingLeft(), getPaddingTop(),
                    getMeasuredWidth() - getPaddingRight(), getMeasuredHeight() - getPaddingBottom());
        }
    }

    public interface OnRefreshLoadListener {
        void onPullRefresh(MyRefreshLayout refreshLayout);

        void onLoadMore(MyRefreshLayout refreshLayout);

        void onReload(MyRefreshLayout refreshLayout);
    }
}
