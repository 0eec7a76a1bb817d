package cn.com.zalrivik.venvy.param;

/**
 * Host side: the tag panel closed (the host may resume).
 */
public interface onTagDgDismissListener {
    void onTagDismiss();
}
