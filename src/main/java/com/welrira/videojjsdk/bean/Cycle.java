/*
 * Holds two circle lists filled by JSON key. Either list is null when its key is missing, so a
 * reply that sends only one of them leaves the other null.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of cycle/index, cycle/recommend and cycle/search: my circles and recommended circles.
 */
public class Cycle {
    private List<MycyclesBean> mycycles;
    private List<RecommendcyclesBean> recommendcycles;

    public List<MycyclesBean> getMycycles() {
        return mycycles;
    }

    public List<RecommendcyclesBean> getRecommendcycles() {
        return recommendcycles;
    }

    /**
     * owner is 0 when the circle is not the user's own.
     */
    public static class MycyclesBean {
        private String id;
        private String name;
        /**
         * An int, unlike the text flags elsewhere, so it is compared as a number.
         */
        private int owner;
        private String introduce;
        /**
         * The count is text and must be parsed before any arithmetic.
         */
        private String count;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getOwner() {
            return owner;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getCount() {
            return count;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * The same fields as MycyclesBean without owner. Being a separate class, rows of the two lists
     * cannot share one typed adapter.
     */
    public static class RecommendcyclesBean {
        private String id;
        private String name;
        private String introduce;
        private String count;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getCount() {
            return count;
        }

        public String getImage() {
            return image;
        }
    }
}
