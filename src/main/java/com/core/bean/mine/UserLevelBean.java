/*
 * User level result: BaseBean's fields followed by a DataBean of four ints and a user id, moved
 * through a Parcel. Each constructor reads in the order its writeToParcel writes.
 */
package com.core.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

/**
 * 用户等级Bean
 */

public class UserLevelBean extends BaseBean implements Parcelable {

    public DataBean data;

    protected UserLevelBean(Parcel in) {
        super(in);
        // Null data is preserved as null across the parcel.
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

    public static final Creator<UserLevelBean> CREATOR = new Creator<UserLevelBean>() {
        @Override
        public UserLevelBean createFromParcel(Parcel in) {
            return new UserLevelBean(in);
        }

        @Override
        public UserLevelBean[] newArray(int size) {
            return new UserLevelBean[size];
        }
    };

    /**
     * Plain public fields with no logic; nothing relates ilevel, nextLevel and exp to each other.
     */
    public static class DataBean implements Parcelable {
        public String userId;
        public int ivalue;
        public int ilevel;
        public int nextLevel;
        public int exp;

        /**
         * userId is declared first but read last, after the four ints; the parcel order is this
         * sequence, so writeToParcel must match it.
         */
        protected DataBean(Parcel in) {
            ivalue = in.readInt();
            ilevel = in.readInt();
            nextLevel = in.readInt();
            exp = in.readInt();
            userId = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(ivalue);
            dest.writeInt(ilevel);
            dest.writeInt(nextLevel);
            dest.writeInt(exp);
            // Written last to mirror the constructor; moving it ahead of the ints would make each
            // read take the wrong bytes.
            dest.writeString(userId);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
