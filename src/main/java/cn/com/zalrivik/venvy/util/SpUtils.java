package cn.com.zalrivik.venvy.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences工具类
 */
public final class SpUtils {

    /**
     * 保存Long类型
     *
     * @param context 上下文
     * @param key     key
     * @param value   value
     */
    public static void saveLong(Context context, String key, long value) {
        // This overload always writes to the fixed file "venvyvideo++"; getDefaultLong reads the
        // same file, so both names must change together.
        SharedPreferences _prefs = context.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefEdit = _prefs.edit();
        prefEdit.putLong(key, value);
        // commit() writes synchronously and blocks the calling thread until the file is written.
        prefEdit.commit();
    }

    /**
     * 保存int值
     *
     * @param context 上下文
     * @param spName  SharedPreferences name
     * @param key     key
     * @param value   value
     */
    public static void saveInt(Context context, String spName, String key, int value) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 保存boolean值
     *
     * @param context 上下文
     * @param spName  SharedPreferences name
     * @param key     key
     * @param value   value
     */
    public static void saveBoolean(Context context, String spName, String key, Boolean value) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null Boolean throws NullPointerException here when unboxed for putBoolean.
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 保存Long值
     *
     * @param context 上下文
     * @param spName  SharedPreferences name
     * @param key     key
     * @param value   value
     */
    public static void saveLong(Context context, String spName, String key, Long value) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        // A null Long throws NullPointerException here when unboxed for putLong.
        editor.putLong(key, value);
        editor.commit();
    }

    /**
     * 获取Long值
     *
     * @param context 上下文
     * @param key     key
     * @return Long
     */
    public static long getDefaultLong(Context context, String key) {
        SharedPreferences _prefs = context.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE);
        // -1 marks a missing key; getServerTimeOffset relies on that value to tell "never stored"
        // from a stored offset.
        return _prefs.getLong(key, -1);
    }

    /**
     * 获取boolean
     *
     * @param context 上下文
     * @param spName  SharedPreferences name
     * @param key     key
     * @return boolean
     */
    public static boolean getBoolean(Context context, String spName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        return preferences.getBoolean(key, false);
    }

    /**
     * 获取Long
     *
     * @param context 上下文
     * @param spName  SharedPreferences name
     * @param key     key
     * @return Long
     */
    public static long getLong(Context context, String spName, String key) {
        SharedPreferences preferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE);
        // Unlike getDefaultLong, a missing key yields 0 here, so an absent value cannot be told
        // apart from a stored 0.
        return preferences.getLong(key, 0);
    }

    /**
     * 清空SharedPreferences数据
     *
     * @param spname SharedPreferences name
     */
    public static void clearPrefs(Context context, String spname) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(spname, Context.MODE_PRIVATE);
        // Removes every key in the named file, not only those written through this class.
        sharedPreferences.edit().clear().commit();
    }
}
