package com.core.bean.follow;

import com.core.bean.BaseBean;
import com.core.bean.LiveMatchBean;

import java.util.List;

/**
 * 关注（订阅）的主播列表，按开播状态分页
 */
public class FollowLiveListBean extends BaseBean {

    public DataBean data;

    public static class DataBean {

        public int total;//该状态下的总数
        public List<Live> array;

        public static class Live {
            public String roomId;
            public String roomName;
            public String roomTitle;
            public String pullUrl;
            public String imgUrl;
            public String typeName;
            public String headImg;
            public String nickName;
            public String hotNum;
            public String focusNum;
            public String state;//1直播中，0未开播

            /**
             * 转成直播间入口使用的数据
             */
            public LiveMatchBean.DataBean parseThisToLiveMatchDataBean() {
                LiveMatchBean.DataBean bean = new LiveMatchBean.DataBean();
                bean.setRoomId(roomId);
                bean.setRoomName(roomName);
                bean.setRoomTitle(roomTitle);
                bean.setPullUrl(pullUrl);
                bean.setImgUrl(imgUrl);
                bean.setTypeName(typeName);
                bean.setHeadImg(headImg);
                bean.setNickName(nickName);
                bean.setIstate(state);
                return bean;
            }
        }
    }
}
