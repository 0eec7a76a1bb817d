package cn.com.oblenex.venvy.dialog;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * How a PopupMenuBuilder dialog enters.
 */
public enum DialogEffect {
    /**
     * Slides down from above its place.
     */
    Slidetop;

    void start(View view) {
        // Moves from one own height above (-1) to its place (0) over 300 ms.
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF, 0);
        animation.setDuration(300);
        view.startAnimation(animation);
    }
}
