/*
 * Callback that runs after a logo click has opened the input bar.
 */
package cn.com.zalrivik.venvy.widget;

public interface OnChatLogoListener {
    public void onChatLogoClick();
}
