/*
 * Holds a page of comments mapped from JSON by field name; there are no setters.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of arena/commentlist: one page of venue comments.
 */
public class AreaCommentBean {
    /**
     * Null when the reply has no comments key; one page only, so pages are joined by the caller.
     */
    private List<CommentsBean> comments;

    public List<CommentsBean> getComments() {
        return comments;
    }

    /**
     * nickName arrives URL-encoded.
     */
    public static class CommentsBean {
        private String nickName;
        /**
         * Kept as the server's raw text; it is not parsed into a date.
         */
        private String createtime;
        private String content;
        private String headImage;

        public String getNickName() {
            return nickName;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
