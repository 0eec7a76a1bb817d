/*
 * Holds another user's profile: V flag, nickname, avatar, gender, tags and follow state. gender is
 * an int, while isV and attention are Strings that are matched against "n" as text. The tag list
 * holds records that carry only a name.
 */
package com.welrira.videojjsdk.bean;

import java.util.List;

/**
 * Reply of attention/isv: another user's profile; isV and attention are "n" for no.
 */
public class UserInfoBean {
    private String isV;
    private String nickName;
    private String headImage;
    private int gender;
    private List<TagBean> tag;
    private String attention;

    public String getIsV() {
        return isV;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getGender() {
        return gender;
    }

    public List<TagBean> getTag() {
        return tag;
    }

    public String getAttention() {
        return attention;
    }

    public static class TagBean {
        private String name;

        public String getName() {
            return name;
        }
    }
}
