/*
 * Delivers background task results on the looper this handler is bound to. Each message carries a
 * TaskResult, and its what code chooses between finishing the task with the first data item and
 * passing all the data on as progress.
 */
package cn.com.oblenex.venvy.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class InternalHandler extends Handler {

    public InternalHandler() {
        super();
    }

    public InternalHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        TaskResult result = (TaskResult) msg.obj;
        switch (msg.what) {
            case 1:
                result.task.finish(result.data[0]);
                break;
            case 2: {
                AsyncTask2 task = result.task;
                Object[] data = result.data;
                task.onProgressUpdate(data);
                break;
            }
            default:
                break;
        }
    }

}
