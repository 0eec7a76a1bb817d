package cn.com.zalrivik.venvy.widget.image;

import android.content.Context;

import cn.com.zalrivik.venvy.widget.gif.GifImageView;

/**
 * The round icon of a tag or chat bubble; loads like GifImageView.
 */
public final class TipIconView extends GifImageView {

    /**
     * Adds only a constructor. Loading, shape and border all come from GifImageView.
     */
    public TipIconView(Context context) {
        super(context);
    }
}
