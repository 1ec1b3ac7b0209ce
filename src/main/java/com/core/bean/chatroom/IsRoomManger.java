package com.core.bean.chatroom;

import com.core.bean.BaseBean;

/**
 * 当前用户是否为直播间房管
 */
public class IsRoomManger extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int isManager;//1为房管

        public boolean ifLiveRoomManger() {
            return isManager == 1;
        }
    }
}
