/*
 * Builds a video playback overlay on top of BaseMediaController. It looks up its layout views by
 * resource name, wires separate listener objects to them, and builds three popup lists: quality, a
 * "more" menu and scale. It also handles key, touch and trackball input, volume, screen
 * brightness, screen lock and the progress bar. A ControllerHandler posts delayed messages that
 * fade the overlay out, refresh progress, tick time and hide info views. The constructor must
 * build the popup lists before the views are looked up, and setMediaPlayer must be called before
 * any method that touches mPlayer. Many fields are package-private and are passed, through this
 * controller, to the listener and handler objects it constructs.
 */
package cn.com.oblenex.venvy.param;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import cn.com.oblenex.venvy.a.QualityAdapter;
import cn.com.oblenex.venvy.dialog.PopupMenuBuilder;
import cn.com.oblenex.venvy.util.ResourceUtils;
import cn.com.oblenex.venvy.util.ScreenSizeUtils;
import cn.com.oblenex.venvy.widget.BaseMediaController;

public class VideoJjMediaContoller extends BaseMediaController {
    /**
     * Message codes sent to mHandler. A matching removeMessages call before each delayed send
     * keeps only one pending message per code.
     */
    static final int MSG_FADE_OUT = 1;
    static final int MSG_SHOW_PROGRESS = 2;
    static final int MSG_HIDE_SYSTEM_UI = 3;
    private static final int MSG_TIME_TICK = 4;
    static final int MSG_HIDE_OPERATION_INFO = 5;
    static final int MSG_HIDE_OPERATION_VOLLUM = 6;
    private static final int TIME_TICK_INTERVAL = 1000;
    /**
     * Auto-hide delay in milliseconds. It is used for the overlay fade-out and for the delayed
     * system UI hide after each touch.
     */
    static final int DEFAULT_TIME_OUT = 5000;
    /**
     * Passing this timeout to show(int) schedules no fade-out, so the overlay stays until hidden
     * explicitly.
     */
    static final int SHOW_TIME_CONTINUE = 0;
    /**
     * Maximum value of the seek bar. Progress is stored in thousandths of the duration, so 500
     * means halfway.
     */
    private static final int DEFAULT_SEEKBAR_VALUE = 1000;
    /**
     * 20000 * 60 = 1,200,000 ms, which is twenty minutes.
     */
    static final int DEFAULT_LONG_TIME_SHOW = 20000 * 60;

    /**
     * Further message codes in the same handler space as those above.
     */
    static final int MSG_SET_MORE_DISABLE = 15;
    static final int MSG_SET_MORE_DISABLE_OPEN = 16;

    MediaPlayerControl mPlayer;
    private ImageButton mPauseButton;
    TextView mCurrentTime;
    QualityAdapter mAdapter;
    private QualityAdapter mMoreAdapter;
    TextView mQualityView;

    private TextView mFileName;
    View mControlsLayout;
    View mMediaController;
    View mSystemInfoLayout;
    private TextView mEndTime;
    TextView mPopupInfoView;
    private ImageView mPlanImage;
    private ImageButton mLock;
    View mPlanVolLum;
    SeekBar mProgress;
    /**
     * Last duration in milliseconds read from the player by setProgress or setPlanProgress.
     */
    long mDuration;
    /**
     * True while the overlay is shown. show(int) runs its slide-in and ticking only when this is
     * false, and hide() clears it.
     */
    boolean mShowing;
    private ListView mMassListView;
    PopupWindow mMassPopupWindow;
    PopupWindow mMorePopupWindow;
    private ListView mMoreListView;
    TextView mScaleView;
    PopupMenuBuilder mBuilder;
    /**
     * Lock state. While true, gestures are disabled and most keys only re-show the overlay.
     */
    boolean mScreenLocked = false;
    View mOperationVolLum;
    private ImageView mVolLumBg;
    private TextView mVolLumTextView;
    private TextView mPlanTimeView;
    AudioManager mAM;
    int mMaxVolume;
    private ImageButton mBackButton;
    private ImageButton mMoreView;

    QualityAdapter mScaleAdapter;
    PopupWindow mScalePopupWindow;
    private ImageButton mDirectionView;

