/*
 * Turns every message, whatever its what value, into a postInvalidate on the WaveImageView, so
 * onDraw runs again with the current band.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Handler;
import android.os.Message;

final class WaveRedrawHandler extends Handler {
   final WaveImageView view;

   WaveRedrawHandler(WaveImageView waveView) {
      this.view = waveView;
   }

   @Override
   public final void handleMessage(Message msg) {
      super.handleMessage(msg);
      this.view.postInvalidate();
   }
}
