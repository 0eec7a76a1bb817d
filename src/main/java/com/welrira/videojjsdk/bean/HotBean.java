/*
 * Maps the hot-city list, filled by field name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of area/hotcity: the hot cities.
 */
public class HotBean {
    private List<CitysBean> citys;

    public List<CitysBean> getCitys() {
        return citys;
    }

    /**
     * Only a name and an id per city, both kept as text.
     */
    public static class CitysBean {
        private String name;
        private String cityId;

        public String getName() {
            return name;
        }

        public String getCityId() {
            return cityId;
        }
    }
}
