/*
 * Static helpers that turn key/value varargs into JSONObjects and assemble the log messages. These
 * are a header of package, platform and device; a monitor record of stream counters; and error,
 * success and start_push events, which share one layout built by event(). The monitor record and
 * every event carry their type and the current time in milliseconds, and events also record the
 * network type at the moment they are built. JSONException is rethrown unchecked as
 * IllegalArgumentException, so callers need no checked-exception handling.
 */
package com.ralviria.recordlib.service.stats.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 拼装推流 log：头信息、监控、错误、推流成功、开始推流
 */
public class LogJsonBuilder {

    /** 按 键, 值, 键, 值… 生成 JSON，值为 null 的键不写 */
    public static JSONObject json(Object... keyValues) {
        JSONObject json = new JSONObject();
        try {
            // Arguments are read in pairs: index i is the key and must be a String, and index i +
            // 1 is its value. For example, json("a", 1, "b", null) gives {"a":1}.
            for (int i = 0; i < keyValues.length; i += 2) {
                json.put((String) keyValues[i], keyValues[i + 1]);
            }
        } catch (JSONException e) {
            // put throws JSONException for a NaN or infinite number, or for a null key.
            throw new IllegalArgumentException(e);
        }
        return json;
    }

    public static JSONObject buildHeaderJson(Context ctx) {
        return json("package", ctx.getPackageName(),
                "platform", "android",
                "os_version", Build.VERSION.RELEASE,
                "model", Build.MODEL);
    }

    public static JSONObject buildMonitorJson(JSONObject streamInfo, JSONObject configInfo, int uploadKBytes,
            long encodedFrames, JSONObject sendStats, JSONObject encodeStats, JSONObject dropStats, JSONObject extra) {
        return json("type", "monitor",
                "time", System.currentTimeMillis(),
                "stream", streamInfo,
                "config", configInfo,
                "upload_kbytes", uploadKBytes,
                "encoded_frames", encodedFrames,
                "send", sendStats,
                "encode", encodeStats,
                "drop", dropStats,
                "extra", extra);
    }

    public static JSONObject buildErrorJson(JSONObject baseInfo, JSONObject streamInfo, JSONObject configInfo,
            Context ctx, int errorCode, JSONObject session, JSONObject extra) {
        JSONObject json = event("error", baseInfo, streamInfo, configInfo, ctx, session, extra);
        // Adds error_code to the shared event fields; error, success and start_push differ only in
        // their type and in extra keys like this one.
        return put(json, "error_code", errorCode);
    }

    public static JSONObject buildSuccessJson(JSONObject baseInfo, JSONObject streamInfo, JSONObject configInfo,
            Context ctx, JSONObject session, JSONObject extra) {
        return event("success", baseInfo, streamInfo, configInfo, ctx, session, extra);
    }

    public static JSONObject buildStartPushJson(JSONObject baseInfo, JSONObject streamInfo, JSONObject configInfo,
            Context ctx, JSONObject session, boolean success, String encodeMode, JSONObject pushInfo, JSONObject extra) {
        JSONObject json = event("start_push", baseInfo, streamInfo, configInfo, ctx, session, extra);
        put(json, "success", success);
        put(json, "encode_mode", encodeMode);
        return put(json, "push", pushInfo);
    }

    private static JSONObject event(String type, JSONObject baseInfo, JSONObject streamInfo, JSONObject configInfo,
            Context ctx, JSONObject session, JSONObject extra) {
        return json("type", type,
                "time", System.currentTimeMillis(),
                "net", netType(ctx),
                "base", baseInfo,
                "stream", streamInfo,
                "config", configInfo,
                "session", session,
                "extra", extra);
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            // JSONObject.put returns the same object, so callers can return the result of the last
            // put directly.
            return json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static String netType(Context ctx) {
        // Needs the ACCESS_NETWORK_STATE permission. getActiveNetworkInfo returns null when there
        // is no default network, and both that case and a network that is not connected map to
        // none.
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        // Any connected type other than Wi-Fi, such as Ethernet or Bluetooth, is reported as
        // mobile.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
    }
}
