/*
 * Filters the parsed tag list into the controller's mTagMsgs and may then start the controller.
 */
package cn.com.zalrivik.venvy.mqtt;

import java.util.List;

import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.task.ResultHandler;
import cn.com.zalrivik.venvy.util.JsonParser;
import cn.com.zalrivik.venvy.util.ScreenUtils;

final class TagListCallback extends ResultHandler {

    final VenvyBaseLayout controller;

    TagListCallback(VenvyBaseLayout controller) {
        this.controller = controller;
    }

    @Override
    public final void onResult(final String content) {
        // A null parse result gives size 0, so nothing is added.
        final List<Scene> resultList = JsonParser.parseTags(content);
        final int size = resultList != null ? resultList.size() : 0;
        for (int i = 0; i < size; i ++) {
            final Scene taginfo = resultList.get(i);
            // Scenes whose episode duration is 104 are skipped, as are counts of -1 and 1. Every
            // other scene is appended, and the list is not cleared first, so repeated replies
            // accumulate.
            if (taginfo.getEpisode().getDuration() != 104) {
                final int count = taginfo.getCount();
                if (count != -1 && count != 1) {
                    controller.mTagMsgs.add(taginfo);
                }
            }
        }

        // start runs only with the switch flag on, a non-null list and landscape orientation, even
        // when nothing was added.
        if (controller.mSwitchCloudChain && controller.mTagMsgs != null && !ScreenUtils.isPortrait(controller.mContext)) {
            controller.start();
        }
    }
}
