/*
 * Holds a user result in public fields with no accessors: a status, the profile in data, an int
 * iffirstlg and a tableid. Any code can read and assign them directly, and nothing checks their
 * values.
 */
package com.welrira.videojjsdk.bean;

public class UserBean {

    public String status;

    public User data;
    /**
     * An int, so it reads 0 when never assigned.
     */
    public int iffirstlg;
    public String tableid;

    /**
     * data is printed without quotes through User.toString, or as null when it is absent.
     */
    @Override
    public String toString() {
        return "{" +
                "status:'" + status + '\'' +
                ", data:" + data +
                ", iffirstlg:" + iffirstlg +
                ", tableid:'" + tableid + '\'' +
                '}';
    }

    /**
     * Here userId is a String, unlike the int userId of WelriRaUserBean.user.
     */
    public static class User {
        public String gender;
        public String userName;
        public String userId;
        public String headImage;
        public String nickName;

        @Override
        public String toString() {
            return "{" +
                    "gender:'" + gender + '\'' +
                    ", userName:'" + userName + '\'' +
                    ", userId:'" + userId + '\'' +
                    ", headImage:'" + headImage + '\'' +
                    ", nickName:'" + nickName + '\'' +
                    '}';
        }
    }
}
