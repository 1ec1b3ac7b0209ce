/*
 * Verification-code result: the BaseBean fields plus a nested DataBean, moved through a Parcel.
 * The outer constructor reads the base part first and the nested bean second, the same order
 * writeToParcel emits them. DataBean in turn reads and writes its eight fields in one fixed
 * sequence, so each read/write pair must change together.
 */
package com.core.bean.login;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

/**
 * 获取短信验证码结果bean
 */

public class LoginYZMResultBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected LoginYZMResultBean(Parcel in) {
        super(in);
        // A null data is kept as null: writeParcelable writes a null marker and readParcelable
        // then returns null.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(data, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LoginYZMResultBean> CREATOR = new Creator<LoginYZMResultBean>() {
        @Override
        public LoginYZMResultBean createFromParcel(Parcel in) {
            return new LoginYZMResultBean(in);
        }

        @Override
        public LoginYZMResultBean[] newArray(int size) {
            return new LoginYZMResultBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public int isRegister; //是否注册，1为未注册，0为已注册
        public int examine;//版本控制，0=》正式,1=》审核
        public String userid;//	账号唯一id
        public String token; //用于律聊登录签名
        public String mobileNo;//手机号码
        public int SDKAPPID;//律聊SDKAPPID
        public long EXPIRETIME;//律聊签名过期时间
        public String userSig;//账号登录律聊签名

        /**
         * Reads int, int, three strings, int, long, string; this must stay in step with
         * writeToParcel, or every later field is read from the wrong bytes.
         */
        protected DataBean(Parcel in) {
            isRegister = in.readInt();
            examine = in.readInt();
            userid = in.readString();
            token = in.readString();
            mobileNo = in.readString();
            SDKAPPID = in.readInt();
            EXPIRETIME = in.readLong();
            userSig = in.readString();
        }

        /**
         * True only when the field is 0, the registered state per its note; for example isRegister
         * = 1 gives false.
         */
        public boolean isRegister() {
            return isRegister == 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(isRegister);
            dest.writeInt(examine);
            dest.writeString(userid);
            dest.writeString(token);
            dest.writeString(mobileNo);
            dest.writeInt(SDKAPPID);
            dest.writeLong(EXPIRETIME);
            dest.writeString(userSig);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Found by the outer bean's readParcelable through the class loader passed there.
         */
        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel in) {
                return new DataBean(in);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
