package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of arena/source: the venue's fields (courts) for a date.
 */
public class AreaSourceBean {
    private List<SourceBean> source;

    public List<SourceBean> getSource() {
        return source;
    }

    public static class SourceBean {
        private String name;
        /**
         * The court's id as text.
         */
        private String sourceId;

        public String getName() {
            return name;
        }

        public String getSourceId() {
            return sourceId;
        }
    }
}
