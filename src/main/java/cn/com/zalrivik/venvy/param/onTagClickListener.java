package cn.com.zalrivik.venvy.param;

/**
 * Host side: a tag panel opens (the host may pause).
 */
public interface onTagClickListener {
    void onTagClick();
}
