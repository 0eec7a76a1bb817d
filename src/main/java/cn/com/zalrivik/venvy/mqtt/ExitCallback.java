/*
 * Called by WidgetCloseListener when the chat input's logo is clicked.
 */
package cn.com.zalrivik.venvy.mqtt;

public abstract interface ExitCallback
{
  public abstract void onExitRequested();
}
