/*
 * Resumes playback on the VideoPlayer whenever a chat message is sent; the message text itself is
 * not used.
 */
package cn.com.oblenex.venvy.c;

import cn.com.zalrivik.venvy.param.onSendChatListener;

final class ChatSendBridge implements onSendChatListener {
    final VideoPlayer player;

    ChatSendBridge(VideoPlayer _player) {
        this.player = _player;
    }

    @Override
    public final void onSendChat(String message) {
        player.start();
    }
}
