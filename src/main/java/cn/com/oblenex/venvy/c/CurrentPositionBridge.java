/*
 * Supplies the playback position from getIvaCurrentPosition to whoever asks. Any exception is
 * turned into a printed stack trace and a return value of -1.
 */
package cn.com.oblenex.venvy.c;

import cn.com.zalrivik.venvy.param.onCurrentListener;

final class CurrentPositionBridge implements onCurrentListener {
    final VideoPlayer player;

    CurrentPositionBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public long getCurrentPosition() {
        long position;
        try {
            position = player.getIvaCurrentPosition();
        } catch (Exception e) {
            e.printStackTrace();
            position = -1;
        }
        return position;
    }
}
