/*
 * Routes the overlay's connect requests to the owner's mConnectUtils.requestConnect. Each call
 * passes the owner's context, handler, video id, tag id, mDgId and the given string.
 */
package cn.com.zalrivik.venvy.mqtt;

/**
 * tag连接回调
 */
final class ConnectListener
  implements ConnectCallback
{
  final VenvyBaseLayout owner;

  ConnectListener(VenvyBaseLayout paramVenvyBaseLayout)
  {
    this.owner = paramVenvyBaseLayout;
  }

  @Override
  public final void onConnectRequested(String paramString)
  {
    owner.mConnectUtils.requestConnect(owner.mContext, owner.mHander, owner.mVideoId, owner.mTagId, owner.mDgId, paramString);
  }
}
