package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of cycle/mycycle: the circles a user belongs to.
 */
public class CycleBean {
    private List<MycyclesBean> mycycles;

    public List<MycyclesBean> getMycycles() {
        return mycycles;
    }

    /**
     * number is the member count as text.
     */
    public static class MycyclesBean {
        private String id;
        private String name;
        /**
         * Text; parse before any arithmetic.
         */
        private String number;
        /**
         * A circle can carry several tags; null when absent.
         */
        private List<String> tag;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNumber() {
            return number;
        }

        public List<String> getTag() {
            return tag;
        }

        public String getImage() {
            return image;
        }
    }
}
