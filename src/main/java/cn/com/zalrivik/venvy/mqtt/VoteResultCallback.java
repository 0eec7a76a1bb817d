/*
 * Parses the vote response and sends message 20000 to the given handler only when the status field
 * is 0. A missing status reads as -1, and JSON that fails to parse is printed and dropped.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.os.Handler;

import org.json.JSONObject;

import cn.com.zalrivik.venvy.task.ResultHandler;

/**
 * 投票/点赞结果回调: a counted vote sends 20000 to the layout's handler.
 */
final class VoteResultCallback extends ResultHandler {

    private final Handler handler;

    VoteResultCallback(Handler handler) {
        this.handler = handler;
    }

    @Override
    public final void onResult(String result) {
        try {
            if (new JSONObject(result).optInt("status", -1) == 0) {
                handler.sendEmptyMessage(20000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
