/*
 * Applies the config reply: theme color, link mode, and the windmill and bubble flags, starting
 * windmill or chat when their flag is true.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.text.TextUtils;

import cn.com.zalrivik.venvy.global.ThemeColor;
import cn.com.zalrivik.venvy.model.config.ConfigResponse;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.JsonParser;

import org.json.JSONObject;

final class ThemeConfigCallback extends ResultHandler {

    final VenvyBaseLayout controller;

    ThemeConfigCallback(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(final String data) {
        try {
            final JSONObject jsonObject = new JSONObject(data);
            final int status = jsonObject.optInt("status");
            // optInt gives 0 for a missing status, so that case also proceeds. Any exception, such
            // as from a missing msg or config, is printed and stops the remaining steps, leaving
            // later flags as they were.
            if (status == 0) {
                final ConfigResponse configResponse = JsonParser.parseConfigResponse(data);
                final String themeColor = configResponse.getMsg().getConfig().getThemeColor();
                // An empty color keeps the current theme color.
                if(!TextUtils.isEmpty(themeColor)) {
                    ThemeColor.setThemeColor(themeColor);
                }

                // 外跳/内跳
                controller.mToMyApp = configResponse.getMsg().getConfig().isToMyApp();

                // A false flag is only stored; nothing here stops a windmill or chat that is
                // already running.
                controller.mWindmill = configResponse.getMsg().getConfig().isWindmill();
                if (controller.mWindmill) {
                    controller.onOpenWindmill();
                }
                controller.mBubble = configResponse.getMsg().getConfig().isBubble();
                if (controller.mBubble) {
                    controller.startChat();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
