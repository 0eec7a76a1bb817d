package cn.com.oblenex.venvy.widget;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.List;

import cn.com.oblenex.venvy.param.MediaPlayerControl;
import cn.com.oblenex.venvy.util.ResourceUtils;

/**
 * Base of the media controller: a layer over the player that holds the controller layout
 * (venvy_video_media_controller_sdk). The hooks below do nothing here; VideoJjMediaContoller fills
 * them in.
 */
public class BaseMediaController extends FrameLayout {
    private static final int DEFAULT_TIME_OUT = 5000;

    public Activity mContext;
    protected View mRootView;
    public OnBarChangeListener mBarChangeListener;

    /**
     * Hears the user start and stop dragging the seek bar, with the position at that moment.
     */
    public interface OnBarChangeListener {
        void getStartTrack(long position);

        void getStopTrack(long position);
    }

    public BaseMediaController(Context context, boolean useFastForward) {
        super(context);
        // The context must be an Activity. Any other context fails this cast with
        // ClassCastException.
        mContext = (Activity) context;
        // The layout is found by name. If it is not in the app's package, the id is 0 and inflate
        // throws. attachToRoot is false so the root can be added with addView.
        mRootView = LayoutInflater.from(context).inflate(ResourceUtils.getLayoutId(context,
                "venvy_video_media_controller_sdk"), this, false);
        addView(mRootView);
    }

    /**
     * Puts the controller over the given view, filling it.
     */
    public void setAnchorView(ViewGroup view) {
        // A view with a parent cannot be added again; addView would throw IllegalStateException. A
        // controller already placed elsewhere stays where it is.
        if (getParent() == null) {
            view.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void show() {
        // The 5000 ms timeout is handed to show(int), which does nothing until a subclass fills it
        // in.
        show(DEFAULT_TIME_OUT);
    }

    public void show(int timeout) {
    }

    public void hide() {
    }

    public void showSystemUi(boolean visible) {
        // LOW_PROFILE dims the system bars instead of hiding them.
        setSystemUiVisibility(visible ? View.SYSTEM_UI_FLAG_VISIBLE : View.SYSTEM_UI_FLAG_LOW_PROFILE);
    }

    public void setMediaPlayer(MediaPlayerControl player) {
    }

    public void setFileName(String name) {
    }

    public void getVideoQuality(List<String> qualitys) {
    }

    public void onVideoCompletion() {
    }

    public void setMediaControllerResetState() {
    }

    public void setVideoCofLand() {
    }

    public void setVideoCofPort() {
    }
}
