package com.welrira.videojjsdk.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.welrira.videojjsdk.R;

/**
 * Glide 加载图片：头像（圆形）、圆角、模糊背景、普通图片
 */
public class GlideUtils {

    /** 圆形头像 */
    public static void showIcon(Context context, String url, ImageView imageView) {
        // Missing or failed loads show tubiaodefault, and the loaded bitmap is turned into a
        // circle.
        Glide.with(context).load(url).placeholder(R.mipmap.tubiaodefault).error(R.mipmap.tubiaodefault)
                .bitmapTransform(new CircleTransform(context)).into(imageView);
    }

    /** 圆角图片 */
    public static void showRoundCornerImage(Context context, String url, ImageView imageView) {
        // CenterCrop runs first so the corners are rounded on the cropped result.
        Glide.with(context).load(url).placeholder(R.mipmap.tubiaodefault).error(R.mipmap.tubiaodefault)
                .bitmapTransform(new CenterCrop(context), new RoundCornerTransform(context)).into(imageView);
    }

    /** 模糊的背景图 */
    public static void showBlurImage(Context context, String url, ImageView imageView) {
        // No placeholder or error image is set, so the view stays as it was until the load
        // finishes.
        Glide.with(context).load(url).bitmapTransform(new BlurTransform(context)).into(imageView);
    }

    public static void showCommImage(Context context, String url, ImageView imageView) {
        // Crops to fill the view with the same default image for loading and errors.
        Glide.with(context).load(url).placeholder(R.mipmap.tubiaodefault).error(R.mipmap.tubiaodefault)
                .centerCrop().into(imageView);
    }

    /**
     * Paints source into a new ARGB_8888 bitmap of width by height through a rounded-rect clip. A
     * radius of half the side turns a square into a circle.
     */
    private static Bitmap drawWithShader(Bitmap source, int width, int height, float radius) {
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // CLAMP repeats the edge pixels if the rect is larger than the source.
        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRoundRect(new RectF(0, 0, width, height), radius, radius, paint);
        return result;
    }

    private static class CircleTransform extends BitmapTransformation {
        CircleTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Takes the centered square of the shorter side. For 300x200, size is 200 and the x
            // offset is 50.
            int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
            Bitmap squared = Bitmap.createBitmap(toTransform, (toTransform.getWidth() - size) / 2,
                    (toTransform.getHeight() - size) / 2, size, size);
            // The output size comes from the source, not from outWidth or outHeight.
            return drawWithShader(squared, size, size, size / 2f);
        }

        @Override
        public String getId() {
            // Glide uses this id as part of its cache key, so it must change whenever the output
            // would change.
            return "GlideUtils.CircleTransform";
        }
    }

    private static class RoundCornerTransform extends BitmapTransformation {
        private final float radius;

        RoundCornerTransform(Context context) {
            super(context);
            // 6dp converted to pixels, so a density of 3 gives 18.
            radius = 6 * context.getResources().getDisplayMetrics().density;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            return drawWithShader(toTransform, toTransform.getWidth(), toTransform.getHeight(), radius);
        }

        @Override
        public String getId() {
            // The id includes radius, so results for different densities are cached separately.
            return "GlideUtils.RoundCornerTransform" + radius;
        }
    }

    /**
     * 缩小到 1/10 再由 ImageView 放大，得到模糊效果
     */
    private static class BlurTransform extends BitmapTransformation {
        BlurTransform(Context context) {
            super(context);
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // Max with 1 keeps images under 10 pixels from scaling to zero. For example, 1080x720
            // becomes 108x72.
            int width = Math.max(1, toTransform.getWidth() / 10);
            int height = Math.max(1, toTransform.getHeight() / 10);
            return Bitmap.createScaledBitmap(toTransform, width, height, true);
        }

        @Override
        public String getId() {
            return "GlideUtils.BlurTransform";
        }
    }
}
