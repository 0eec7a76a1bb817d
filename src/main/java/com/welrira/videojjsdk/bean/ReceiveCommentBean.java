/*
 * Holds a list of received comments, with a status string. Each entry carries the new comment (id,
 * author cuserId, nickName2, headImage, time, content) next to the owner fields ownId, ownNickname
 * and owncommentContent, plus title, pic, makeTime and type. Flags such as readed and ismobile are
 * Strings, not booleans. Only getters and setters are present, with no checks and no toString, so
 * every value reads exactly as set, or null.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

public class ReceiveCommentBean {

    private String status;

    /**
     * Null until setComment runs; the getter hands back the stored list itself.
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
     * Its fields are split: four come before the first accessors and the rest after getReaded, but
     * all of them belong to the same record.
     */
    public static class CommentBean {
        private String commentId;
        private String headImage;
        private String moodId;        //心情id
        /**
         * Kept as a String, so its value is whatever text was set, and callers must compare it as
         * text rather than test it as true or false.
         */
        private String ismobile; //是否是手机端评论

        public String getIsmobile() {
            return ismobile;
        }

        public void setIsmobile(String ismobile) {
            this.ismobile = ismobile;
        }

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getReaded() {
            return readed;
        }

        public void setReaded(String readed) {
            this.readed = readed;
        }

        /**
         * Also a String flag; an unset value reads as null, which callers must handle apart from
         * any set text.
         */
        private String readed;      //是否读过
        private String cuserId;
        private String commemtTime;
        private String commentContent;
        private String nickName2;
        private String ownId;       //被评人id
        private String ownNickname;
        private String owncommentContent;
        private String title;
        private String pic;
        private String makeTime;
        /**
         * Takes any string; nothing in this class limits its values.
         */
        private String type;


        public String getMoodId() {
            return moodId;
        }

        public void setMoodId(String moodId) {
            this.moodId = moodId;
        }

        public String getCuserId() {
            return cuserId;
        }

        public void setCuserId(String cuserId) {
            this.cuserId = cuserId;
        }

        public String getNickName2() {
            return nickName2;
        }

        public void setNickName2(String nickName2) {
            this.nickName2 = nickName2;
        }

        public String getHeadImage() {
            return headImage;
        }

        public void setHeadImage(String headImage) {
            this.headImage = headImage;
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

        public String getOwnId() {
            return ownId;
        }

        public void setOwnId(String ownId) {
            this.ownId = ownId;
        }

        public String getOwnNickname() {
            return ownNickname;
        }

        public void setOwnNickname(String ownNickname) {
            this.ownNickname = ownNickname;
        }

        public String getOwncommentContent() {
            return owncommentContent;
        }

        public void setOwncommentContent(String owncommentContent) {
            this.owncommentContent = owncommentContent;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getMakeTime() {
            return makeTime;
        }

        public void setMakeTime(String makeTime) {
            this.makeTime = makeTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
