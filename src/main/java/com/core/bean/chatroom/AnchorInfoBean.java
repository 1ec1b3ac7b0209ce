package com.core.bean.chatroom;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

/**
 * 主播信息
 */
public class AnchorInfoBean extends BaseBean implements Parcelable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    protected AnchorInfoBean(Parcel in) {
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

    public static final Creator<AnchorInfoBean> CREATOR = new Creator<AnchorInfoBean>() {
        @Override
        public AnchorInfoBean createFromParcel(Parcel in) {
            return new AnchorInfoBean(in);
        }

        @Override
        public AnchorInfoBean[] newArray(int size) {
            return new AnchorInfoBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        public String headImg;//头像
        public String nickName;//昵称
        public String roomId;//房间号
        public String idomain;//主播领域
        public String hotNum;//人气
        public String focusNum;//粉丝数
        public String gonggao;//公告

        protected DataBean(Parcel in) {
            headImg = in.readString();
            nickName = in.readString();
            roomId = in.readString();
            idomain = in.readString();
            hotNum = in.readString();
            focusNum = in.readString();
            gonggao = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(headImg);
            dest.writeString(nickName);
            dest.writeString(roomId);
            dest.writeString(idomain);
            dest.writeString(hotNum);
            dest.writeString(focusNum);
            dest.writeString(gonggao);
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
