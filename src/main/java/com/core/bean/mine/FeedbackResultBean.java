package com.core.bean.mine;

import com.core.bean.BaseBean;

/**
 * 意见反馈、领取任务奖励的结果
 */
public class FeedbackResultBean extends BaseBean {
}
