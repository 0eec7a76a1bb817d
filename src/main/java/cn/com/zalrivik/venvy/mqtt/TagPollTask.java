/*
 * Polling loop that shows and removes scene tags by playback position until the owner's mExit flag
 * is set. Each cycle reads the position, holds back sudden jumps and works out each scene's time
 * window. Entering a window posts a message to the owner's handler and starts fetches for the
 * scene's binding targets. Leaving one posts the view recorded in mShowTagViews and removes it
 * from that map. Each scene's enabled flag makes each change fire once, and exceptions are printed
 * while the loop carries on.
 */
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

  TagPollTask(VenvyBaseLayout owner, List tags)
  {
    this.owner = owner;
    this.tags = tags;
  }

  @Override
  public final void run()
  {
    // The listener is checked only here, and when it is null the task returns without polling.
    if (owner.mCurrentListener != null)
    {
      while (!owner.mExit)
      {
        try
        {
          long currentPosition = owner.mCurrentListener.getCurrentPosition();
          int tagCount = 0;
          if (this.tags != null)
            tagCount = this.tags.size();
          // A negative position skips the whole cycle, sleep included, so polling repeats at once.
          if (currentPosition >= 0L)
          {
            // 位置跳变超过1500时沿用上次位置，连续超过3次才接受新位置
            if (Math.abs(owner.CURPOSTION_LAST_TIME - currentPosition) >= 1500L)
            {
              // For example, with last 10000 and position 20000, the first three polls count the
              // jump and keep 10000. The fourth exceeds 3, accepts 20000 and resets the count.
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
            // Stores the position used this cycle, so a held jump stays measured from the old
            // value.
            owner.CURPOSTION_LAST_TIME = currentPosition;
            for (int index = 0; index < tagCount; index++)
            {
              Scene scene = (Scene)this.tags.get(index);
              double startTime = 0.0D;
              double endTime = 0.0D;
              Bounds primaryBounds = scene.getPrimaryBounds();
              List<Bounds> boundsList = scene.getBounds();
              int boundsCount = 0;
              if (boundsList != null)
                boundsCount = boundsList.size();
              // The window runs from the primary width to width + height, so width 5000 and height
              // 3000 give 5000 to 8000 inclusive. Without primary bounds it runs from the first
              // bound's width to the last bound's width, and with neither it is 0 to 0.
              if ((primaryBounds != null) && (!TextUtils.isEmpty(primaryBounds.getHeight() + "")))
              {
                startTime = primaryBounds.getWidth();
                endTime = startTime + primaryBounds.getHeight();
              }
              else if ((boundsList != null) && (boundsCount > 0))
              {
                startTime = boundsList.get(0).getWidth();
                endTime = boundsList.get(boundsCount - 1).getWidth();
              }
              int priority = scene.getPriority();
              // The tag type comes from the episode's getDuration value.
              int tagType = scene.getEpisode().getDuration();
              String sceneUrl = scene.getUrl();
              // tipType is 1 for the sound tip URL, 2 for the wave tip URL and 0 otherwise, and
              // tip scenes use their own message codes.
              int tipType = 0;
              if ((!TextUtils.isEmpty(sceneUrl)) && (sceneUrl.equals("iva-tip-sound")))
                tipType = 1;
              else if ((!TextUtils.isEmpty(sceneUrl)) && (sceneUrl.equals("iva-tip-wave")))
                tipType = 2;
              if (!(startTime > currentPosition) && !(endTime < currentPosition))
              {
                if (!scene.getEnabled())
                {
                  scene.setEnabled(true);
                  Message message = new Message();
                  Bundle data = new Bundle();
                  data.putString("tagId", scene.getCode());
                  data.putDouble("x", primaryBounds.getX());
                  data.putDouble("y", primaryBounds.getY());
                  data.putInt("type", tagType);
                  // Dots are attached only for types 3, 4 and 5 that have bounds.
                  if ((boundsCount > 0) && ((tagType == 3) || (tagType == 4) || (tagType == 5)))
                    data.putSerializable("dots", (Serializable)boundsList);
                  message.setData(data);
                  if ((tipType != 1) && (tipType != 2))
                  {
                    // Non-tip scenes use 10003 for priority 0 and 10004 otherwise, while tip
                    // scenes use 10012.
                    if (priority == 0)
                    {
                      message.obj = scene;
                      message.what = 10003;
                      owner.mHander.sendMessage(message);
                    }
                    else
                    {
                      message.obj = scene;
                      // The title added after setData still reaches the handler, because the
                      // message holds this same Bundle.
                      data.putString("title", scene.getTitle());
                      message.what = 10004;
                      owner.mHander.sendMessage(message);
                    }
                  }
                  else
                  {
                    message.obj = scene;
                    message.what = 10012;
                    owner.mHander.sendMessage(message);
                  }
                  // Each new entry into the window starts these fetches again.
                  Bindings bindings = scene.getBindings();
                  if ((bindings != null) && (bindings.getPrimaryTarget() != null))
                    RequestTask.fetch(bindings.getPrimaryTarget().getUrl(), null).setHandler(new TagIconCallback(this));
                  if ((bindings != null) && (bindings.getSecondaryTarget() != null))
                    RequestTask.fetch(bindings.getSecondaryTarget().getUrl(), null).setHandler(new TagLinkCallback(this));
                }
              }
              else if (scene.getEnabled())
              {
                scene.setEnabled(false);
                // If no view is recorded under the scene code, only the enabled flag is cleared
                // and no message is sent.
                IvaContainerView tagView = owner.mShowTagViews.get(scene.getCode());
                if (tagView != null)
                {
                  owner.mShowTagViews.remove(scene.getCode());
                  Message message = new Message();
                  message.obj = tagView;
                  // Removal codes mirror the show codes: 10001 and 10002 by priority, and 10013
                  // for tips.
                  if ((tipType != 1) && (tipType != 2))
                  {
                    if (priority == 0)
                    {
                      message.what = 10001;
                      owner.mHander.sendMessage(message);
                    }
                    else
                    {
                      message.what = 10002;
                      owner.mHander.sendMessage(message);
                    }
                  }
                  else
                  {
                    message.what = 10013;
                    owner.mHander.sendMessage(message);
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
