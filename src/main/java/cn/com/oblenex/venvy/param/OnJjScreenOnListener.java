package cn.com.oblenex.venvy.param;

/**
 * Screen on callback monitoring
 *
 */
public interface OnJjScreenOnListener {

	/**
	 * Called when the screen turns on
	 */
	void OnJjScreenOn();
}
