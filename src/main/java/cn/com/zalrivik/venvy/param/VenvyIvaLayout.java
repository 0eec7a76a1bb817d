/*
 * Exposes the video plugin controller layout as a concrete view: every constructor and every
 * overridden method hands its arguments straight to VenvyBaseLayout and returns its result
 * unchanged, so player, chat, tag, window and render behaviour is exactly that of the base class.
 * The overrides add no state and no call order of their own, so any order the base class needs
 * applies here as well. Each override is a ready place to add work before or after the super call
 * without changing callers.
 */
package cn.com.zalrivik.venvy.param;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import cn.com.zalrivik.venvy.mqtt.VenvyBaseLayout;

/**
 * 视频插件控制器布局
 */
public class VenvyIvaLayout extends VenvyBaseLayout {

    /**
     * The four constructors mirror the standard View constructors, so the layout can be created
     * from code or inflated from XML with or without a default style; each passes its arguments to
     * the base unchanged.
     */
    public VenvyIvaLayout(Context context) {
        super(context);
    }

    public VenvyIvaLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VenvyIvaLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public VenvyIvaLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean isOpenCloudWindow() {
        return super.isOpenCloudWindow();
    }

    @Override
    public void onCloseCloudWindow() {
        super.onCloseCloudWindow();
    }

    @Override
    public void onCloseHideChain() {
        super.onCloseHideChain();
    }

    @Override
    public void onCloseShowChain() {
        super.onCloseShowChain();
    }

    @Override
    public void onCloseWindmill() {
        super.onCloseWindmill();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onInitWindmill() {
        super.onInitWindmill();
    }

    @Override
    public void onOpenHideChain() {
        super.onOpenHideChain();
    }

    @Override
    public void onOpenShowChain() {
        super.onOpenShowChain();
    }

    @Override
    public void onOpenWindmill() {
        super.onOpenWindmill();
    }

    /**
     * The player track callbacks pass the playback position, and for seeks the from and to
     * positions, to the base class without conversion, so they keep whatever unit the caller uses.
     */
    @Override
    public void onPausePlayerTrack(long position) {
        super.onPausePlayerTrack(position);
    }

    @Override
    public void onReleasePlayerTrack(long position) {
        super.onReleasePlayerTrack(position);
    }

    @Override
    public void onSeekBarChangePlayerTrack(long from, long to) {
        super.onSeekBarChangePlayerTrack(from, to);
    }

    @Override
    public void onStartPlayerTrack(long position) {
        super.onStartPlayerTrack(position);
    }

    @Override
    public void refreshRate(int rate) {
        super.refreshRate(rate);
    }

    @Override
    public void release() {
        super.release();
    }

    /**
     * Listener setters only forward the listener; this class keeps no reference of its own, so
     * replacing or clearing a listener is handled entirely by the base.
     */
    @Override
    public void setCurrentListener(onCurrentListener listener) {
        super.setCurrentListener(listener);
    }

    @Override
    public void setOnSendChatListener(onSendChatListener listener) {
        super.setOnSendChatListener(listener);
    }

    @Override
    public void setOutsideLinkClickClickListener(onOutsideLinkClickClickListener listener) {
        super.setOutsideLinkClickClickListener(listener);
    }

    @Override
    public void setTagClickListener(onTagClickListener listener) {
        super.setTagClickListener(listener);
    }

    @Override
    public void setTagDismissListener(onTagDgDismissListener listener) {
        super.setTagDismissListener(listener);
    }

    @Override
    public void setUserRenderView(boolean userRenderView) {
        super.setUserRenderView(userRenderView);
    }

    @Override
    public void setVenvyKey(String key) {
        super.setVenvyKey(key);
    }

    @Override
    public void setVenvyPageName(String pageName) {
        super.setVenvyPageName(pageName);
    }

    /**
     * Both setVideoPath overloads forward separately, so a Uri and a String path each reach the
     * matching base method with no conversion between them.
     */
    @Override
    public void setVideoPath(Uri uri) {
        super.setVideoPath(uri);
    }

    @Override
    public void setVideoPath(String path) {
        super.setVideoPath(path);
    }

    /**
     * The size-based and View-based overloads of setVideoRenderView both forward;
     * updateVideoRenderView at the end of the class passes its width and height on in the same
     * way.
     */
    @Override
    public void setVideoRenderView(int width, int height) {
        super.setVideoRenderView(width, height);
    }

    @Override
    public void setVideoRenderView(View view) {
        super.setVideoRenderView(view);
    }

    @Override
    public void setVideoTitle(String title) {
        super.setVideoTitle(title);
    }

    @Override
    public void setVideoType(int type) {
        super.setVideoType(type);
    }

    @Override
    public void setonShowKeyboardListener(onShowKeyboardListener listener) {
        super.setonShowKeyboardListener(listener);
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void startChat() {
        super.startChat();
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void stopChat() {
        super.stopChat();
    }

    @Override
    public void updateVideoRenderView(int width, int height) {
        super.updateVideoRenderView(width, height);
    }
}
