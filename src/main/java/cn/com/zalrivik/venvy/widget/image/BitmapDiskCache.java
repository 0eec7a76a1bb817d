package cn.com.zalrivik.venvy.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloaded images kept as PNG files in the app cache folder, one file per url.
 */
final class BitmapDiskCache {
    boolean diskCacheEnabled;
    String diskCachePath;
    private final ExecutorService writer = Executors.newSingleThreadExecutor();

    BitmapDiskCache(Context context) {
        File dir = new File(context.getCacheDir(), "venvy_images");
        diskCachePath = dir.getAbsolutePath();
        // If the folder can neither be found nor created, get always returns null.
        diskCacheEnabled = dir.isDirectory() || dir.mkdirs();
    }

    /**
     * File name for a url: its hash, so any url gives a valid name.
     */
    static String getCacheKey(String url) {
        // String.hashCode is 32 bits, so different urls can share a file. For example, "Aa" and
        // "BB" both hash to 2112, giving "840". toHexString prints negative hashes unsigned, for
        // example "ffffffff".
        return Integer.toHexString(url.hashCode());
    }

    Bitmap get(String url) {
        if (!diskCacheEnabled) {
            return null;
        }
        File file = new File(diskCachePath, getCacheKey(url));
        // BitmapFactory.decodeFile returns null for a file it cannot decode, so a damaged file
        // reads as a miss.
        return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
    }

    void put(String url, Bitmap bitmap) {
        // Writes run one at a time, in order, off the caller's thread, so a get right after put
        // may not find the file yet.
        writer.execute(new DiskWriteTask(this, url, bitmap));
    }
}
