/*
 * Modify-operation result passing its Parcel straight to LoginOperateResultBean, adding no fields.
 */
package com.core.bean.mine;

import android.os.Parcel;

import com.core.bean.login.LoginOperateResultBean;

public class ModifyOperateResultBean extends LoginOperateResultBean {

    protected ModifyOperateResultBean(Parcel in) {
        super(in);
    }

}
