/*
 * Maps two lists, hot venues and venue types, filled by field name; a reply that sends only one
 * key leaves the other null.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of arena/hot and arena/findname: hot venues and venue types.
 */
public class HotAreaBean {
    /**
     * HotAreaBean.HotBean shares its simple name with the top-level HotBean of the city list, so
     * code using both must qualify one.
     */
    private List<HotBean> hot;
    private List<ArenatypeBean> arenatype;

    public List<HotBean> getHot() {
        return hot;
    }

    public List<ArenatypeBean> getArenatype() {
        return arenatype;
    }

    public static class HotBean {
        private String id;
        private String name;
        private String areaname;
        /**
         * A single string here, while AreaDetailBean holds a list of numbers.
         */
        private String phoneNo;
        private String address;
        private String praiseNum;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getAreaname() {
            return areaname;
        }

        public String getPhoneNo() {
            return phoneNo;
        }

        public String getAddress() {
            return address;
        }

        public String getPraiseNum() {
            return praiseNum;
        }

        public String getImage() {
            return image;
        }
    }

    /**
     * One venue category, with an id, a label and an icon image.
     */
    public static class ArenatypeBean {
        private String id;
        private String name;
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
