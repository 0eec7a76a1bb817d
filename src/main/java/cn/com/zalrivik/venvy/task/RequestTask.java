/*
 * Runs an HTTP GET or POST on a shared four-thread pool and hands the response body back through a
 * ResultHandler. Callers build a task with fetch or post, then call setHandler, which submits the
 * task. run reads the credentials from the parameter map, performs the request and records the
 * response date in timestamp. sendResult then posts the body, or "errorData" on an exception, to
 * the handler at most once.
 */
package cn.com.zalrivik.venvy.task;

import android.os.Message;
import android.text.TextUtils;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class RequestTask implements Runnable {

    /**
     * Static, so all tasks share these four threads and at most four requests run at the same
     * time.
     */
    private static ExecutorService threadPool = Executors.newFixedThreadPool(4);

    private ResultHandler handler;//回调handler
    private String url;//请求的url
    private Map<String, String> params;// 请求参数
    private long timestamp = 0;//timestamp 表示从服务器上获取的数据时间
    private int type = 0;// 0 表示get 1 表示post
    /**
     * Set after the first delivered message, so a handler receives at most one result per task.
     */
    private boolean cancelled;//结果是否已经发送过

    private RequestTask(String url, Map<String, String> params, int type) {
        this.url = url;
        this.params = params;
        this.type = type;
    }

    public static RequestTask fetch(String url, Map<String, String> params) {
        return new RequestTask(url, params, 0);
    }

    private void sendResult(String result) {
        if (handler != null && !cancelled) {
            // The message has what 0 and the body string as obj, which ResultHandler.handleMessage
            // casts back to String.
            Message msg = handler.obtainMessage(0, result);
            handler.sendMessage(msg);
            cancelled = true;
        }
    }

    public static RequestTask post(String url, Map<String, String> params) {
        return new RequestTask(url, params, 1);
    }

    /**
     * The task goes to the shared pool once its handler is set, so no result is lost.
     */
    public final void setHandler(ResultHandler handler) {
        this.handler = handler;
        threadPool.execute(this);
    }

    public final long getTimestamp() {
        return timestamp;
    }

    @Override
    public final void run() {
        // A null or empty url ends the task without calling the handler.
        if (TextUtils.isEmpty(url)) {
            return;
        }

        String venvyKey = null;
        String venvyToken = null;
        String venvyIdentity = null;

        // With a null map the three credentials stay null.
        if (params != null) {
            venvyKey = params.get("venvy_key");
            venvyToken = params.get("venvy_token");
            venvyIdentity = params.get("venvy_identity");
        }

        try {
            if (type == 0) {
                ApiRequest request = ApiRequest.get(url).setKey(venvyKey).
                        setToken(venvyToken).setIdentity(venvyIdentity);
                request.prepare().applyDefaults();

                if (request.isOk()) {
                    // Stored before sendResult, so onResult can read it through getTimestamp.
                    timestamp = request.getConnection().getDate();
                    sendResult(request.body());
                }

            } else {
                ApiRequest request = ApiRequest.post(url).setKey(venvyKey).
                        setToken(venvyToken).setIdentity(venvyIdentity);
                request.prepare().applyDefaults();
                // The whole map is sent as the form body, venvy_* entries included.
                request.sendForm(params);

                // A response that is not OK sends nothing, so onResult is never called.
                if (request.isOk()) {
                    timestamp = request.getConnection().getDate();
                    sendResult(request.body());
                }
            }
        } catch (Exception e) {
            // Any exception thrown while building or sending the request delivers this literal
            // unless a result already went out.
            sendResult("errorData");
            e.printStackTrace();
        }
    }

}
