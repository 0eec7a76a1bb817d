/*
 * Decodes an image file at a power-of-two reduced size so that neither side exceeds 1000 pixels,
 * and keeps a static list of thumbnails that other code shares. revitionImageSize opens the file
 * twice: once to read only the bounds, then again to decode the pixels with the chosen sample
 * size.
 */
package com.welrira.videojjsdk.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发帖时选中图片的缩略图
 */
public class BitmapCompress {

    /** 发帖页面已选图片的缩略图，和图片网格共用 */
    public static List<Bitmap> bmp = new ArrayList<Bitmap>();

    /**
     * Upper limit in pixels for both decoded sides.
     */
    private static final int MAX_SIDE = 1000;

    /**
     * 按 2 的倍数缩小，直到宽高都不超过 1000 像素
     */
    public static Bitmap revitionImageSize(String path) throws IOException {
        BufferedInputStream in = new BufferedInputStream(new FileInputStream(path));
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // A bounds-only decode fills outWidth and outHeight without returning a bitmap, so the
        // stream is closed and the file opened again for the real decode.
        BitmapFactory.decodeStream(in, null, options);
        in.close();
        int i = 0;
        // Finds the smallest shift that makes both sides fit. For 4000x3000, i=2 gives 1000x750.
        // An image already within 1000 keeps i=0.
        while ((options.outWidth >> i) > MAX_SIDE || (options.outHeight >> i) > MAX_SIDE) {
            i++;
        }
        in = new BufferedInputStream(new FileInputStream(path));
        // inSampleSize is 2^i, so i=2 decodes at a quarter of each side.
        options.inSampleSize = (int) Math.pow(2.0D, i);
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
        in.close();
        return bitmap;
    }
}
