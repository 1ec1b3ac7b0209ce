package com.pelroza.home.model;

/**
 * Betting cells of a tip, parsed by hand from its "cbetting" JSON.
 */
public class Feed {

    /**
     * One cell: the play name (header cell, empty sp) or an option with its odds (sp), item
     * number and whether the tip recommends it.
     */
    public static class FeedItem {
        private String name;
        private boolean recommend;
        private int item;
        private String sp;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isRecommend() {
            return recommend;
        }

        public void setRecommend(boolean recommend) {
            this.recommend = recommend;
        }

        public void setItem(int item) {
            this.item = item;
        }

        public String getSp() {
            return sp;
        }

        public void setSp(String sp) {
            this.sp = sp;
        }
    }
}
