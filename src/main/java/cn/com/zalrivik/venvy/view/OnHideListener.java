package cn.com.zalrivik.venvy.view;

/**
 * A panel starts to hide.
 */
public interface OnHideListener {
    /**
     * Takes no arguments, so the listener must know which panel it was set on.
     */
    void onHide();
}
