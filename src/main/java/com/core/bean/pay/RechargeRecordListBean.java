/*
 * Carries a list of recharge records through an Android Parcel, after the BaseBean fields. The
 * outer bean writes BaseBean first and then the typed list, and its Parcel constructor reads them
 * in that order. Each Record is five strings.
 */
package com.core.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

import java.util.List;

public class RechargeRecordListBean extends BaseBean implements Parcelable {

    public List<Record> data;

    protected RechargeRecordListBean(Parcel in) {
        super(in);
        // Each element is rebuilt with Record.CREATOR; a list written as null reads back as null
        // rather than empty.
        data = in.createTypedArrayList(Record.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(data);
    }

    public static final Creator<RechargeRecordListBean> CREATOR = new Creator<RechargeRecordListBean>() {
        @Override
        public RechargeRecordListBean createFromParcel(Parcel in) {
            return new RechargeRecordListBean(in);
        }

        @Override
        public RechargeRecordListBean[] newArray(int size) {
            return new RechargeRecordListBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Record implements Parcelable {
        
        public String bizTypeName;
        public String money;
        public String rmb;
        public String userId;
        public String adddate;

        /**
         * The Parcel order is money, rmb, bizTypeName, userId, adddate, which differs from the
         * field declaration order; only the match with writeToParcel matters, so keep both methods
         * in this order.
         */
        protected Record(Parcel in) {
            money = in.readString();
            rmb = in.readString();
            bizTypeName = in.readString();
            userId = in.readString();
            adddate = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Must mirror the read order in the constructor above, not the order the fields are
            // declared in.
            dest.writeString(money);
            dest.writeString(rmb);
            dest.writeString(bizTypeName);
            dest.writeString(userId);
            dest.writeString(adddate);
        }

        public static final Creator<Record> CREATOR = new Creator<Record>() {
            @Override
            public Record createFromParcel(Parcel in) {
                return new Record(in);
            }

            @Override
            public Record[] newArray(int size) {
                return new Record[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
