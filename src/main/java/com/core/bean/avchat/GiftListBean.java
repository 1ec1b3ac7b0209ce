package com.core.bean.avchat;

import com.core.bean.BaseBean;

import java.util.List;

/**
 * 礼物列表
 */
public class GiftListBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public List<Gift> array;

        public static class Gift {
            public String giftId;
            public String name;
            public String pictureUrl;
            public int price;//金币
        }
    }
}
