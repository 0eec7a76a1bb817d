/*
 * Handles view taps the same way as the other action click listener. It sends the tag, the tag and
 * scene codes, the label and the owner's mIvaType to the handler, with null fifth and -1 last.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class ActionTagClickListenerAlt implements View.OnClickListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    ActionTagClickListenerAlt(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // Nothing is forwarded when isFastClick() reports true or when tag is null. The tag is
        // dereferenced only after both checks pass, but info.getCode() still needs a non-null
        // scene.
        if (!AnimationFactory.isFastClick() && tag != null) {
            clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);
        }
    }
}
