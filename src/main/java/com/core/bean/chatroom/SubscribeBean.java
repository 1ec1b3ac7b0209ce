package com.core.bean.chatroom;

import com.core.bean.BaseBean;

/**
 * 直播间订阅状态
 */
public class SubscribeBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isSubscribe;//1为已订阅

        public boolean hasSubscribe() {
            return isSubscribe == 1;
        }
    }
}
