/*
 * Handles a tag detail response. When the status is 0, it parses the detail and binds its episode
 * into the owner's tag layout with the owner's ivaType and card index. A parsing failure is
 * printed and nothing is bound.
 */
package cn.com.zalrivik.venvy.mqtt;

import org.json.JSONObject;

import cn.com.zalrivik.venvy.catalog.DetailResponse;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.JsonParser;

/**
 *  tag详情回调
 */
final class TagDetailCallback extends ResultHandler
{
  final VenvyBaseLayout owner;

  TagDetailCallback(VenvyBaseLayout paramVenvyBaseLayout)
  {
    this.owner = paramVenvyBaseLayout;
  }

  @Override
  public final void onResult(String result)
  {
    try
    {
      JSONObject localJSONObject = new JSONObject(result);
      // optInt yields 0 when status is absent, so such a response is handled as a success.
      if (localJSONObject.optInt("status") == 0)
      {
        DetailResponse detail = JsonParser.parseDetailResponse(result);
        Episode localEpisode = detail.getEpisode();
        this.owner.mShowTagLayout.bindTagData(localEpisode, owner.mIvaType, this.owner.mCardIndex);
      }
    }
    catch (Exception exception)
    {
      exception.printStackTrace();
    }
  }
}
