/*
 * Exposes the VideoPlayer API on a public view class. Every override, from source setup and
 * playback control to listener registration and sizing, calls the superclass method with the same
 * arguments and returns its result unchanged. Behaviour, state and call-order rules therefore all
 * come from VideoPlayer. Adding logic to any override changes behaviour only for callers that use
 * this type.
 */
package cn.com.oblenex.venvy.param;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import cn.com.oblenex.venvy.c.VideoPlayer;
import cn.com.oblenex.venvy.widget.BaseMediaController;

public class JjVideoView extends VideoPlayer{

	/**
	 * Both constructors hand their arguments straight to VideoPlayer, which does all the setup;
	 * the AttributeSet form lets attributes reach the superclass.
	 */
	public JjVideoView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public JjVideoView(Context context) {
		super(context);
	}
	
	/**
	 * Path and Uri sources both reach VideoPlayer unchanged, so any parsing or checking of the
	 * source happens there.
	 */
	@Override
	public void setResourceVideo(String path) {
		super.setResourceVideo(path);
	}

	@Override
	public void setResourceVideo(Uri uri) {
		super.setResourceVideo(uri);
	}
	
	@Override
	public void stopPlayback() {
		super.stopPlayback();
	}
	
	@Override
	public void setMediaController(BaseMediaController controller) {
		super.setMediaController(controller);
	}
	
	@Override
	public void setMediaControllerSize(int width, int height) {
		super.setMediaControllerSize(width, height);
	}
	
	/**
	 * The scale factor is passed through as given, with no range check at this level.
	 */
	@Override
	public void scale(float factor) {
		super.scale(factor);
	}
	
	/**
	 * The open and close hooks for Cloudbubble, ShowChain and HideChain, together with startIva
	 * and stopIva, add nothing to the superclass behaviour. Logic that must run alongside them
	 * belongs in these overrides, before or after the super call.
	 */
	@Override
	public void onOpenCloudbubble() {
		super.onOpenCloudbubble();
	}
	
	@Override
	public void onOpenShowChain() {
		super.onOpenShowChain();
	}
	
	@Override
	public void onOpenHideChain() {
		super.onOpenHideChain();
	}
	
	@Override
	public void onCloseCloudbubble() {
		super.onCloseCloudbubble();
	}
	
	@Override
	public void onCloseShowChain() {
		super.onCloseShowChain();
	}
	
	@Override
	public void onCloseHideChain() {
		super.onCloseHideChain();
	}
	
	@Override
	public void startIva() {
		super.startIva();
	}
	
	@Override
	public void stopIva() {
		super.stopIva();
	}
	
	/**
	 * Teardown is entirely the superclass's; an override here must keep the super call or
	 * VideoPlayer's cleanup is skipped.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Each listener setter forwards its argument as given. A null listener therefore reaches
	 * VideoPlayer unchanged, and whether that clears the callback is decided there.
	 */
	@Override
	public void setOnJjOpenStart(OnJjOpenStartListener mOnJjOpenStartListener) {
		super.setOnJjOpenStart(mOnJjOpenStartListener);
	}
	
	@Override
	public void setOnJjOpenSuccess(OnJjOpenSuccessListener mOnJjOpenSuccessListener) {
		super.setOnJjOpenSuccess(mOnJjOpenSuccessListener);
	}
	
