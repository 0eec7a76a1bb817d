package cn.com.oblenex.venvy.b;

/**
 * A task and the data it hands to the main thread.
 */
final class TaskResult {
    final AsyncTask2 task;
    final Object[] data;

    /**
     * Varargs, so a single result arrives as a one-element array in data.
     */
    TaskResult(AsyncTask2 task, Object... data) {
        this.task = task;
        this.data = data;
    }
}
