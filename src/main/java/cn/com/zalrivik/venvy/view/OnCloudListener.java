package cn.com.zalrivik.venvy.view;

/**
 * A panel starts to show.
 */
public interface OnCloudListener {
    /**
     * Takes no arguments, so the listener must know which panel it was set on.
     */
    void onCloud();
}
