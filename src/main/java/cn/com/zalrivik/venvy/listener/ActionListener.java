/*
 * Callback that reports when a display has finished.
 */
package cn.com.zalrivik.venvy.listener;

public interface ActionListener {
    /**
     * 监听展示是否结束
     */
    void onFinish();

}
