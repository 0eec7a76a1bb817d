package com.welrira.videojjsdk.bean;

/**
 * Reply of livestreaming/modify: the push url and id of the new broadcast.
 */
public class LiveStreamingBean {
    private LivestreamingsBean livestreamings;

    public LivestreamingsBean getLivestreamings() {
        return livestreamings;
    }

    public static class LivestreamingsBean {
        private String url;
        /**
         * id is an int here, while LiveSource ids are Strings; convert with String.valueOf when
         * passing it on.
         */
        private int id;

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }
    }
}
