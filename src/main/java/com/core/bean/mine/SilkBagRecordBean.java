/*
 * Plain holder for a silk-bag record response: a code, a message and a list of record entries.
 * Each entry is a flat set of private fields with a getter and setter apiece and no logic. It is
 * not Parcelable and does not extend BaseBean, so nothing ties field order to any wire layout.
 */
package com.core.bean.mine;

import java.util.List;

public class SilkBagRecordBean {

    private String code;
    private String message;
    /**
     * Stays null until setData is called.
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

    /**
     * The score fields cmscore and csscore are strings, so any arithmetic on them needs parsing
     * first; ibuyersnum is also a string while cwon and salepeice are ints.
     */
    public static class DataBean {

        private String begintime;
        private String cmatchresult;
        private String cmscore;
        private String cprojid;
        private String csscore;//	客队比分
        private String cuserid;
        private int cwon;
        private String ibuyersnum;
        /**
         * An entry with no value set keeps the default 0, which matches none of the listed
         * categories 1 to 5.
         */
        private int itypegid;//	分类id（足1篮2其3电4垒5冠）
        private String leaguename;
        private String padddate;
        private int salepeice;
        private String title;

        /**
         * Defaults to 0, so a record whose flag is never set reads as not ended.
         */
        private int isEndGame;//是否已经结束,1=》是，0=》否

        /**
         * Getters return fields as stored, with no conversion or null defaults.
         */
        public String getBegintime() {
            return begintime;
        }

        public String getCmatchresult() {
            return cmatchresult;
        }

        public String getCmscore() {
            return cmscore;
        }

        public String getCprojid() {
            return cprojid;
        }

        public String getCsscore() {
            return csscore;
        }

        public String getCuserid() {
            return cuserid;
        }

        public int getCwon() {
            return cwon;
        }

        public String getIbuyersnum() {
            return ibuyersnum;
        }

        public int getItypegid() {
            return itypegid;
        }

        public String getLeaguename() {
            return leaguename;
        }

        public String getPadddate() {
            return padddate;
        }

        public int getSalepeice() {
            return salepeice;
        }

        public String getTitle() {
            return title;
        }

        public int getIsEndGame() {
            return isEndGame;
        }

        /**
         * Setters assign without checks, so out-of-range codes such as isEndGame = 2 are kept as
         * given.
         */
        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setCmatchresult(String cmatchresult) {
            this.cmatchresult = cmatchresult;
        }

        public void setCmscore(String cmscore) {
            this.cmscore = cmscore;
        }

        public void setCprojid(String cprojid) {
            this.cprojid = cprojid;
        }

        public void setCsscore(String csscore) {
            this.csscore = csscore;
        }

        public void setCuserid(String cuserid) {
            this.cuserid = cuserid;
        }

        public void setCwon(int cwon) {
            this.cwon = cwon;
        }

        public void setIbuyersnum(String ibuyersnum) {
            this.ibuyersnum = ibuyersnum;
        }

        public void setItypegid(int itypegid) {
            this.itypegid = itypegid;
        }

        public void setLeaguename(String leaguename) {
            this.leaguename = leaguename;
        }

        public void setPadddate(String padddate) {
            this.padddate = padddate;
        }

        public void setSalepeice(int salepeice) {
            this.salepeice = salepeice;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIsEndGame(int isEndGame) {
            this.isEndGame = isEndGame;
        }
    }
}
