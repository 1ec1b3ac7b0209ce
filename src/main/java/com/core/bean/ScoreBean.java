package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 比分导航数据
 */
public class ScoreBean extends BaseBean implements Parcelable {

    public DataBean data;

    public ScoreBean() {
    }

    protected ScoreBean(Parcel in) {
        super(in);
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

    public static final Creator<ScoreBean> CREATOR = new Creator<ScoreBean>() {
        @Override
        public ScoreBean createFromParcel(Parcel in) {
            return new ScoreBean(in);
        }

        @Override
        public ScoreBean[] newArray(int size) {
            return new ScoreBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String liveUrl;//比分直播页地址

        protected DataBean(Parcel in) {
            liveUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(liveUrl);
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
