/*
 * Builds a right-side drawer: a full-size transparent overlay, hidden at first, holds a
 * full-height content panel aligned to the right edge. showContent slides the panel in from its
 * own width to 0 and shows the overlay, while hideContent slides it back out over 500 ms and posts
 * hideRunnable after the same delay. cloudListener is called before showing and hideListener
 * before hiding. Subclasses fill the panel through setContentView and override the empty hooks.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.triggers.Timeline;

/**
 * 右侧抽屉式浮层布局
 */
public class BaseOverlayLayout extends RelativeLayout{
    protected Context mContext;

    RelativeLayout overlayLayout;
    private RelativeLayout contentLayout;

    /**
     * isShowing is set only by showContent in this class; enabled starts true and, once
     * onCloseCloudWindow clears it, nothing here sets it back.
     */
    boolean isShowing = false;
    boolean enabled = true;
    /**
     * Created with the no-argument constructor, the Handler binds to the looper of the
     * constructing thread, so the layout must be built on a thread that has one, normally the UI
     * thread.
     */
    Handler handler = new Handler();
    Runnable hideRunnable = new HideRunnable(this);

    protected OnHideListener hideListener;
    protected OnOpenListener openListener;
    protected OnCloudListener cloudListener;
    protected OnCloseListener closeListener;
    public BaseOverlayLayout(Context context) {
        super(context);
        mContext = context;

        overlayLayout = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        overlayLayout.setBackgroundColor(Color.parseColor("#00000000"));
        overlayLayout.setVisibility(INVISIBLE);
        //内容区外的点击监听
        overlayLayout.setOnClickListener(new OverlayClickListener(this));

        contentLayout = new RelativeLayout(mContext);
        contentLayout.setBackgroundColor(Color.parseColor("#00000000"));

        RelativeLayout.LayoutParams rllp = new RelativeLayout.LayoutParams
                (LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        rllp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        //内容区的点击事件，拦截，不让它穿透
        contentLayout.setOnClickListener(new ContentClickListener(this));
        overlayLayout.addView(contentLayout, rllp);
        addView(overlayLayout, lp);

    }

    /**
     * Animates contentLayout's translationX over 500 ms; before the first layout its width is 0,
     * so both slides run from 0 to 0 and nothing moves.
     */
    private void animateTranslation(int from, int to) {
        ObjectAnimator pa = ObjectAnimator.ofFloat(contentLayout, "translationX", new float[]{from, to});
        pa.setDuration(500L);
        AnimatorSet group = new AnimatorSet();
        group.play(pa);
        group.start();
    }

    public void onTitleChanged(String text) {
    }

    public final void setContentView(View view, RelativeLayout.LayoutParams lp) {
        // Any previous content is removed first, so a null view simply leaves the panel empty.
        contentLayout.removeAllViews();
        if (view != null) {
            contentLayout.addView(view, lp);
        }
    }

    public void addItem(Episode dataTemplate, int position) {
    }

    public final void setOnHideListener(OnHideListener onHideListener) {
        this.hideListener = onHideListener;
    }

    public final void setOnOpenListener(OnOpenListener openListener) {
        this.openListener = openListener;
    }

    public final void setOnCloudListener(OnCloudListener cloudListener) {
        this.cloudListener = cloudListener;
    }

    public final void setOnCloseListener(OnCloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void onSubtitleChanged(String text) {
    }

    public void onEventReceived(Timeline event) {
    }

    public void showContent() {
        if (!enabled) {
            return;
        }
        if (cloudListener != null) {
            cloudListener.onCloud();
        }
        this.animateTranslation(contentLayout.getWidth(), 0);
        overlayLayout.setVisibility(VISIBLE);
        isShowing = true;
    }

    public void hideContent() {
        if (hideListener != null) {
            hideListener.onHide();
        }
        animateTranslation(0, contentLayout.getWidth());
        handler.postDelayed(hideRunnable, 500);
    }

    public final boolean isContentShowing() {
        return isShowing;
    }

    public void onAnimationEnd() {
    }

    public void addItemAtEnd(Episode dataTemplate) {
        // -1 is the position passed for appending; the base addItem ignores it.
        addItem(dataTemplate, -1);
    }

    public void onProgressChanged(float progress) {
    }

    public void onDataChanged(String dataName, String dataUrl) {
    }

    /**
     * Clearing enabled first makes later showContent calls return early, then the drawer is slid
     * out.
     */
    public final void onCloseCloudWindow() {
        enabled = false;
        hideContent();
    }
}