    private Animation mAnimSlideInBottom;
    private Animation mAnimSlideInTop;
    Animation mAnimSlideOutBottom;
    Animation mAnimSlideOutTop;
    Handler mHandler;
    /**
     * Target position in milliseconds for a gesture seek. setForwardPlan and setBackwardPlan step
     * it, and setPlanProgress seeks to it.
     */
    long mPlanPos;
    boolean mCompletiond;
    boolean mInstantSeeking = true;

    /**
     * While true, setProgress and setPlanProgress return 0 without touching the seek bar, so the
     * user's drag is not overwritten.
     */
    boolean mDragging;
    Gestures mGestures;
    /**
     * Screen brightness as a fraction of full brightness, with the same 0.01 floor that
     * setBrightness clamps to.
     */
    float mBrightness = 0.01f;
    int mVolume = 0;
    private SeekBar.OnSeekBarChangeListener mSeekListener = new SeekBarChangeListener(VideoJjMediaContoller.this);

    private View.OnClickListener mDirectionListener = new LandscapeButtonClickListener(this);
    private View.OnClickListener mMoreListener = new MoreButtonClickListener(this);
    MediaContollerTouchListener mTouchListener = new MediaControllerTouchHandler(this);
    private View.OnClickListener mLockClickListener = new LockButtonClickListener(this);
    private View.OnClickListener mPauseListener = new PlayPauseClickListener(this);
    private View.OnClickListener mBackListener = new OrientationButtonClickListener(this);
    private AdapterView.OnItemClickListener mMoreItemListener = new MoreMenuItemClickListener(
            this);
    private View.OnClickListener mQualityListener = new MassButtonClickListener(this);
    private AdapterView.OnItemClickListener mQualityItemListener = new QualityItemClickListener(
            this);
    /**
     * When true, hide() leaves the overlay showing, so an open popup keeps its controls visible.
     */
    boolean mPopwindowIsShow;

    /**
     * The order matters here. initFloatingWindow creates mMassListView and mMoreListView, which
     * findViewItems (called from initResources) attaches listeners and adapters to. Swapping the
     * two calls would hit null lists.
     */
    public VideoJjMediaContoller(Context context, boolean useFastForward) {
        super(context, useFastForward);
        initFloatingWindow(context);
        initResources();
    }

    /**
     * Toggles playback from the player's current state, then redraws the button icon to match the
     * new state.
     */
    final void doPauseResume() {
        if (mPlayer.isPlaying()) {
            mPlayer.pause();
        } else {
            mPlayer.start();
        }
        updatePausePlay();
    }

