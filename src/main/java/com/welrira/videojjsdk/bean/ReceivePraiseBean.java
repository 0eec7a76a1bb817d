/*
 * Holds the likes the user received as a list of records, each naming the liker, the liked post or
 * comment, and its times. The nested PraiseBean has the same simple name as the top-level
 * PraiseBean in this package but is a different type, so code using both must qualify one of them.
 * Every field is a String returned unchanged.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of appuser/receivepraise: likes the user received.
 */
public class ReceivePraiseBean {
    private List<PraiseBean> praise;

    public List<PraiseBean> getPraise() {
        return praise;
    }

    /**
     * readed "0" is unread; ownId is empty when the post itself was liked; text fields arrive URL-encoded.
     */
    public static class PraiseBean {
        private String id;
        private String pid;
        private String type;
        private String readed;
        private String headImage;
        private String title;
        private String nickName2;
        private String commentContent;
        /**
         * An empty ownId, not a null one, marks a like on the post itself, so a caller that tests
         * only for null misses that case.
         */
        private String ownId;
        private String ownNickname;
        private String icon;
        private String createtime;
        private String pcreatetime;

        public String getId() {
            return id;
        }

        public String getPid() {
            return pid;
        }

        public String getType() {
            return type;
        }

        public String getReaded() {
            return readed;
        }

        public String getHeadImage() {
            return headImage;
        }

        public String getTitle() {
            return title;
        }

        public String getNickName2() {
            return nickName2;
        }

        public String getCommentContent() {
            return commentContent;
        }

        public String getOwnId() {
            return ownId;
        }

        public String getOwnNickname() {
            return ownNickname;
        }

        public String getIcon() {
            return icon;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getPcreatetime() {
            return pcreatetime;
        }
    }
}
