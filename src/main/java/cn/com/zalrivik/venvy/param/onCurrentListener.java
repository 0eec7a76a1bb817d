package cn.com.zalrivik.venvy.param;

public interface onCurrentListener {
    long getCurrentPosition();
}
