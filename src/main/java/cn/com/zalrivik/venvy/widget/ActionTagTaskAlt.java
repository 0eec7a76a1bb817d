/*
 * On onFinish, this ActionListener hands the stored tag to a TagClickListener. The call carries
 * the owner, the tag and scene codes, a null fifth argument, the label, the owner's mIvaType and
 * -1.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class ActionTagTaskAlt implements ActionListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    ActionTagTaskAlt(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onFinish() {
        // If isFastClick() reports true or the tag is null, onFinish returns without calling the
        // handler. Otherwise info is read and must be non-null.
        if (!AnimationFactory.isFastClick() && tag != null) {
            this.clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

        }
    }
}
