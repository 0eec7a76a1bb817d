/*
 * Supplies a single shared set of Universal Image Loader display options for chat images. These
 * use one placeholder for loading, empty and failed states, cache in memory and on disk, and
 * decode as RGB_565.
 */
package com.welrira.videojjsdk.utils;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.welrira.videojjsdk.R;

/**
 * Universal Image Loader 的显示参数
 */
public class DemoUtils {

    /**
     * Built on the first getChatDisplayImageOptions call and reused afterwards.
     */
    private static DisplayImageOptions chatOptions;

    public static DisplayImageOptions getChatDisplayImageOptions() {
        // Later calls skip the builder and return the same instance.
        if (chatOptions == null) {
            chatOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.mipmap.tubiaodefault)
                    .showImageForEmptyUri(R.mipmap.tubiaodefault)
                    .showImageOnFail(R.mipmap.tubiaodefault)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return chatOptions;
    }
}
