/*
 * Writes one bitmap as PNG into the cache directory, using the file name
 * BitmapDiskCache.getCacheKey gives for the key. It writes only while diskCacheEnabled is set, and
 * a missing file path only prints a stack trace.
 */
package cn.com.zalrivik.venvy.widget.image;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

final class DiskWriteTask implements Runnable {

	private final String cacheKey;
	private final Bitmap bitmap;
	final BitmapDiskCache diskCache;
	
	DiskWriteTask(BitmapDiskCache diskCache , String cacheKey, Bitmap bitmap) {
		this.diskCache = diskCache;
		this.cacheKey = cacheKey;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (diskCache.diskCacheEnabled) {
			BufferedOutputStream os = null;
			try {
				File cachedFile = new File(diskCache.diskCachePath, BitmapDiskCache.getCacheKey(cacheKey));
				os = new BufferedOutputStream(new FileOutputStream(cachedFile), 2 * 1024);
				// PNG is lossless, so Android ignores the quality value of 100.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} finally {
				if (os != null) {
					try {
						os.flush();
						os.close();
					} catch (IOException e) {
					}
				}
			}
		}
	}
}