    /**
     * Resolves every control by resource name through ResourceUtils and attaches its click or seek
     * listener. mAdapter is created empty here and is only attached to mMassListView once
     * getVideoQuality receives a non-empty list.
     */
    private void findViewItems(View v) {
        mScaleView = (TextView) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_scale"));
        mScaleView.setOnClickListener(new ScaleButtonClickListener(this));

        mPopupInfoView = (TextView) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_ijk_show_popup_view"));
        mMediaController = mRootView;
        mSystemInfoLayout = v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_panel"));
        mEndTime = (TextView) v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_time_total"));
        mCurrentTime = (TextView) v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_time_current"));
        mFileName = (TextView) v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_video_name"));
        mControlsLayout = v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_control"));
        mBackButton = (ImageButton) v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_back"));
        mBackButton.setOnClickListener(mBackListener);
        mMoreView = (ImageButton) v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_video_set_more"));
        mMoreView.setOnClickListener(mMoreListener);
        mOperationVolLum = v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_operation_volume_brightness"));
        mPlanVolLum = v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_plan_layout"));
        mPlanImage = (ImageView) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_sdk_media_controller_plan"));
        mPlanTimeView = (TextView) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_sdk_media_controller_plan_time"));
        mVolLumBg = (ImageView) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_operation_bg"));
        mVolLumTextView = (TextView) v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_tv_volume_percentage"));
        mLock = (ImageButton) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_video_lock"));
        mLock.setOnClickListener(mLockClickListener);
        mPauseButton = (ImageButton) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_play_pause"));
        mPauseButton.setOnClickListener(mPauseListener);
        mProgress = (SeekBar) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_seek"));
        mProgress.setOnSeekBarChangeListener(mSeekListener);
        mProgress.setMax(DEFAULT_SEEKBAR_VALUE);
        mDirectionView = (ImageButton) v.findViewById(ResourceUtils.getId(
                mContext, "sdk_media_controller_direction"));
        mDirectionView.setOnClickListener(mDirectionListener);

        mQualityView = (TextView) v.findViewById(ResourceUtils.getId(mContext,
                "sdk_media_controller_video_mass"));
        mQualityView.setOnClickListener(mQualityListener);
        // The quality list is given its item listener now but stays without an adapter until
        // qualities arrive.
        mAdapter = new QualityAdapter();
        mMassListView.setOnItemClickListener(mQualityItemListener);
        mBuilder = PopupMenuBuilder.create(mContext);
        mBuilder.setOnDismissListener(new DialogDismissResumeListener(this));
        mMoreAdapter = new QualityAdapter();
        // The more menu always has three entries in this order, and position in this list is what
        // its item listener receives.
        List<String> moreList = new ArrayList<>();
        moreList.add(mContext.getString(ResourceUtils.getStringId(mContext,
                "sdk_video_more_state_string")));
        moreList.add(mContext.getString(ResourceUtils.getStringId(mContext,
                "sdk_video_more_gestures_open_string")));
        moreList.add(mContext.getString(ResourceUtils.getStringId(mContext,
                "sdk_video_more_gestures_ban_string")));
        mMoreAdapter.setItems(moreList);
        mMoreListView.setAdapter(mMoreAdapter);
        mMoreListView.setOnItemClickListener(mMoreItemListener);
    }

