package com.core.bean.mine;

import com.core.bean.BaseBean;

/**
 * 用户资金
 */
public class UserBalanceBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int goldCoin;//金币
        public int jewel;//丝带
    }
}
