/*
 * Shows a loading image at the widget's size with an optional title line beneath it. initView adds
 * a hidden title and the loading image, and setSize sizes the image and places the title just
 * below it. setTitle fills in the text, showTitle makes it visible, and setIconUrl swaps the
 * bundled loading image for one from a URL.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class LoadingWidget extends BaseIvaWidget {

    private TextView titleText;
    private GifImageView loadingImage;

    public LoadingWidget(Context context) {
        super(context);
    }

    @Override
    public final void setIconUrl(String iconUrl) {
        super.setIconUrl(iconUrl);
        if (!TextUtils.isEmpty(iconUrl)) {
            if (loadingImage != null) {
                loadingImage.setImageUrl(iconUrl);
            }
        }
    }

    @Override
    public final void stopAnimations() {
        super.stopAnimations();
        loadingImage.clearAnimation();

    }

    public final void showTitle() {
        if (titleText != null) {
            titleText.setVisibility(VISIBLE);
        }
    }

    @Override
    public final void initView(Context context) {
        super.initView(context);
        loadingImage = new GifImageView(mContext);
        loadingImage.setImageResource(ResourceUtils.getImageId(mContext,"venvy_iva_sdk_small_loading"));

        titleText = new TextView(mContext);
        // Hidden until showTitle, so setTitle alone does not show the text.
        titleText.setVisibility(GONE);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(9);
        this.addView(titleText);
        this.addView(loadingImage);

    }

    @Override
    public final void setSize(int width, int height) {
        super.setSize(width, height);
        FrameLayout.LayoutParams dlp = new FrameLayout.LayoutParams(width, height);
        loadingImage.setLayoutParams(dlp);
        FrameLayout.LayoutParams tlp = new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A top margin equal to the image height puts the title directly below the image, for
        // example 60 px down for height 60.
        tlp.topMargin = height;
        titleText.setLayoutParams(tlp);
    }

    @Override
    public final void setTitle(String venvyIvaTitle) {
        super.setTitle(venvyIvaTitle);
        // A null or empty title leaves the previous text.
        if (!TextUtils.isEmpty(venvyIvaTitle)) {
            if (titleText != null) {
                titleText.setText(venvyIvaTitle);
            }
        }
    }
}
