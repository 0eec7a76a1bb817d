package cn.com.oblenex.venvy.param;

/**
 * Outside link callback monitoring
 *
 */
public interface OnJjOutsideLinkClickListener {
	/**
	 * Called when a link of the overlay is clicked
	 */
	void onJjOutsideLinkClick(String url);

	/**
	 * Called when the link of the overlay is closed
	 */
	void onJjOutsideLinkClose();
}
