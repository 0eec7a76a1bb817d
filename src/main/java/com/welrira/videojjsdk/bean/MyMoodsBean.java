/*
 * Holds one page of mood posts as a list of nested records, each with only private fields and
 * getters. Every value, counts and times included, is kept as a String exactly as received. No
 * getter decodes, parses or checks anything, so callers must URL-decode the text fields and parse
 * the counts themselves.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of mood/mymood: one page of a user's posts.
 */
public class MyMoodsBean {
    /**
     * Stays null unless filled from outside, since nothing in this class assigns it.
     */
    private List<MyMoodBean> myMood;

    public List<MyMoodBean> getMyMood() {
        return myMood;
    }

    /**
     * tag "1" is a plain mood, other values a circle post; moodContent and nickName arrive URL-encoded.
     */
    public static class MyMoodBean {
        private String moodId;
        private String moodContent;
        private String praiseNum;
        private String commentNum;
        /**
         * The three circle names are separate fields rather than a list, so a post carries at most
         * three circle names here.
         */
        private String cycle1name;
        private String cycle2name;
        private String cycle3name;
        private String nickName;
        private String createTime;
        private String headImage;
        private String tag;

        public String getMoodId() {
            return moodId;
        }

        public String getMoodContent() {
            return moodContent;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getCommentNum() {
            return commentNum;
        }

        public String getCycle1name() {
            return cycle1name;
        }

        public String getCycle2name() {
            return cycle2name;
        }

        public String getCycle3name() {
            return cycle3name;
        }

        public String getNickName() {
            return nickName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getTag() {
            return tag;
        }
    }
}
