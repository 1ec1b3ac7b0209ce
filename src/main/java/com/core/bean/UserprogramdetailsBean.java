/*
 * Holds a single detail record, not a list, together with a code and message, as plain
 * getter/setter fields. The nested DataBean has no behaviour: each getter returns its field and
 * each setter overwrites it, so values are exactly what the caller or filler put there. Several
 * fields share names with ProListBean.DataBean but not always types: salepeice and itypegid are
 * int here and double there.
 */
package com.core.bean;

public class UserprogramdetailsBean {

    private String code;
    /**
     * A single object rather than a list, and null until setData is called.
     */
    private DataBean data;
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public static class DataBean {

        private int allnum;
        /**
         * isEndGame and isSee are ints rather than booleans. This class applies no mapping, so
         * code testing them chooses which values count as set.
         */
        private int isEndGame;
        private int cprofitrate;
        private String cprojid;
        private int iprofit;
        private int hitnum;
        private String leaguename;
        private int ireddishnum;
        private int cwon;
        private String csImgurl;
        /**
         * Declared int here, so it can hold only whole numbers, while ProListBean keeps the
         * same-named field as a double.
         */
        private int salepeice;
        private String cusername;
        private String padddate;
        private int itypegid;
        private String description;
        private int lotterytype;
        private String begintime;
        private String cheadimlurl;
        /**
         * cmatchresult, cbetting and the score fields stay strings; nothing here parses them or
         * checks their format.
         */
        private String cmatchresult;
        private int ibuyersnum;
        private int isSee;
        private String cmImgurl;
        private String tile;
        private String cbetting;
        private String csscore;
        private String cmscore;

        /**
         * Each of the twenty-six fields has exactly one getter and one setter. When adding a
         * field, add both, or the value cannot be read or written from outside.
         */
        public int getAllnum() {
            return allnum;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getCbetting() {
            return cbetting;
        }

        public String getCheadimlurl() {
            return cheadimlurl;
        }

        public String getCmImgurl() {
            return cmImgurl;
        }

        public String getCmatchresult() {
            return cmatchresult;
        }

        public String getCmscore() {
            return cmscore;
        }

        /**
         * Returns the stored int as is; no rate is computed here from iprofit or any other field.
         */
        public int getCprofitrate() {
            return cprofitrate;
        }

        public String getCprojid() {
            return cprojid;
        }

        public String getCsImgurl() {
            return csImgurl;
        }

        public String getCsscore() {
            return csscore;
        }

        public String getCusername() {
            return cusername;
        }

        public int getCwon() {
            return cwon;
        }

        public String getDescription() {
            return description;
        }

        public int getHitnum() {
            return hitnum;
        }

        public int getIbuyersnum() {
            return ibuyersnum;
        }

        public int getIprofit() {
            return iprofit;
        }

        public int getIreddishnum() {
            return ireddishnum;
        }

        public int getIsEndGame() {
            return isEndGame;
        }

        public int getIsSee() {
            return isSee;
        }

        public int getItypegid() {
            return itypegid;
        }

        public String getLeaguename() {
            return leaguename;
        }

        public int getLotterytype() {
            return lotterytype;
        }

        public String getPadddate() {
            return padddate;
        }

        public int getSalepeice() {
            return salepeice;
        }

        public String getTile() {
            return tile;
        }

        public void setAllnum(int allnum) {
            this.allnum = allnum;
        }

        public void setBegintime(String begintime) {
            this.begintime = begintime;
        }

        public void setCbetting(String cbetting) {
            this.cbetting = cbetting;
        }

        public void setCheadimlurl(String cheadimlurl) {
            this.cheadimlurl = cheadimlurl;
        }

        public void setCmImgurl(String cmImgurl) {
            this.cmImgurl = cmImgurl;
        }

        public void setCmatchresult(String cmatchresult) {
            this.cmatchresult = cmatchresult;
        }

        public void setCmscore(String cmscore) {
            this.cmscore = cmscore;
        }

        public void setCprofitrate(int cprofitrate) {
            this.cprofitrate = cprofitrate;
        }

        public void setCprojid(String cprojid) {
            this.cprojid = cprojid;
        }

        public void setCsImgurl(String csImgurl) {
            this.csImgurl = csImgurl;
        }

        public void setCsscore(String csscore) {
            this.csscore = csscore;
        }

        public void setCusername(String cusername) {
            this.cusername = cusername;
        }

        public void setCwon(int cwon) {
            this.cwon = cwon;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setHitnum(int hitnum) {
            this.hitnum = hitnum;
        }

        public void setIbuyersnum(int ibuyersnum) {
            this.ibuyersnum = ibuyersnum;
        }

        public void setIprofit(int iprofit) {
            this.iprofit = iprofit;
        }

        public void setIreddishnum(int ireddishnum) {
            this.ireddishnum = ireddishnum;
        }

        public void setIsEndGame(int isEndGame) {
            this.isEndGame = isEndGame;
        }

        public void setIsSee(int isSee) {
            this.isSee = isSee;
        }

        public void setItypegid(int itypegid) {
            this.itypegid = itypegid;
        }

        public void setLeaguename(String leaguename) {
            this.leaguename = leaguename;
        }

        public void setLotterytype(int lotterytype) {
            this.lotterytype = lotterytype;
        }

        public void setPadddate(String padddate) {
            this.padddate = padddate;
        }

        public void setSalepeice(int salepeice) {
            this.salepeice = salepeice;
        }

        /**
         * Stores the value as given. Like the other setters, it accepts null and does no
         * validation.
         */
        public void setTile(String tile) {
            this.tile = tile;
        }
    }
}
