/*
 * Passes a tap to a TagClickListener with the owner, the tag, the tag's code, the scene's code, a
 * null fifth argument, the label, the owner's mIvaType and -1 as the last argument.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;

final class LabelTagClickListenerB implements View.OnClickListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    LabelTagClickListenerB(IvaContainerView owner, TagClickListener clickHandler, Episode tag, Scene info, String label) {
        this.owner = owner;
        this.clickHandler = clickHandler;
        this.tag = tag;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // This runs on every tap with no fast-click or null guard, unlike the onFinish tasks. A
        // null tag or info makes getCode() fail.
        clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

    }
}
