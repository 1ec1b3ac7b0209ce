/*
 * Verification-code result with no fields of its own beyond its parent's.
 */
package com.core.bean.login;

import android.os.Parcel;

public class VerCodeResultBean extends LoginOperateResultBean {


    protected VerCodeResultBean(Parcel in) {
        super(in);
    }
}
