/*
 * Describes a list of live rooms returned alongside BaseBean's code and message. Each DataBean is
 * a getter/setter holder for room, host and stream fields, and is Parcelable on its own through a
 * fixed eighteen-slot layout shared by writeToParcel and its Parcel constructor. The outer class
 * adds no Parcel code of its own, so parceling it goes through BaseBean's writeToParcel, which
 * covers code and message but not the data list.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 直播得实体
 */
public class LiveMatchBean extends BaseBean implements Parcelable {

    /**
     * Null until set. setData stores the caller's list itself and getData returns that same list,
     * so changes made through either reference are shared.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }


    public static class DataBean implements Parcelable{
        /**
         * gongGao and gonggao differ only in letter case and are separate fields, each with its
         * own accessors. Both are parceled: gonggao thirteenth and gongGao seventeenth.
         */
        private String gongGao;
        private String headImg;
        private String nickName;
        private String typeName;
        private String roomId;
        private String idomain;
        private String pullUrl;
        /**
         * focusNum, hotNum and total are the only int fields, and they stay 0 when nothing sets
         * them.
         */
        private int focusNum;
        private String imgUrl;
        private int hotNum;
        private String domainName;
        private String roomTitle;
        private String itype;
        private String gonggao;
        private String roomName;
        private String type;
        private String istate;
        private int total;

        /**
         * Returns the same CREATOR instance declared below, for callers that use an accessor
         * instead of the field.
         */
        public static Creator<DataBean> getCREATOR() {
            return CREATOR;
        }

        public String getDomainName() {
            return domainName;
        }

        public int getFocusNum() {
            return focusNum;
        }

        /**
         * Reads the camel-case gongGao field. getGonggao below reads the other field.
         */
        public String getGongGao() {
            return gongGao;
        }

        public String getGonggao() {
            return gonggao;
        }

        public String getHeadImg() {
            return headImg;
        }

        public int getHotNum() {
            return hotNum;
        }

        public String getIdomain() {
            return idomain;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getIstate() {
            return istate;
        }

        public String getItype() {
            return itype;
        }

        public String getNickName() {
            return nickName;
        }

        public String getPullUrl() {
            return pullUrl;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public int getTotal() {
            return total;
        }

        public String getType() {
            return type;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setDomainName(String domainName) {
            this.domainName = domainName;
        }

        public void setFocusNum(int focusNum) {
            this.focusNum = focusNum;
        }

        /**
         * Writes only gongGao and leaves gonggao unchanged, so code that sets one and reads the
         * other sees different data.
         */
        public void setGongGao(String gongGao) {
            this.gongGao = gongGao;
        }

        public void setGonggao(String gonggao) {
            this.gonggao = gonggao;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setHotNum(int hotNum) {
            this.hotNum = hotNum;
        }

        public void setIdomain(String idomain) {
            this.idomain = idomain;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public void setIstate(String istate) {
            this.istate = istate;
        }

        public void setItype(String itype) {
            this.itype = itype;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setPullUrl(String pullUrl) {
            this.pullUrl = pullUrl;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The Parcel constructor reads in exactly this order. focusNum and hotNum are the int
         * slots at the seventh and ninth positions; total is the last slot. Any added, removed or reordered write must be
         * mirrored there, or every later field shifts.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.headImg);
            dest.writeString(this.nickName);
            dest.writeString(this.typeName);
            dest.writeString(this.roomId);
            dest.writeString(this.idomain);
            dest.writeString(this.pullUrl);
            dest.writeInt(this.focusNum);
            dest.writeString(this.imgUrl);
            dest.writeInt(this.hotNum);
            dest.writeString(this.domainName);
            dest.writeString(this.roomTitle);
            dest.writeString(this.itype);
            dest.writeString(this.gonggao);
            dest.writeString(this.roomName);
            dest.writeString(this.type);
            dest.writeString(this.istate);
            dest.writeString(this.gongGao);
            dest.writeInt(this.total);
        }

        /**
         * Leaves every String null and every int 0. Use it when a bean is filled through setters
         * rather than from a Parcel.
         */
        public DataBean() {
        }

        /**
         * Reads in the same sequence writeToParcel writes; the ints sit at the seventh and ninth
         * positions and at the end.
         */
        protected DataBean(Parcel in) {
            this.headImg = in.readString();
            this.nickName = in.readString();
            this.typeName = in.readString();
            this.roomId = in.readString();
            this.idomain = in.readString();
            this.pullUrl = in.readString();
            this.focusNum = in.readInt();
            this.imgUrl = in.readString();
            this.hotNum = in.readInt();
            this.domainName = in.readString();
            this.roomTitle = in.readString();
            this.itype = in.readString();
            this.gonggao = in.readString();
            this.roomName = in.readString();
            this.type = in.readString();
            this.istate = in.readString();
            this.gongGao = in.readString();
            this.total = in.readInt();
        }

        /**
         * Android's Parcelable machinery looks up this public static field by name. It builds each
         * element through the protected Parcel constructor, and newArray only allocates an empty
         * array of the requested size.
         */
        public static final Parcelable.Creator<DataBean> CREATOR = new Parcelable.Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };
    }
}
