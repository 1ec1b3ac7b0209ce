package com.core.bean.pay;

import android.os.Parcelable;

import com.core.bean.BaseBean;

public class PayBean extends BaseBean implements Parcelable {

    /**
     * Stays null until setData is called, so callers of getData must handle null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain value holder. Each field stays null until its setter runs, and no value is checked or
     * converted here.
     */
    public static class DataBean {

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
    }
}
