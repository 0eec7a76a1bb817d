/*
 * Runs a task's doInBackground on a worker thread and hands the result to onPostExecute on the
 * main thread. executeOnExecutor stores the parameters in the WorkerTask, then submits the
 * TaskFuture built around it, and get blocks on that future. postResult wraps the result in a
 * TaskResult and sends it as message 1 to an InternalHandler on the main looper, while finish is
 * the step that casts it and calls onPostExecute. postResultIfNotInvoked posts only while
 * taskInvoked is still false.
 */
package cn.com.oblenex.venvy.b;

import android.os.Looper;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Runs doInBackground on a worker thread and delivers the result to onPostExecute on the main
 * thread.
 */
public abstract class AsyncTask2<Params, Progress, Result> {

    /**
     * A cached pool reuses idle threads and creates a new one when none is free; daemon threads do
     * not keep the process alive on their own.
     */
    public static final Executor EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "AsyncTask2");
            thread.setDaemon(true);
            return thread;
        }
    });

    final AtomicBoolean taskInvoked = new AtomicBoolean();
    private final WorkerTask worker;
    private final TaskFuture future;

    public AsyncTask2() {
        worker = new WorkerTask(this);
        future = new TaskFuture(this, worker);
    }

    protected abstract Result doInBackground(Params... params);

    protected void onPostExecute(Result result) {
    }

    protected void onProgressUpdate(Progress... values) {
    }

    public final AsyncTask2<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(EXECUTOR, params);
    }

    public final AsyncTask2<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // The parameters must be stored before the future is submitted, because the executor may
        // start running it at once.
        worker.params = params;
        exec.execute(future);
        return this;
    }

    /**
     * Waits for doInBackground to finish and returns its result.
     */
    @SuppressWarnings("unchecked")
    public final Result get() throws InterruptedException, ExecutionException {
        return (Result) future.get();
    }

    final void postResultIfNotInvoked(Object result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    final Object postResult(Object result) {
        // A new handler on the main looper is created for each result; the result is returned
        // unchanged to the caller.
        new InternalHandler(Looper.getMainLooper()).obtainMessage(1, new TaskResult(this, result)).sendToTarget();
        return result;
    }

    @SuppressWarnings("unchecked")
    final void finish(Object result) {
        onPostExecute((Result) result);
    }
}
