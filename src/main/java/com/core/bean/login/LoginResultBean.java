package com.core.bean.login;

import android.os.Parcel;

/**
 * 登录结果bean
 */

public class LoginResultBean extends LoginYZMResultBean {

    /**
     * Adds no fields and reads exactly what LoginYZMResultBean writes.
     */
    protected LoginResultBean(Parcel in) {
        super(in);
    }

}
