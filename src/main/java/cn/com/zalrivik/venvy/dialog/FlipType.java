package cn.com.zalrivik.venvy.dialog;

import cn.com.zalrivik.venvy.dialog.effects.FlipAnimation;

/**
 * Entrance animations of a dialog.
 */
public enum FlipType {
    /**
     * Flips in around the horizontal axis.
     */
    Flipv;

    /**
     * Each call returns a new animation, so no instance is shared between dialogs.
     */
    public FlipAnimation createAnimation() {
        return new FlipAnimation();
    }
}
