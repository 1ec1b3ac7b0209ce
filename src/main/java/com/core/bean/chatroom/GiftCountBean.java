package com.core.bean.chatroom;

import com.core.bean.BaseBean;

import java.util.List;

/**
 * 用户持有的礼物数量，itype为1的是免费礼物
 */
public class GiftCountBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String itype;
        private String giftId;
        private String giftCount;

        public String getItype() {
            return itype;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getGiftCount() {
            return giftCount;
        }
    }
}
