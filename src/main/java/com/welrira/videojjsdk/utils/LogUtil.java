/*
 * Thin wrappers over android.util.Log with a fixed default tag.
 */
package com.welrira.videojjsdk.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogUtil {

    private static final String TAG = "videojjsdk";

    public static void d(String msg) {
        // Concatenating with "" turns a null message into the text "null".
        Log.d(TAG, "" + msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
    }

    public static void e(String msg) {
        Log.e(TAG, "" + msg);
    }
}
