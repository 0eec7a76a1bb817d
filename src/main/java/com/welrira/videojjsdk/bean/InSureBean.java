/*
 * Maps the list of insurance choices, filled by field name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of insure/list: the insurances offered with a venue order.
 */
public class InSureBean {
    /**
     * The class, the nested type and this field differ only in letter case (InSureBean,
     * InsureBean, insure), which is easy to mix up in edits.
     */
    private List<InsureBean> insure;

    public List<InsureBean> getInsure() {
        return insure;
    }

    public static class InsureBean {
        private String id;
        private String name;
        /**
         * The price is text and must be parsed before it is added to an order total.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }
    }
}
