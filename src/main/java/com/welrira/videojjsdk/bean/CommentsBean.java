/*
 * Holds one comment-list result: a status string and a list of comment entries, each carrying its
 * author, the user it answers, its text, its time and like data. Values go in and out only through
 * setters and getters, with no checks and no copies, so the list returned is the very one stored.
 * Unlike several sibling beans it has no toString.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

public class CommentsBean {

    private String status;

    /**
     * Null until setComment runs; an empty list and a null list are both kept as given.
     */
    private List<CommentBean> comment;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CommentBean> getComment() {
        return comment;
    }

    public void setComment(List<CommentBean> comment) {
        this.comment = comment;
    }

    /**
     * Shares no supertype with LiveComment.CommentsBean or ReceiveCommentBean.CommentBean, so one
     * cannot be passed where another is expected even though several fields match by name.
     */
    public static class CommentBean {
        private String commentId;
        private String headImage;
        private String backUserId;   //被评论者id
        private String cnickName;     //评论者nickName
        private String backUser;       //被评论者nickName
        private String cuserId;       //评论者id
        private String commentContent;
        private String commemtTime;
        /**
         * An int, so an entry that never had it set reads as 0. The like count beside it is a
         * String, so callers must parse it before doing arithmetic.
         */
        private int mysupport; //是否点赞
        private String supportNum;   //点赞数


        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getCommemtTime() {
            return commemtTime;
        }

        public void setCommemtTime(String commemtTime) {
            this.commemtTime = commemtTime;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public void setCommentContent(String commentContent) {
            this.commentContent = commentContent;
        }

        public String getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(String supportNum) {
            this.supportNum = supportNum;
        }

        public String getBackUserId() {
            return backUserId;
        }

        public void setBackUserId(String backUserId) {
            this.backUserId = backUserId;
        }

        public String getBackUser() {
            return backUser;
        }

        public void setBackUser(String backUser) {
            this.backUser = backUser;
        }

        public String getCuserId() {
            return cuserId;
        }

        public void setCuserId(String cuserId) {
            this.cuserId = cuserId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
        }

        public String getCnickName() {
            return cnickName;
        }

        public void setCnickName(String cnickName) {
            this.cnickName = cnickName;
        }

        public int getMysupport() {
            return mysupport;
        }

        public void setMysupport(int mysupport) {
            this.mysupport = mysupport;
        }
    }
}
