/*
 * An ActionListener whose onFinish reports an episode, its scene and a stored URL to
 * TagClickListener.onTagClick for the given container.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagClickTask implements ActionListener {
    private final Episode tag;
    private final TagClickListener tagClickListener;
    private final Scene tagData;
    private final String url;
    /**
     * The container is passed as the event source. Its mIvaType is read when onFinish runs, not at
     * construction.
     */
    final IvaContainerView widget;

    TagClickTask(IvaContainerView ivaContainerView, Episode episode, TagClickListener tagClickListener, Scene scene, String str) {
        this.widget = ivaContainerView;
        this.tag = episode;
        this.tagClickListener = tagClickListener;
        this.tagData = scene;
        this.url = str;
    }

    @Override
    public final void onFinish() {
        // Nothing is reported when AnimationFactory.isFastClick() is true or the episode is null.
        // The scene is not checked, so it must be non-null whenever the episode is set.
        if (!AnimationFactory.isFastClick() && this.tag != null) {
            this.tagClickListener.onTagClick(this.widget, this.tag, this.tag.getCode(), this.tagData.getCode(), null, this.url, this.widget.mIvaType, -1);
        }
    }
}
