package com.welrira.videojjsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of livestreaming/voddetails: the video to play.
 */
public class VideoDetailBean {
    private List<VodBean> vod;

    public List<VodBean> getVod() {
        return vod;
    }

    /**
     * Kept in the download cache and passed in an Intent.
     */
    public static class VodBean implements Serializable {
        /**
         * Serializable with no serialVersionUID, so changing its fields can make cached copies
         * unreadable; a non-Serializable field makes writing it throw.
         */
        private String id;
        private String title;
        private String url;
        private String downloadurl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getDownloadurl() {
            return downloadurl;
        }
    }
}
