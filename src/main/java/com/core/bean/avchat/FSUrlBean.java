package com.core.bean.avchat;

import com.core.bean.BaseBean;

/**
 * 直播间有料入口
 */
public class FSUrlBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int itype;//0直接打开，1外链需二次加载
        private String url;

        public int getItype() {
            return itype;
        }

        public String getUrl() {
            return url;
        }
    }
}
