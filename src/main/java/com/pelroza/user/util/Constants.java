package com.pelroza.user.util;

/**
 * 客户端常量
 */

public class Constants {
    /** 平台 */
    public static final String PLATFORM = "android";

    /** app渠道 */
    public static final String APP_CHANNEL = "feishu_az";
}
