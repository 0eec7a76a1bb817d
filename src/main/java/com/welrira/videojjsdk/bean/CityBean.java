/*
 * Maps a two-level area tree: each province carries its own cities under details.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of area/index: provinces with their cities.
 */
public class CityBean {
    private List<ProvincesBean> provinces;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    /**
     * The province name and id come with the cities below them.
     */
    public static class ProvincesBean {
        private String province;
        private String provinceId;
        private List<DetailsBean> details;

        public String getProvince() {
            return province;
        }

        public String getProvinceId() {
            return provinceId;
        }

        public List<DetailsBean> getDetails() {
            return details;
        }

        /**
         * Shares its simple name with AreaDetailBean.DetailsBean, so code using both must qualify
         * it.
         */
        public static class DetailsBean {
            private String cityname;
            private String cityId;

            public String getCityname() {
                return cityname;
            }

            public String getCityId() {
                return cityId;
            }
        }
    }
}
