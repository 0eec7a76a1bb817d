/*
 * Wraps one page of news of a type as a list of String-only records with getters. Its nested
 * ListBean has the same fields as the news records in NewBean and NewDetailListBean, yet it is a
 * separate type.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of news/list2: one page of news of a type.
 */
public class NewsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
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
