/*
 * Pauses the VideoPlayer each time the show-keyboard callback fires; playback is not resumed here.
 */
package cn.com.oblenex.venvy.c;

import cn.com.zalrivik.venvy.param.onShowKeyboardListener;

final class KeyboardShowBridge implements onShowKeyboardListener {

    final VideoPlayer player;

    KeyboardShowBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public void onShowKeyboard() {
        player.pause();
    }
}
