/*
 * Handles one page of chat data. On status 0 it counts the page, records the reported total and
 * wraps the page's chats in TipViews. These are appended to the owner's mChatItemLayouts, the list
 * ChatBubblePollTask scans. It then asks the owner to open the chat display and requests another
 * page while the total exceeds pages fetched times 1000. A missing status or failed parse is
 * printed and the page is dropped.
 */
package cn.com.zalrivik.venvy.mqtt;

import java.util.List;

import org.json.JSONObject;

import cn.com.zalrivik.venvy.segments.Anchor;
import cn.com.zalrivik.venvy.segments.ChatTagInfo;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.JsonParser;
import cn.com.zalrivik.venvy.util.RandomUtil;
import cn.com.zalrivik.venvy.view.TipView;

/**
 * 弹幕数据回调
 */
final class ChatResponseCallback extends ResultHandler
{
  final VenvyBaseLayout owner;

  ChatResponseCallback(VenvyBaseLayout owner)
  {
    this.owner = owner;
  }

  @Override
  public final void onResult(String result)
  {
    try
    {
    	JSONObject json = new JSONObject(result);
      if (json.getInt("status") == 0)
      {
        this.owner.mChatHttpNum = (1 + this.owner.mChatHttpNum);
        Anchor page = JsonParser.parsePagedResponse(result);
        this.owner.mChatTotal = Integer.valueOf(page.getSection().getTotal());
        List chats = page.getSection().getChatList();
        if (chats != null)
        {
          int size = chats.size();
          // 时间相近（1秒内）的弹幕最多连续保留5条
          int keptInRow = 0;
          // Each chat is compared with the next. A gap under 1000 keeps it only while keptInRow is
          // below 5, a gap over 1000 keeps it and resets the count, and a gap of exactly 1000
          // drops it. For example, times 0, 200, 400, 600, 800, 1000, 1200, 5000 keep all but
          // 1000.
          for (int i = 0; i < size; i++)
          {
            if (i != size - 1)
            {
              ChatTagInfo chatTagInfo1 = (ChatTagInfo)chats.get(i);
              // 随机头像
              chatTagInfo1.setAvatar(this.owner.mResChatImage[RandomUtil.randomIndex()]);
              ChatTagInfo chatTagInfo2 = (ChatTagInfo)chats.get(i + 1);
              Double time = Double.valueOf(chatTagInfo1.getTime());
              Double nextTime = Double.valueOf(chatTagInfo2.getTime());
              // 时间差小于1000
              if ((Math.abs(nextTime.doubleValue() - time.doubleValue()) < 1000.0D) && (keptInRow < 5))
              {
                // 数量小于5
            	  TipView tipView = new TipView(this.owner.mContext, chatTagInfo1);
            	  this.owner.mChatItemLayouts.add(tipView);
            	  keptInRow++;
              }else if (Math.abs(nextTime.doubleValue() - time.doubleValue()) > 1000.0D){
            	  // 时间差大于1000，计数重置
            	  TipView tipView = new TipView(this.owner.mContext, chatTagInfo1);
            	  this.owner.mChatItemLayouts.add(tipView);
            	  keptInRow = 0;
              }
            }
            else
            {
              // The last chat gets no random avatar here.
              TipView tipView = new TipView(this.owner.mContext, (ChatTagInfo)chats.get(i));
              // 最后一条数据控件直接加进去 不考虑其它
              this.owner.mChatItemLayouts.add(tipView);
            }
          }
          if (this.owner.mChatItemLayouts != null)
            this.owner.openShowChat();
        }
        // 每次请求1000条，总数未取完则继续请求
        if (this.owner.mChatTotal > this.owner.mChatHttpNum * 1000)
          this.owner.onChatConnectServerJsonHttp(this.owner.mVideoId);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
