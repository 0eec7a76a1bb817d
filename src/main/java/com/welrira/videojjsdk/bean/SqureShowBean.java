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
     * nickName, title and moodContent arrive URL-encoded; praise is non-empty when the user liked the mood.
     */
    public static class SquareshowBean {
        private String moodId;
        private String userId;
        private String nickName;
        private String headImage;
        private String title;
        private String moodContent;
        private String createTime;
        private String praise;
        private String praiseNum;
        private String commentNum;
        private List<String> image;
        private List<CycleBean> cycle;

        public String getMoodId() {
            return moodId;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getTitle() {
            return title;
        }

        public String getMoodContent() {
            return moodContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getPraise() {
            return praise;
        }

        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public List<String> getImage() {
            return image;
        }

        public List<CycleBean> getCycle() {
            return cycle;
        }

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
