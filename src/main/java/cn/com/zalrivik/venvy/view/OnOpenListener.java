package cn.com.zalrivik.venvy.view;

/**
 * Opens a link from a panel.
 */
public interface OnOpenListener {
    /**
     * The link click listeners call this only with a non-empty url.
     */
    void onLinkClick(String url);
}
