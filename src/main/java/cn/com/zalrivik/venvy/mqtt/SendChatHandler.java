/*
 * Sends a typed chat line as a bubble. It needs a current playback listener, notifies the send
 * listener, starts chat if the item list is empty, then posts a signed request to /api/bubbles
 * whose reply ChatBubbleCallback handles.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.oblenex.venvy.util.MD5Util;
import cn.com.zalrivik.venvy.task.RequestTask;
import cn.com.zalrivik.venvy.util.RandomUtil;
import cn.com.zalrivik.venvy.util.TimeUtils;

import java.util.LinkedHashMap;
import java.util.Map;

final class SendChatHandler implements TextCallback {

    final VenvyBaseLayout controller;

    SendChatHandler(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    @Override
    public final void onTextClicked(String value) {
        if (controller.mCurrentListener != null) {
            if (controller.mSendChatListener != null) {
                controller.mSendChatListener.onSendChat(value);
            }

            // A null list skips startChat; only an existing empty list triggers it.
            if (controller.mChatItemLayouts != null && controller.mChatItemLayouts.size() == 0) {
                controller.startChat();
            }

            // LinkedHashMap keeps insertion order, so the JSON that gets signed lists time, title,
            // utctime and v in that order.
            final Map<String, String> params = new LinkedHashMap<String, String>();
            // The value from getServerTimeOffset plus the local clock from TimeUtils.now().
            final String utcTime = String.valueOf(TimeUtils.getServerTimeOffset(controller.mContext) + TimeUtils.now());
            final String v_identity = utcTime + RandomUtil.randomString();
            params.put("time", String.valueOf(controller.mCurrentListener.getCurrentPosition()));
            params.put("title", value);
            params.put("utctime", utcTime);
            params.put("v", controller.mVideoId);
            // The token is computed before venvy_key, venvy_token and venvy_identity are added, so
            // those three are not part of the signed JSON.
            final String tiken = MD5Util.vvcommontokenencryption(VenvyBaseLayout.mAppKey, TimeUtils.mapToJson(params), VenvyBaseLayout.mPackage);
            params.put("venvy_key", VenvyBaseLayout.mBase64AppKey);
            params.put("venvy_token", tiken);
            params.put("venvy_identity", v_identity);
            RequestTask.post(VenvyBaseLayout.serverUrl() + "/api/bubbles", params).setHandler(new ChatBubbleCallback(this));
        }
    }
}
