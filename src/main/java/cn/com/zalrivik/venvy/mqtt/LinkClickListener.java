/*
 * Open listener attached to each tag view built by switchTagView. It forwards the clicked link
 * string to the overlay's link callback, or drops it when none is set.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.view.OnOpenListener;

/**
 * 链接点击监听
 */
final class LinkClickListener
  implements OnOpenListener
{
  final OverlayLayout host;

  LinkClickListener(OverlayLayout paramOverlayLayout)
  {
    this.host = paramOverlayLayout;
  }

  @Override
  public final void onLinkClick(String paramString)
  {
    if (host.linkCallback != null)
      host.linkCallback.onLinkClicked(paramString);
  }
}
