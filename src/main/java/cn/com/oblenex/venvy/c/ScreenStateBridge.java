/*
 * Routes screen-on and screen-off events to the VideoPlayer, calling whenScreenOn for the first
 * and whenScreenOnOff for the second.
 */
package cn.com.oblenex.venvy.c;

import cn.com.oblenex.venvy.e.ScreenStateListener;

final class ScreenStateBridge implements ScreenStateListener {

    final VideoPlayer player;

    ScreenStateBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onScreenOn() {
        player.whenScreenOn();
    }

    @Override
    public void onScreenOff() {
        player.whenScreenOnOff();
    }
}
