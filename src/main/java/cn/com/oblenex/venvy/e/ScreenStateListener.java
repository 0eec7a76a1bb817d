package cn.com.oblenex.venvy.e;

/**
 * Hears the screen turn on and off.
 */
public interface ScreenStateListener {

    /**
     * Called by ScreenStateReceiver for each ACTION_SCREEN_ON broadcast it receives.
     */
    void onScreenOn();

    void onScreenOff();
}
