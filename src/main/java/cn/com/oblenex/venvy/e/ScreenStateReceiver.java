/*
 * Screen on and screen off each make one listener call. Any other action is ignored. Register it
 * for both actions to hear both.
 */
package cn.com.oblenex.venvy.e;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Passes the system's screen on and off broadcasts to a ScreenStateListener.
 */
public final class ScreenStateReceiver extends BroadcastReceiver {

    /**
     * Must not be null: onReceive calls it without a check on either matching action.
     */
    private final ScreenStateListener mListener;

    public ScreenStateReceiver(ScreenStateListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The constant is on the left of equals, so a null action matches neither branch instead
        // of throwing.
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            mListener.onScreenOn();
        } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            mListener.onScreenOff();
        }
    }
}
