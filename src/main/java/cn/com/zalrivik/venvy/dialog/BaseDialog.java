/*
 * The constructor makes a transparent RelativeLayout that fills the dialog and sets it as the
 * content view. Subclasses put their views into rootLayout.
 */
package cn.com.zalrivik.venvy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.widget.RelativeLayout;

/**
 * Full-screen dialog whose content is built in code inside rootLayout.
 */
public class BaseDialog extends Dialog {
    protected Context mContext;
    protected RelativeLayout rootLayout;
    protected int mScreenWidth;
    /**
     * Null until setDgId is called.
     */
    protected String mDgId;

    public BaseDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        // Read once at construction, so the value keeps the width at that moment even if the
        // screen later turns.
        mScreenWidth = context.getResources().getDisplayMetrics().widthPixels;
        rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundColor(Color.TRANSPARENT);
        setContentView(rootLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
    }

    public void setDgId(String dgId) {
        this.mDgId = dgId;
    }
}
