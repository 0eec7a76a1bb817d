/*
 * Compresses a list of image files on the RxJava io scheduler and returns new JPEG files in a
 * cache subdirectory. A caller chains get, load, setMaxSize and optionally putGear, then
 * subscribes to asListObservable. compress first reduces each image by powers of two to fit 1280
 * pixels, then lowers JPEG quality in steps of 10 until the size limit is met.
 */
package com.welrira.videojjsdk.utils.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * 图片压缩：缩小尺寸后逐步降低 JPEG 质量，压缩结果写到缓存目录
 */
public class Luban {

    /** 按 setMaxSize 给出的大小压缩 */
    public static final int CUSTOM_GEAR = 4;

    /**
     * Longest allowed side in pixels after sampling.
     */
    private static final int MAX_SIDE = 1280;

    private final File cacheDir;
    private List<File> files;
    private int maxSize;
    /**
     * Quality stepping applies only when gear equals CUSTOM_GEAR.
     */
    private int gear = CUSTOM_GEAR;

    private Luban(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static Luban get(Context context) {
        // Output goes to this subdirectory of the internal cache, which is created if missing.
        File dir = new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        return new Luban(dir);
    }

    public Luban load(List<File> files) {
        // Keeps the caller's list, which is read only when the observable runs.
        this.files = files;
        return this;
    }

    /**
     * @param maxSize 压缩后的最大大小，单位 KB
     */
    public Luban setMaxSize(int maxSize) {
        this.maxSize = maxSize;
        return this;
    }

    public Luban putGear(int gear) {
        this.gear = gear;
        return this;
    }

    /**
     * 在 io 线程压缩全部图片，顺序与 load 的列表一致
     */
    public Observable<List<File>> asListObservable() {
        // The work starts on subscription, not when this method is called.
        return Observable.fromCallable(new Callable<List<File>>() {
            @Override
            public List<File> call() throws Exception {
                List<File> result = new ArrayList<File>();
                // An exception on any file stops the loop, and the whole observable then ends in
                // onError.
                for (File file : files) {
                    result.add(compress(file));
                }
                return result;
            }
        }).subscribeOn(Schedulers.io());
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // For 4000x3000, the sample goes 1→2→4 and stops because 1000 and 750 fit.
        while (options.outWidth / sample > MAX_SIDE || options.outHeight / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        // For example, with maxSize 200, quality drops 90, 80, 70… until the size is within 200 KB
        // or quality reaches 10. Integer division means a 200.9 KB result already passes. maxSize
        // 0 skips the loop.
        while (gear == CUSTOM_GEAR && maxSize > 0 && stream.size() / 1024 > maxSize && quality > 10) {
            stream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        }
        // The encoded bytes stay in stream, so the bitmap can be released before writing.
        bitmap.recycle();

        // The file name is the current time in milliseconds, an underscore, then the original
        // name.
        File out = new File(cacheDir, System.currentTimeMillis() + "_" + file.getName());
        FileOutputStream fos = new FileOutputStream(out);
        stream.writeTo(fos);
        fos.close();
        return out;
    }
}
