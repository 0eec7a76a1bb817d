/*
 * Parcelable pair of thumbnail and full-image URLs, so the list can be passed to the image viewer.
 */
package com.welrira.videojjsdk.ui.chatting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 查看大图时一张图片的缩略图地址和原图地址
 */
public class ViewImageInfo implements Parcelable {

    private String thumbnailurl;
    private String picurl;

    public ViewImageInfo(String thumbnailurl, String picurl) {
        this.thumbnailurl = thumbnailurl;
        this.picurl = picurl;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other swaps the two URLs.
     */
    protected ViewImageInfo(Parcel in) {
        thumbnailurl = in.readString();
        picurl = in.readString();
    }

    public String getThumbnailurl() {
        return thumbnailurl;
    }

    public String getPicurl() {
        return picurl;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(thumbnailurl);
        dest.writeString(picurl);
    }

    /**
     * Required by Parcelable so the system can rebuild single instances and arrays passed in an
     * Intent or Bundle.
     */
    public static final Creator<ViewImageInfo> CREATOR = new Creator<ViewImageInfo>() {
        @Override
        public ViewImageInfo createFromParcel(Parcel in) {
            return new ViewImageInfo(in);
        }

        @Override
        public ViewImageInfo[] newArray(int size) {
            return new ViewImageInfo[size];
        }
    };
}
