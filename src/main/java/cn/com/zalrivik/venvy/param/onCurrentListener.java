package cn.com.zalrivik.venvy.param;

/**
 * Host side: the player position in ms, polled by the overlay (negative while unknown).
 */
public interface onCurrentListener {
    long getCurrentPosition();
}
