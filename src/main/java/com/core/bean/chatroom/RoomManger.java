package com.core.bean.chatroom;

import com.core.bean.BaseBean;

/**
 * 房管操作（任命、禁言）结果
 */
public class RoomManger extends BaseBean {
}
