/*
 * Wraps a task's background callable so that, once the future ends, its outcome goes to the owning
 * AsyncTask2 through postResultIfNotInvoked.
 */
package cn.com.oblenex.venvy.b;

import android.util.Log;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

final class TaskFuture extends FutureTask {

    final AsyncTask2 asyncTask;

    TaskFuture(AsyncTask2 asyncTask,Callable callable) {
        super(callable);
        this.asyncTask = asyncTask;
    }

    /**
     * Cancellation posts a null result, an interruption is only logged, and a failure inside the
     * callable is rethrown unchecked with its cause.
     */
    @Override
    protected final void done() {
        try {
            asyncTask.postResultIfNotInvoked(get());
        } catch (InterruptedException e) {
            Log.w("AsyncTask", e);
        } catch (ExecutionException e) {
            throw new RuntimeException("An error occured while executing doInBackground()",
                    e.getCause());
        } catch (CancellationException e) {
            asyncTask.postResultIfNotInvoked(null);
        }
    }
}
