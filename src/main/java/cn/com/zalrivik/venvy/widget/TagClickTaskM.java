/*
 * Forwards a tap on a view to TagClickListener.onTagClick with the container, the episode, the
 * episode's code, the scene's code and the stored URL.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class TagClickTaskM implements View.OnClickListener{
    private final Episode tag;
    private final TagClickListener tagClickListener;
    private final Scene tagData;
    private final String url;
    final IvaContainerView widget;

    TagClickTaskM(IvaContainerView ivaContainerView, Episode episode, TagClickListener tagClickListener, Scene scene, String str) {
        this.widget = ivaContainerView;
        this.tag = episode;
        this.tagClickListener = tagClickListener;
        this.tagData = scene;
        this.url = str;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is sent if AnimationFactory.isFastClick() is true or the episode is null. A null
        // scene throws when the episode is present. The container's current mIvaType is passed,
        // along with null and -1 in the remaining slots.
        if (!AnimationFactory.isFastClick() && this.tag != null) {
            this.tagClickListener.onTagClick(this.widget, this.tag, this.tag.getCode(), this.tagData.getCode(), null, this.url, this.widget.mIvaType, -1);
        }
    }
}
