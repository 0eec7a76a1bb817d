/*
 * Carries one article and one page of its comments from a single reply. The article is a nested
 * NewsBean, which inside this file hides the package's top-level NewsBean. The comments are a list
 * of CommentBean records. Only a comment's like count and like flag have setters, so those two
 * values can be changed in place; every other value is read-only and returned exactly as received.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of news/details1: the article and one page of its comments.
 */
public class NewsDetailBean {
    /**
     * This resolves to the nested NewsBean below, not to com.welrira.videojjsdk.bean.NewsBean, so
     * code in this file that means the top-level class needs its full name.
     */
    private NewsBean news;
    private List<CommentBean> comment;

    public NewsBean getNews() {
        return news;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public static class NewsBean {
        private String id;
        private String title;
        private String summary;
        private String icon;
        private String createtime;
        private String source_name;
        private String commentNum;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getSummary() {
            return summary;
        }

        public String getIcon() {
            return icon;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getSource_name() {
            return source_name;
        }

        public String getCommentNum() {
            return commentNum;
        }
    }

    /**
     * mysupport is non-empty when the user liked the comment; cnickName, backUser and commentContent arrive URL-encoded.
     */
    public static class CommentBean {
        private String commentId;
        private String cuserId;
        private String cnickName;
        private String headImage;
        private String commemtTime;
        private String commentContent;
        private String backUserId;
        private String backUser;
        private String supportNum;
        /**
         * The value is compared for emptiness, not parsed, so any non-empty string counts as
         * liked.
         */
        private String mysupport;

        public String getCommentId() {
            return commentId;
        }

        public String getCuserId() {
            return cuserId;
        }

        public String getCnickName() {
            return cnickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getCommemtTime() {
            return commemtTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getBackUserId() {
            return backUserId;
        }

        public String getBackUser() {
            return backUser;
        }

        public String getSupportNum() {
            return supportNum;
        }

        /**
         * Takes the new count as a String, so a caller adjusting the count must parse and format
         * it itself; for example, "4" plus one becomes "5".
         */
        public void setSupportNum(String supportNum) {
            this.supportNum = supportNum;
        }

        public String getMysupport() {
            return mysupport;
        }

        /**
         * Changing this flag leaves supportNum as it was, so the flag and the count must be
         * updated together.
         */
        public void setMysupport(String mysupport) {
            this.mysupport = mysupport;
        }
    }
}
