package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of mood/squareshow: one page of the square feed.
 */
public class SqureShowBean {
    private List<SquareshowBean> squareshow;

    public List<SquareshowBean> getSquareshow() {
        return squareshow;
    }

    /**
     * A square mood: a circle post's fields, and the circles it was synced to.
     */
    public static class SquareshowBean extends CyclesShowBean.CycleshowBean {
        /**
         * Inherits every field of CyclesShowBean.CycleshowBean and adds cycle; changing the parent
         * changes this reply too.
         */
        private List<CycleBean> cycle;

        public List<CycleBean> getCycle() {
            return cycle;
        }

        /**
         * Only id and name of each synced circle are kept.
         */
        public static class CycleBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
