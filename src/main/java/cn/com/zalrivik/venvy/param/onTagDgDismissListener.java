package cn.com.zalrivik.venvy.param;

public interface onTagDgDismissListener {
    void onTagDismiss();
}
