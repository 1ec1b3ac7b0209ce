/*
 * Holds a code, a message and a list of entries as plain fields with getters and setters. Unlike
 * the BaseBean subclasses, it is not Parcelable and declares its own code and message. Each
 * DataBean is a flat record of strings, ints and doubles with no logic beyond storing and
 * returning values.
 */
package com.core.bean;

import java.util.List;

public class ProListBean {

    private String code;
    private String message;
    /**
     * Null until setData runs. The getter hands back the stored list itself, not a copy.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * begintime, padddate and the score fields are kept as strings; this class does no parsing
         * or format checks on them.
         */
        private String begintime;
        private String cmscore;
        private String csicon;
        /**
         * itypegid and salepeice are doubles here, while UserprogramdetailsBean declares fields of
         * the same names as int. Moving a value from here to there needs an explicit cast, which
         * drops any fraction.
         */
        private double itypegid;
        private String cuserid;
        /**
         * cwon and ibuyersnum are ints and default to 0 when never set.
         */
        private int cwon;
        private String cprojid;
        private String leaguename;
        private String padddate;
        private double salepeice;
        private int ibuyersnum;
        private String csscore;
        private String cmicon;
        private String title;

        public String getBegintime() {
            return begintime;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public String getCmscore() {
            return cmscore;
        }

        public void setCmscore(String cmscore) {
            this.cmscore = cmscore;
        }

        public String getCsicon() {
            return csicon;
        }

        public void setCsicon(String csicon) {
            this.csicon = csicon;
        }

        public double getItypegid() {
            return itypegid;
        }

        public void setItypegid(double itypegid) {
            this.itypegid = itypegid;
        }

        public String getCuserid() {
            return cuserid;
        }

        public void setCuserid(String cuserid) {
            this.cuserid = cuserid;
        }

        public int getCwon() {
            return cwon;
        }

        public void setCwon(int cwon) {
            this.cwon = cwon;
        }

        public String getCprojid() {
            return cprojid;
        }

        public void setCprojid(String cprojid) {
            this.cprojid = cprojid;
        }

        public String getLeaguename() {
            return leaguename;
        }

        public void setLeaguename(String leaguename) {
            this.leaguename = leaguename;
        }

        public String getPadddate() {
            return padddate;
        }

        public void setPadddate(String padddate) {
            this.padddate = padddate;
        }

        public double getSalepeice() {
            return salepeice;
        }

        public void setSalepeice(double salepeice) {
            this.salepeice = salepeice;
        }

        public int getIbuyersnum() {
            return ibuyersnum;
        }

        public void setIbuyersnum(int ibuyersnum) {
            this.ibuyersnum = ibuyersnum;
        }

        public String getCsscore() {
            return csscore;
        }

        public void setCsscore(String csscore) {
            this.csscore = csscore;
        }

        public String getCmicon() {
            return cmicon;
        }

        public void setCmicon(String cmicon) {
            this.cmicon = cmicon;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Like every setter in this class, it stores the value as given, so null or empty strings
         * pass through unchanged.
         */
        public void setTitle(String title) {
            this.title = title;
        }
    }
}