    /**
     * 格式化时间戳
     */
    public static String generateTime(long time) {
        // Splits milliseconds into h/m/s. For example, 3,725,000 ms gives 3725 s, so 1 h, 2 min
        // and 5 s, which formats as "01:02:05". 65,000 ms has no hours and formats as "01:05".
        // Fractions of a second are truncated.
        int totalSeconds = (int) (time / 1000);
        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        return hours > 0 ? String.format("%02d:%02d:%02d", hours, minutes,
                seconds) : String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * Builds three focusable popups, each 100dp wide and as tall as its list. Each gets a
     * ColorDrawable background together with outside-touch dismissal, and a dismiss listener bound
     * to this controller.
     */
    private void initFloatingWindow(Context context) {
        mMoreListView = new ListView(mContext);
        mMoreListView.setDividerHeight(0);
        mMoreListView.setCacheColorHint(0);
        mMorePopupWindow = new PopupWindow(mMoreListView,
                ScreenSizeUtils.dip2px(mContext, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMorePopupWindow.setFocusable(true);
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setBackgroundDrawable(new ColorDrawable());
        mMassListView = new ListView(mContext);
        mMassListView.setDividerHeight(0);
        mMassListView.setCacheColorHint(0);
        mMassPopupWindow = new PopupWindow(mMassListView,
                ScreenSizeUtils.dip2px(mContext, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mMassPopupWindow.setFocusable(true);
        mMassPopupWindow.setOutsideTouchable(true);
        mMassPopupWindow.setBackgroundDrawable(new ColorDrawable());
        mMassPopupWindow
                .setOnDismissListener(new MassPopupDismissListener(this));
        mMorePopupWindow
                .setOnDismissListener(new MorePopupDismissListener(this));

        ListView listView = new ListView(mContext);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        mScalePopupWindow = new PopupWindow(listView,
                ScreenSizeUtils.dip2px(mContext, 100),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mScalePopupWindow.setFocusable(true);
        mScalePopupWindow.setOutsideTouchable(true);
        mScalePopupWindow.setBackgroundDrawable(new ColorDrawable());
        mScalePopupWindow
                .setOnDismissListener(new ScalePopupDismissListener(this));
        // The scale choices are added in a fixed order: default, 16:9, 4:3.
        // setMediaControllerResetState sets the label back to the default entry's text.
        mScaleAdapter = new QualityAdapter();
        mScaleAdapter.addItem(mContext.getString(ResourceUtils.getStringId(
                mContext, "sdk_video_scale_default_string")));
        mScaleAdapter.addItem(mContext.getString(ResourceUtils.getStringId(
                mContext, "sdk_video_scale_16_9_string")));
        mScaleAdapter.addItem(mContext.getString(ResourceUtils.getStringId(
                mContext, "sdk_video_scale_4_3_string")));
        listView.setAdapter(mScaleAdapter);
        listView.setOnItemClickListener(new ScaleItemClickListener(this));
    }

    /**
     * Creates the handler and audio manager first, then the gesture detector with touch handling
     * enabled, then loads the four slide animations, and only then looks up the views.
     */
    private void initResources() {
        mHandler = new ControllerHandler(this);

        mAM = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // Cached maximum music-stream volume. setVolume clamps to it and uses it to compute the
        // displayed percentage.
        mMaxVolume = mAM.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        mGestures = new Gestures(mContext);
        mGestures.setTouchListener(mTouchListener, true);
        mAnimSlideOutBottom = AnimationUtils.loadAnimation(mContext,
                ResourceUtils.getAnimId(mContext, "venvy_slide_out_bottom"));
        mAnimSlideOutTop = AnimationUtils.loadAnimation(mContext,
                ResourceUtils.getAnimId(mContext, "venvy_slide_out_top"));
        mAnimSlideInBottom = AnimationUtils.loadAnimation(mContext,
                ResourceUtils.getAnimId(mContext, "venvy_slide_in_bottom"));
        mAnimSlideInTop = AnimationUtils.loadAnimation(mContext,
                ResourceUtils.getAnimId(mContext, "venvy_slide_in_top"));

        // Only the slide-out-bottom animation carries a listener. hide() starts it together with
        // slide-out-top, so one callback arrives per hide.
        mAnimSlideOutBottom
                .setAnimationListener(new ControllerAnimationListener(this));
        findViewItems(mRootView);
    }

    /**
     * Updates the lock icon and the seek bar's enabled state on every call. The one-second
     * "locked"/"unlocked" message appears only when the state actually changes, because
     * mScreenLocked is compared before being overwritten. Touch gestures are then switched off
     * while locked.
     */
    final void lock(boolean lock) {
        if (lock) {
            mLock.setImageResource(ResourceUtils.getDrawableOrmipmapId(mContext,
                    "venvy_sdk_media_controller_lock_bg"));
            mProgress.setEnabled(false);
            if (mScreenLocked != lock) {
                setOperationInfo(
                        mContext.getString(ResourceUtils.getStringId(mContext,
                                "sdk_video_screen_locked_string")), 1000L);
            }
        } else {
            mLock.setImageResource(ResourceUtils.getDrawableOrmipmapId(mContext,
                    "venvy_sdk_media_controller_unlock_bg"));
            mProgress.setEnabled(true);
            if (mScreenLocked != lock) {
                setOperationInfo(
                        mContext.getString(ResourceUtils.getStringId(mContext,
                                "sdk_video_screen_unlocked_string")), 1000L);
            }
        }
        mScreenLocked = lock;
        mGestures.setTouchListener(mTouchListener, !mScreenLocked);
    }

    /**
     * Steps the gesture-seek target back by 3000 ms. A target at or below 3000 ms is set to 3000;
     * for example, 2500 becomes 3000 and 10,000 becomes 7000. The player is not moved here; only
     * the preview text and panel change.
     */
    final void setBackwardPlan() {
        mPlanImage.setImageResource(ResourceUtils.getDrawableOrmipmapId(
                mContext, "venvy_sdk_media_controller_backward_bg"));
        long durationplan = mPlayer.getDuration();
        if (mPlanPos > 3000) {
            mPlanPos = mPlanPos - 3000;
        } else {
            mPlanPos = 3000;
        }
        mPlanTimeView.setText(generateTime(mPlanPos) + "/"
                + generateTime(durationplan));
        mPlanVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * Clamps to the range 0.01 to 1 before applying it to mContext's window. For example, 1.4
     * becomes 1 and 0 becomes 0.01.
     */
    final void setBrightness(float brightness) {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.screenBrightness = brightness;
        if (lp.screenBrightness > 1f) {
            lp.screenBrightness = 1f;
        } else if (lp.screenBrightness < 0.01f) {
            lp.screenBrightness = 0.01f;
        }
        mContext.getWindow().setAttributes(lp);
    }

    /**
     * Takes a fraction and shows it as a truncated whole percentage, so 0.456 displays "45".
     */
    final void setBrightnessScale(float percent) {
        mVolLumBg.setImageResource(ResourceUtils.getDrawableOrmipmapId(mContext,
                "venvy_sdk_media_controller_bright_big"));
        mVolLumTextView.setText(String.valueOf((int) (percent * 100)));
        mOperationVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * Steps the gesture-seek target forward by 3000 ms while it is more than 16 s before the end;
     * otherwise it is set to 10 s before the end. With a 60,000 ms duration, 40,000 becomes
     * 43,000, and 45,000 becomes 50,000.
     */
    final void setForwardPlan() {
        mPlanImage.setImageResource(ResourceUtils.getDrawableOrmipmapId(
                mContext, "venvy_sdk_media_controller_forward_bg"));
        long duration = mPlayer.getDuration();
        if (mPlanPos < duration - 16000) {
            mPlanPos = mPlanPos + 3000;
        } else {
            mPlanPos = duration - 10000;
        }
        mPlanTimeView.setText(generateTime(mPlanPos) + "/"
                + generateTime(duration));
        mPlanVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * Removing the pending hide message first means each new message gets its full timeout, rather
     * than being hidden by an earlier message's timer.
     */
    final void setOperationInfo(String string, long timeout) {
        mPopupInfoView.setText(string);
        mPopupInfoView.setVisibility(View.VISIBLE);
        mHandler.removeMessages(MSG_HIDE_OPERATION_INFO);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_INFO, timeout);
    }

    /**
     * The parameter is a playback position in milliseconds, even though it is named duration. It
     * drives the bar and the current-time text, while the seek itself goes to mPlanPos. For
     * example, a position of 30,000 in a 120,000 ms video sets progress 250 of 1000. It returns
     * the argument, or 0 when there is no player or the user is dragging.
     */
    final long setPlanProgress(long duration) {
        long position = 0;
        if (mPlayer == null || mDragging) {
            return position;
        }
        long durationplan = mPlayer.getDuration();
        if (durationplan > 0) {
            position = 1000L * duration / durationplan;
            mProgress.setProgress((int) position);
        }
        int percent = mPlayer.getBufferPercentage();
        // The buffer percentage (0 to 100) is scaled by 10 to match the seek bar's 0 to 1000
        // range, so 40% becomes 400.
        mProgress.setSecondaryProgress(percent * 10);

        mDuration = durationplan;

        mEndTime.setText(generateTime(mDuration));
        mCurrentTime.setText(generateTime(duration));
        mPlayer.seekTo(mPlanPos);

        return duration;
    }

    /**
     * 进度条
     */
    final long setProgress() {
        // Reads the player's position each time it is called. For example, 45,000 ms of 90,000
        // gives bar value 500. A non-positive duration leaves the bar as it is but still updates
        // the texts. It returns the position, or 0 while dragging or with no player.
        long position = 0;
        if (mPlayer == null || mDragging) {
            return position;
        }
        position = mPlayer.getCurrentPosition();
        long duration = mPlayer.getDuration();
        if (duration > 0) {
            // The multiplication is done in long arithmetic before dividing, so long videos do not
            // lose precision or overflow int.
            long pos = 1000L * position / duration;
            mProgress.setProgress((int) pos);
        }
        int percent = mPlayer.getBufferPercentage();
        mProgress.setSecondaryProgress(percent * 10);

        mDuration = duration;

        mEndTime.setText(generateTime(mDuration));
        mCurrentTime.setText(generateTime(position));
        return position;
    }

    /**
     * 横竖屏
     */
    public static void setScreenlandscape(Activity act) {
        // Toggles orientation. Any requested orientation other than landscape, including
        // unspecified or sensor, switches to landscape; only landscape switches back to portrait.
        if (act.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            act.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    /**
     * Clamps the index to 0..mMaxVolume, sets the music stream with no system volume UI (flag 0),
     * and shows the percentage. The percentage uses integer division: index 7 of 15 gives 700 / 15
     * = 46.
     */
    final void setVolume(int index) {
        if (index > mMaxVolume) {
            index = mMaxVolume;
        } else if (index < 0) {
            index = 0;
        }
        mAM.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        float percent = 100 * index / mMaxVolume;
        setVolumeScale(percent);
    }

    /**
     * A zero percentage switches the icon to the silence image; any other value shows the volume
     * image.
     */
    private void setVolumeScale(float percent) {
        if (percent != 0) {
            mVolLumBg.setImageResource(ResourceUtils.getDrawableOrmipmapId(
                    mContext, "venvy_sdk_media_controller_volume"));
        } else {
            mVolLumBg.setImageResource(ResourceUtils.getDrawableOrmipmapId(
                    mContext, "venvy_sdk_media_controller_silence"));
        }
        mVolLumTextView.setText(String.valueOf((int) percent));
        mOperationVolLum.setVisibility(View.VISIBLE);
    }

    /**
     * Sets the buttonBrightness field through reflection: -1 when showing, 0 when hiding. If the
     * field cannot be found or set, the exception is ignored and the window attributes are
     * reapplied unchanged.
     */
    final void showButtons(boolean show) {
        Window window = mContext.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        float brightness = show ? -1 : 0;
        try {
            Field buttonBrightness = lp.getClass().getField("buttonBrightness");
            buttonBrightness.set(lp, brightness);
        } catch (Exception e) {
        }
        window.setAttributes(lp);
    }

    /**
     * 播放/暂停
     */
    final void updatePausePlay() {
        if (mPlayer.isPlaying()) {
            mPauseButton.setImageResource(ResourceUtils.getDrawableOrmipmapId(
                    mContext, "venvy_sdk_media_controller_pause_bg"));
        } else {
            mPauseButton.setImageResource(ResourceUtils.getDrawableOrmipmapId(
                    mContext, "venvy_sdk_media_controller_play_bg"));
        }
    }

    /**
     * Volume keys are consumed on both down and up, but act only on down. Each press moves the
     * stream one step and re-arms a 500 ms hide of the volume panel. Mute goes to the base class.
     * While locked, any other key only re-shows the overlay and is consumed.
     */
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean handled = true;
        int keyCode = event.getKeyCode();
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    mVolume = mAM.getStreamVolume(AudioManager.STREAM_MUSIC);
                    setVolume((keyCode == KeyEvent.KEYCODE_VOLUME_UP ? 1 : -1)
                            + mVolume);
                    mHandler.removeMessages(MSG_HIDE_OPERATION_VOLLUM);
                    mHandler.sendEmptyMessageDelayed(MSG_HIDE_OPERATION_VOLLUM, 500);
                }
                break;
            case KeyEvent.KEYCODE_VOLUME_MUTE:
                handled = super.dispatchKeyEvent(event);
                break;
            default:
                if (isLocked()) {
                    show();
                } else {
                    // Only the first, non-repeated down event of headset hook, play/pause or space
                    // toggles playback. Holding the key therefore does not flip it repeatedly.
                    if (event.getRepeatCount() == 0
                            && event.getAction() == KeyEvent.ACTION_DOWN
                            && (keyCode == KeyEvent.KEYCODE_HEADSETHOOK

                            || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE || keyCode == KeyEvent.KEYCODE_SPACE)) {
                        doPauseResume();
                        show(DEFAULT_TIME_OUT);
                    } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP) {
                        if (mPlayer.isPlaying()) {
                            mPlayer.pause();
                            updatePausePlay();
                        }
                        break;
                    } else {
                        show(DEFAULT_TIME_OUT);
                        handled = super.dispatchKeyEvent(event);
                    }
                }
                break;
        }
        return handled;
    }

    /**
     * Fills the quality list only on the first non-empty list, while the adapter is still empty,
     * and shows the first entry as the current label. Later calls, or an empty list, only refresh
     * the adapter, so a new source needs setMediaControllerResetState to empty it first.
     */
    public void getVideoQuality(List<String> qualitys) {
        super.getVideoQuality(qualitys);
        if (mAdapter == null || qualitys.size() == 0 || mAdapter.getCount() != 0) {
            mAdapter.refresh();
        } else {
            mQualityView.setText(qualitys.get(0));
            mAdapter.setItems(qualitys);
            mMassListView.setAdapter(mAdapter);
        }
    }

    /**
     * Stops the time and progress ticks, then slides both bars out. While a popup is open,
     * mShowing stays true so that the next show does not replay the slide-in. An
     * IllegalArgumentException thrown during the hide is ignored.
     */
    @Override
    public void hide() {
        super.hide();
        try {
            if (mShowing) {
                mHandler.removeMessages(MSG_TIME_TICK);
                mHandler.removeMessages(MSG_SHOW_PROGRESS);
                if (!mPopwindowIsShow) {
                    mControlsLayout.startAnimation(mAnimSlideOutTop);
                    mSystemInfoLayout.startAnimation(mAnimSlideOutBottom);
                    mShowing = false;
                } else {
                    mShowing = true;
                }
            }
        } catch (IllegalArgumentException ex) {
        }
    }

    public boolean isLocked() {
        return mScreenLocked;
    }

    /**
     * Each touch pushes the system UI hide back by the full timeout. Gestures get the event first,
     * and the base class sees it only if they do not consume it.
     */
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
        mHandler.sendEmptyMessageDelayed(MSG_HIDE_SYSTEM_UI, DEFAULT_TIME_OUT);
        return mGestures.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * Shows the overlay and returns false, so the trackball event is not consumed here.
     */
    public boolean onTrackballEvent(MotionEvent ev) {
        show(DEFAULT_TIME_OUT);
        return false;
    }

    /**
     * Records completion in mCompletiond and shows the overlay.
     */
    public void onVideoCompletion() {
        super.onVideoCompletion();
        mCompletiond = true;
        show();
    }

    public void setAnchorView(ViewGroup view) {
        super.setAnchorView(view);
    }

    public void setFileName(String name) {
        super.setFileName(name);
        mFileName.setText(name);
    }

    /**
     * Horizontal layout: disables touch gestures and hides the more, lock, quality and scale
     * controls if they are visible.
     */
    public void setHLayout() {
        mGestures.setTouchListener(mTouchListener, false);
        if (mMoreView != null && mMoreView.getVisibility() == View.VISIBLE) {
            mMoreView.setVisibility(View.GONE);
        }
        if (mLock != null && mLock.getVisibility() == View.VISIBLE) {
            mLock.setVisibility(View.GONE);
        }
        if (mQualityView != null && mQualityView.getVisibility() == View.VISIBLE) {
            mQualityView.setVisibility(View.GONE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == View.VISIBLE) {
            mScaleView.setVisibility(View.GONE);
        }
    }

    /**
     * Live layout without seeking: hides the time texts and seek bar along with more, lock and
     * scale, and disables gestures. The quality control is left as it is.
     */
    public void setHliveMediaContoller() {
        if (mGestures != null) {
            mGestures.setTouchListener(mTouchListener, false);
        }
        if (mCurrentTime != null && mCurrentTime.getVisibility() == View.VISIBLE) {
            mCurrentTime.setVisibility(View.GONE);
        }
        if (mEndTime != null && mEndTime.getVisibility() == View.VISIBLE) {
            mEndTime.setVisibility(View.GONE);
        }
        if (mProgress != null && mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        }
        if (mMoreView != null && mMoreView.getVisibility() == View.VISIBLE) {
            mMoreView.setVisibility(View.GONE);
        }
        if (mLock != null && mLock.getVisibility() == View.VISIBLE) {
            mLock.setVisibility(View.GONE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == View.VISIBLE) {
            mScaleView.setVisibility(View.GONE);
        }
    }

    public void setMediaControllerResetState() {
        super.setMediaControllerResetState();
        if (mScaleView != null) {
            mScaleView.setText(mContext.getString(ResourceUtils.getStringId(
                    mContext, "sdk_video_scale_default_string")));
        }
        // The quality list of the old source is emptied, so the next source fills it again.
        if (mAdapter != null) {
            mAdapter.setItems(new ArrayList<String>());
            mQualityView.setText(mContext.getString(ResourceUtils.getStringId(
                    mContext, "sdk_video_quality_string")));
        }
    }

    /**
     * Stores the player before redrawing the play/pause icon, which reads mPlayer.isPlaying().
     * This must happen before any method that uses mPlayer.
     */
    public void setMediaPlayer(MediaPlayerControl mediaControl) {
        super.setMediaPlayer(mediaControl);
        mPlayer = mediaControl;
        updatePausePlay();
    }

    /**
     * Vertical layout: re-enables gestures and restores the four controls that setHLayout hides,
     * but only those that are currently GONE.
     */
    public void setVLayout() {
        mGestures.setTouchListener(mTouchListener, true);
        if (mMoreView != null && mMoreView.getVisibility() == View.GONE) {
            mMoreView.setVisibility(View.VISIBLE);
        }
        if (mLock != null && mLock.getVisibility() == View.GONE) {
            mLock.setVisibility(View.VISIBLE);
        }
        if (mQualityView != null
                && mQualityView.getVisibility() == View.GONE) {
            mQualityView.setVisibility(View.VISIBLE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == View.GONE) {
            mScaleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Like setHliveMediaContoller, it hides the time texts and seek bar and disables gestures, but
     * it brings back more, lock and scale.
     */
    public void setVLiveMediaContoller() {
        mGestures.setTouchListener(mTouchListener, false);
        if (mCurrentTime != null && mCurrentTime.getVisibility() == View.VISIBLE) {
            mCurrentTime.setVisibility(View.GONE);
        }
        if (mEndTime != null && mEndTime.getVisibility() == View.VISIBLE) {
            mEndTime.setVisibility(View.GONE);
        }
        if (mProgress != null && mProgress.getVisibility() == View.VISIBLE) {
            mProgress.setVisibility(View.GONE);
        }
        if (mMoreView != null && mMoreView.getVisibility() == View.GONE) {
            mMoreView.setVisibility(View.VISIBLE);
        }
        if (mLock != null && mLock.getVisibility() == View.GONE) {
            mLock.setVisibility(View.VISIBLE);
        }
        if (mScaleView != null && mScaleView.getVisibility() == View.GONE) {
            mScaleView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Landscape adds the window's fullscreen flag; setVideoCofPort clears it again.
     */
    @SuppressLint("NewApi")
    public void setVideoCofLand() {
        super.setVideoCofLand();
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @SuppressLint("NewApi")
    public void setVideoCofPort() {
        super.setVideoCofPort();
        mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void show() {
        super.show();
    }

    /**
     * A non-zero timeout replaces any pending fade-out with a new one. A timeout of 0 schedules
     * nothing but leaves an earlier pending fade-out in place. The slide-in, system UI and restart
     * of the time and progress ticks happen only when the overlay was hidden, so repeated calls
     * only re-arm the timer.
     */
    public void show(int timeout) {
        super.show(timeout);
        if (timeout != 0) {
            mHandler.removeMessages(MSG_FADE_OUT);
            mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_FADE_OUT),
                    timeout);
        }
        if (!mShowing) {
            showButtons(true);
            // The pending system UI hide is cancelled before the system UI is shown, so it cannot
            // hide it again right after it appears.
            mHandler.removeMessages(MSG_HIDE_SYSTEM_UI);
            showSystemUi(true);
            mPauseButton.requestFocus();
            mControlsLayout.startAnimation(mAnimSlideInTop);
            mSystemInfoLayout.startAnimation(mAnimSlideInBottom);
            mShowing = true;
            mMediaController.setVisibility(View.VISIBLE);
            updatePausePlay();
            // These two messages start the periodic tick and progress refresh that hide() stops by
            // removing them.
            mHandler.sendEmptyMessage(MSG_TIME_TICK);
            mHandler.sendEmptyMessage(MSG_SHOW_PROGRESS);
        }
    }
}
