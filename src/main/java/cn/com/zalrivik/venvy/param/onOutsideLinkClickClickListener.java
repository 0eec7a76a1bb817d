package cn.com.zalrivik.venvy.param;

/**
 * Host side: a panel link to open outside the overlay, and the close of an opened link page.
 */
public interface onOutsideLinkClickClickListener {
    void onLinkClick(String url);

    void onLinkClose();
}
