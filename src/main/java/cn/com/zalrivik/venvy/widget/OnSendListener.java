/*
 * Receives non-empty text, at most 20 characters, when send is pressed.
 */
package cn.com.zalrivik.venvy.widget;

public interface OnSendListener {

    public void onSend(String comment);

}
