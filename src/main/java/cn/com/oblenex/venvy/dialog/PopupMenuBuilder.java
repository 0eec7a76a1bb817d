/*
 * Builds a title-less dialog step by step: create, setCustomView to inflate a layout, prepare to
 * make it the content, optionally withEffect, then show, which plays the effect on the custom view
 * once the dialog is showing.
 */
package cn.com.oblenex.venvy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

/**
 * Dialog that shows a custom layout and enters with a DialogEffect.
 */
public class PopupMenuBuilder extends Dialog {

    private View mCustomView;
    private DialogEffect mEffect;

    private PopupMenuBuilder(Context context) {
        super(context);
        // Window features must be requested before content is set, so this runs in the
        // constructor, ahead of prepare.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static PopupMenuBuilder create(Context context) {
        return new PopupMenuBuilder(context);
    }

    public PopupMenuBuilder setCustomView(int layoutId, Context context) {
        mCustomView = LayoutInflater.from(context).inflate(layoutId, null);
        return this;
    }

    public PopupMenuBuilder prepare() {
        setContentView(mCustomView);
        return this;
    }

    public PopupMenuBuilder withEffect(DialogEffect effect) {
        mEffect = effect;
        return this;
    }

    @Override
    public void show() {
        super.show();
        if (mEffect != null) {
            mEffect.start(mCustomView);
        }
    }
}
