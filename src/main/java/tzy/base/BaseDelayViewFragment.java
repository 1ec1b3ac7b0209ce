package tzy.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.List;

import tzy.refreshlayout.MyRefreshLayout;
import tzy.refreshlayout.SimpleStatusView;

/**
 * Paged list that is set up and loaded when first shown. The layout (getLayoutId) holds a
 * MyRefreshLayout around a RecyclerView. The first load goes through onReload; subclasses request
 * pages in the listener methods and report back with onFirstPageLoaded/onPageLoaded,
 * onLoadFailed/onLoadMoreFailed and, in every case, onLoadFinished. The adapter and its items
 * outlive the view.
 */
public abstract class BaseDelayViewFragment<T> extends BaseDelayFragment2 implements MyRefreshLayout.OnRefreshLoadListener {

    protected MyRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    private BasePageAdapter<T, ?> pageAdapter;
    private boolean hasMore = true;
    private boolean loadFailed;

    protected abstract Class<? extends BasePageAdapter<T, ?>> getAdapterClass();

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onDelayViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onDelayViewCreated(view, savedInstanceState);
        refreshLayout = findFirst(view, MyRefreshLayout.class);
        recyclerView = findFirst(view, RecyclerView.class);
        if (pageAdapter == null) {
            try {
                pageAdapter = getAdapterClass().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create " + getAdapterClass(), e);
            }
            onAdapterCreated(pageAdapter);
        }
        setupRecyclerView();
        recyclerView.setAdapter(pageAdapter);
        refreshLayout.setOnRefreshLoadListener(this);
    }

    @Override
    protected void onDelayLoad(boolean hasSaved) {
        super.onDelayLoad(hasSaved);
        if (pageAdapter.getItemCount() == 0) {
            refreshLayout.startReload(true);
        }
    }

    @Override
    public void onDestroyView() {
        if (recyclerView != null) {
            recyclerView.setAdapter(null);
        }
        super.onDestroyView();
    }

    protected void onAdapterCreated(BasePageAdapter<T, ?> pageAdapter) {
    }

    protected void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public BasePageAdapter<T, ?> getPageAdapter() {
        return pageAdapter;
    }

    /**
     * extras: data beside the items (e.g. a header), read through the adapter's getExtraData.
     */
    protected void onFirstPageLoaded(List<T> list, SparseArray<?> extras) {
        pageAdapter.setFirstPage(list, extras);
        hasMore = list != null && !list.isEmpty();
    }

    /**
     * The page answers a load-more when one is running, else it is a first page.
     */
    protected void onPageLoaded(List<T> list) {
        if (refreshLayout.isLoadingMore()) {
            pageAdapter.addPage(list);
        } else {
            pageAdapter.setFirstPage(list, null);
        }
        hasMore = list != null && !list.isEmpty();
    }

    protected void onLoadFailed() {
        loadFailed = true;
    }

    protected void onLoadMoreFailed(CharSequence message) {
        loadFailed = true;
        if (message != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Ends the spinners, allows pull-to-refresh again and load-more while pages come back full;
     * an empty list shows the empty state, or the error state after a failure.
     */
    protected void onLoadFinished() {
        refreshLayout.finishRefreshAndLoad();
        refreshLayout.setRefreshEnabled(true);
        refreshLayout.setLoadEnabled(hasMore);
        int status = SimpleStatusView.STATUS_NONE;
        if (pageAdapter.getItemCount() == 0) {
            status = loadFailed ? SimpleStatusView.STATUS_ERROR : SimpleStatusView.STATUS_EMPTY;
        }
        refreshLayout.getStatusView().setStatus(status);
        loadFailed = false;
    }

    private static <V extends View> V findFirst(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = findFirst(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
