/*
 * Maps the venue detail reply: a text collect flag plus a list of detail rows, filled by field
 * name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of arena/arenadetails: iscollect "1" when the user has collected the venue; only details[0] is shown.
 */
public class AreaDetailBean {
    /**
     * Compared as text, for example "1" for collected.
     */
    private String iscollect;
    /**
     * The first entry is read, so the list needs at least one element.
     */
    private List<DetailsBean> details;

    public String getIscollect() {
        return iscollect;
    }

    public List<DetailsBean> getDetails() {
        return details;
    }

    public static class DetailsBean {
        private String arenaName;
        /**
         * A list here, while HotAreaBean.HotBean carries phoneNo as a single string, so the two
         * are not interchangeable.
         */
        private List<String> phoneNo;
        private String address;
        private String image;

        public String getArenaName() {
            return arenaName;
        }

        public List<String> getPhoneNo() {
            return phoneNo;
        }

        public String getAddress() {
            return address;
        }

        public String getImage() {
            return image;
        }
    }
}
