package com.core.bean.follow;

import com.core.bean.BaseBean;

/**
 * 订阅/取消订阅结果
 */
public class FollowOperateResultBean extends BaseBean {
}
