/*
 * Callback contract for a list loader: errors, loaded data with refresh and empty flags plus old
 * and new DataBean, loading-state changes and refresh requests.
 */
package com.pelroza.home.ui;

import com.core.bean.follow.FollowLiveListBean;

/**
 * Title: 关注列表回调
 */

public interface FollowLiveCallback {

    static final String VALUE_ON = "1";
    static final String VALUE_OFF = "0";

    void onError(String message);

    void onDataLoaded(boolean isRefresh, boolean isEmpty, FollowLiveListBean.DataBean origin, FollowLiveListBean.DataBean latest);

    void onLoadingChanged(boolean refreshing);

    void onRefresh();

}
