package com.core.bean.avchat;

import com.core.bean.BaseBean;

import java.util.List;

/**
 * 直播间贡献榜
 */
public class ContributionListBean extends BaseBean {

    public List<DataBean> data;

    public static class DataBean {
        public String head;//头像
        public String nickname;//昵称
        public String giftprice;//贡献值
    }
}
