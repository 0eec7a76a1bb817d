package cn.com.zalrivik.venvy.view;

/**
 * Reports a like or a vote from a panel (the clip or option id).
 */
public interface OnCloseListener {
    /**
     * The like listeners pass the card's clickUrl or the controller's actionId as code.
     */
    void onCloseRequested(String code);
}
