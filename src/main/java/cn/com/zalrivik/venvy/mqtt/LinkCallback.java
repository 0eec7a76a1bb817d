/*
 * Receives the link string forwarded by LinkClickListener from a tag view.
 */
package cn.com.zalrivik.venvy.mqtt;

public abstract interface LinkCallback
{
  public abstract void onLinkClicked(String paramString);
}
