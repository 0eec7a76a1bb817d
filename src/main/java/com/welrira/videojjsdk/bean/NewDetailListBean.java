/*
 * Wraps one page of news for a single kind as a list of records with id, title, creation time,
 * summary and icon, all Strings returned as stored. The record type has the same fields as
 * NewBean.ListBean but is unrelated to it, so items cannot be shared between the two without
 * copying.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of news/newsinfo for one kind: one page of news.
 */
public class NewDetailListBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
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
