/*
 * Moves the owner's progress by 0.1 about every millisecond, up to 100 for Side.RIGHT or down
 * below -20 for Side.LEFT. It posts message 1 to the owner's handler after each step, then calls
 * finishAnimation. Any other side skips straight to finishing.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Message;

import cn.com.zalrivik.venvy.layout.Side;

public final class ScrollRunnable implements Runnable {
    final WaveImageView owner;

    public ScrollRunnable(WaveImageView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.side == Side.RIGHT) {
            while (owner.prog < 100.0f) {
                try {
                    // Runs on its own thread, so it sleeps between steps. An interrupt is printed
                    // and the loop goes on, which means only the progress bound ends it.
                    Thread.sleep(1L);
                    owner.prog = (float) (owner.prog + 0.1D);
                    Message message = new Message();
                    message.what = 1;
                    owner.handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }else if (owner.side == Side.LEFT){
            while (owner.prog > -20.0f) {
                try {
                    Thread.sleep(1L);
                    owner.prog = (float) (owner.prog - 0.10000000000000001D);
                    Message message = new Message();
                    message.what = 1;
                    owner.handler.sendMessage(message);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
        WaveImageView.finishAnimation(owner);
    }
}
