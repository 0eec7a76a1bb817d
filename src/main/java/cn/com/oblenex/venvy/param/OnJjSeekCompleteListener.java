package cn.com.oblenex.venvy.param;

/**
 * Seek complete callback monitoring
 *
 */
public interface OnJjSeekCompleteListener {
	/**
	 * Called when a seek has finished
	 */
	void onJjSeekComplete();
}
