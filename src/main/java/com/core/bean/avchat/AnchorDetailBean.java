package com.core.bean.avchat;

import com.core.bean.BaseBean;

/**
 * 主播/直播间详情
 */
public class AnchorDetailBean extends BaseBean {

    public DataBean data;

    public static class DataBean {
        public String roomId;//房间号
        public String roomTitle;//直播间标题
        public String nickName;//主播昵称
        public String headImg;//主播头像
        public String domainName;//主播领域
        public String hotNum;//人气
        public String userNum;//在线人数
        public String focusNum;//粉丝数
        public String gonggao;//公告
        public String lastdate;//最近开播时间
    }
}
