package cn.com.oblenex.venvy.param;

/**
 * Open start callback monitoring
 *
 */
public interface OnJjOpenStartListener {
	/**
	 * Called when a source starts opening, with the path being opened
	 */
	void onJjOpenStart(String msg);
}
