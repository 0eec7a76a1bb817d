/*
 * The outer class has no fields of its own and only groups StadiumsBean.
 */
package com.welrira.videojjsdk.bean;

/**
 * Venue list entries; the id "-1" marks the inserted "热门" row.
 */
public class ArenaBean {

    public static class StadiumsBean {
        private String id;
        private String areaname;
        private String praiseNum;
        private String name;
        /**
         * Kept as text; any sorting or arithmetic has to parse it first.
         */
        private String lowestPrice;
        private String image;

        public String getId() {
            return id;
        }

        /**
         * The only setter, so id is the one field that can be changed after parsing; the "-1"
         * marker is set here.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getName() {
            return name;
        }

        public String getLowestPrice() {
            return lowestPrice;
        }

        public String getImage() {
            return image;
        }
    }
}
