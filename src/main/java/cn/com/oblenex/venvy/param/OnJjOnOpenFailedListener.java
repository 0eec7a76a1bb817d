package cn.com.oblenex.venvy.param;

/**
 * Open failed callback monitoring
 *
 */
public interface OnJjOnOpenFailedListener {
	/**
	 * Called when the source cannot be opened or played; both codes are 0 when the parse server gave no stream
	 */
	boolean onJjOpenFailed(int what, int extra);
}
