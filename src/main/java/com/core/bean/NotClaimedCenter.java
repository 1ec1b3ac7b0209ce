package com.core.bean;

import java.util.List;

/**
 * 任务中心各分类未领取的奖励数
 */
public class NotClaimedCenter {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int mode;//任务分类
        private int rnum;//未领取数

        public int getMode() {
            return mode;
        }

        public int getRnum() {
            return rnum;
        }
    }
}
