/*
 * Holds a video list: a status string and a list of entries, each with update time, vodId, title,
 * image, id and ismobile, all Strings. Accessors store and return values as given, with no checks
 * and no toString.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

public class VideoListBean {

    private String status;

    /**
     * Null until setVodlist runs; the getter returns the stored list itself.
     */
    private List<VodlistBean> vodlist;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<VodlistBean> getVodlist() {
        return vodlist;
    }

    public void setVodlist(List<VodlistBean> vodlist) {
        this.vodlist = vodlist;
    }

    public static class VodlistBean {
        private String updatetime;
        private String vodId;
        private String title;
        private String image;
        /**
         * id and ismobile have getters but no setters, so code outside the class cannot assign
         * them through its methods, and they read null unless set some other way.
         */
        private String id;
        private String ismobile;

        public String getId() {
            return id;
        }

        public String getIsmobile() {
            return ismobile;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getVodId() {
            return vodId;
        }

        public void setVodId(String vodId) {
            this.vodId = vodId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
