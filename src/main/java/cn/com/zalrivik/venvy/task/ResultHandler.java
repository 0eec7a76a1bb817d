/*
 * Android Handler that receives RequestTask responses on its looper thread and passes each body
 * string to onResult.
 */
package cn.com.zalrivik.venvy.task;

import android.os.Handler;
import android.os.Message;

public abstract class ResultHandler extends Handler {
    public abstract void onResult(String response);

    @Override
    public void handleMessage(Message msg) {
        // The cast relies on RequestTask always putting a String in obj.
        String json = (String) msg.obj;
        onResult(json);
    }


}
