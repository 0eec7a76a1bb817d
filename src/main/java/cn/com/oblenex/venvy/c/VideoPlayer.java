/*
 * Plays video through an IjkMediaPlayer drawn on a centred RenderView. A source set by
 * setResourceVideo either goes to setVideoPath at once or to a VideoParser request, and onGetParse
 * picks one URL per quality and calls loadQuality, which ends in openVideo building, wiring and
 * async-preparing a fresh player. mCurrentState tracks what the player is doing and mTargetState
 * what the host last asked for, so start, pause and seekTo may be called before preparation ends.
 * With exit-time saving on, stopPlayback stores the position in SharedPreferences under the source
 * URI and setResourceVideo reads it back. The screen on/off receiver registered at construction
 * stays registered until onDestroy.
 */
package cn.com.oblenex.venvy.c;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import cn.com.oblenex.venvy.domain.parse.VideoSDKParseBean;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSDItem;
import cn.com.oblenex.venvy.domain.parse.VideoSDKParseSeg;
import cn.com.oblenex.venvy.e.ScreenStateReceiver;
import cn.com.oblenex.venvy.param.MediaPlayerControl;
import cn.com.oblenex.venvy.param.OnJjBufferCompleteListener;
import cn.com.oblenex.venvy.param.OnJjBufferStartListener;
import cn.com.oblenex.venvy.param.OnJjBufferingUpdateListener;
import cn.com.oblenex.venvy.param.OnJjCompletionListener;
import cn.com.oblenex.venvy.param.OnJjOnOpenFailedListener;
import cn.com.oblenex.venvy.param.OnJjOpenStartListener;
import cn.com.oblenex.venvy.param.OnJjOpenSuccessListener;
import cn.com.oblenex.venvy.param.OnJjOutsideLinkClickListener;
import cn.com.oblenex.venvy.param.OnJjScreenOffListener;
import cn.com.oblenex.venvy.param.OnJjScreenOnListener;
import cn.com.oblenex.venvy.param.OnJjSeekCompleteListener;
import cn.com.oblenex.venvy.play.RenderSurface;
import cn.com.oblenex.venvy.play.RenderView;
import cn.com.oblenex.venvy.time.VideoParser;
import cn.com.oblenex.venvy.util.QualityUtils;
import cn.com.oblenex.venvy.widget.BaseMediaController;
import cn.com.zalrivik.venvy.param.VenvyIvaLayout;
import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * The player core: opens a source through ijkplayer, straight away for types 1, 2 and 3 or after
 * asking the parse server for its streams otherwise, and drives the media controller and the
 * host's listeners.
 */
public class VideoPlayer extends PlayerLayout implements MediaPlayerControl {
    static final String TAG = "VideoPlayer";

    static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    static final int STATE_PLAYBACK_COMPLETED = 5;

    /**
     * Quality labels in index order, as the controller's quality list shows them.
     */
    private static final String[] QUALITY_NAMES = {"1080P", "720P", "480P", "320P", "240P"};

