package cn.com.oblenex.venvy.param;

/**
 * Completion callback monitoring
 *
 */
public interface OnJjCompletionListener {
	/**
	 * Called when playback reaches the end
	 */
	void onJjCompletion();
}
