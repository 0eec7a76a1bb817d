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

  ChatBubblePollTask(VenvyBaseLayout paramVenvyBaseLayout)
  {
    this.owner = paramVenvyBaseLayout;
  }

  @Override
  public final void run()
  {
    if (owner.mCurrentListener != null)
      while (owner.mBubble)
      {
        try
        {
          Message localMessage = null;
          long currentPosition = owner.mCurrentListener.getCurrentPosition();
          int count = this.owner.mChatItemLayouts.size();
          for (int j = 0; j < count; j++)
          {
            TipView localProgressLayout = (TipView)this.owner.mChatItemLayouts.get(j);
            ChatTagInfo localChatTagInfo = localProgressLayout.getInfo();
            double localDouble1;
            // The last item has no next item and gets 0, which turns off the early-show rule for
            // it.
            if (j + 1 != count)
              localDouble1 = Double.valueOf(((TipView)this.owner.mChatItemLayouts.get(j + 1)).getInfo().getTime());
            else
              localDouble1 = 0.0D;
            double localDouble2 = Double.valueOf(localChatTagInfo.getTime());
            // 与下一条时间相差不超过300时，提前300显示
            if ((localDouble1 != 0.0D) && (Math.abs(localDouble1 - localDouble2) <= 300.0D))
              localDouble2 -= 300.0D;
            if (!(localDouble2 > currentPosition) && !(4000.0D + localDouble2 < currentPosition))
            {
              // 进入显示时间段，出现弹幕
              if (!localChatTagInfo.getEnabled())
              {
                localChatTagInfo.setEnabled(true);
                localMessage = new Message();
                localMessage.obj = localProgressLayout;
                localMessage.what = 10006;
                this.owner.mHander.sendMessage(localMessage);
              }
            }
            else if (localChatTagInfo.getEnabled())
            {
              localChatTagInfo.setEnabled(false);
              localMessage = new Message();
              localMessage.obj = localProgressLayout;
              // dismiss掉即将消失弹幕
              localMessage.what = 10005;
              this.owner.mHander.sendMessage(localMessage);
            }
          }
          // Exceptions skip this sleep, so repeated failures cause a busy loop.
          Thread.sleep(20L);
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }
      }
  }
}
