/*
 * Notified by DismissListener whenever the current tag view reports it has hidden.
 */
package cn.com.zalrivik.venvy.mqtt;

public abstract interface ShowCallback
{
  public abstract void onTagTriggered();
}
