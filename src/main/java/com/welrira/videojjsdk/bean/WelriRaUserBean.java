/*
 * Holds a status and a list of user entries, each with authKey, userName and an int userId, all in
 * public fields. toString prints the list through each entry's own toString.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

public class WelriRaUserBean {

    public String status;
    public List<user> userList;

    @Override
    public String toString() {
        // status is printed without quotes, unlike the status in the other beans.
        return "{" +
                "status:" + status +
                ", userList:" + userList +
                '}';
    }

    public static class user {
        public String authKey;
        public String userName;
        /**
         * An int, so an entry without it reads as 0.
         */
        public int userId;

        @Override
        public String toString() {
            return "{" +
                    "authKey:'" + authKey + '\'' +
                    ", userName:'" + userName + '\'' +
                    ", userId:" + userId +
                    '}';
        }
    }

}
