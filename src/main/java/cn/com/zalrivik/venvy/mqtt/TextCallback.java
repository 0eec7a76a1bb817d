/*
 * Receives text sent from the chat input, forwarded by WidgetTextListener.
 */
package cn.com.zalrivik.venvy.mqtt;

public abstract interface TextCallback
{
  public abstract void onTextClicked(String paramString);
}
