package com.core.bean.login;

import com.core.bean.BaseBean;

/**
 * 退出登录结果
 */

public class LogoutResultBean extends BaseBean {
}
