// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout) api.RefreshLayout: the layout's controls.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public interface RefreshLayout {
    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setRefreshHeader(RefreshHeader header);

    RefreshLayout setRefreshFooter(RefreshFooter footer);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    /** Starts a refresh as the pull-down gesture does; false when it is disabled or one is running. */
    boolean autoRefresh();

    /** Starts loading more as the pull-up gesture does; false when it is disabled or one is running. */
    boolean autoLoadMore();
}
