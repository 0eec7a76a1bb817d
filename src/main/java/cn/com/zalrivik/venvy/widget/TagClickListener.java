/*
 * Click action for the icon of a type 1 sound bubble in IvaContainerView. When the action
 * finishes, it forwards the episode, both codes, the image URL and the container's type (read at
 * that moment) to the callback.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagClickListener implements ActionListener {
    private final Episode tagInfo;
    private final cn.com.zalrivik.venvy.listener.TagClickListener callback;
    private final Scene ivaData;
    private final String url;
    final IvaContainerView outer;

    TagClickListener(IvaContainerView outer, Episode tagInfo, cn.com.zalrivik.venvy.listener.TagClickListener callback, Scene ivaData, String url) {
        this.outer = outer;
        this.tagInfo = tagInfo;
        this.callback = callback;
        this.ivaData = ivaData;
        this.url = url;
    }

    @Override
    public final void onFinish() {
        // Nothing is sent when isFastClick() reports true or the episode is null; the null and -1
        // arguments are always the same for this action.
        if (!AnimationFactory.isFastClick()) {
            if (tagInfo != null) {
                callback.onTagClick(outer, tagInfo, tagInfo.getCode(), ivaData.getCode(), null, url, outer.mIvaType, -1);
            }
        }
    }
}
