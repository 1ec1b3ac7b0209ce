/*
 * Shared route paths, extra keys and integer codes for navigation. LiveRouter builds its postcards
 * from literals equal to these paths and sends extras under these keys, so the values must match
 * what the target screens read.
 */
package com.common;

public class RouteConstants {

    /**
     * Generic codes; TYPE_2 is the freeze value sent by openHomeFrozen.
     */
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;


    public static final String ROUTE_MINE_LEVEL = "/secondary/live/MineLevel";
    /**
     * 充值界面
     */
    public static final String ROUTE_RECHARGE = "/secondary/live/Recharge";

    /**
     * 订阅
     */
    public static final String ROUTE_SUBSCRIBE = "/secondary/live/Subscribe";

    /**
     * 充值
     */
    public static final String ROUTE_RECHARGE_TYPE = "/user/live/RechargeType";

    /**
     * 花费记录
     */
    public static final String ROUTE_SILK_BAG_RECORD = "/user/live/SilkBagRecord";

    /**
     * 任务中心
     */
    public static final String ROUTE_MISSION_CENTER = "/user/live/MissionCenter";

    /**
     * 购买列表（查询购买）
     */
    public static final String ROUTE_USER_PROJID_BUYLIST = "/user/live/UserProjidBuylist";


    /**
     * openH5Internal uses this same path as a literal.
     */
    public static final String ROUTE_H5 = "/secondary/live/H5";

    /**
     * openH5Internal sets the URL, type, title and extra-data keys together on every H5
     * navigation.
     */
    public static final String KEY_H5_URL = "key_h5_url";
    public static final String KEY_H5_TYPE = "key_h5_type";
    /**
     * The only H5 type value sent, by openH5WithParams.
     */
    public static final int H5_TYPE_1 = 1;
    public static final String KEY_H5_TITLE_VISIBLE = "key_h5_title_visible";
    public static final String KEY_H5_TITLE_TEXT = "key_h5_title_text";
    public static final String KEY_H5_EXTRA_DATA = "key_h5_extra_data";
    public static final String KEY_H5_EXTRA_DATA_TOKEN = "key_h5_extra_data_token";
    /**
     * Unlike its neighbours, this value is a plain field name, because it keys the params map
     * rather than an extra.
     */
    public static final String KEY_BANNER_ID = "bannerId";
    public static final String KEY_H5_EXTRA_DATA_PARAMS = "key_h5_extra_data_params";


    public static final String CHATTING_FROM_HOME = "CHATTING_FROM_HOME";
    public static final String CHATTING_FROM_FOLLOW = "CHATTING_FROM_FOLLOW";


    // 首页
    public static final String ROUTE_HOME_MAIN = "/home/live/main";

    public static final String ROUTE_PROGRAM_DETAILS = "/home/live/UserProgramdetails";

    /**
     * Sent by openHome with FREEZE_TYPE_1 and by openHomeFrozen with TYPE_2.
     */
    public static final String KEY_HOME_TYPE_FREEZE = "key_home_type_freeze";

    public static final int FREEZE_TYPE_1 = 1;//冻结

    // 登录页面
    public static final String ROUTE_LOGIN = "/user/live/login";


    public static final String EXTRA_LOGIN_DATA = "extra_result_login_login_data";


    // 修改用户昵称
    public static final String ROUTE_MODIFY_NICKNAME = "/user/live/modifyNickname";

    // 修改密码
    public static final String ROUTE_MODIFY_PASSWORD = "/user/live/modifyPassword";

    //修改手机
    public static final String ROUTE_MODIFY_PHONE = "/user/live/modifyPhone";

    // 聊天室
    public static final String KEY_CHAT_ROOM_DATA = "key_chat_room_data";
    /**
     * openChatRoom uses this same path as a literal.
     */
    public static final String ROUTE_CHAT_ROOM = "/avchat/live/chatRoom";

    public static final String ROUTE_WX_PAY_ENTRY = "/secondary/live/WXPayEntry";

    // 我的关注页面的key
    public static final String KEY_FOLLOW_LIST_TYPE = "key_follow_list_type";
    /**
     * Carries openChatRoom's from string.
     */
    public static final String KEY_CHAT_FROM = "key_chat_from";
    public static final int FOLLOW_TYPE_0 = 0;
    public static final int FOLLOW_TYPE_1 = 1;
    // 我的关注页面路由
    public static final String ROUTE_FOLLOW_LIST = "/secondary/live/FollowList";


    /**
     * 意见反馈
     */
    public static final String ROUTE_FEEDBACK = "/secondary/live/Feedback";


    public static final String ROUTE_SETTINGS = "/secondary/live/Settings";

    /**
     * openProtocol sends these three keys with SETTING_TYPE_2 and its title and link;
     * openSettingsForResult sends none of them.
     */
    public static final String KEY_SETTING_TYPE = "extra_setting_type";
    public static final String KEY_PROTOCOL_TITLE = "extra_protocol_title";
    public static final String KEY_PROTOCOL_H5LINK = "extra_protocol_h5link";

    public static final int SETTING_TYPE_1 = 1;
    public static final int SETTING_TYPE_2 = 2;

    /**
     * 用户修改信息类型
     */
    public static final String KEY_MODIFY_TYPE = "modify_type";
    // 修改昵称
    public static final String EXTRA_MODIFY_NICKNAME = "extra_modify_nickname";



}
