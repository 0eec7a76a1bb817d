package cn.com.zalrivik.venvy.mqtt;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

import cn.com.zalrivik.venvy.schema.Bindings;
import cn.com.zalrivik.venvy.schema.Bounds;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.task.RequestTask;
import cn.com.zalrivik.venvy.widget.IvaContainerView;

/**
 * 轮询线程
 */
final class TagPollTask
  implements Runnable
{
  final VenvyBaseLayout owner;
  private final List tags;

  TagPollTask(VenvyBaseLayout paramVenvyBaseLayout, List paramList)
  {
    this.owner = paramVenvyBaseLayout;
    this.tags = paramList;
  }

  @Override
  public final void run()
  {
    if (owner.mCurrentListener != null)
    {
      // Runs until owner.mExit is set. An exception only logs and starts the next pass without
      // sleeping.
      while (!owner.mExit)
      {
        try
        {
          long currentPosition = owner.mCurrentListener.getCurrentPosition();
          int tagCount = 0;
          if (this.tags != null)
            tagCount = this.tags.size();
          // A negative position skips the whole pass, including the sleep, so the loop spins until
          // the position becomes valid again.
          if (currentPosition >= 0L)
          {
            // 位置跳变超过1500时沿用上次位置，连续超过3次才接受新位置
            if (Math.abs(owner.CURPOSTION_LAST_TIME - currentPosition) >= 1500L)
            {
              // A jump of 1500 or more is treated as noise three times in a row; the fourth such
              // jump in a row is accepted as a real seek.
              owner.mSeekToCount = (1 + owner.mSeekToCount);
              if (owner.mSeekToCount > 3)
              {
                owner.CURPOSTION_LAST_TIME = currentPosition;
                owner.mSeekToCount = 0;
              }
              currentPosition = owner.CURPOSTION_LAST_TIME;
            }
            else
            {
              owner.mSeekToCount = 0;
            }
            owner.CURPOSTION_LAST_TIME = currentPosition;
            for (int index = 0; index < tagCount; index++)
            {
              Scene localScene = (Scene)this.tags.get(index);
              double startTime = 0.0D;
              double endTime = 0.0D;
              Bounds localBounds1 = localScene.getPrimaryBounds();
              List<Bounds> localList = localScene.getBounds();
              int boundsCount = 0;
              if (localList != null)
                boundsCount = localList.size();
              // The concatenation is never empty, so this branch runs whenever primary bounds
              // exist. It takes the start from width and the duration from height, for example
              // 2000 and 500 give a window of 2000 to 2500.
              if ((localBounds1 != null) && (!TextUtils.isEmpty(localBounds1.getHeight() + "")))
              {
                startTime = localBounds1.getWidth();
                endTime = startTime + localBounds1.getHeight();
              }
              else if ((localList != null) && (boundsCount > 0))
              {
                // Without primary bounds, the window runs from the first to the last bounds
                // entry's width.
                startTime = localList.get(0).getWidth();
                endTime = localList.get(boundsCount - 1).getWidth();
              }
              int priority = localScene.getPriority();
              // The episode's duration value is used as the tag type here.
              int tagType = localScene.getEpisode().getDuration();
              String str = localScene.getUrl();
              int tipType = 0;
              if ((!TextUtils.isEmpty(str)) && (str.equals("iva-tip-sound")))
                tipType = 1;
              else if ((!TextUtils.isEmpty(str)) && (str.equals("iva-tip-wave")))
                tipType = 2;
              // The window is inclusive at both ends. getEnabled records whether a show message
              // has already been sent, so each scene is posted only once per entry.
              if (!(startTime > currentPosition) && !(endTime < currentPosition))
              {
                if (!localScene.getEnabled())
                {
                  localScene.setEnabled(true);
                  Message localMessage1 = new Message();
                  Bundle localBundle = new Bundle();
                  localBundle.putString("tagId", localScene.getCode());
                  // This dereferences the primary bounds even when the window came from the bounds
                  // list.
                  localBundle.putDouble("x", localBounds1.getX());
                  localBundle.putDouble("y", localBounds1.getY());
                  localBundle.putInt("type", tagType);
                  // Dot lists are attached only for types 3, 4 and 5.
                  if ((boundsCount > 0) && ((tagType == 3) || (tagType == 4) || (tagType == 5)))
                    localBundle.putSerializable("dots", (Serializable)localList);
                  localMessage1.setData(localBundle);
                  if ((tipType != 1) && (tipType != 2))
                  {
                    // Tip scenes post 10012 and 10013. Other scenes post 10003 or 10001 for
                    // priority 0 and 10004 or 10002 otherwise.
                    if (priority == 0)
                    {
                      localMessage1.obj = localScene;
                      localMessage1.what = 10003;
                      owner.mHander.sendMessage(localMessage1);
                    }
                    else
                    {
                      localMessage1.obj = localScene;
                      localBundle.putString("title", localScene.getTitle());
                      localMessage1.what = 10004;
                      owner.mHander.sendMessage(localMessage1);
                    }
                  }
                  else
                  {
                    localMessage1.obj = localScene;
                    localMessage1.what = 10012;
                    owner.mHander.sendMessage(localMessage1);
                  }
                  Bindings localBindings = localScene.getBindings();
                  if ((localBindings != null) && (localBindings.getPrimaryTarget() != null))
                    RequestTask.fetch(localBindings.getPrimaryTarget().getUrl(), null).setHandler(new TagIconCallback(this));
                  if ((localBindings != null) && (localBindings.getSecondaryTarget() != null))
                    RequestTask.fetch(localBindings.getSecondaryTarget().getUrl(), null).setHandler(new TagLinkCallback(this));
                }
              }
              else if (localScene.getEnabled())
              {
                localScene.setEnabled(false);
                // A hide message is posted only when a view is still registered for the code, and
                // that entry is removed first.
                IvaContainerView localIvaContainerView = (IvaContainerView)owner.mShowTagViews.get(localScene.getCode());
                if (localIvaContainerView != null)
                {
                  owner.mShowTagViews.remove(localScene.getCode());
                  Message localMessage1 = new Message();
                  localMessage1.obj = localIvaContainerView;
                  if ((tipType != 1) && (tipType != 2))
                  {
                    if (priority == 0)
                    {
                      localMessage1.what = 10001;
                      owner.mHander.sendMessage(localMessage1);
                    }
                    else
                    {
                      localMessage1.what = 10002;
                      owner.mHander.sendMessage(localMessage1);
                    }
                  }
                  else
                  {
                    localMessage1.what = 10013;
                    owner.mHander.sendMessage(localMessage1);
                  }
                }
              }
            }
            Thread.sleep(owner.mRateTime);
          }
        }
        catch (Exception exception)
        {
          exception.printStackTrace();
        }
      }
      return;
    }
  }
}
