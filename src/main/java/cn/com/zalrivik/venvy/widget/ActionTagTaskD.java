/*
 * Reports a tag to a TagClickListener from an ActionListener's onFinish. It passes the owner, the
 * tag, the tag code, the scene code, null, the label, the owner's mIvaType and the fixed value -1.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class ActionTagTaskD implements ActionListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    ActionTagTaskD(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onFinish() {
        // When isFastClick() is true, or tag is null, nothing happens. The null check on tag keeps
        // tag.getCode() from running on null, but the scene is not checked.
        if (!AnimationFactory.isFastClick() && tag != null) {
            this.clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

        }
    }
}
