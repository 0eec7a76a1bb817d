/*
 * Draws the wave-line bitmap through a moving window. onDraw paints the image, mirrored for the
 * right side, then keeps only a band 20% of the width wide that starts at prog, given in percent.
 * setup must run first, because nothing is drawn until it supplies the size and side. startSlide
 * sets prog's start and runs a ScrollRunnable on a new thread, WaveRedrawHandler turns messages
 * into redraws, and finishAnimation allows the next slide.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Xfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Handler;
import android.widget.ImageView;

import cn.com.zalrivik.venvy.layout.Side;
import cn.com.zalrivik.venvy.util.ResourceUtils;

public final class WaveImageView extends ImageView {
	private Context context;
	Side side;
	/**
	 * Left edge of the visible band, in percent of the width; values from −20 to 100 cover the
	 * band entering and leaving.
	 */
	float prog = 100.0F;
	private int width = 0;
	private int height = 0;
	private boolean isInit = false;
	boolean isFree = true;
	Handler handler = new WaveRedrawHandler(this);
	/**
	 * DST_IN keeps the pixels already drawn only where the mask is opaque.
	 */
	private final static Xfermode dstInMode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	private Paint paint;
	private Bitmap mask;

	public WaveImageView(Context context) {
		super(context);
		this.context = context;
	}

	private Bitmap createMask(int width, int height) {
		Bitmap maskSrc = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas cv = new Canvas(maskSrc);
		Paint p = new Paint();

		RectF maskRect;
		// The band is clipped at the edges: prog −10 shows 0–10% of the width, prog 90 shows
		// 90–100%, and prog 40 shows 40–60%.
		if (this.prog < 0.0F) {
			maskRect = new RectF(0.0F, 0.0F, (this.prog + 20.0F) / 100.0F * width, height);
		} else if (this.prog > 80.0F) {
			maskRect = new RectF(this.prog / 100.0F * width, 0.0F, width, height);
		} else {
			maskRect = new RectF(this.prog / 100.0F * width, 0.0F, (this.prog + 20.0F) / 100.0F * width, height);
		}

		cv.drawRect(maskRect, p);
		return maskSrc;
	}

	public final void setup(int image1Width, int image2Height, Side side) {
		this.width = image1Width;
		this.height = image2Height;
		this.isInit = true;
		this.side = side;
	}

	public final synchronized void startSlide() {
		if (this.isFree) {
			this.isFree = false;
			if (this.side == Side.RIGHT) {
				// The right side starts with the band just off the left edge; the left side starts
				// with it at the right edge.
				this.prog = -20.0F;
			} else if (this.side == Side.LEFT) {
				this.prog = 100.0F;
			}

			new Thread(new ScrollRunnable(this)).start();
		}

	}

	/**
	 * Called by ScrollRunnable when the band has crossed; the next startSlide may run.
	 */
	static void finishAnimation(WaveImageView view) {
		view.isFree = true;
	}

	@Override
	protected final void onDraw(Canvas canvas) {
		// Only LEFT and RIGHT load a bitmap; the mask size comes from setup, not from the view's
		// measured size.
		if (this.isInit) {
			Bitmap bg = null;
			if (this.side == Side.RIGHT) {
				Bitmap image = ((BitmapDrawable) this.context.getResources()
						.getDrawable(ResourceUtils.getImageId(context, "venvy_iva_sdk_waveline"))).getBitmap();
				Matrix matrix = new Matrix();
				matrix.preScale(-1.0F, 1.0F);
				bg = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, false);
			} else if (this.side == Side.LEFT) {
				bg = ((BitmapDrawable) this.context.getResources()
						.getDrawable(ResourceUtils.getImageId(context, "venvy_iva_sdk_waveline"))).getBitmap();
			}

			Drawable background = new BitmapDrawable(bg);
			// 创建遮罩层
			if (!(background instanceof NinePatchDrawable)) {
				if (this.paint == null) {
					this.paint = new Paint();
					this.paint.setFilterBitmap(false);
					this.paint.setAntiAlias(true);
					this.paint.setXfermode(dstInMode);
				}

				// The offscreen layer limits DST_IN to the bitmap drawn here, so the mask does not
				// erase what is already beneath the view.
				int sc = canvas.saveLayer(0.0F, 0.0F, this.width, this.height, null, Canvas.ALL_SAVE_FLAG);  
				background.setBounds(0, 0, this.width, this.height);
				background.draw(canvas);
				// The mask is rebuilt on every draw to follow the current prog; the previous one
				// is recycled first.
				if (this.mask != null && !this.mask.isRecycled()) {
					this.mask.recycle();
					this.mask = this.createMask(this.width, this.height);
				} else {
					this.mask = this.createMask(this.width, this.height);
				}

				canvas.drawBitmap(this.mask, 0.0F, 0.0F, this.paint);
				canvas.restoreToCount(sc);
			}
		}
	}
}
