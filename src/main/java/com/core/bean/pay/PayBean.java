/*
 * Holds the reply to a payment request: the BaseBean fields plus one nested DataBean with an order
 * number and prepayment details. Both classes have public no-argument constructors and getters and
 * setters, so they can be filled field by field as well as rebuilt from a Parcel. PayBean parcels
 * its BaseBean part first and then the nested object through writeParcelable, which stores the
 * class name ahead of the fields, so the reading side must use readParcelable with a class loader
 * that can find DataBean.
 */
package com.core.bean.pay;

import android.os.Parcel;
import android.os.Parcelable;

import com.core.bean.BaseBean;

public class PayBean extends BaseBean implements Parcelable {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public PayBean() {
    }

    /** Parcel form: the BaseBean fields, then data (null kept as null). */
    protected PayBean(Parcel in) {
        super(in);
        // DataBean's own class loader is passed so the class name written by writeParcelable can
        // be resolved to an app class when reading.
        data = in.readParcelable(DataBean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores DataBean's class name and then calls its writeToParcel, which is
        // why the constructor reads this slot with readParcelable rather than calling the DataBean
        // constructor directly.
        dest.writeParcelable(data, flags);
    }

    /**
     * The Parcelable contract finds this static field by name to rebuild a PayBean, so it has to
     * stay public, static and named CREATOR.
     */
    public static final Creator<PayBean> CREATOR = new Creator<PayBean>() {
        @Override
        public PayBean createFromParcel(Parcel in) {
            return new PayBean(in);
        }

        @Override
        public PayBean[] newArray(int size) {
            return new PayBean[size];
        }
    };

    public static class DataBean implements Parcelable {

        private String ordernumber;
        private String prepayInfo;
        private String prepay_url;
        private String wap;

        public String getOrdernumber() {
            return ordernumber;
        }

        public void setOrdernumber(String ordernumber) {
            this.ordernumber = ordernumber;
        }

        public String getPrepayInfo() {
            return prepayInfo;
        }

        public void setPrepayInfo(String prepayInfo) {
            this.prepayInfo = prepayInfo;
        }

        public String getPrepay_url() {
            return prepay_url;
        }

        public void setPrepay_url(String prepay_url) {
            this.prepay_url = prepay_url;
        }

        public String getWap() {
            return wap;
        }

        public void setWap(String wap) {
            this.wap = wap;
        }

        public DataBean() {
        }

        /** Four strings, read in the order writeToParcel writes them. */
        protected DataBean(Parcel in) {
            ordernumber = in.readString();
            prepayInfo = in.readString();
            prepay_url = in.readString();
            wap = in.readString();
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

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A new field must be added at the same position here and in the Parcel constructor,
            // or every later string is read into the wrong field.
            dest.writeString(ordernumber);
            dest.writeString(prepayInfo);
            dest.writeString(prepay_url);
            dest.writeString(wap);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
