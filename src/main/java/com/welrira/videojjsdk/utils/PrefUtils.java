/*
 * Reads and writes String and boolean values in the single private preferences file "config".
 */
package com.welrira.videojjsdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写
 */
public class PrefUtils {

    private static final String PREF_NAME = "config";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue, Context context) {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(String key, String value, Context context) {
        // commit writes synchronously on the calling thread before returning.
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static boolean getBoolean(String key, boolean defValue, Context context) {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value, Context context) {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }

    /**
     * 退出登录时清空所有保存的数据
     */
    public static void removeAll(Context context) {
        // Removes every key in the "config" file.
        getPrefs(context).edit().clear().commit();
    }
}
