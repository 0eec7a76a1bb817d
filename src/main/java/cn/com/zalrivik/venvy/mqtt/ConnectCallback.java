/*
 * Receives the string from a tag view's close request, forwarded by TextClickListener.
 */
package cn.com.zalrivik.venvy.mqtt;

public abstract interface ConnectCallback
{
  public abstract void onConnectRequested(String paramString);
}
