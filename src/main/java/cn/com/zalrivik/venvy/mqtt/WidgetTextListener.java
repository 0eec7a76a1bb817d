/*
 * Send listener that OverlayLayout gives its chat input view. Each sent string goes to the
 * overlay's text callback, or is dropped when none is set.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.widget.OnSendListener;

/**
 * 发送消息监听
 */
final class WidgetTextListener
  implements OnSendListener
{
  final OverlayLayout host;

  WidgetTextListener(OverlayLayout paramOverlayLayout)
  {
    this.host = paramOverlayLayout;
  }

  @Override
  public final void onSend(String paramString)
  {
    if (host.textCallback != null)
      host.textCallback.onTextClicked(paramString);
  }
}
