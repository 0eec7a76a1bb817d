/*
 * Shows an image with a single-line white title beneath it. initView builds both children, setSize
 * puts the title just below the image, and each setter hands its value to the base class before
 * passing it to the child if it is not empty.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.zalrivik.venvy.widget.image.TipIconView;

public final  class ImageTitleView extends BaseIvaWidget {

    private TextView titleView;
    /**
     * Both children are created in initView. The setters check for null, but clearImageAnimation
     * and setSize do not, so those two must only run after initView.
     */
    private TipIconView imageView;

    public ImageTitleView (Context context) {
        super(context);
    }
    /**
     * 设置图片地址
     *
     * @param imageUrl 图片地址
     */
    @Override
    public final void setImageUrl(String imageUrl) {
        super.setImageUrl(imageUrl);
        // A null or empty URL keeps the current image, although the base class has already
        // received it.
        if (!TextUtils.isEmpty(imageUrl) && imageView != null) {
            imageView.setImageUrl(imageUrl);

        }
    }

    /**
     * 清除动画
     */
    @Override
    public final void clearImageAnimation() {
        super.clearImageAnimation();
        imageView.clearAnimation();
    }


    @Override
    public final void initView(Context context) {
        super.initView(context);
        imageView = new TipIconView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_START);
        titleView = new TextView(mContext);
        // Starts GONE, so the title takes no layout space.
        titleView.setVisibility(GONE);
        titleView.setSingleLine();
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextColor(Color.WHITE);
        titleView.setTextSize(9);
        // The title is added first, so where the two views overlap the image is drawn on top.
        addView(titleView);
        addView(imageView);
    }

    /**
     * 设置宽高，标题显示在图片下方
     *
     * @param width  宽度
     * @param height 高度
     */
    @Override
    public final void setSize(int width, int height) {
        super.setSize(width, height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        imageView.setLayoutParams(params);
        FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(width, LayoutParams.WRAP_CONTENT);
        // For example, setSize(100, 60) gives a 100×60 image at the top and a title 100 wide that
        // begins 60 pixels down.
        textParams.topMargin = height;
        titleView.setLayoutParams(textParams);
    }

    @Override
    public final void setTitle(String title) {
        super.setTitle(title);
        // A null or empty title keeps the previous text.
        if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
            
        }
    }


}
