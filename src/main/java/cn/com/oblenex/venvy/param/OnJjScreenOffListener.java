package cn.com.oblenex.venvy.param;

/**
 * Screen off callback monitoring
 *
 */
public interface OnJjScreenOffListener {

	/**
	 * Called when the screen turns off
	 */
	void OnJjScreenOff();
}
