package cn.com.zalrivik.venvy.util;

import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;

/**
 * View animations shared by the tags and cards, and the fast-click guard.
 */
public final class AnimationFactory {

    /**
     * Shared by every caller in the process. It starts at 0, so the first click is never counted
     * as fast.
     */
    private static long lastClickTime;

    /**
     * True when the previous click was less than 500 ms ago.
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        // Only a click that gets through updates lastClickTime. With clicks at 1000, 1300 and 1600
        // ms, the 1300 click is fast, and 1600 passes because it is measured from 1000.
        if (time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Endless spin of a loading icon, one turn a second.
     */
    public static Animation createRotateAnimation() {
        // Each call builds a new instance, so every view can start and cancel its own spin. A
        // pivot of 0.5 of the view's own size turns it about its centre.
        RotateAnimation animation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        // Linear keeps the speed even where one turn wraps into the next, so the spin never
        // pauses.
        animation.setInterpolator(new LinearInterpolator());
        return animation;
    }

    public static Animation createLoadingAnimation() {
        return createRotateAnimation();
    }

    public static Animation getRotateAnimation() {
        return createRotateAnimation();
    }

    /**
     * A title on the right of its icon slides out from behind the icon.
     */
    public static Animation createLeftAnimation() {
        return slideIn(-1f);
    }

    /**
     * A title on the left of its icon slides out from behind the icon.
     */
    public static Animation createRightAnimation() {
        return slideIn(1f);
    }

    public static Animation createLeftLayoutAnimation() {
        return slideIn(-1f);
    }

    public static Animation createRightLayoutAnimation() {
        return slideIn(1f);
    }

    public static Animation leftInAnimation() {
        return slideIn(-1f);
    }

    public static Animation rightInAnimation() {
        return slideIn(1f);
    }

    public static Animation leftTagAnimation() {
        return slideIn(-1f);
    }

    public static Animation rightTagAnimation() {
        return slideIn(1f);
    }

    /**
     * Fades to half and back, endlessly.
     */
    public static Animation createBreathAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1f, 0.5f);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        // With REVERSE, each repeat runs backwards. One leg goes from 1 to 0.5 and the next back
        // to 1, so a full breath takes 2000 ms.
        animation.setRepeatMode(Animation.REVERSE);
        return animation;
    }

    /**
     * The start offset is in widths of the view itself. At -1 the view starts one full width to
     * its left and ends at its laid-out place, with no vertical move.
     */
    private static Animation slideIn(float fromXSelf) {
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXSelf,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(500);
        return animation;
    }
}
