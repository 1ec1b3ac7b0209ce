/*
 * Wraps a code, a message and a list of per-user entries as plain getter/setter fields, with no
 * Parcelable support and no logic beyond storing values. Each DataBean holds counts and text for
 * one user, and every int defaults to 0 when unset.
 */
package com.core.bean;

import java.util.List;

public class Silkbagbean {

    private String code;
    private String message;
    /**
     * Null until setData runs. getData returns the stored list reference directly, so callers
     * share it.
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
         * allnum, hitnum, lznum and profit are plain ints; this class derives no ratio or total
         * from them.
         */
        private int allnum;
        private String cheadimlurl;
        private String csummary;
        private String cuserid;
        private String cusername;
        private int hitnum;
        private String lzdesc;
        private int lznum;
        private int profit;

        public int getAllnum() {
            return allnum;
        }

        public String getCheadimlurl() {
            return cheadimlurl;
        }

        public String getCsummary() {
            return csummary;
        }

        public String getCuserid() {
            return cuserid;
        }

        public String getCusername() {
            return cusername;
        }

        public int getHitnum() {
            return hitnum;
        }

        public String getLzdesc() {
            return lzdesc;
        }

        public int getLznum() {
            return lznum;
        }

        public int getProfit() {
            return profit;
        }

        public void setAllnum(int allnum) {
            this.allnum = allnum;
        }

        public void setCheadimlurl(String cheadimlurl) {
            this.cheadimlurl = cheadimlurl;
        }

        public void setCsummary(String csummary) {
            this.csummary = csummary;
        }

        public void setCuserid(String cuserid) {
            this.cuserid = cuserid;
        }

        public void setCusername(String cusername) {
            this.cusername = cusername;
        }

        public void setHitnum(int hitnum) {
            this.hitnum = hitnum;
        }

        public void setLzdesc(String lzdesc) {
            this.lzdesc = lzdesc;
        }

        public void setLznum(int lznum) {
            this.lznum = lznum;
        }

        /**
         * No setter here checks ranges, so a negative profit or count is stored exactly as given.
         */
        public void setProfit(int profit) {
            this.profit = profit;
        }
    }
}
