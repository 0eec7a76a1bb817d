/*
 * Handler for the fetch that TagPollTask starts on a scene's primary target URL. It keeps the task
 * that created it.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.task.ResultHandler;

final class TagIconCallback extends ResultHandler
{
  final TagPollTask task;

  TagIconCallback(TagPollTask paramTagPollTask)
  {
    this.task = paramTagPollTask;
  }

  @Override
  public final void onResult(String result)
  {
  }
}
