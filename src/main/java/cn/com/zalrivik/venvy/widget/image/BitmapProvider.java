package cn.com.zalrivik.venvy.widget.image;

import android.graphics.Bitmap;

/**
 * getBitmap blocks; UrlBitmapProvider reads the disk cache and the network in it.
 */
public interface BitmapProvider {	
	/**
	 * 同步从各种源中加载图像. 推荐使用BitmapLoadTask而不是直接调用此方法. [开销很大的]
	 * @return 加载的图像或空;
	 */
	Bitmap getBitmap();
}
