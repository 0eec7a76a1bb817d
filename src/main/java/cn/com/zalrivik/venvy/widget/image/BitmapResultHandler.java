package cn.com.zalrivik.venvy.widget.image;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * 处理加载任务的结果。
 */
public abstract class BitmapResultHandler extends Handler {

	/**
	 * Called when bitmap load is completed
	 * 
	 * @param bitmap
	 *            必须是位图图像实例; 如果无法加载的位图则为空
	 */
	public abstract void onBitmapLoaded(Bitmap bitmap);

	@Override
	public void handleMessage(Message msg) {
		// Every message is taken as a result; obj must be a Bitmap or null. Runs on this handler's
		// thread.
		onBitmapLoaded((Bitmap) msg.obj);
	}
}
