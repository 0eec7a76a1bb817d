/*
 * Wraps the collected venues as a list of records with id, name, areas and image, all Strings.
 * areas is one String, not a list, so any splitting into separate areas is left to the caller.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of collect/mycol with type 3: the collected venues.
 */
public class StadiumCollectBean {
    private List<ResBean> res;

    public List<ResBean> getRes() {
        return res;
    }

    public static class ResBean {
        private String id;
        private String name;
        private String areas;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAreas() {
            return areas;
        }

        public String getImage() {
            return image;
        }
    }
}
