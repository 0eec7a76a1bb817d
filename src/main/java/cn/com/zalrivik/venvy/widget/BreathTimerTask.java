/*
 * Runs on the Timer's background thread each tick and hands the next animation code to the
 * widget's handler, so the view itself is only touched on the handler's thread.
 */
package cn.com.zalrivik.venvy.widget;

import android.os.Message;

import java.util.TimerTask;

final class BreathTimerTask extends TimerTask {
    final IvaBreathWidget owner;

    BreathTimerTask(IvaBreathWidget ivabreathwidget) {
        super();
        owner = ivabreathwidget;
    }

    @Override
    public final void run() {
        if (!owner.running) {
            return;
        } else {
            // Alternates between message 1 (fade in) and 2 (fade out)
            if (owner.index == 2)
                owner.index = 0;
            // Example: index 2 wraps to 0 and then becomes 1, while index 1 becomes 2.
            owner.index++;
            Message message = new Message();
            message.what = owner.index;
            owner.handler.sendMessage(message);
            return;
        }
    }
}
