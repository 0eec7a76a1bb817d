/*
 * Handles the reply to a posted chat bubble. On status 0, the tag info parsed from the same
 * content gets an avatar picked from the controller's image array by RandomUtil.randomIndex(), and
 * it is wrapped in a TipView that is appended to the controller's chat item list.
 */
package cn.com.zalrivik.venvy.mqtt;

import cn.com.zalrivik.venvy.segments.ChatTagInfo;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.JsonParser;
import cn.com.zalrivik.venvy.util.RandomUtil;
import cn.com.zalrivik.venvy.view.TipView;

import org.json.JSONException;
import org.json.JSONObject;

final class ChatBubbleCallback extends ResultHandler {

    final SendChatHandler sendHandler;

    ChatBubbleCallback(SendChatHandler sendHandler) {
        this.sendHandler = sendHandler;
    }

    @Override
    public final void onResult(final String content) {
        try {
            final JSONObject object = new JSONObject(content);
            // optInt yields 0 when status is absent, so such a reply is handled as success;
            // malformed JSON is only printed.
            final int status = object.optInt("status");
            if (status == 0) {
                final ChatTagInfo mListTagInfo = JsonParser.parseListResponse(content).getTagInfo();
                mListTagInfo.setAvatar(sendHandler.controller.mResChatImage[RandomUtil.randomIndex()]);
                final TipView itemChatContentView = new TipView(sendHandler.controller.mContext, mListTagInfo);
                sendHandler.controller.mChatItemLayouts.add(itemChatContentView);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
