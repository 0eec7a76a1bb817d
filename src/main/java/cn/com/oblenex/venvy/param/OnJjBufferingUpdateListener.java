package cn.com.oblenex.venvy.param;

/**
 * Buffering update callback monitoring
 *
 */
public interface OnJjBufferingUpdateListener {
	/**
	 * Called with the buffered percent
	 */
	void onJjBufferingUpdate(int percent);
}
