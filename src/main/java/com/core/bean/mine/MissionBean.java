/*
 * Plain mutable holder for a mission response: a code and message string plus a list of mission
 * entries, each with getters and setters only. It is not Parcelable and has no parent, so it has
 * no parcel order to keep in step; values are set field by field through the setters.
 */
package com.core.bean.mine;

import java.util.List;

public class MissionBean {

    private String code;
    private String message;
    /**
     * Null until setData is called; callers iterating the list should check for that.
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
     * One mission entry; unset ints stay 0 and unset strings stay null, apart from vicename.
     */
    public static class DataBean {

        private String experience;
        /**
         * ialltask and ihittask are held as int, unlike experience and values, which are strings.
         */
        private int ialltask;
        private int ihittask;
        private String imgurl;
        private int mold;
        private int receive;
        private String taskname;
        private int type;
        private String values;
        /**
         * Starts as an empty string, so getVicename returns non-null unless setVicename(null) is
         * called; every other string field starts null.
         */
        private String vicename = "";

        public String getExperience() {
            return experience;
        }

        public void setExperience(String experience) {
            this.experience = experience;
        }

        public int getIalltask() {
            return ialltask;
        }

        public void setIalltask(int ialltask) {
            this.ialltask = ialltask;
        }

        public int getIhittask() {
            return ihittask;
        }

        public void setIhittask(int ihittask) {
            this.ihittask = ihittask;
        }

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public int getMold() {
            return mold;
        }

        public void setMold(int mold) {
            this.mold = mold;
        }

        public int getReceive() {
            return receive;
        }

        public void setReceive(int receive) {
            this.receive = receive;
        }

        public String getTaskname() {
            return taskname;
        }

        public void setTaskname(String taskname) {
            this.taskname = taskname;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getValues() {
            return values;
        }

        public void setValues(String values) {
            this.values = values;
        }

        public String getVicename() {
            return vicename;
        }

        /**
         * Accepts null, which undoes the empty-string default.
         */
        public void setVicename(String vicename) {
            this.vicename = vicename;
        }
    }
}
