/*
 * Wraps the user's shipping addresses as a list of Serializable records, so one record can be
 * handed to another screen. The id is an int while every other field is a String. defaults is
 * returned as stored and is never read as a flag here.
 */
package com.welrira.videojjsdk.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of address/cget: the user's shipping addresses.
 */
public class ShipAddressBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Passed to the edit screen in an Intent.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String consignee;
        private String phone;
        private String postcode;
        private String address;
        private String defaults;

        public int getId() {
            return id;
        }

        public String getConsignee() {
            return consignee;
        }

        public String getPhone() {
            return phone;
        }

        public String getPostcode() {
            return postcode;
        }

        public String getAddress() {
            return address;
        }

        public String getDefaults() {
            return defaults;
        }
    }
}
