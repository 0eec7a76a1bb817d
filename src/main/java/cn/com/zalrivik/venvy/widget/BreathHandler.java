/*
 * Runs on the thread whose Looper was current when the handler was built, and swaps the breath
 * image's alpha animation for each timer message: what 1 installs the fade-in, what 2 the
 * fade-out, and any other code only reaches the base handler.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Handler;
import android.os.Message;

final class BreathHandler extends Handler {
    final IvaBreathWidget owner;

    BreathHandler(IvaBreathWidget ivabreathwidget) {
        super();
        owner = ivabreathwidget;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.breathImage.clearAnimation();
                owner.breathImage.setAnimation(IvaBreathWidget.getInAnimation());
                break;
            case 2:
                owner.breathImage.clearAnimation();
                owner.breathImage.setAnimation(IvaBreathWidget.getOutAnimation());
                break;
            default:
                break;
        }

        super.handleMessage(msg);
    }
}
