package cn.com.zalrivik.venvy.param;

public interface onSendChatListener {
    void onSendChat(String message);
}
