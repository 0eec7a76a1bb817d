/*
 * Maps the list of sources for one broadcast, filled by field name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of livestreaming/details: the sources of one live broadcast.
 */
public class LiveSource {
    private List<LivestreamingsBean> livestreamings;

    public List<LivestreamingsBean> getLivestreamings() {
        return livestreamings;
    }

    /**
     * Shares its nested name with LiveStreamingBean.LivestreamingsBean, which holds an int id
     * where this one holds a string.
     */
    public static class LivestreamingsBean {
        private String id;
        private String title;
        private String url;
        private String source;
        /**
         * A text flag; checks compare it as a string.
         */
        private String islive;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getSource() {
            return source;
        }

        public String getIslive() {
            return islive;
        }
    }
}
