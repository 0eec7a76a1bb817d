/*
 * Close listener attached to each tag view built by switchTagView. The close request's string goes
 * to the overlay's connect callback, if one is set.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.view.OnCloseListener;

final class TextClickListener
  implements OnCloseListener
{
  final OverlayLayout host;

  TextClickListener(OverlayLayout paramOverlayLayout)
  {
    this.host = paramOverlayLayout;
  }

  @Override
  public final void onCloseRequested(String paramString)
  {
    if (host.connectCallback != null)
      host.connectCallback.onConnectRequested(paramString);
  }
}
