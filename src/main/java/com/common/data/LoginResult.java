package com.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.login.LoginYZMResultBean;

/**
 * What the login screen hands back to its caller: the phone, the password typed (empty for a code
 * log-in) and the server's answer with user id, token and IM signature.
 */
public class LoginResult implements Parcelable {

    public String phone;
    public String password;
    public LoginYZMResultBean yzmResult;

    public LoginResult() {
    }

    protected LoginResult(Parcel in) {
        phone = in.readString();
        password = in.readString();
        yzmResult = in.readParcelable(LoginYZMResultBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(phone);
        dest.writeString(password);
        dest.writeParcelable(yzmResult, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginResult> CREATOR = new Creator<LoginResult>() {
        @Override
        public LoginResult createFromParcel(Parcel in) {
            return new LoginResult(in);
        }

        @Override
        public LoginResult[] newArray(int size) {
            return new LoginResult[size];
        }
    };
}
