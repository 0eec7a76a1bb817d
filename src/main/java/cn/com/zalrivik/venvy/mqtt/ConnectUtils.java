package cn.com.zalrivik.venvy.mqtt;

import android.content.Context;
import android.os.Handler;

import java.util.LinkedHashMap;
import java.util.Map;

import cn.com.oblenex.venvy.util.MD5Util;
import cn.com.zalrivik.venvy.task.RequestTask;
import cn.com.zalrivik.venvy.util.RandomUtil;
import cn.com.zalrivik.venvy.util.TimeUtils;

/**
 * The overlay's reports to its server: video visit, tag show, panel click and view time, play
 * events, and the like/vote request.
 */
final class ConnectUtils {

    final VenvyBaseLayout layout;

    ConnectUtils(VenvyBaseLayout layout) {
        this.layout = layout;
    }

    /**
     * Adds the credentials the way SendChatHandler does: the Base64 app key, a token over the
     * business params and an identity of utctime plus a random string.
     */
    static Map<String, String> sign(Context context, Map<String, String> params) {
        // The identity starts with server time, which is the local clock plus the offset TimeUtils
        // keeps; a random string follows it.
        String utcTime = String.valueOf(TimeUtils.getServerTimeOffset(context) + TimeUtils.now());
        // The token covers only the business params. The three venvy_ entries are added after it,
        // so moving those puts above this line would hash them too.
        String token = MD5Util.vvcommontokenencryption(VenvyBaseLayout.mAppKey, TimeUtils.mapToJson(params),
                VenvyBaseLayout.mPackage);
        params.put("venvy_key", VenvyBaseLayout.mBase64AppKey);
        params.put("venvy_token", token);
        params.put("venvy_identity", utcTime + RandomUtil.randomString());
        // This is the same map the caller passed in, now holding the credential entries.
        return params;
    }

    private void report(Context context, String path, String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Keys and values alternate, and a trailing key with no value is dropped: ("v", "1",
        // "tag") sends only v=1.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        RequestTask.post(VenvyBaseLayout.serverUrl() + path, sign(context, params)).setHandler(new SilentListener(layout));
    }

    /**
     * Likes or votes for the option; once the server has counted it the handler gets 20000, so
     * the open panel marks the vote as done.
     */
    void requestConnect(Context context, Handler handler, String videoId, String tagId, String dgId, String value) {
        // LinkedHashMap keeps v, tag, dg, option in this order for both the token and the request.
        Map<String, String> params = new LinkedHashMap<>();
        params.put("v", videoId);
        params.put("tag", tagId);
        params.put("dg", dgId);
        params.put("option", value);
        RequestTask.post(VenvyBaseLayout.serverUrl() + "/api/votes", sign(context, params))
                .setHandler(new VoteResultCallback(handler));
    }

    void reportVideoVisit(Context context, String videoId) {
        report(context, "/api/reports/visit", "v", videoId);
    }

    void postShowTagInfo(Context context, String tagId) {
        // The video id is read from the layout at call time rather than passed in.
        report(context, "/api/reports/show", "v", layout.mVideoId, "tag", tagId);
    }

    void reportDialogClick(Context context, String videoId, String tagId, String dgId) {
        report(context, "/api/reports/click", "v", videoId, "tag", tagId, "dg", dgId);
    }

    void reportDialogDuration(Context context, String videoId, String tagId, String dgId, String millis) {
        report(context, "/api/reports/duration", "v", videoId, "tag", tagId, "dg", dgId, "duration", millis);
    }

    /**
     * Player start, pause, release or seek, with the positions in ms.
     */
    void reportPlay(Context context, String videoId, String action, long from, long to) {
        // String.valueOf turns a null video id into the text "null" here.
        report(context, "/api/reports/play", "v", String.valueOf(videoId), "action", action,
                "from", String.valueOf(from), "to", String.valueOf(to));
    }
}