	@Override
	public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener mOnJjOnOpenFailedListener) {
		super.setOnJjOpenFailedListener(mOnJjOnOpenFailedListener);
	}
	
	@Override
	public void setOnJjCompletionListener(OnJjCompletionListener mOnJjCompletionListener) {
		super.setOnJjCompletionListener(mOnJjCompletionListener);
	}
	
	@Override
	public void setOnJjBufferStart(OnJjBufferStartListener mOnJjBufferStartListener) {
		super.setOnJjBufferStart(mOnJjBufferStartListener);
	}
	
	@Override
	public void setOnJjBufferComplete(OnJjBufferCompleteListener mOnJjBufferCompleteListener) {
		super.setOnJjBufferComplete(mOnJjBufferCompleteListener);
	}
	
	@Override
	public void setOnJjOutsideLinkClickListener(OnJjOutsideLinkClickListener mOnJjOutsideLinkClickListener) {
		super.setOnJjOutsideLinkClickListener(mOnJjOutsideLinkClickListener);
	}
	
	@Override
	public void setOnScreenOffListener(OnJjScreenOffListener mOnJjScreenOffListener) {
		super.setOnScreenOffListener(mOnJjScreenOffListener);
	}
	
	@Override
	public void setOnScreenOnListener(OnJjScreenOnListener mOnJjScreenOnListener) {
		super.setOnScreenOnListener(mOnJjScreenOnListener);
	}
	
	@Override
	public void setOnJjSeekCompleteListener(OnJjSeekCompleteListener mOnJjSeekCompleteListener) {
		super.setOnJjSeekCompleteListener(mOnJjSeekCompleteListener);
	}
	
	@Override
	public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener mOnJjBufferingUpdateListener) {
		super.setOnJjBufferingUpdateListener(mOnJjBufferingUpdateListener);
	}
	
	/**
	 * The VideoJj settings below (type, page name, title, app key, exit-time saving, seek-to time
	 * and reset) reach VideoPlayer unchecked. Validation, and when they take effect, belong to the
	 * superclass.
	 */
	@Override
	public void setVideoJjType(int type) {
		super.setVideoJjType(type);
	}

	@Override
	public void setVideoJjPageName(String jjPageName) {
		super.setVideoJjPageName(jjPageName);
	}

	@Override
	public void setMediaBufferingView(View bufferingView) {
		super.setMediaBufferingView(bufferingView);
	}

	@Override
	public void setVideoJjTitle(String videoJjTitle) {
		super.setVideoJjTitle(videoJjTitle);
	}

	@Override
	public void setVideoJjAppKey(String appKey) {
		super.setVideoJjAppKey(appKey);
	}
	
	@Override
	public void setJjToFront(ViewGroup mViews) {
		super.setJjToFront(mViews);
	}
	
	@Override
	public void setVideoQualityHighToLow(boolean isVideoQualityHighToLow) {
		super.setVideoQualityHighToLow(isVideoQualityHighToLow);
	}

	@Override
	public void setVideoJjSaveExitTime(boolean videoJJSaveExitTime) {
		super.setVideoJjSaveExitTime(videoJJSaveExitTime);
	}

	@Override
	public void setVideoJjSeekToTime(long sTime) {
		super.setVideoJjSeekToTime(sTime);
	}

	/**
	 * Position, duration, playing state, buffering percentage and video size return the superclass
	 * values unchanged, so their units and their values before a source is ready are those of
	 * VideoPlayer.
	 */
	@Override
	public long getCurrentPosition() {
		return super.getCurrentPosition();
	}

	@Override
	public void seekTo(long msec) {
		super.seekTo(msec);
	}

	@Override
	public long getDuration() {
		return super.getDuration();
	}

	@Override
	public boolean isPlaying() {
		return super.isPlaying();
	}

	@Override
	public int getBufferPercentage() {
		return super.getBufferPercentage();
	}

	@Override
	public void start() {
		super.start();
	}

	@Override
	public void pause() {
		super.pause();
	}

	@Override
	public void setMediaCodecEnabled(boolean MediaCodecEnabled) {
		super.setMediaCodecEnabled(MediaCodecEnabled);
	}
	
	@Override
	public int getVideoHeight() {
		return super.getVideoHeight();
	}

	@Override
	public int getVideoWidth() {
		return super.getVideoWidth();
	}

	@Override
	public void setVideoJjResetState() {
		super.setVideoJjResetState();
	}

	@Override
	public void resume() {
		super.resume();
	}
	
}
