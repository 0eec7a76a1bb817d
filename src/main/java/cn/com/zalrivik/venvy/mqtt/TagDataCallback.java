package cn.com.zalrivik.venvy.mqtt;

import android.content.Context;
import android.text.TextUtils;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.JsonParser;

final class TagDataCallback extends ResultHandler {

    final VenvyBaseLayout controller;

    private final String cacheKey;

    private final Episode cardInfo;

    TagDataCallback(VenvyBaseLayout controller, String cacheKey, Episode cardInfo) {
        this.controller = controller;
        this.cacheKey = cacheKey;
        this.cardInfo = cardInfo;
    }

    @Override
    public final void onResult(final String msg) {
        try {
            String ss = JsonParser.parseFileInfo(msg).getKey();
            // Only non-empty data is cached under cacheKey; empty data still reaches updateTagContent
            // below.
            if (!TextUtils.isEmpty(ss)) {
                controller.mContext.getSharedPreferences("venvyvideo++", Context.MODE_PRIVATE)
                .edit().putString(cacheKey, ss).commit();

            }

            // Tag data is keyed by video id concatenated with tag id; any parsing failure skips
            // both updateTagContent and bindTagData.
            controller.mShowTagLayout.updateTagContent(controller.mIvaType,  controller.mVideoId + controller.mTagId, ss);
            controller.mShowTagLayout.bindTagData(cardInfo, controller.mIvaType, controller.mCardIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
