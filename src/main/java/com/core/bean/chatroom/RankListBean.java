package com.core.bean.chatroom;

import com.core.bean.BaseBean;

import java.util.List;

/**
 * 直播间排行榜
 */
public class RankListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
