package com.core.bean.mine;

import com.core.bean.BaseBean;

/**
 * 用户余额
 */
public class UserBalanceBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public int goldCoin;
        public int jewel;
    }
}