    /**
     * isInPlaybackState reads this to decide whether a call may reach mMediaPlayer.
     */
    int mCurrentState = STATE_IDLE;
    /**
     * What the host last asked for; start and pause set it even before the player is ready, and
     * release(false) keeps it across a reopen.
     */
    int mTargetState = STATE_IDLE;
    int mCurrentBufferPercentage;
    /**
     * Null before the first openVideo and after release or stopPlayback; each method of this class
     * that reads it checks for null or isInPlaybackState first.
     */
    IMediaPlayer mMediaPlayer;
    BaseMediaController mMediaController;
    View mMediaBufferingIndicator;
    RenderView mRenderView;
    RenderSurface mSurfaceHolder;
    VenvyIvaLayout mIvaLayout;
    boolean mStartIva;
    boolean mScale;
    boolean mHighToLow;
    /**
     * Passed with each parse request; starts true and setVideoJjResetState sets it true again.
     */
    boolean mTimestamp = true;
    int mAgainHttpNum;
    /**
     * The source as the host gave it and the key for its saved exit time; mUri is the URL actually
     * opened, which after parsing is a stream URL rather than this URI.
     */
    Uri mSaveUri;
    Uri mUri;
    VideoParser mHttpUtils;
    Handler mPlayerHandler;
    int mVideoWidth;
    int mVideoHeight;
    int mVideoSarNum;
    int mVideoSarDen;
    int mSurfaceWidth;
    int mSurfaceHeight;
    int mUrlPlatform;
    /**
     * Start time from setVideoJjSeekToTime; setVideoQuality and setVideoJjResetState clear it.
     */
    long mSeekToTime;
    /**
     * Position in ms waiting for the player to become ready; seekTo sets it outside playback and
     * clears it once a seek goes straight to the player.
     */
    long mSeekWhenPrepared;
    /**
     * First stream URL per quality from the last parse answer, null where the answer had none;
     * qualityUrls returns them in QUALITY_NAMES order.
     */
    String m1080P;
    String m720P;
    String m480P;
    String m320P;
    String m240P;

    OnJjBufferingUpdateListener mOnJjBufferingUpdateListener;
    OnJjCompletionListener mOnJjCompletionListener;
    OnJjOnOpenFailedListener mOnJjErrorListener;
    OnJjBufferStartListener mBufferStartListener;
    OnJjBufferCompleteListener mBufferCompleteListener;
    OnJjOutsideLinkClickListener mOutsideLinkClickListener;
    OnJjOpenSuccessListener mOnJjOpenSuccess;
    OnJjSeekCompleteListener mOnJjSeekCompleteListener;
    private OnJjOpenStartListener mOnJjOpenStartListener;
    private OnJjScreenOnListener mOnJjScreenOnListener;
    private OnJjScreenOffListener mOnJjScreenOffListener;

    /**
     * Sent to VideoParser both as is and Base64-encoded, and handed to the overlay by startIva.
     */
    private String mAppKey = "";
    private String mPageName;
    private String mTitle;
    private boolean mMediaCodecEnabled;
    private boolean mSaveExitTime;
    private ScreenStateReceiver mScreenStateReceiver;

