/*
 * Maps one circle's detail reply: the owner flag, the circle rows, its tags and recommended moods,
 * all filled by field name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of cycle/details: owner is 1 when the user owns the circle.
 */
public class CycleDetailBean {
    /**
     * An int flag, compared as a number and not as the text "1".
     */
    private int owner;
    private List<CyclesBean> cycles;
    private List<CycletagBean> cycletag;
    private List<RecommendBean> recommend;

    public int getOwner() {
        return owner;
    }

    public List<CyclesBean> getCycles() {
        return cycles;
    }

    public List<CycletagBean> getCycletag() {
        return cycletag;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public static class CyclesBean {
        private String name;
        /**
         * Counts arrive as text, so they are shown as-is or parsed first.
         */
        private String moodnum;
        private String number;
        private String image;
        private String introduce;

        public String getName() {
            return name;
        }

        public String getMoodnum() {
            return moodnum;
        }

        public String getNumber() {
            return number;
        }

        public String getImage() {
            return image;
        }

        public String getIntroduce() {
            return introduce;
        }
    }

    /**
     * Each tag is an object with only a name; CyclesShowBean.CycleBean carries tags as plain
     * strings instead.
     */
    public static class CycletagBean {
        private String name;

        public String getName() {
            return name;
        }
    }

    /**
     * title and moodContent arrive URL-encoded; userId is the mood's author.
     */
    public static class RecommendBean {
        private String userId;
        private String title;
        private String moodContent;
        /**
         * Text; parse it before adding to it.
         */
        private String commentNum;

        public String getUserId() {
            return userId;
        }

        public String getTitle() {
            return title;
        }

        public String getMoodContent() {
            return moodContent;
        }

        public String getCommentNum() {
            return commentNum;
        }
    }

    /**
     * Holds only an id. It shares its simple name with CyclesShowBean.CycleuserBean and
     * CycleUserBean.CycleuserBean, so imports must pick the right one.
     */
    public static class CycleuserBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
