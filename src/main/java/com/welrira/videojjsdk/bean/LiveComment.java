/*
 * Holds a live-comment result: a status string and a list of comments, each with its replies
 * nested one level below. The types nest LiveComment, then CommentsBean, then WritebacksBean. Each
 * toString reaches the next level through List.toString, so printing the root prints the whole
 * tree in a brace-and-colon text form. Fields are plain stored values: lists come back as stored
 * and read as null until set.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

public class LiveComment {

    private String status;

    /**
     * Inside this class the name CommentsBean resolves to the nested type declared below, not to
     * the top-level CommentsBean in the same package, because a member type shadows it.
     */
    private List<CommentsBean> comments;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<CommentsBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentsBean> comments) {
        this.comments = comments;
    }


    /**
     * String fields are wrapped in single quotes and the list is not; a null list prints as null.
     * Example: status "1" and an empty list give {status:'1', comments:[]}.
     */
    @Override
    public String toString() {
        return "{" +
                "status:'" + status + '\'' +
                ", comments:" + comments +

                '}';
    }

    public static class CommentsBean {
        private String commentId;     //评论ID
        private String commemtTime;  //评论发布时间
        private String commentContent;   //评论内容
        private String headImage;   //头像
        private String cnickName;     //发评论人昵称
        private String supportNum;   //点赞数
        /**
         * Stored beside supportNum with its own accessors; both are Strings, and only praiseNum
         * appears in toString.
         */
        private String praiseNum;
        private int ifsupport;       //是否点赞

        /**
         * Leaves out supportNum and ifsupport and prints headImage and cnickName without quotes,
         * so the text does not show every field. Writebacks expand through each reply's own
         * toString, or print as null when unset.
         */
        @Override
        public String toString() {
            return "{" +
                    "commentId:'" + commentId + '\'' +
                    ", commemtTime:'" + commemtTime + '\'' +
                    ", commentContent:'" + commentContent + '\'' +
                    ", headImage:" + headImage +
                    ", cnickName:" + cnickName +
                    ", praiseNum:'" + praiseNum + '\'' +
                    ", writebacks:" + writebacks +
                    '}';
        }

        public String getSupportNum() {
            return supportNum;
        }

        public void setSupportNum(String supportNum) {
            this.supportNum = supportNum;
        }

        public int getIfsupport() {
            return ifsupport;
        }

        public void setIfsupport(int ifsupport) {
            this.ifsupport = ifsupport;
        }

        /**
         * Declared after the methods that use it, which Java allows because field position does
         * not limit use inside methods.
         */
        private List<WritebacksBean> writebacks;  //评论的回复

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

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public List<WritebacksBean> getWritebacks() {
            return writebacks;
        }

        public void setWritebacks(List<WritebacksBean> writebacks) {
            this.writebacks = writebacks;
        }

        /**
         * Each reply records only its id, its text and the replied-to user; it has no author or
         * time fields of its own.
         */
        public static class WritebacksBean {
            private String writebackId;    //回复ID
            private String wbcontent;      //回复内容
            private String wbuserId;      //被回复人id
            private String wbNickname;    //被回复人nickname

            /**
             * wbNickname is the only field printed without surrounding quotes.
             */
            @Override
            public String toString() {
                return "{" +
                        "writebackId:'" + writebackId + '\'' +
                        ", wbcontent:'" + wbcontent + '\'' +
                        ", wbuserId:'" + wbuserId + '\'' +
                        ", wbNickname:" + wbNickname +
                        '}';
            }

            public String getWritebackId() {
                return writebackId;
            }

            public void setWritebackId(String writebackId) {
                this.writebackId = writebackId;
            }

            public String getWbcontent() {
                return wbcontent;
            }

            public void setWbcontent(String wbcontent) {
                this.wbcontent = wbcontent;
            }

            public String getWbuserId() {
                return wbuserId;
            }

            public void setWbuserId(String wbuserId) {
                this.wbuserId = wbuserId;
            }

            public String getWbNickname() {
                return wbNickname;
            }

            public void setWbNickname(String wbNickname) {
                this.wbNickname = wbNickname;
            }
        }
    }
}
