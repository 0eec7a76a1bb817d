/*
 * Progress callback fired once per copied chunk; NO_OP ignores every call.
 */
package cn.com.oblenex.venvy.time;

public interface ProgressListener {
    public static final ProgressListener NO_OP = new NoOpProgressListener();

    void onProgress();
}
