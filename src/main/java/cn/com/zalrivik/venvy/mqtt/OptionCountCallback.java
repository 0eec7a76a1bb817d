/*
 * Handles the option list response for one Episode. It parses the options from the raw result and
 * stores them as the episode's clips. It then binds the episode into the owner's tag layout using
 * the owner's current ivaType and card index.
 */
package cn.com.zalrivik.venvy.mqtt;

import java.util.List;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Item;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.JsonParser;

/**
 *  tag选项（票数）列表回调
 */
final class OptionCountCallback extends ResultHandler
{
  final VenvyBaseLayout owner;
  private final Episode tagInfo;

  OptionCountCallback(VenvyBaseLayout paramVenvyBaseLayout, Episode paramEpisode)
  {
    this.owner = paramVenvyBaseLayout;
    this.tagInfo = paramEpisode;
  }

  @Override
  public final void onResult(String result)
  {
    List<Item> localList = JsonParser.parseOptions(result);
    this.tagInfo.setClips(localList);
    this.owner.mShowTagLayout.bindTagData(this.tagInfo,owner.mIvaType, this.owner.mCardIndex);
  }
}
