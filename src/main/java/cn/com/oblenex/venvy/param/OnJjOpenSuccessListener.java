package cn.com.oblenex.venvy.param;

/**
 * Open success callback monitoring
 *
 */
public interface OnJjOpenSuccessListener {
	/**
	 * Called when the source is prepared
	 */
	void onJjOpenSuccess();
}
