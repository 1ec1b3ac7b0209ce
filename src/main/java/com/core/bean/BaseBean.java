/*
 * Base holder for the code and message that the response beans share, and the start of their
 * Parcel layout. It writes code then message, and the subclasses that parcel extra data call super
 * first so these two strings lead the stream.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 基础数据实体
 */

public class BaseBean implements Parcelable {

    public String code;
    public String message;

    public BaseBean(String code, String message, boolean isSuccess) {
        this.code = code;
        this.message = message;
    }

    public BaseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.message);
    }

    /**
     * Reads code before message, the same order writeToParcel uses.
     */
    protected BaseBean(Parcel in) {
        this.code = in.readString();
        this.message = in.readString();
    }

    public static final Creator<BaseBean> CREATOR = new Creator<BaseBean>() {
        @Override
        public BaseBean createFromParcel(Parcel source) {
            return new BaseBean(source);
        }

        @Override
        public BaseBean[] newArray(int size) {
            return new BaseBean[size];
        }
    };
}
