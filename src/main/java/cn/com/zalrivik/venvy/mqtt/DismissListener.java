/*
 * Hide listener that switchTagView attaches to each new tag view. When that view hides, it
 * notifies the overlay's show callback if one is set.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.view.OnHideListener;

final class DismissListener
  implements OnHideListener
{
  final OverlayLayout host;

  DismissListener(OverlayLayout paramOverlayLayout)
  {
    this.host = paramOverlayLayout;
  }

  @Override
  public final void onHide()
  {
    if (host.showCallback != null)
      host.showCallback.onTagTriggered();
  }
}