    public VideoPlayer(Context context) {
        super(context);
        initVideoView(context);
    }

    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView(context);
    }

    private void initVideoView(Context context) {
        // The package name is the default page name; setVideoJjPageName can replace it before the
        // next parse or startIva.
        mPageName = context.getPackageName();
        mPlayerHandler = new ParseHandler(this);
        setBackgroundColor(Color.BLACK);
        mRenderView = new RenderView(context);
        mRenderView.setRenderCallback(new SurfaceCallback(this));
        // WRAP_CONTENT with CENTER_IN_PARENT lets the render view take its own size in the middle,
        // with the black background around it.
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(mRenderView, lp);
        // Registered on the given context; only onDestroy unregisters it, so onDestroy must be
        // called exactly once per player, since a second unregisterReceiver throws
        // IllegalArgumentException.
        mScreenStateReceiver = new ScreenStateReceiver(new ScreenStateBridge(this));
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        context.registerReceiver(mScreenStateReceiver, filter);
    }

    public void setResourceVideo(String path) {
        setResourceVideo(Uri.parse(path));
    }

    /**
     * Types 1, 2 and 3 play the URI itself; any other type first asks the parse server for the
     * streams of the page the URI names (onGetParse).
     */
    public void setResourceVideo(Uri uri) {
        mSaveUri = uri;
        mAgainHttpNum = 0;
        // With saving on, the position stored for this URI string becomes the pending seek, 0 if
        // none was stored; with saving off any earlier pending seek is cleared.
        mSeekWhenPrepared = mSaveExitTime ? getExitTimes().getLong(uri.toString(), 0) : 0;
        if (mOnJjOpenStartListener != null) {
            mOnJjOpenStartListener.onJjOpenStart(uri.toString());
        }
        if (mUrlPlatform == 1 || mUrlPlatform == 2 || mUrlPlatform == 3) {
            setVideoPath(uri.toString());
        } else {
            // NO_WRAP keeps the encoded key on one line, without the line break the default Base64
            // flags add.
            mHttpUtils = new VideoParser(mAppKey, Base64.encodeToString(mAppKey.getBytes(), Base64.NO_WRAP), mPageName);
            // parseVideo is given mPlayerHandler to report its answer on.
            mHttpUtils.parseVideo(uri.toString(), mPlayerHandler, mTimestamp);
        }
    }

    /**
     * Takes the first stream of each quality from the parse answer, gives the controller the
     * qualities found and plays the default one; with none the open-failed listener hears (0, 0).
     */
    void onGetParse(VideoSDKParseBean bean) {
        // Each quality takes the first item of the first non-empty list in the order given; e.g.
        // with no 1080P items but a non-empty mobile M3U8 list, 1080P plays that list's first URL.
        VideoSDKParseSeg segs = bean.getMsg().getSegs();
        m1080P = firstUrl(segs.getM1080P(), segs.getmMobileM3u8(), segs.getmTvM3u8MP41080p());
        m720P = firstUrl(segs.getM720P(), segs.getmMobileM3u8720P());
        m480P = firstUrl(segs.getmSuperHD(), segs.getmMobileM3u8SuperHD(), segs.getmTvM3u8SuperHD());
        m320P = firstUrl(segs.getmHD(), segs.getmMobileM3u8HD(), segs.getmTvM3u8HD());
        m240P = firstUrl(segs.getmSD(), segs.getmMobileM3u8SD(), segs.getmTvM3u8SD());
        // The index to play comes from the five URLs and the order preference; -1 is taken as no
        // playable stream.
        int quality = QualityUtils.getQualityIndex(m1080P, m720P, m480P, m320P, m240P, mHighToLow);
        if (quality == -1) {
            // 501: no stream to play
            mPlayerHandler.sendEmptyMessage(501);
            return;
        }
        if (mMediaController != null) {
            String[] urls = qualityUrls();
            List<String> qualitys = new ArrayList<>();
            // Names go to the controller in preference order: for URLs {null, a, null, b, null},
            // high-to-low gives [720P, 320P] and low-to-high gives [320P, 720P], while index stays
            // aligned with QUALITY_NAMES either way.
            for (int i = 0; i < urls.length; i++) {
                int index = mHighToLow ? i : urls.length - 1 - i;
                if (!TextUtils.isEmpty(urls[index])) {
                    qualitys.add(QUALITY_NAMES[index]);
                }
            }
            mMediaController.getVideoQuality(qualitys);
        }
        loadQuality(quality);
    }

    /**
     * Returns the URL of the first item of the first non-empty list, or null when all are empty; a
     * first item whose URL is null also yields null without looking further, and no list may be
     * null since isEmpty is called on each.
     */
    private static String firstUrl(List<VideoSDKParseSDItem>... lists) {
        for (List<VideoSDKParseSDItem> list : lists) {
            if (!list.isEmpty()) {
                return list.get(0).getUrl();
            }
        }
        return null;
    }

    /**
     * A new array on each call, indexed like QUALITY_NAMES, so callers always see the current
     * field values.
     */
    private String[] qualityUrls() {
        return new String[]{m1080P, m720P, m480P, m320P, m240P};
    }

    /**
     * Plays the stream of a quality index (0 = 1080P ... 4 = 240P).
     */
    void loadQuality(int quality) {
        // An index outside 0 to 4 throws ArrayIndexOutOfBoundsException.
        setVideoPath(qualityUrls()[quality]);
    }

    void setVideoPath(String path) {
        mUri = Uri.parse(path);
        openVideo();
        // Layout and redraw are requested after the new player is set up, so the view is measured
        // and drawn again for the new source.
        requestLayout();
        invalidate();
    }

    void openVideo() {
        // Nothing to open before a source is set or after setVideoJjResetState.
        if (mUri == null) {
            return;
        }
        // The previous player is dropped first, keeping mTargetState so a start or pause asked for
        // during the switch still stands.
        release(false);
        IjkMediaPlayer ijkMediaPlayer = new IjkMediaPlayer();
        // Set on the new player before its data source is given and preparation starts.
        if (mMediaCodecEnabled) {
            ijkMediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1);
        }
        mMediaPlayer = ijkMediaPlayer;
        // Kept in a local so the IOException path below reports through the same error handler the
        // player uses.
        ErrorBridge errorBridge = new ErrorBridge(this);
        mMediaPlayer.setOnPreparedListener(new PreparedBridge(this));
        mMediaPlayer.setOnCompletionListener(new CompletionBridge(this));
        mMediaPlayer.setOnErrorListener(errorBridge);
        mMediaPlayer.setOnInfoListener(new InfoBridge(this));
        mMediaPlayer.setOnBufferingUpdateListener(new BufferingBridge(this));
        mMediaPlayer.setOnSeekCompleteListener(new SeekCompleteBridge(this));
        // Buffer percentage starts from 0 for each new player.
        mCurrentBufferPercentage = 0;
        try {
            mMediaPlayer.setDataSource(getContext(), mUri);
        } catch (IOException e) {
            // A failed setDataSource is reported like a player error with extra 0, and the method
            // stops here, so the state never becomes preparing.
            errorBridge.onError(mMediaPlayer, IMediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
            return;
        }
        // Binds to a surface that already exists; with none yet, the player's display is set to
        // null.
        bindSurfaceHolder(mMediaPlayer, mSurfaceHolder);
        mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mMediaPlayer.setScreenOnWhilePlaying(true);
        // prepareAsync returns at once; readiness is reported later through the prepared listener
        // set above.
        mMediaPlayer.prepareAsync();
        mCurrentState = STATE_PREPARING;
        // Attached while preparing, so the controller starts out disabled.
        attachMediaController();
    }

    void bindSurfaceHolder(IMediaPlayer mp, RenderSurface holder) {
        if (holder == null) {
            mp.setDisplay(null);
            return;
        }
        holder.bindToMediaPlayer(mp);
    }

    /**
     * Takes the player off its surface without stopping it.
     */
    void releaseWithoutStop() {
        // Playback and player state carry on; only the surface is detached.
        if (mMediaPlayer != null) {
            mMediaPlayer.setDisplay(null);
        }
    }

    /**
     * Does nothing without a player; it resets before releasing, and clears the target state only
     * when asked to, which openVideo does not do.
     */
    private void release(boolean clearTargetState) {
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            if (clearTargetState) {
                mTargetState = STATE_IDLE;
            }
        }
    }

    void attachMediaController() {
        if (mMediaController != null) {
            mMediaController.setMediaPlayer(this);
            mMediaController.setAnchorView(this);
            // Enabled only while isInPlaybackState holds, so the controller stays disabled during
            // preparation and after an error.
            mMediaController.setEnabled(isInPlaybackState());
        }
    }

    /**
     * False with no player or in the error, idle or preparing state; every other state counts as
     * playback.
     */
    private boolean isInPlaybackState() {
        return mMediaPlayer != null && mCurrentState != STATE_ERROR && mCurrentState != STATE_IDLE
                && mCurrentState != STATE_PREPARING;
    }

    public void setMediaController(BaseMediaController controller) {
        // The old controller is hidden before being replaced; the new one must not be null once a
        // title is set, since setFileName is called on it directly.
        if (mMediaController != null) {
            mMediaController.hide();
        }
        mMediaController = controller;
        if (mTitle != null) {
            mMediaController.setFileName(mTitle);
        }
        attachMediaController();
    }

    public void setMediaControllerSize(int width, int height) {
        // Needs a controller that already has layout params, otherwise lp is null and this throws.
        ViewGroup.LayoutParams lp = mMediaController.getLayoutParams();
        lp.width = width;
        lp.height = height;
        mMediaController.setLayoutParams(lp);
    }

    @Override
    public void start() {
        // mTargetState is set even when the player is not ready, keeping the host's wish for when
        // it is.
        if (isInPlaybackState()) {
            mMediaPlayer.start();
            mCurrentState = STATE_PLAYING;
        }
        mTargetState = STATE_PLAYING;
    }

    @Override
    public void pause() {
        // Only a player that is actually playing is paused; the target becomes paused either way.
        if (isInPlaybackState() && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            mCurrentState = STATE_PAUSED;
        }
        mTargetState = STATE_PAUSED;
    }

    /**
     * Plays on; a player released by stopPlayback or an error is opened again first.
     */
    public void resume() {
        // openVideo reopens mUri, the last URL opened, so a parsed source comes back without a new
        // parse; with no mUri nothing opens and start only records the target.
        if (mMediaPlayer == null) {
            openVideo();
        }
        start();
    }

    @Override
    public boolean isPlaying() {
        return isInPlaybackState() && mMediaPlayer.isPlaying();
    }

    @Override
    public long getDuration() {
        // Outside playback the duration is -1 and, below, the position is 0.
        return isInPlaybackState() ? mMediaPlayer.getDuration() : -1;
    }

    @Override
    public long getCurrentPosition() {
        return isInPlaybackState() ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getIvaCurrentPosition() {
        return getCurrentPosition();
    }

    /**
     * Before the player is prepared the position is kept and applied on prepare.
     */
    @Override
    public void seekTo(long msec) {
        // In playback the seek goes straight to the player and any pending seek is dropped.
        if (isInPlaybackState()) {
            mMediaPlayer.seekTo(msec);
            mSeekWhenPrepared = 0;
        } else {
            mSeekWhenPrepared = msec;
        }
    }

    @Override
    public int getBufferPercentage() {
        return mMediaPlayer != null ? mCurrentBufferPercentage : 0;
    }

    /**
     * Switches to the stream of another quality and goes on from the same position.
     */
    @Override
    public void setVideoQuality(int quality) {
        // The index must be 0 to 4; a quality without a URL is ignored and playback carries on.
        if (TextUtils.isEmpty(qualityUrls()[quality])) {
            return;
        }
        // Read before loadQuality because openVideo releases the current player, after which this
        // would return 0; e.g. switching at 65000 ms prepares the new stream with 65000 pending.
        long position = getCurrentPosition();
        mSeekToTime = 0;
        loadQuality(quality);
        // Set after loadQuality, while the new player is preparing, so it is the seek applied once
        // that player is ready.
        mSeekWhenPrepared = position;
    }

    /**
     * 0 = the video's own shape, 1 = 16:9, 2 = 4:3
     */
    @Override
    public void scale(float factor) {
        // The float is truncated, so 1.9 gives 1 (16:9).
        mRenderView.setAspectRatio((int) factor);
        mScale = true;
    }

    public int getVideoWidth() {
        return mVideoWidth;
    }

    public int getVideoHeight() {
        return mVideoHeight;
    }

    public void stopPlayback() {
        if (mSaveExitTime && mSaveUri != null) {
            // A finished video is saved as 0 so the next open starts from the beginning; outside
            // playback getCurrentPosition gives 0 as well.
            long position = mCurrentState == STATE_PLAYBACK_COMPLETED ? 0 : getCurrentPosition();
            // apply writes asynchronously, under the same key setResourceVideo reads.
            getExitTimes().edit().putLong(mSaveUri.toString(), position).apply();
        }
        // Unlike release, this stops before releasing and clears the target state too.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
            mCurrentState = STATE_IDLE;
            mTargetState = STATE_IDLE;
        }
    }

    private SharedPreferences getExitTimes() {
        return getContext().getSharedPreferences("venvy_video_exit_time", Context.MODE_PRIVATE);
    }

    /**
     * Stops playback and forgets the source, its parse answer and the seek settings, before a new
     * source is set.
     */
    public void setVideoJjResetState() {
        // stopPlayback runs while mSaveUri is still set, so the exit time is saved before the
        // source is forgotten.
        stopPlayback();
        // Drops messages already queued on the handler, such as a parse answer for the old source.
        mPlayerHandler.removeCallbacksAndMessages(null);
        mSaveUri = null;
        mUri = null;
        m1080P = m720P = m480P = m320P = m240P = null;
        mAgainHttpNum = 0;
        mTimestamp = true;
        mStartIva = false;
        mSeekToTime = 0;
        mSeekWhenPrepared = 0;
        // Back to the video's own shape.
        mRenderView.setAspectRatio(0);
        if (mMediaController != null) {
            mMediaController.setMediaControllerResetState();
        }
    }

    public void onDestroy() {
        // Saves the exit time and releases the player before the overlay is destroyed, queued
        // messages are dropped and the receiver is unregistered.
        stopPlayback();
        if (mIvaLayout != null) {
            mIvaLayout.onDestroy();
        }
        mPlayerHandler.removeCallbacksAndMessages(null);
        getContext().unregisterReceiver(mScreenStateReceiver);
    }

    /**
     * Each screen event reaches the host only when a listener for it is set.
     */
    void whenScreenOn() {
        if (mOnJjScreenOnListener != null) {
            mOnJjScreenOnListener.OnJjScreenOn();
        }
    }

    void whenScreenOnOff() {
        if (mOnJjScreenOffListener != null) {
            mOnJjScreenOffListener.OnJjScreenOff();
        }
    }

    /**
     * Lays the overlay over the video; it gets the video path once the player is prepared.
     */
    public void startIva() {
        // The overlay takes the key, page name, title and type as they are now, so their setters
        // must run first; added last, it lies above the render view.
        mIvaLayout = new VenvyIvaLayout(getContext());
        mIvaLayout.setVenvyKey(mAppKey);
        mIvaLayout.setVenvyPageName(mPageName);
        mIvaLayout.setVideoTitle(mTitle);
        mIvaLayout.setVideoType(mUrlPlatform);
        mIvaLayout.setCurrentListener(new CurrentPositionBridge(this));
        mIvaLayout.setTagClickListener(new TagClickBridge(this));
        mIvaLayout.setTagDismissListener(new TagDismissBridge(this));
        mIvaLayout.setOnSendChatListener(new ChatSendBridge(this));
        mIvaLayout.setonShowKeyboardListener(new KeyboardShowBridge(this));
        mIvaLayout.setOutsideLinkClickClickListener(new OutsideLinkBridge(this));
        addView(mIvaLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void stopIva() {
        // Needs a started overlay; before startIva, or after stopIva, mIvaLayout is null and this
        // throws.
        mIvaLayout.onDestroy();
        removeView(mIvaLayout);
        mIvaLayout = null;
        mStartIva = false;
    }

    /**
     * This and the chain calls below pass straight to the overlay and likewise need startIva
     * first.
     */
    public void onOpenCloudbubble() {
        mIvaLayout.startChat();
    }

    public void onCloseCloudbubble() {
        mIvaLayout.stopChat();
    }

    public void onOpenShowChain() {
        mIvaLayout.onOpenShowChain();
    }

    public void onCloseShowChain() {
        mIvaLayout.onCloseShowChain();
    }

    public void onOpenHideChain() {
        mIvaLayout.onOpenHideChain();
    }

    public void onCloseHideChain() {
        mIvaLayout.onCloseHideChain();
    }

    public void setVideoJjType(int type) {
        // Read by the next setResourceVideo to choose direct play or parsing, and by startIva.
        mUrlPlatform = type;
    }

    public void setVideoJjAppKey(String appKey) {
        // Used by the next parse request and by startIva.
        mAppKey = appKey;
    }

    public void setVideoJjPageName(String jjPageName) {
        mPageName = jjPageName;
    }

    public void setVideoJjTitle(String videoJjTitle) {
        // A controller set later also gets the title, through setMediaController.
        mTitle = videoJjTitle;
        if (mMediaController != null) {
            mMediaController.setFileName(videoJjTitle);
        }
    }

    public void setMediaBufferingView(View bufferingView) {
        mMediaBufferingIndicator = bufferingView;
    }

    public void setVideoQualityHighToLow(boolean isVideoQualityHighToLow) {
        // Changes both which quality QualityUtils picks and the order of names the controller
        // gets; takes effect with the next parse answer.
        mHighToLow = isVideoQualityHighToLow;
    }

    public void setVideoJjSaveExitTime(boolean videoJJSaveExitTime) {
        // Must be set before setResourceVideo for a saved position to be restored, and before
        // stopPlayback for it to be saved.
        mSaveExitTime = videoJJSaveExitTime;
    }

    public void setVideoJjSeekToTime(long sTime) {
        mSeekToTime = sTime;
    }

    public void setMediaCodecEnabled(boolean mediaCodecEnabled) {
        // Read when openVideo builds the next player.
        mMediaCodecEnabled = mediaCodecEnabled;
    }

    public void setOnJjOpenStart(OnJjOpenStartListener mOnJjOpenStartListener) {
        // Replaces any earlier listener; null silences it, as setResourceVideo checks for null
        // before calling.
        this.mOnJjOpenStartListener = mOnJjOpenStartListener;
    }

    public void setOnJjOpenSuccess(OnJjOpenSuccessListener mOnJjOpenSuccessListener) {
        this.mOnJjOpenSuccess = mOnJjOpenSuccessListener;
    }

    public void setOnJjOpenFailedListener(OnJjOnOpenFailedListener mOnJjOnOpenFailedListener) {
        this.mOnJjErrorListener = mOnJjOnOpenFailedListener;
    }

    public void setOnJjCompletionListener(OnJjCompletionListener mOnJjCompletionListener) {
        this.mOnJjCompletionListener = mOnJjCompletionListener;
    }

    public void setOnJjBufferStart(OnJjBufferStartListener mOnJjBufferStartListener) {
        this.mBufferStartListener = mOnJjBufferStartListener;
    }

    public void setOnJjBufferComplete(OnJjBufferCompleteListener mOnJjBufferCompleteListener) {
        this.mBufferCompleteListener = mOnJjBufferCompleteListener;
    }

    public void setOnJjOutsideLinkClickListener(OnJjOutsideLinkClickListener mOnJjOutsideLinkClickListener) {
        this.mOutsideLinkClickListener = mOnJjOutsideLinkClickListener;
    }

    public void setOnScreenOffListener(OnJjScreenOffListener mOnJjScreenOffListener) {
        this.mOnJjScreenOffListener = mOnJjScreenOffListener;
    }

    public void setOnScreenOnListener(OnJjScreenOnListener mOnJjScreenOnListener) {
        this.mOnJjScreenOnListener = mOnJjScreenOnListener;
    }

    public void setOnJjSeekCompleteListener(OnJjSeekCompleteListener mOnJjSeekCompleteListener) {
        this.mOnJjSeekCompleteListener = mOnJjSeekCompleteListener;
    }

    public void setOnJjBufferingUpdateListener(OnJjBufferingUpdateListener mOnJjBufferingUpdateListener) {
        this.mOnJjBufferingUpdateListener = mOnJjBufferingUpdateListener;
    }
}
