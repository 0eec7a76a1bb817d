package cn.com.oblenex.venvy.param;

/**
 * Buffer complete callback monitoring
 *
 */
public interface OnJjBufferCompleteListener {
	/**
	 * Called when buffering ends, with the buffered percent
	 */
	void onJjBufferCompleteListener(int percent);
}
