package com.core.bean.chatroom;

import com.core.bean.BaseBean;

/**
 * 礼物订单
 */
public class GiftOrderId extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String tradeOrderNo;//订单号，免费礼物为空

        public String getTradeOrderNo() {
            return tradeOrderNo;
        }
    }
}
