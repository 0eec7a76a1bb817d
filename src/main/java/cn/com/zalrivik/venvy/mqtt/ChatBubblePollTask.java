/*
 * Background loop that syncs chat bubbles with playback. While the owner's mBubble flag stays
 * true, it reads the player position and checks each TipView in mChatItemLayouts. It posts a show
 * message (10006) to the owner's handler when an item enters its window and a dismiss message
 * (10005) when it leaves. Then it sleeps 20 ms. The enabled flag means each change posts one
 * message.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.os.Message;

import cn.com.zalrivik.venvy.segments.ChatTagInfo;
import cn.com.zalrivik.venvy.view.TipView;

/**
 * 弹幕轮询  每次只循环已经请求到的本地数据
 */
final class ChatBubblePollTask
  implements Runnable
{
  final VenvyBaseLayout owner;

  ChatBubblePollTask(VenvyBaseLayout owner)
  {
    this.owner = owner;
  }

  @Override
  public final void run()
  {
    // The listener is checked once, and if it is null the task ends at once.
    if (owner.mCurrentListener != null)
      while (owner.mBubble)
      {
        try
        {
          Message message = null;
          long currentPosition = owner.mCurrentListener.getCurrentPosition();
          int count = this.owner.mChatItemLayouts.size();
          for (int j = 0; j < count; j++)
          {
            TipView tipView = this.owner.mChatItemLayouts.get(j);
            ChatTagInfo info = tipView.getInfo();
            double nextTime;
            // The last item has no successor, so nextTime 0 keeps it from being shifted.
            if (j + 1 != count)
              nextTime = Double.valueOf(this.owner.mChatItemLayouts.get(j + 1).getInfo().getTime());
            else
              nextTime = 0.0D;
            double showTime = Double.valueOf(info.getTime());
            // 与下一条时间相差不超过300时，提前300显示
            if ((nextTime != 0.0D) && (Math.abs(nextTime - showTime) <= 300.0D))
              showTime -= 300.0D;
            // The window is showTime to showTime + 4000 inclusive. For example, times 10000 and
            // 10200 give showTime 9700, so the bubble is visible from 9700 to 13700.
            if (!(showTime > currentPosition) && !(4000.0D + showTime < currentPosition))
            {
              // 进入显示时间段，出现弹幕
              if (!info.getEnabled())
              {
                info.setEnabled(true);
                message = new Message();
                message.obj = tipView;
                message.what = 10006;
                this.owner.mHander.sendMessage(message);
              }
            }
            else if (info.getEnabled())
            {
              info.setEnabled(false);
              message = new Message();
              message.obj = tipView;
              // dismiss掉即将消失弹幕
              message.what = 10005;
              this.owner.mHander.sendMessage(message);
            }
          }
          Thread.sleep(20L);
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
  }
}
