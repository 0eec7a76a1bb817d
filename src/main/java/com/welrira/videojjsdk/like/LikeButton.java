/*
 * A frame holding one full-size image that switches between the liked and unliked icons on each
 * click. A click first flips the state through setLiked and then tells the listener which way it
 * went. Calling setLiked on its own changes the icon without calling the listener, so code can
 * restore a saved state without triggering the callback.
 */
package com.welrira.videojjsdk.like;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrira.videojjsdk.R;

/**
 * 点赞按钮：点击在 like_on / like_off 两张图之间切换，并回调 OnLikeListener
 */
public class LikeButton extends FrameLayout implements View.OnClickListener {

    private ImageView icon;
    private boolean isChecked;
    private OnLikeListener likeListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        icon.setImageResource(R.drawable.like_off);
        addView(icon, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The state flips before the branch below reads it, so a button that was off before the
        // click leads to liked().
        setLiked(!isChecked);
        if (likeListener != null) {
            if (isChecked) {
                likeListener.liked(this);
            } else {
                likeListener.unLiked(this);
            }
        }
    }

    public void setOnLikeListener(OnLikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setLiked(boolean status) {
        isChecked = status;
        icon.setImageResource(status ? R.drawable.like_on : R.drawable.like_off);
    }
}
