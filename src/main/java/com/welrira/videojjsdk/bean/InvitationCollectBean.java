/*
 * Maps the collected-post list, filled by field name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of collect/mycol with type 2: the collected posts.
 */
public class InvitationCollectBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    /**
     * nickName and title arrive URL-encoded.
     */
    public static class ResBean {
        private String id;
        private String nickName;
        private String title;
        /**
         * Kept as the server's text and not parsed.
         */
        private String createTime;
        private String headImage;
        /**
         * A single picture field, unlike the image lists of the circle posts.
         */
        private String pic1;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getTitle() {
            return title;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getPic1() {
            return pic1;
        }
    }
}
