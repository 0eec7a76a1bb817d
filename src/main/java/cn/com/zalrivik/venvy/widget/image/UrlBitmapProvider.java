/*
 * Serves a bitmap for a URL: it checks the shared disk cache first, then downloads on a miss and
 * stores any non-null download. It returns null for a null URL or a failed download.
 */
package cn.com.zalrivik.venvy.widget.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public final class UrlBitmapProvider implements BitmapProvider {
	private static BitmapDiskCache sDiskCache;
	private String url;
	public UrlBitmapProvider(Context context, String url) {
		this.url = url;
		// One static cache for all instances, built from the first context passed in.
		if (sDiskCache == null) {
			sDiskCache = new BitmapDiskCache(context);
		}
	}
	@Override
	public Bitmap getBitmap() {
		Bitmap bitmap = null;
		if (url != null) {
			bitmap = sDiskCache.get(url);
			if (bitmap == null) {
				bitmap = downloadBitmap(url);
				if (bitmap != null) {
					sDiskCache.put(url, bitmap);
				}
			}
		}
		return bitmap;
	}
	private static Bitmap downloadBitmap(String url) {
		URLConnection connection;
		Bitmap bitmap = null;
		try {
			connection = new URL(url).openConnection();
			// Connect timeout 5 s, read timeout 10 s; any exception is swallowed and yields null.
			connection.setConnectTimeout(5000);
			connection.setReadTimeout(10000);
			InputStream stream = (InputStream) connection.getContent();
			try {
				bitmap = BitmapFactory.decodeStream(stream);
			} finally {
				if (stream != null) {
					stream.close();
				}
			}
		} catch (Exception e) {
		}
		return bitmap;
	}

}
