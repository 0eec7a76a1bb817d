/*
 * Loads a bitmap from its provider and sends it to the handler with what = 0. The cancel flag is
 * checked only after getBitmap returns, so cancelling drops the delivery, not the load.
 */
package cn.com.zalrivik.venvy.widget.image;

import android.graphics.Bitmap;
import android.os.Message;

public final class BitmapLoadTask implements Runnable {

    private boolean cancelled;
	private BitmapResultHandler handler;
	private BitmapProvider source;
	public BitmapLoadTask(BitmapProvider source) {
		this.source = source;
	}
	public void setHandler(BitmapResultHandler handler) {
		this.handler = handler;
	}
	public void cancel() {
		cancelled = true;
	}
	@Override
	public void run() {
		if (source != null) {
			Bitmap bitmap = source.getBitmap();
			if (handler != null && !cancelled) {
				Message m = handler.obtainMessage(0, bitmap);
				handler.sendMessage(m);
			}
		}
	}
}
