/*
 * An ImageView that fetches its bitmap from a URL on a small shared pool of background threads,
 * and that can clip what it draws to an oval or a rounded rectangle with an optional stroked
 * border on top. setImageUrl cancels the previous load, then starts a BitmapLoadTask whose
 * ImageResultHandler puts the bitmap on this view. The shape settings are plain fields that are
 * read on every draw, so each setter only stores its value and invalidates. draw clips the
 * background as well only when mutateBackground is on, while onDraw always clips the image content
 * when a shape is set.
 */
package cn.com.zalrivik.venvy.widget.gif;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.widget.ImageView;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import cn.com.zalrivik.venvy.widget.image.BitmapLoadTask;
import cn.com.zalrivik.venvy.widget.image.BitmapResultHandler;
import cn.com.zalrivik.venvy.widget.image.UrlBitmapProvider;

/**
 * ImageView that loads its picture from a URL and can be drawn round or with rounded corners and
 * a border.
 */
public class GifImageView extends ImageView {
    /**
     * The pool is shared by every instance, so at most three loads run at once across all these
     * views, and further loads wait in the pool's queue.
     */
    private static final ExecutorService LOADER = Executors.newFixedThreadPool(3);

    private boolean oval;
    private float cornerRadius;
    private float borderWidth;
    private int borderColor = Color.BLACK;
    private boolean mutateBackground;
    private BitmapLoadTask loadTask;
    private final Path clipPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GifImageView(Context context) {
        super(context);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Loads the image off the UI thread; an empty url keeps the current image.
     */
    public void setImageUrl(String url) {
        // The earlier task is cancelled before anything else, so a previous request is told to
        // stop even when the new url is empty.
        if (loadTask != null) {
            loadTask.cancel();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        loadTask = new BitmapLoadTask(new UrlBitmapProvider(getContext(), url));
        loadTask.setHandler(new ImageResultHandler(this));
        LOADER.execute(loadTask);
    }

    public void setOval(boolean oval) {
        this.oval = oval;
        invalidate();
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        invalidate();
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    /**
     * When true the background is clipped to the same shape as the image.
     */
    public void mutateBackground(boolean mutateBackground) {
        this.mutateBackground = mutateBackground;
        invalidate();
    }

    private boolean isShaped() {
        // Either oval or a positive radius turns clipping on; when both are set, shape() uses the
        // oval and ignores the radius.
        return oval || cornerRadius > 0;
    }

    private Path shape() {
        // The one Path is reset and rebuilt from the current width and height on every call, so a
        // resize or a settings change never leaves a stale shape.
        clipPath.reset();
        RectF rect = new RectF(0, 0, getWidth(), getHeight());
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        return clipPath;
    }

    @Override
    public void draw(Canvas canvas) {
        // draw paints the background as well as the content, so clipping here is what makes the
        // background follow the shape. restoreToCount removes the clip again afterwards.
        if (mutateBackground && isShaped()) {
            int save = canvas.save();
            canvas.clipPath(shape());
            super.draw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The content is clipped even without mutateBackground, so the image alone takes the shape
        // while the background stays rectangular.
        if (isShaped()) {
            int save = canvas.save();
            canvas.clipPath(shape());
            super.onDraw(canvas);
            canvas.restoreToCount(save);
        } else {
            super.onDraw(canvas);
        }
        // The border is drawn after the clip has been restored, so the shape does not cut it.
        if (borderWidth > 0) {
            borderPaint.setStrokeWidth(borderWidth);
            borderPaint.setColor(borderColor);
            // A stroke is centered on its path, so the rectangle is inset by half the width to
            // keep the whole border inside the view. For example, a 4 px border on a 100 px view
            // strokes the rectangle from 2 to 98.
            float inset = borderWidth / 2;
            RectF rect = new RectF(inset, inset, getWidth() - inset, getHeight() - inset);
            if (oval) {
                canvas.drawOval(rect, borderPaint);
            } else {
                canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint);
            }
        }
    }

    /**
     * Puts a loaded bitmap on the view; a failed load leaves the current image.
     */
    private static final class ImageResultHandler extends BitmapResultHandler {
        private final GifImageView view;

        ImageResultHandler(GifImageView view) {
            this.view = view;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            if (bitmap != null) {
                view.setImageBitmap(bitmap);
            }
        }
    }
}
