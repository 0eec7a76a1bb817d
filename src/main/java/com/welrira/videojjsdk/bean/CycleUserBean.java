package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of cycle/userlist and cycle/applymc: circle members or join requests; isown "1" when the viewer owns the circle.
 */
public class CycleUserBean {
    /**
     * Compare as text with "1"; any other value, null included, means not the owner.
     */
    private String isown;
    private List<CycleuserBean> cycleuser;

    public String getIsown() {
        return isown;
    }

    public List<CycleuserBean> getCycleuser() {
        return cycleuser;
    }

    /**
     * status "0" is a pending request; nickName arrives URL-encoded.
     */
    public static class CycleuserBean {
        private String id;
        private String userId;
        private String nickName;
        private String cyclename;
        /**
         * Text; only "0" is a pending request.
         */
        private String status;
        private String headImage;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        /**
         * Still URL-encoded; decode before showing.
         */
        public String getNickName() {
            return nickName;
        }

        public String getCyclename() {
            return cyclename;
        }

        public String getStatus() {
            return status;
        }

        public String getHeadImage() {
            return headImage;
        }
    }
}
