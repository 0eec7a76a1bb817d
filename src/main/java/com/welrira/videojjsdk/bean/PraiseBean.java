/*
 * Holds the list of users who liked a post, each with id, avatar, nickname, a list of tag strings
 * and a time. Values are returned as stored, so nickName2 must be decoded by the caller. The tag
 * list stays null unless it is filled from outside.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of mood/praiselist and cycle/praiselist: who liked a post.
 */
public class PraiseBean {
    private List<UserlistBean> userlist;

    public List<UserlistBean> getUserlist() {
        return userlist;
    }

    /**
     * nickName2 arrives URL-encoded.
     */
    public static class UserlistBean {
        private String userId;
        private String headImage;
        private String nickName2;
        private List<String> tag;
        private String createtime;

        public String getUserId() {
            return userId;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getNickName2() {
            return nickName2;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getCreatetime() {
            return createtime;
        }
    }
}
