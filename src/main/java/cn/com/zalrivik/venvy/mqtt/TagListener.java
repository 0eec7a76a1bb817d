/*
 * Cloud listener that switchTagView attaches to each tag view. It holds the overlay so it can
 * reach the overlay's tag callback field.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.view.OnCloudListener;

final class TagListener
  implements OnCloudListener
{
  final OverlayLayout host;

  TagListener(OverlayLayout paramOverlayLayout)
  {
    this.host = paramOverlayLayout;
  }

  @Override
  public final void onCloud()
  {
    if (host.tagCallback != null)
    {
      TagCallback localTagCallback = host.tagCallback;
    }
  }
}
