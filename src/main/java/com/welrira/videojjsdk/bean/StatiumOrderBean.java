/*
 * Wraps the user's venue orders as a list of records with name, paid price, order time and status
 * code, all Strings. The status is kept as the raw code, so turning it into a label is left to
 * callers, and payprice is never parsed.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of order/myarena: the user's venue orders.
 */
public class StatiumOrderBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * orderStatus "1" unpaid, "2" paid, "3" done, "4" refunded.
     */
    public static class DataBean {
        private String name;
        private String payprice;
        private String orderTime;
        private String orderStatus;

        public String getName() {
            return name;
        }

        public String getPayprice() {
            return payprice;
        }

        public String getOrderTime() {
            return orderTime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }
    }
}
