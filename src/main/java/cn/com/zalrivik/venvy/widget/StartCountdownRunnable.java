/*
 * Posted by startCountdown when the duration is over 60 seconds; it runs after the duration minus
 * 60000ms and counts down the final 60 seconds.
 */
package cn.com.zalrivik.venvy.widget;

final class StartCountdownRunnable implements Runnable {

    final RedPacketView redPacketView;

    StartCountdownRunnable(RedPacketView packetView) {
        redPacketView = packetView;
    }

    @Override
    public void run() {
        redPacketView.startTimer(60000L);
    }
}
