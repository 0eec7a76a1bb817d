/*
 * Ignores every progress call; ProgressListener.NO_OP holds an instance of it.
 */
package cn.com.oblenex.venvy.time;

final class NoOpProgressListener implements ProgressListener {
    @Override
    public final void onProgress() {
    }
}
