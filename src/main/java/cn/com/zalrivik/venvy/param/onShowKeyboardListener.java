package cn.com.zalrivik.venvy.param;

/**
 * Host side: the chat input opened the soft keyboard (the host may pause).
 */
public interface onShowKeyboardListener {
    void onShowKeyboard();
}
