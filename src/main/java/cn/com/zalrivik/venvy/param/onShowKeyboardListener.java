package cn.com.zalrivik.venvy.param;

public interface onShowKeyboardListener {
    void onShowKeyboard();
}
