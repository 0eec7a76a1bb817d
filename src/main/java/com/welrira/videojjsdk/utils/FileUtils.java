/*
 * Formats a "last updated" timestamp and measures or empties the app's internal and external cache
 * directories. getFolderSize and deleteContents both walk the directory tree recursively.
 */
package com.welrira.videojjsdk.utils;

import android.content.Context;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 刷新时间和缓存大小、清理
 */
public class FileUtils {

    /**
     * 列表"最近更新"显示的时间
     */
    public static String getTime() {
        return new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date());
    }

    /**
     * 内部和外部缓存目录的大小，单位 MB，保留一位小数
     */
    public static String getCacheSize(Context context) {
        // getExternalCacheDir can return null, and getFolderSize counts null as 0.
        long size = getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
        // Locale.US forces a dot as the decimal separator. For example, 1572864 bytes gives "1.5".
        return String.format(Locale.US, "%.1f", size / 1024f / 1024f);
    }

    public static void cleanCache(Context context) {
        // Empties both cache directories but keeps the directories themselves.
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // Null or missing paths count as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null on an I/O error, and that directory then counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // Plain files and null are ignored here; the caller deletes files itself.
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The child is emptied first because File.delete fails on a non-empty directory.
                deleteContents(child);
                child.delete();
            }
        }
    }
}
