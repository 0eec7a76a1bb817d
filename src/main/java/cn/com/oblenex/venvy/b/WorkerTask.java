/*
 * Runs a task's background step: it flags the task as invoked, drops the thread to background
 * priority, and returns what postResult gives for doInBackground's result.
 */
package cn.com.oblenex.venvy.b;

import android.os.Process;

final class WorkerTask extends AsyncWorker {

    final AsyncTask2 asyncTask;

    WorkerTask(AsyncTask2 asyncTask) {
        this.asyncTask = asyncTask;
    }

    @Override
    public final Object call() {
        asyncTask.taskInvoked.set(true);
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
        return asyncTask.postResult(asyncTask.doInBackground(params));
    }
}
