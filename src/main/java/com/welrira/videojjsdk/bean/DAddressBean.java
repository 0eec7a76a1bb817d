package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of address/daddress: where tickets can be collected.
 */
public class DAddressBean {
    /**
     * Stays null when the reply carries no data list, so check before iterating.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
