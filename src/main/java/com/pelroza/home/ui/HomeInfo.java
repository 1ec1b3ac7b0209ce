/*
 * Mutable holder for a title, a subtitle and a Span of start and end integers. It has plain
 * getters and setters with no validation, so nothing checks that start is before end or that the
 * span fits the text.
 */
package com.pelroza.home.ui;

public class HomeInfo {

    private String title;
    private String subtitle;
    private Span stats;


    public String getTitle() {
        return title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Span getStats() {
        return stats;
    }

    public void setStats(Span stats) {
        this.stats = stats;
    }

    /**
     * Start and end stay 0 until they are set, so a Span that was never filled reads as the empty
     * range 0 to 0.
     */
    public static class Span {


        private int start;
        private int end;


        public int getStart() {
            return start;
        }

        public int getEnd() {
            return end;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setEnd(int end) {
            this.end = end;
        }
    }
}
