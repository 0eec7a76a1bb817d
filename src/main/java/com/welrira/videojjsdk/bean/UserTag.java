/*
 * Wraps the user's tags as a list of records holding an id and a name, both Strings returned as
 * stored.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of appuser/usertags: the user's tags.
 */
public class UserTag {
    private List<TagsBean> tags;

    public List<TagsBean> getTags() {
        return tags;
    }

    public static class TagsBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
