/*
 * Process-wide store that serialises objects into files under the app's AppCache directory, one
 * file per key. getFile maps each key to its MD5 digest in hex, so any string, such as a URL,
 * becomes a valid file name. put overwrites that file and getAsObject reads it back.
 */
package com.welrira.videojjsdk.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;

/**
 * 按 key 把对象序列化到应用目录，下载管理用它按下载地址保存视频信息
 */
public class AppCacheUtils {

    private static AppCacheUtils instance;
    private final File cacheDir;

    private AppCacheUtils(Context context) {
        cacheDir = new File(context.getFilesDir(), "AppCache");
        cacheDir.mkdirs();
    }

    /**
     * Synchronized so two threads cannot build two instances; the application context keeps an
     * activity from being held by the singleton.
     */
    public static synchronized AppCacheUtils getInstance(Context context) {
        if (instance == null) {
            instance = new AppCacheUtils(context.getApplicationContext());
        }
        return instance;
    }

    public void put(String key, Serializable value) {
        try {
            // Overwrites any earlier value under the same key; errors are printed and not
            // rethrown.
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(getFile(key)));
            out.writeObject(value);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 保存的对象，没有时为 null
     */
    public Object getAsObject(String key) {
        File file = getFile(key);
        if (!file.exists()) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            Object value = in.readObject();
            in.close();
            return value;
        } catch (Exception e) {
            // A missing file and an unreadable file both give null.
            e.printStackTrace();
            return null;
        }
    }

    private File getFile(String key) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            // Sign 1 treats the digest as positive; leading zeros are dropped, so names can be
            // shorter than 32 hex digits, but the same key always maps to the same name.
            return new File(cacheDir, new BigInteger(1, hash).toString(16));
        } catch (Exception e) {
            // Java guarantees both MD5 and UTF-8, so this path is not expected to run.
            throw new RuntimeException(e);
        }
    }
}
