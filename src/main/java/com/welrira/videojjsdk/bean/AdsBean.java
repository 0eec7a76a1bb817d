/*
 * Holds no setters or constructor, so each field is filled from JSON by name; renaming a field
 * breaks its mapping.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of livestreaming/homelives: the live banner entries.
 */
public class AdsBean {
    /**
     * Null when the reply lacks the key.
     */
    private List<LivesBean> lives;

    public List<LivesBean> getLives() {
        return lives;
    }

    /**
     * ismobile "1" opens the live player.
     */
    public static class LivesBean {
        private String image;
        private String title;
        /**
         * Kept as text, so checks compare it as the string "1".
         */
        private String ismobile;

        public String getImage() {
            return image;
        }

        public String getTitle() {
            return title;
        }

        public String getIsmobile() {
            return ismobile;
        }
    }
}
