// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk) BaseConstants: the error codes this stand-in answers with.
package com.tencent.imsdk;

public class BaseConstants {
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SVR_GROUP_PERMISSION_DENY = 10007;
    public static final int ERR_SVR_GROUP_SUPER_NOT_ALLOW_QUIT = 10009;
    public static final int ERR_SVR_GROUP_NOT_FOUND = 10010;
    public static final int ERR_SVR_GROUP_SHUTUP_DENY = 10017;
}
