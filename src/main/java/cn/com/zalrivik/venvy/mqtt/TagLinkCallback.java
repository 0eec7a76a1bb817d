/*
 * Handler for the fetch that TagPollTask starts on a scene's secondary target URL. It keeps the
 * task that created it.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.task.ResultHandler;

final class TagLinkCallback extends ResultHandler
{
  final TagPollTask task;

  TagLinkCallback(TagPollTask paramTagPollTask)
  {
    this.task = paramTagPollTask;
  }

  @Override
  public final void onResult(String result)
  {
  }
}
