/*
 * Decodes a drawable resource, builds a tinted copy and shows it in this ImageView. Each
 * non-transparent pixel of the tinted copy is the bitwise AND of the source pixel and a parsed
 * colour. tintResource writes the tinted pixels into maskedBitmap, then draws that onto a new
 * composedBitmap, which becomes the displayed image. resultBitmap and maskedBitmap are kept across
 * calls and created only when first needed. setResourceId shows a resource untinted.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.Log;
import android.widget.ImageView;

public final class ComposedImageView extends ImageView {
	private Context context;
	private Bitmap sourceBitmap;
	private Bitmap resultBitmap;
	private Bitmap maskedBitmap;
	private Bitmap composedBitmap;

	public ComposedImageView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * colorStr goes through Color.parseColor, which throws IllegalArgumentException for a string
	 * it cannot parse.
	 */
	public final void tintResource(int rescourceId, String colorStr) {

		sourceBitmap = BitmapFactory.decodeResource(context.getResources(),
				rescourceId, null);

		if (sourceBitmap != null) {
			int width = sourceBitmap.getWidth();
			int height = sourceBitmap.getHeight();

			if (resultBitmap == null || resultBitmap.isRecycled()) {
                /*
                 * create a bitmap
				 */
				resultBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_4444);
			}
			// Unlike resultBitmap, this one is not recreated when recycled, and its size comes
			// from the first decoded resource.
			if (maskedBitmap == null) {
                /*
                 * create a bitmap
				 */
				maskedBitmap = Bitmap.createBitmap(width, height,
						Bitmap.Config.ARGB_4444);
			}

			int[] resultBitmapPixels = new int[width * height];
			int[] sourceBitmapPixels = new int[width * height];
            /*
			 * get bitmap's all pixels to the array
			 */
			resultBitmap.getPixels(resultBitmapPixels, 0, width, 0, 0, width,
					height);
			sourceBitmap.getPixels(sourceBitmapPixels, 0, width, 0, 0, width,
					height);
            /*
             * fill color to result bitmap with mask
			 */

			for (int i = 0; i < sourceBitmapPixels.length; i++) {
				resultBitmapPixels[i] = Color.parseColor(colorStr);
			}

			for (int i = 0; i < sourceBitmapPixels.length; i++) {
				// A source pixel of value 0 stays fully transparent; any other pixel, even a
				// partly transparent one, is ANDed with the tint, so tint 0x80FF0000 on source
				// 0xFF00FF00 gives 0x80000000, while an opaque white source yields exactly the
				// tint.
				if (sourceBitmapPixels[i] == Color.TRANSPARENT) {
					resultBitmapPixels[i] = Color.TRANSPARENT;
				} else {
					/*
					 * get result bitmap pixel color value
					 */
					int r = resultBitmapPixels[i];

                    /*
                     * mix the color
					 */
					resultBitmapPixels[i] = r & sourceBitmapPixels[i];

				}
			}

            /*
             * pixels to bitmap
			 */
			maskedBitmap.setPixels(resultBitmapPixels, 0, width, 0, 0, width,
					height);

		}
		// A new composed bitmap is made on every call, sized from the freshly decoded source.
		composedBitmap = Bitmap.createBitmap(sourceBitmap.getWidth(),
				sourceBitmap.getHeight(), Bitmap.Config.ARGB_4444);

		if (composedBitmap != null && !composedBitmap.isRecycled()) {

			if (maskedBitmap != null && !maskedBitmap.isRecycled()) {

				Canvas canvas = new Canvas(composedBitmap);
				canvas.drawBitmap(maskedBitmap, 0, 0, null);
				canvas.save(Canvas.ALL_SAVE_FLAG);
				canvas.restore();

				setImageBitmap(composedBitmap);
			} else {
				Log.e("", "compose ERROR: resultBitmap is not valuable");
			}
		} else {
			Log.e("", "compose ERROR: composedBitmap is not valuable");
		}
	}

	/**
	 * Shows the resource as is, with no tint pass.
	 */
	public final void setResourceId(int resId) {
		setImageResource(resId);
	}
}
