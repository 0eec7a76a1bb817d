package cn.com.oblenex.venvy.param;

/**
 * Buffer start callback monitoring
 *
 */
public interface OnJjBufferStartListener {
	/**
	 * Called when buffering starts, with the buffered percent
	 */
	void onJjBufferStartListener(int percent);
}
