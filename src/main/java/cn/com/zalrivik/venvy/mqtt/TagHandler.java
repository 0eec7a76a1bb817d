/*
 * Applies pushed tag updates to a VenvyBaseLayout on the handler's thread, dispatching on
 * msg.what. Show messages build an IvaContainerView from a Scene, scale its normalised x/y to
 * render-view pixels and place it on the bottom, top or side layer of mShowTagLayout; the normal
 * tags also report the display through postShowTagInfo, and matching remove messages stop
 * animations and detach the view. Floating tags (10010) schedule their own removal by posting a
 * PostTagUpdateTask that comes back as 10011 with the same layer value, and chat tags (10007)
 * schedule HideTagsTask. Other codes pause tags, run the love logic or subscribe the MQTT client
 * to the video topics.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import org.eclipse.paho.client.mqttv3.MqttException;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.segments.ChatTagInfo;
import cn.com.zalrivik.venvy.util.RandomUtil;
import cn.com.zalrivik.venvy.view.BubbleTipView;
import cn.com.zalrivik.venvy.view.BubbleTipView2;
import cn.com.zalrivik.venvy.view.TipView;
import cn.com.zalrivik.venvy.widget.IvaContainerView;

import java.lang.ref.WeakReference;

/**
 * mqtt 推送出来各种组件数据
 */
final class TagHandler extends Handler {
    /**
     * Held weakly so a queued or delayed message does not keep the layout alive; once the layout
     * is collected, messages are dropped.
     */
    private final WeakReference<VenvyBaseLayout> layoutRef;

