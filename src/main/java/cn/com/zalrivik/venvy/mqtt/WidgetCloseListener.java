/*
 * Logo-click listener that OverlayLayout gives its chat input view. Each click calls the overlay's
 * exit callback when one is set.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.widget.OnChatLogoListener;

final class WidgetCloseListener
  implements OnChatLogoListener
{
  final OverlayLayout host;

  WidgetCloseListener(OverlayLayout paramOverlayLayout)
  {
    this.host = paramOverlayLayout;
  }

  @Override
  public final void onChatLogoClick()
  {
    if (host.exitCallback != null)
      host.exitCallback.onExitRequested();
  }
}
