package com.core.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

/**
 * 登录、验证码、修改等操作的结果，只带code和message
 */
public class LoginOperateResultBean extends BaseBean implements Parcelable {

    protected LoginOperateResultBean(Parcel in) {
        super(in);
    }

    public static final Creator<LoginOperateResultBean> CREATOR = new Creator<LoginOperateResultBean>() {
        @Override
        public LoginOperateResultBean createFromParcel(Parcel in) {
            return new LoginOperateResultBean(in);
        }

        @Override
        public LoginOperateResultBean[] newArray(int size) {
            return new LoginOperateResultBean[size];
        }
    };
}
