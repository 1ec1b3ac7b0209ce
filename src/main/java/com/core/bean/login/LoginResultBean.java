/*
 * Login result with the parent's parcel layout: it adds no fields and inherits writeToParcel.
 */
package com.core.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 登录结果bean
 */

public class LoginResultBean extends LoginYZMResultBean {

    protected LoginResultBean(Parcel in) {
        super(in);
    }

    /**
     * Own CREATOR, so readParcelable by this class name rebuilds a LoginResultBean, not the parent
     * type.
     */
    public static final Parcelable.Creator<LoginResultBean> CREATOR = new Parcelable.Creator<LoginResultBean>() {
        @Override
        public LoginResultBean createFromParcel(Parcel in) {
            return new LoginResultBean(in);
        }

        @Override
        public LoginResultBean[] newArray(int size) {
            return new LoginResultBean[size];
        }
    };

}
