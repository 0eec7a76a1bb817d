/*
 * Maps one circle page: a membership flag, member avatars, a member count, the circle header and
 * its posts. The posts keep their like state in fields that can be changed, so a row can be
 * updated in place after parsing.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of cycle/cycleshow: one circle with its members and posts; myin is 1 when the user is a member.
 */
public class CyclesShowBean {
    /**
     * An int, so it is compared as the number 1.
     */
    private int myin;
    private List<CycleuserBean> cycleuser;
    /**
     * The member count comes wrapped in a list of objects that each hold a single num field.
     */
    private List<CycleuserNumBean> cycleuserNum;
    private List<CycleBean> cycle;
    private List<CycleshowBean> cycleshow;

    public int getMyin() {
        return myin;
    }

    public List<CycleuserBean> getCycleuser() {
        return cycleuser;
    }

    public List<CycleuserNumBean> getCycleuserNum() {
        return cycleuserNum;
    }

    public List<CycleBean> getCycle() {
        return cycle;
    }

    public List<CycleshowBean> getCycleshow() {
        return cycleshow;
    }

    /**
     * The member rows that CycleGridItemAdapter shows; its headImage is what Glide loads.
     */
    public static class CycleuserBean {
        private String userId;
        private String headImage;

        public String getUserId() {
            return userId;
        }

        public String getHeadImage() {
            return headImage;
        }
    }

    public static class CycleuserNumBean {
        private String num;

        public String getNum() {
            return num;
        }
    }

    public static class CycleBean {
        private String name;
        /**
         * Plain strings, unlike CycleDetailBean's CycletagBean objects.
         */
        private List<String> tag;
        private String image;

        public String getName() {
            return name;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * nickName, title and moodContent arrive URL-encoded; praise is non-empty when the user liked the post.
     */
    public static class CycleshowBean {
        private String moodId;
        private String userId;
        private String nickName;
        private String headImage;
        private String title;
        private String moodContent;
        private String createTime;
        /**
         * Text and not a boolean, so a like check tests for an empty or null value.
         */
        private String praise;
        private String praiseNum;
        private String commentNum;
        /**
         * One post can carry several images; the list is null when the key is absent.
         */
        private List<String> image;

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

        /**
         * This and setPraiseNum are the only setters, so a row's like state can change without a
         * new reply.
         */
        public void setPraise(String praise) {
            this.praise = praise;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        /**
         * The count is text, so a change has to parse and re-format it, for example "12" becomes
         * "13".
         */
        public void setPraiseNum(String praiseNum) {
            this.praiseNum = praiseNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public List<String> getImage() {
            return image;
        }
    }
}
