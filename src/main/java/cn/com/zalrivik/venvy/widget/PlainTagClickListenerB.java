/*
 * Forwards each tap on its view to a TagClickListener. The call passes the owner, the tag, the tag
 * and scene codes, null fifth, the stored label, the owner's mIvaType and -1 last.
 */
package cn.com.zalrivik.venvy.widget;

import android.view.View;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;

final class PlainTagClickListenerB implements View.OnClickListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    PlainTagClickListenerB(IvaContainerView owner, TagClickListener clickHandler, Episode tag, Scene info, String label) {
        this.owner = owner;
        this.clickHandler = clickHandler;
        this.tag = tag;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        // Every tap reaches the handler, because there is no fast-click or null check. A null tag
        // or info fails on getCode().
        clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);
    }
}
