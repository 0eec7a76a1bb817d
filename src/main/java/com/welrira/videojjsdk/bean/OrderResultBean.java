package com.welrira.videojjsdk.bean;

/**
 * Reply of order/add: the new ticket order.
 */
public class OrderResultBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * data stays null when the reply lacks it, so check it before reading orderNo.
         */
        private String orderNo;

        public String getOrderNo() {
            return orderNo;
        }
    }
}
