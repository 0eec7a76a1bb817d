/*
 * A RelativeLayout that, if built while the screen is portrait, keeps its first usable measured
 * size and switches its layout params between that size and the full screen size as the
 * orientation changes. onMeasure captures the size and applies the current orientation, while
 * onConfigurationChanged reuses the captured size before passing the change on.
 */
package cn.com.oblenex.venvy.c;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.oblenex.venvy.util.ScreenSizeUtils;
import cn.com.oblenex.venvy.util.ScreenUtils;

public class PlayerLayout extends RelativeLayout {

    private Context mContext;
    private boolean mFristScreen;
    /**
     * Captured portrait size, where zero means not captured yet; capture stops once both values
     * are non-zero.
     */
    private int mWith, mHight;
    private ViewGroup.LayoutParams lp;

    public PlayerLayout(Context context) {
        super(context);
        initView(context);
    }

    public PlayerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        if (ScreenUtils.isScreenOriatationPortrait(mContext)) {//是否是竖屏
            mFristScreen = true;
        } else {
            mFristScreen = false;
        }
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        // only a layout first shown in portrait resizes itself on rotation
        if (mFristScreen) {
            // These params are edited in place before super runs; if no size has been captured
            // yet, the portrait branch writes zero for both.
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
                layoutParams.width = mWith;
                layoutParams.height = mHight;
            } else {
                layoutParams.width = ScreenSizeUtils.getScreenWidth(mContext);
                layoutParams.height = ScreenSizeUtils.getScreenHeight(mContext);
            }
        }

        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // only a layout first shown in portrait resizes itself on rotation
        if (mFristScreen) {
            if (lp == null) {
                lp = getLayoutParams();
            }
            // getWidth and getHeight reflect the last layout pass, so the first measure usually
            // reads zero and the capture is retried on later passes.
            if (mWith == 0 || mHight == 0) {
                mWith = getWidth();
                mHight = getHeight();
            }
            // Example: a size of 1080x607 captured in portrait gives way to the screen size
            // reported by ScreenSizeUtils in landscape, and comes back on rotating to portrait.
            if (mWith != 0 && mHight != 0) {
                if (!ScreenUtils.isScreenOriatationPortrait(mContext)) {
                    lp.width = ScreenSizeUtils.getScreenWidth(mContext);
                    lp.height = ScreenSizeUtils.getScreenHeight(mContext);
                } else {
                    lp.width = mWith;
                    lp.height = mHight;
                }
            }

        }
    }

    public void setJjToFront(ViewGroup parent) {
        parent.bringChildToFront(PlayerLayout.this);
    }
}
