/*
 * Maps the home news reply: one banner list and three news lists under news, all filled by field
 * name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of news/newshot: banner ads and three news lists.
 */
public class HotNewsBean {
    /**
     * Inside this class AdsBean means the nested type, which hides the top-level AdsBean of the
     * same package.
     */
    private List<AdsBean> ads;
    private NewsBean news;

    public List<AdsBean> getAds() {
        return ads;
    }

    public NewsBean getNews() {
        return news;
    }

    /**
     * clickUrl ends with "=<newsId>".
     */
    public static class AdsBean {
        /**
         * The news id is the text after the last "=", for example a url ending "=57" yields "57".
         */
        private String clickUrl;
        private String imgUrl;
        private String adName;

        public String getClickUrl() {
            return clickUrl;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAdName() {
            return adName;
        }
    }

    public static class NewsBean {
        /**
         * All three lists use YchtBean. It adds no fields, and its fields come from
         * NewBean.ListBean, which JSON mapping fills through the superclass.
         */
        private List<YchtBean> rmzz;
        private List<YchtBean> ycht;
        private List<YchtBean> hdtg;

        public List<YchtBean> getRmzz() {
            return rmzz;
        }

        public List<YchtBean> getYcht() {
            return ycht;
        }

        public List<YchtBean> getHdtg() {
            return hdtg;
        }

        /** The fields of a news row, as in news/newsinfo. */
        public static class YchtBean extends NewBean.ListBean {
        }
    }
}
