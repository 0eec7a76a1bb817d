package cn.com.zalrivik.venvy.param;

public interface onTagClickListener {
    void onTagClick();
}
