/*
 * Groups three independent lists from one reply: news kinds, banner ads and the news items
 * themselves. Each list holds nested records of String fields with getters only. No field here
 * links one list to another, so a kind's id and a news item's id are unrelated values. Nothing is
 * decoded or parsed, and each list stays null until filled from outside.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of news/newsinfo: news kinds, banner ads and news.
 */
public class NewBean {
    private List<NewskindBean> newskind;
    private List<AdsBean> ads;
    /**
     * These items have the same fields as NewsBean.ListBean and NewDetailListBean.ResBean but are
     * a distinct type, so they cannot be passed where those are expected.
     */
    private List<ListBean> list;

    public List<NewskindBean> getNewskind() {
        return newskind;
    }

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class NewskindBean {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }

    public static class AdsBean {
        private String imgUrl;
        private String adName;

        public String getImgUrl() {
            return imgUrl;
        }

        public String getAdName() {
            return adName;
        }
    }

    public static class ListBean {
        private String id;
        private String title;
        private String createtime;
        private String summary;
        private String icon;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getSummary() {
            return summary;
        }

        public String getIcon() {
            return icon;
        }
    }
}
