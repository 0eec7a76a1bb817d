/*
 * Posted by RedPacketView.startTimer, this runs 500ms after a timer starts and makes the countdown
 * badge visible.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

final class ShowCountdownTextRunnable implements Runnable {

    final RedPacketView redPacketView;

    ShowCountdownTextRunnable(RedPacketView packetView) {
        redPacketView = packetView;
    }

    @Override
    public void run() {
        redPacketView.countdownView.setVisibility(View.VISIBLE);
    }
}
