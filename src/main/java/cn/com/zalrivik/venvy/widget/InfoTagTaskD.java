/*
 * Reports its tag through a TagClickListener once onFinish is invoked. The call includes the tag
 * code, the scene code, the label and the owner's mIvaType, with null and -1 in the remaining
 * slots.
 */
package cn.com.zalrivik.venvy.widget;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.listener.TagClickListener;
import cn.com.zalrivik.venvy.schema.Scene;
import cn.com.zalrivik.venvy.util.AnimationFactory;

final class InfoTagTaskD implements ActionListener {
    private final Episode tag;
    final IvaContainerView owner;
    private final Scene info;
    private final TagClickListener clickHandler;
    private final String label;

    InfoTagTaskD(IvaContainerView owner, Episode tag, TagClickListener clickHandler, Scene info, String label) {
        this.owner = owner;
        this.tag = tag;
        this.clickHandler = clickHandler;
        this.info = info;
        this.label = label;
    }

    @Override
    public final void onFinish() {
        // Nothing is reported when isFastClick() is true or no tag was given. A null info would
        // still fail here, since only tag is checked.
        if (!AnimationFactory.isFastClick() && tag != null) {
            this.clickHandler.onTagClick(owner, tag, tag.getCode(), info.getCode(), null, label, owner.mIvaType, -1);

        }
    }
}
