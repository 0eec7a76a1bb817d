package cn.com.zalrivik.venvy.param;

/**
 * Host side: the user sent a chat bubble.
 */
public interface onSendChatListener {
    void onSendChat(String message);
}
