package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of attention/iattention and attention/attentionme: followed users or fans.
 */
public class MyFansBean {
    private List<AttentionBean> attention;

    public List<AttentionBean> getAttention() {
        return attention;
    }

    /**
     * nickName arrives URL-encoded; atten is non-empty when the user follows back.
     */
    public static class AttentionBean {
        private String id;
        private String nickName;
        private String headImage;
        /**
         * setAtten changes a row's follow-back state in place; test atten for null as well as
         * empty, since a missing key leaves null.
         */
        private String atten;

        public String getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getAtten() {
            return atten;
        }

        public void setAtten(String atten) {
            this.atten = atten;
        }
    }
}
