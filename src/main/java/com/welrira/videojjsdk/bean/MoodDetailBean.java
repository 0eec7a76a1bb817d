/*
 * Extends CommentsBean, so one parse fills the inherited comment fields together with the flags,
 * likes and mood declared here.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of mood/details1 and cycle/cmdetails1: the mood, who liked it and its comments (CommentsBean).
 * isincycle "y" when the user is in the circle, iscollect "1" when collected, selfPraise 1 when liked.
 */
public class MoodDetailBean extends CommentsBean {
    /**
     * Its true value is "y", not the "1" used by iscollect.
     */
    private String isincycle;
    private String iscollect;
    /**
     * An int, unlike the two text flags above.
     */
    private int selfPraise;
    /**
     * Each like holds only the liker's head image.
     */
    private List<PraisesBean> praises;
    /**
     * A single object and not a list, unlike the other reply parts.
     */
    private MoodBean mood;

    public String getIsincycle() {
        return isincycle;
    }

    public String getIscollect() {
        return iscollect;
    }

    public int getSelfPraise() {
        return selfPraise;
    }

    public List<PraisesBean> getPraises() {
        return praises;
    }

    public MoodBean getMood() {
        return mood;
    }

    public static class PraisesBean {
        private String headImage;

        public String getHeadImage() {
            return headImage;
        }
    }

    /**
     * nickName, title and moodContent arrive URL-encoded.
     */
    public static class MoodBean {
        private String moodId;
        private String userId;
        private String nickName;
        private String headImage;
        private String createTime;
        private String title;
        private String moodContent;
        /**
         * Text; parse it before adding to or subtracting from it.
         */
        private String praiseNum;
        /**
         * Null when the mood has no image key.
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

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getMoodContent() {
            return moodContent;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public List<String> getImage() {
            return image;
        }
    }
}
