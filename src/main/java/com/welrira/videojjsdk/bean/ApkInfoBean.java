package com.welrira.videojjsdk.bean;

/**
 * Reply of update/index: the newest apk.
 */
public class ApkInfoBean {
    private UpdateinfoBean updateinfo;

    public UpdateinfoBean getUpdateinfo() {
        return updateinfo;
    }

    /**
     * versionNumber is compared with the installed versionCode; tag "1" means a forced update.
     */
    public static class UpdateinfoBean {
        /**
         * Arrives as text and must be parsed before a numeric comparison with versionCode.
         */
        private String versionNumber;
        private String desc;
        /**
         * A string; only "1" forces the update.
         */
        private String tag;
        private String url;

        public String getVersionNumber() {
            return versionNumber;
        }

        public String getDesc() {
            return desc;
        }

        public String getTag() {
            return tag;
        }

        public String getUrl() {
            return url;
        }
    }
}
