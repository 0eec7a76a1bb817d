/*
 * Forwards a tap on a view to a TagClickListener. The call passes the owner, the stored tag, the
 * tag's code, the scene's code, null as the fifth argument, the label, the owner's mIvaType, and
 * -1 as the last argument.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class ActionTagClickListener implements View.OnClickListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    ActionTagClickListener(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // isFastClick() is checked before the null test, so a null tag is looked at only after it.
        // The click is dropped when isFastClick() reports true or when tag is null. info must be
        // non-null here.
        if (!AnimationFactory.isFastClick() && tag != null) {
            clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);
        }
    }
}