    public TagHandler(VenvyBaseLayout layout) {
        this.layoutRef = new WeakReference<>(layout);
    }

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Every case reads layout fields, so nothing runs if the layout has been collected or has
        // no context.
        VenvyBaseLayout layout = layoutRef.get();
        if (layout == null) {
            return;
        }
        if (layout.getContext() == null) {
            return;
        }
        switch (msg.what) {
            // 10001 and 10002 stop the view's animation first and then detach it from the bottom
            // or the top layer respectively.
            case 10001:
                IvaContainerView tagview2 = (IvaContainerView) msg.obj;
                tagview2.stopAnimation();
                layout.mShowTagLayout.removeBottomView(tagview2);
                break;
            case 10002:
                IvaContainerView tagView3 = (IvaContainerView) msg.obj;
                tagView3.stopAnimation();
                layout.mShowTagLayout.removeTopView(tagView3);
                break;
            case 10003://正常中底部的标签、聊天的标签
                Scene scene = (Scene) msg.obj;
                IvaContainerView tagView = new IvaContainerView(layout.mContext, scene, layout
                        , layout.mRenderViewWidth,
                        layout.mRenderViewHigth);

                layout.mShowTagViews.put(scene.getCode(), tagView);
                tagView.setVisibility(View.VISIBLE);
                Bundle data = msg.getData();
                double x = data.getDouble("x");
                double y = data.getDouble("y");
                // Bundle x and y are fractions of the render view, truncated to whole pixels: x
                // 0.25 on a 1280-wide view gives 320, and 0.3 on 1001 gives 300. A missing key
                // reads as 0.0, which puts the tag at the origin.
                int viewX = (int) (x * layout.mRenderViewWidth);
                int viewY = (int) (y * layout.mRenderViewHigth);
                layout.updateTagLocation(tagView, data.getInt("type"), 0, viewX, viewY);
                layout.mShowTagLayout.addBottomView(tagView);
                String tagId = data.getString("tagId");
                // The display is reported with the bundle's tagId only after the view is on
                // screen; a missing tagId reads as null.
                layout.mConnectUtils.postShowTagInfo(layout.mContext, tagId);
                break;
            case 10004://普通的顶部标签、卡片
                Scene scene2 = (Scene) msg.obj;
                IvaContainerView tagView5 = new IvaContainerView(layout.mContext, scene2, layout
                        , layout.mRenderViewWidth,
                        layout.mRenderViewHigth);

                layout.mShowTagViews.put(scene2.getCode(), tagView5);
                tagView5.setVisibility(View.VISIBLE);
                Bundle data2 = msg.getData();
                double x2 = data2.getDouble("x");
                double y2 = data2.getDouble("y");
                int viewX2 = (int) (x2 * layout.mRenderViewWidth);
                int viewY2 = (int) (y2 * layout.mRenderViewHigth);
                int type = data2.getInt("type");
                String title = data2.getString("title");
                // A non-empty title picks the hint style from type: 1 gives 0, 2 gives 3, 3 gives
                // 2, and 4 or 5 give 4; any other type shows no hint.
                if (!TextUtils.isEmpty(title)) {
                    if (type == 1) {
                        layout.mShowTagLayout.showCardHint(0, title);
                    } else if (type == 2) {
                        layout.mShowTagLayout.showCardHint(3, title);
                    } else if (type == 3) {
                        layout.mShowTagLayout.showCardHint(2, title);
                    } else if (type == 4 || type == 5) {
                        layout.mShowTagLayout.showCardHint(4, title);
                    }

                } else {
                    // A missing or empty title always shows hint style 4 with the default prompt,
                    // whatever the type.
                    layout.mShowTagLayout.showCardHint(4, "触动屏幕，发现精彩");
                }
                layout.updateTagLocation(tagView5, type, 1, viewX2, viewY2);
                layout.mShowTagLayout.addTopView(tagView5);
                String tagId2 = data2.getString("tagId");
                layout.mConnectUtils.postShowTagInfo(layout.mContext, tagId2);
                break;
            case 10005://移除标签
                TipView tipView = (TipView) msg.obj;
                layout.mShowTagLayout.removeLayerView(tipView);
                break;
            case 10006://添加标签
                TipView view = (TipView) msg.obj;
                try {
                    // A failure to add is only printed, and the handler keeps processing later
                    // messages; 10007 adds without this guard.
                    layout.mShowTagLayout.addLayerView(view);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 10007://添加聊天的标签
                ChatTagInfo chatTagInfo = (ChatTagInfo) msg.obj;
                // Gives the chat tag a random avatar from mResChatImage, so RandomUtil.randomIndex
                // must stay within that array's bounds.
                chatTagInfo.setAvatar(layout.mResChatImage[RandomUtil.randomIndex()]);
                TipView tipView3 = new TipView(layout.mContext, chatTagInfo);
                layout.mShowTagLayout.addLayerView(tipView3);
                // Each chat tag posts its own HideTagsTask, which stops the tag layer's animation
                // three seconds later.
                layout.mHander.postDelayed(new HideTagsTask(this, layout), 3000);

                break;
            case 10010://添加悬浮标签
                Scene scene4 = (Scene) msg.obj;
                IvaContainerView tagViewType = new IvaContainerView(layout.mContext, scene4, layout
                        , layout.mRenderViewWidth,
                        layout.mRenderViewHigth);
                String code = scene4.getCode();
                layout.mLoveViews.put(code, tagViewType);
                // Priority (auto_hidden) 0 means side layer, anything else top layer, and the same
                // value is sent back on removal.
                int location = Integer.valueOf(scene4.getPriority());
                // Unlike 10003 and 10004, the position comes from the scene's primary bounds
                // rather than the message bundle; a non-numeric priority makes Integer.valueOf
                // above throw NumberFormatException before this point.
                double x4 = scene4.getPrimaryBounds().getX();
                double y4 = scene4.getPrimaryBounds().getY();
                int viewX4 = (int) (x4 * layout.mRenderViewWidth);
                int viewY4 = (int) (y4 * layout.mRenderViewHigth);
                int styleId = tagViewType.getViewType();
                // Styles 1 and 2 (BubbleTipView and BubbleTipView2) always go to the side layer
                // regardless of priority.
                if (styleId == 1) {
                    BubbleTipView tipBubble = (BubbleTipView) tagViewType.getCurrentView();
                    tipBubble.updateLayout(viewX4, viewY4, layout.mScreenWidth, layout.mScreenHeight, layout.mRenderViewWidth, layout.mRenderViewHigth);
                    tipBubble.playAnimations();
                    layout.mShowTagLayout.addSideView(tagViewType);
                } else if (styleId == 2) {
                    BubbleTipView2 tipBubble = (BubbleTipView2) tagViewType.getCurrentView();
                    tipBubble.updateLayout(viewX4, viewY4, layout.mScreenWidth, layout.mScreenHeight, layout.mRenderViewWidth, layout.mRenderViewHigth);
                    tipBubble.startAnimation();
                    layout.mShowTagLayout.addSideView(tagViewType);
                } else {
                    layout.updateTagLocation(tagViewType, scene4.getEpisode().getDuration(), location, viewX4, viewY4);
                    if (location == 0) {
                        layout.mShowTagLayout.addSideView(tagViewType);
                    } else {
                        layout.mShowTagLayout.addTopView(tagViewType);
                    }
                }
                // The dot_user duration (kept as the bounds height) is rounded to milliseconds,
                // e.g. 2500.4 becomes 2500.
                long delay = Math.round(scene4.getPrimaryBounds().getHeight());
                // The layer value travels with the task, so 10011 removes the view according to
                // location; the delay is counted from when this message is handled.
                layout.mHander.postDelayed(new PostTagUpdateTask(this, tagViewType, location, layout), delay);

                break;
            case 10011://移除悬浮标签
                // arg1 holds the layer value that 10010 gave PostTagUpdateTask: 0 means the side
                // layer, anything else the top layer.
                int od = msg.arg1;
                IvaContainerView tagView2 = (IvaContainerView) msg.obj;
                // Stopping the bubble animations is best effort: a failed cast or call is
                // swallowed, and the view is still removed.
                try {
                    int styleId2 = tagView2.getViewType();
                    if (styleId2 == 1) {
                        BubbleTipView tipBubble = (BubbleTipView) tagView2.getCurrentView();
                        tipBubble.stopAnimations();
                    } else if (styleId2 == 2) {
                        BubbleTipView2 tipBubble = (BubbleTipView2) tagView2.getCurrentView();
                        tipBubble.stopAnimations();
                    }
                } catch (Exception e) {

                }

                if (tagView2 != null) {
                    if (od == 0) {
                        layout.mShowTagLayout.removeSideView(tagView2);
                    } else {
                        layout.mShowTagLayout.removeTopView(tagView2);
                    }

                }
                break;
            case 10012://大角标
                Scene scene3 = (Scene) msg.obj;
                IvaContainerView tagView4 = new IvaContainerView(layout.mContext, scene3, layout
                        , layout.mRenderViewWidth,
                        layout.mRenderViewHigth);

                // Big corner tags go into mShowTagViews and the bottom layer, as in 10003, but
                // only bubble styles 1 and 2 are positioned, and no show report is sent.
                layout.mShowTagViews.put(scene3.getCode(), tagView4);
                tagView4.setVisibility(View.VISIBLE);
                Bundle data3 = msg.getData();
                double x3 = data3.getDouble("x");
                double y3 = data3.getDouble("y");
                int viewX3 = (int) (x3 * layout.mRenderViewWidth);
                int viewY3 = (int) (y3 * layout.mRenderViewHigth);
                // Style 2 uses BubbleTipView2 and startAnimation, as in 10010.
                int styleId2 = tagView4.getViewType();
                if (styleId2 == 1) {
                    BubbleTipView tipBubble = (BubbleTipView) tagView4.getCurrentView();
                    tipBubble.updateLayout(viewX3, viewY3, layout.mScreenWidth, layout.mScreenHeight, layout.mRenderViewWidth, layout.mRenderViewHigth);
                    tipBubble.playAnimations();
                } else if (styleId2 == 2) {
                    BubbleTipView2 tipBubble = (BubbleTipView2) tagView4.getCurrentView();
                    tipBubble.updateLayout(viewX3, viewY3, layout.mScreenWidth, layout.mScreenHeight, layout.mRenderViewWidth, layout.mRenderViewHigth);
                    tipBubble.startAnimation();
                }
                // Styles other than 1 and 2 are added without being positioned here.
                layout.mShowTagLayout.addBottomView(tagView4);


                break;
            case 10013:

                IvaContainerView tagview3 = (IvaContainerView) msg.obj;
                // Uses the same style switch as 10012, so bubble animations are stopped before the
                // bottom-layer view is removed; unlike in 10011, a failure here is not caught.
                int styleId3 = tagview3.getViewType();
                if (styleId3 == 1) {
                    BubbleTipView tipBubble = (BubbleTipView) tagview3.getCurrentView();
                    tipBubble.stopAnimations();
                } else if (styleId3 == 2) {
                    BubbleTipView2 tipBubble = (BubbleTipView2) tagview3.getCurrentView();
                    tipBubble.stopAnimations();

                }
                layout.mShowTagLayout.removeBottomView(tagview3);
                break;
            case 20000:
                layout.mShowTagLayout.pauseTag();
                break;
            case 30000:
                // obj carries the user love payload as a String, handed unchanged to loveLogic.
                String userLove = (String) msg.obj;
                layout.loveLogic(userLove);
                break;
            case 30001:
                try {
                    // Subscribes to the per-video topic and the client's point-to-point topic in
                    // one call; with video id v1 and client id c1 these are videojj/v1 and
                    // videojj/p2p/c1/v1.
                    String videoTopic = "videojj/"
                            + layout.mVideoId;
                    String p2pTopic = "videojj/p2p/"
                            + layout.mClientId + "/" + layout.mVideoId;
                    String[] topics = {videoTopic, p2pTopic};
                    layout.mClient.subscribe(topics);
                    // The server is told about this MQTT client only when mMqttHttp is false; a
                    // subscribe failure skips this step and is printed, and the handler keeps
                    // running.
                    if (!layout.mMqttHttp) {
                        layout.onTellServeMqttClient();
                    }


                } catch (MqttException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
