/*
 * Carries a list of banner entries on top of BaseBean's code and message, and moves the whole
 * structure through a Parcel. It writes the base fields and then the typed list, and the Parcel
 * constructor reads them back in that order. Entries order themselves by their top value through
 * compareTo.
 */
package com.core.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.util.List;

public class BannerBean extends BaseBean implements Parcelable {

    public List<DataBean> data;

    protected BannerBean(Parcel in) {
        super(in);
        // Pairs with writeTypedList below. Each element is rebuilt through DataBean.CREATOR, and a
        // list written as null comes back as null.
        this.data = in.createTypedArrayList(DataBean.CREATOR);
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(this.data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BannerBean> CREATOR = new Creator<BannerBean>() {
        @Override
        public BannerBean createFromParcel(Parcel source) {
            return new BannerBean(source);
        }

        @Override
        public BannerBean[] newArray(int size) {
            return new BannerBean[size];
        }
    };

    public static class DataBean implements Parcelable, Comparable<DataBean> {

        public String adverturl;
        public int top;
        public String advertremark;
        public String title;
        public String advertid;
        public String url;

        /**
         * Reads the six fields in the same order writeToParcel writes them. top is the only int
         * slot and is second in the sequence.
         */
        protected DataBean(Parcel in) {
            this.adverturl = in.readString();
            this.top = in.readInt();
            this.advertremark = in.readString();
            this.title = in.readString();
            this.advertid = in.readString();
            this.url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.adverturl);
            dest.writeInt(this.top);
            dest.writeString(this.advertremark);
            dest.writeString(this.title);
            dest.writeString(this.advertid);
            dest.writeString(this.url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DataBean> CREATOR = new Creator<DataBean>() {
            @Override
            public DataBean createFromParcel(Parcel source) {
                return new DataBean(source);
            }

            @Override
            public DataBean[] newArray(int size) {
                return new DataBean[size];
            }
        };

        @Override
        public int compareTo(@NonNull DataBean o) {
            // Sorts ascending by top: entries with top 1 and 3 give -2, so the entry with top 1
            // sorts first. Equal values give 0.
            return this.top - o.top;
        }
    }
}
