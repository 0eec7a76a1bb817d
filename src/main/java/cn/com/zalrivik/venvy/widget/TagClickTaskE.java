/*
 * An ActionListener that, on onFinish, forwards the container, the episode and its code, the
 * scene's code and the URL to TagClickListener.onTagClick.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagClickTaskE implements ActionListener {
    private final Episode tag;
    private final TagClickListener tagClickListener;
    private final Scene tagData;
    private final String url;
    final IvaContainerView widget;

    TagClickTaskE(IvaContainerView ivaContainerView, Episode episode, TagClickListener tagClickListener, Scene scene, String str) {
        this.widget = ivaContainerView;
        this.tag = episode;
        this.tagClickListener = tagClickListener;
        this.tagData = scene;
        this.url = str;
    }

    @Override
    public final void onFinish() {
        // Both guards must pass: AnimationFactory.isFastClick() returns false and the episode is
        // not null. Only the episode is null-checked, so the scene must be set for the call to
        // succeed. The container's current mIvaType is sent along with null and -1.
        if (!AnimationFactory.isFastClick() && this.tag != null) {
            this.tagClickListener.onTagClick(this.widget, this.tag, this.tag.getCode(), this.tagData.getCode(), null, this.url, this.widget.mIvaType, -1);
        }
    }
}
