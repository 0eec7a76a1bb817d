/*
 * Builds a bubble-style tip: a 300×60dp bubble that holds a rounded text label and a 60dp icon
 * box, plus a separate box of two ripples placed at an anchor point. Callers set content with
 * setClickText, setBgColor and setIconImage, place the tip with updateLayout, then call
 * startAnimation, which queues six delayed messages to BubbleHandler. While isTiming is true,
 * updateLayout ignores calls, so layout must be done before the sequence starts. stopAnimations
 * clears the flag, drops the pending reveal steps and hides the icon, the text and one wave.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import cn.com.zalrivik.venvy.layout.Side;
import cn.com.zalrivik.venvy.listener.ActionListener;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

public final class BubbleTipView2 extends FrameLayout {
	private Context context;
	
	private FrameLayout rootLayout;
	private FrameLayout.LayoutParams rootParams;
	
	private FrameLayout bubbleLayout;
	private FrameLayout.LayoutParams bubbleParams;
	
	/**
	 * Package-visible, like the other views and animator sets below, because BubbleHandler shows
	 * and starts them directly.
	 */
	TextView wordtext;
	private FrameLayout textViewLayout;
	private LayoutParams textViewLayoutParams;
	
	private FrameLayout textLayout;
	private LayoutParams textLayoutParams;
	
	private FrameLayout iconLayout;
	private LayoutParams iconLayoutParams;
	
	/**
	 * waveImageA and waveImageB ripple behind the icon (messages 3 and 4); iconImage is revealed
	 * together with the text by message 5.
	 */
	GifImageView waveImageA;
	GifImageView waveImageB;
	GifImageView iconImage;
	
	/**
	 * Sits in rootLayout, not in the bubble, so updateLayout can put its two ripples at the anchor
	 * point separately from the bubble.
	 */
	private FrameLayout animLayout;
	private LayoutParams animLayoutParams;
	GifImageView anim1;
	GifImageView anim2;
	/**
	 * Each set is built once in the constructor by createTextBgAnim and is started later by
	 * BubbleHandler.
	 */
	AnimatorSet animator1;
	AnimatorSet animator2;
	AnimatorSet wave1;
	AnimatorSet wave2;
	
	/**
	 * Set by updateLayout and read by BubbleHandler to choose the direction the text slides in
	 * from; it stays null until updateLayout gets past its bounds check.
	 */
	Side side;
	/**
	 * Custom fill from setBgColor; while it is empty, updateLayout fills the label with style
	 * instead.
	 */
	private String bgColor = null;
	protected String style = "#C8000000";
	/**
	 * True from startAnimation until message 6 or stopAnimations; while it is set, updateLayout
	 * returns at once.
	 */
	boolean isTiming = false;
	private float anchorStartX = 0;
	private float anchorStartY = 0;
	private float anchorCirX = 0;
	private float anchorCirY = 0;
	private float maxWidth = 0;
	private float maxHeight = 0;
	private float itemWidth = 0;
	private float itemHeight = 0;
	/**
	 * Gap between the parent's left edge and a centred item; updateLayout adds it to the anchor
	 * and subtracts it for the right-hand bubble.
	 */
	private float bgColumn = 0;
	private float spaceW = 0;
	private boolean isStart = false;
	private int bubbleType = 1;
	/**
	 * Created with the looper of the thread that builds the view, so the delayed reveal steps run
	 * on that thread.
	 */
	private Handler mFirstHandler = new BubbleHandler(this);

	/**
	 * Builds a fixed tree: rootLayout holds bubbleLayout (a text box with wordtext and an icon box
	 * with two waves and the icon) and animLayout (two ripples). Each animated view starts
	 * INVISIBLE until BubbleHandler reveals it.
	 */
	public BubbleTipView2(Context context, int variety){
		super(context);
		this.context = context;
		this.bubbleType = variety;
		//root layout
		rootLayout = new FrameLayout(context);
		rootParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setBackgroundColor(Color.parseColor("#00000000"));
		addView(rootLayout, rootParams);
		
		//bubble container
		bubbleLayout = new FrameLayout(context);
		// The bubble is 300dp wide; updateLayout() subtracts this same width for the right-hand side, so
		// the two values must change together.
		bubbleParams = new LayoutParams(DensityUtils.dip2px(context, 300), DensityUtils.dip2px(context, 60));
		// Top-left gravity turns the leftMargin and topMargin set in updateLayout into absolute
		// offsets inside rootLayout.
		bubbleParams.gravity = Gravity.TOP|Gravity.LEFT;
		rootLayout.addView(bubbleLayout, bubbleParams);
		
		//text container
		textViewLayout = new FrameLayout(context);
		// The text area is 240dp of the 300dp bubble; updateLayout offsets it 33dp from the icon
		// side.
		textViewLayoutParams = new LayoutParams(DensityUtils.dip2px(context, 240), DensityUtils.dip2px(context, 60));
		bubbleLayout.addView(textViewLayout, textViewLayoutParams);
		//text content
		wordtext = new TextView(context);
		wordtext.setSingleLine();
		wordtext.setTextSize(14);
		// One line, at most 15 ems, cut off with an ellipsis, so a long title cannot widen the
		// label past its box.
		wordtext.setMaxEms(15);
		wordtext.setEllipsize(TextUtils.TruncateAt.END);
		wordtext.setVisibility(View.INVISIBLE);
		wordtext.setTextColor(Color.parseColor("#FFFFFF"));
		textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textViewLayout.addView(wordtext, textLayoutParams);
		
		//icon container
		iconLayout = new FrameLayout(context);
		iconLayoutParams = new LayoutParams(DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60));
		bubbleLayout.addView(iconLayout, iconLayoutParams);
		//wave icon
		waveImageA = new GifImageView(context);
		waveImageA.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_wave"));
		LayoutParams waveImageLayoutA = new LayoutParams(DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30));
		waveImageA.setVisibility(View.INVISIBLE);
		waveImageLayoutA.gravity = Gravity.CENTER;
		iconLayout.addView(waveImageA, waveImageLayoutA);
		
		waveImageB = new GifImageView(context);
		waveImageB.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_wave"));
		LayoutParams waveImageLayoutB = new LayoutParams(DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30));
		waveImageB.setVisibility(View.INVISIBLE);
		waveImageLayoutB.gravity = Gravity.CENTER;
		iconLayout.addView(waveImageB, waveImageLayoutB);
		//icon
		iconImage = new GifImageView(context);
		iconImage.setOval(true);
		iconImage.setVisibility(View.INVISIBLE);
		// The variety value picks one of five bundled icons; any other value leaves the icon empty
		// until setIconImage loads one.
		if(bubbleType == 8){
			iconImage.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_ad"));
		}else if(bubbleType == 1){
			iconImage.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_baike"));
		}else if (this.bubbleType == 101) {
			iconImage.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_figure"));
		}else if (this.bubbleType == 102) {
			iconImage.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_site"));
		}else if (this.bubbleType == 103) {
			iconImage.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_icon_googs"));
		}
		LayoutParams params4 = new LayoutParams(DensityUtils.dip2px(context, 40), DensityUtils.dip2px(context, 40));
		params4.gravity = Gravity.CENTER;
		// The icon box is added after the text box, so the icon is drawn over the end of the
		// label's rounded background.
		iconLayout.addView(iconImage, params4);
		
		//anim container
		animLayout = new FrameLayout(context);
		animLayoutParams = new LayoutParams(DensityUtils.dip2px(context, 60), DensityUtils.dip2px(context, 60));
		rootLayout.addView(animLayout, animLayoutParams);
		//first anim wave
		anim1 = new GifImageView(context);
		anim1.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_wave"));
		LayoutParams params5 = new LayoutParams(DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30));
		anim1.setVisibility(View.INVISIBLE);
		params5.gravity = Gravity.CENTER;
		animLayout.addView(anim1, params5);
		//second anim wave
		anim2 = new GifImageView(context);
		anim2.setImageResource(ResourceUtils.getImageId(context, "venvy_iva_sdk_wave"));
		LayoutParams params6 = new LayoutParams(DensityUtils.dip2px(context, 30), DensityUtils.dip2px(context, 30));
		anim2.setVisibility(View.INVISIBLE);
		params6.gravity = Gravity.CENTER;
		animLayout.addView(anim2, params6);
		
		// There are four separate sets, one per ripple view, so each ripple can start at its own
		// moment in the timeline.
		animator1 = createTextBgAnim(anim1);
		animator2 = createTextBgAnim(anim2);
		wave1 = createTextBgAnim(waveImageA);
		wave2 = createTextBgAnim(waveImageB);
	}
	
	/**
	 * Measures wordtext with no size limits and adds 24px; this is the slide distance, so it
	 * depends on the current text and padding.
	 */
	final int measureTextWidth(){
		int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		wordtext.measure(width, height);
		return wordtext.getMeasuredWidth() + 24;
	}

	/**
	 * Label background: a fill with a 45px corner radius and a zero-width stroke in the same
	 * colour.
	 */
	private static GradientDrawable createBubbleBgProgress(int color) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(color);
		drawable.setCornerRadius(45);
		drawable.setStroke(0, color);
		return drawable;
	}
	
	/**
	 * One ripple: the view grows to twice its size over 1.5s while fading from opaque to
	 * transparent over 2s, so it keeps fading for half a second after it stops growing.
	 */
	private static AnimatorSet createTextBgAnim(View view){
		ObjectAnimator scalex = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1,2});
		scalex.setDuration(1500L);
		ObjectAnimator scaley = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1,2});
		scaley.setDuration(1500L);
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", new float[]{1,0});
		animator.setDuration(2000L);
		AnimatorSet animatorGroups = new AnimatorSet();
		// Chaining play(scaley) a second time puts all three animators on the same start; none of
		// them waits for another.
		animatorGroups.play(scalex).with(scaley);
		animatorGroups.play(scaley).with(animator);
		return animatorGroups;
	}

	/**
	 * Places the tip from an anchor point and the parent and item sizes; parentX is measured from
	 * the item's left edge, because bgColumn is added to it to get parent coordinates.
	 */
	public final void updateLayout(float parentX, float parentY, float viewParentWidth, float viewParentHeight, float providerWidth, float providerHeight){
		if(isTiming) return;
		anchorStartX = parentX;
		anchorStartY = parentY;
		// Lifts the anchor by 30dp so the 60dp-tall boxes are centred on it; an anchor within 30dp
		// of the top is left where it is, so the margin never goes negative.
		if(anchorStartY>DensityUtils.dip2px(context, 30)){
			anchorStartY = anchorStartY-DensityUtils.dip2px(context, 30);
		}else{
			anchorStartY = anchorStartY;
		}
		maxWidth = viewParentWidth;
		maxHeight = viewParentHeight;
		itemWidth = providerWidth;
		itemHeight = providerHeight;
		// Example: parent 1920 and item 1280 give (1920 − 1280) / 2 = 320; an item wider than the
		// parent would give a negative gap, which is clamped to 0.
		bgColumn = (maxWidth-itemWidth)/2;
		if(bgColumn<0){
			bgColumn = 0;
		}
		
		// An anchor at or past the parent's width leaves the whole layout unchanged.
		if (maxWidth > anchorStartX) {
			// An anchor in the item's left half opens the bubble on the left: with item width
			// 1280, x = 500 is LEFT and x = 700 is RIGHT.
			if (anchorStartX < itemWidth / 2) {
				side = Side.LEFT;
			} else {
				side = Side.RIGHT;
			}
			isStart = true;
			if (isStart) {
				if (side == Side.LEFT) {
					// Lines up the bubble's left edge with the item's left edge.
					bubbleParams.leftMargin = (int) bgColumn;
					bubbleParams.topMargin = (int) anchorStartY;
					bubbleLayout.setLayoutParams(bubbleParams);

					// At 33dp from the bubble's left edge the label begins under the icon, which
					// spans 10–50dp; the 20dp left padding below starts the text at 53dp, clear of
					// it.
					textViewLayoutParams.leftMargin = DensityUtils.dip2px(context, 33);
					textViewLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
					textViewLayout.setLayoutParams(textViewLayoutParams);

					if (!TextUtils.isEmpty(bgColor)) {
						wordtext.setBackgroundDrawable(createBubbleBgProgress(Color.parseColor(bgColor)));
					} else {
						wordtext.setBackgroundDrawable(createBubbleBgProgress(Color.parseColor(style)));
					}
					wordtext.setPadding(DensityUtils.dip2px(context, 20), 8, 25, 8);
					textLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

					// Shifts the label by its own width before it is revealed; message 5 later
					// animates translationX from a start offset back to 0.
					ObjectAnimator animator = ObjectAnimator.ofFloat(wordtext, "translationX", new float[] { 0, measureTextWidth() });
					animator.start();
					wordtext.setLayoutParams(textLayoutParams);

					iconLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
					iconLayout.setLayoutParams(iconLayoutParams);

					// Puts the ripple box at the anchor, changed from item to parent coordinates
					// by adding bgColumn.
					animLayoutParams.leftMargin = (int) anchorStartX + (int) bgColumn;
					animLayoutParams.topMargin = (int) anchorStartY;
					animLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
					animLayout.setLayoutParams(animLayoutParams);
				} else {
					// Right-aligns the bubble with the item: with parent 1920, 300dp = 900px and
					// bgColumn 320, leftMargin = 1920 − 900 − 320 = 700, so the bubble ends at
					// 1600, the item's right edge.
					bubbleParams.leftMargin = (int) maxWidth - DensityUtils.dip2px(context, 300) - (int) bgColumn;
					bubbleParams.topMargin = (int) anchorStartY;
					bubbleLayout.setLayoutParams(bubbleParams);

					// Mirror of the left case: the text box sits 33dp from the bubble's right
					// edge, under the right-aligned icon.
					textViewLayoutParams.rightMargin = DensityUtils.dip2px(context, 33);
					textViewLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
					textViewLayout.setLayoutParams(textViewLayoutParams);

					if (!TextUtils.isEmpty(bgColor)) {
						wordtext.setBackgroundDrawable(createBubbleBgProgress(Color.parseColor(bgColor)));
					} else {
						wordtext.setBackgroundDrawable(createBubbleBgProgress(Color.parseColor(style)));
					}
					// The padding is mirrored so the 20dp gap is on the icon side.
					wordtext.setPadding(25, 8, DensityUtils.dip2px(context, 20), 8);
					textLayoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;

					ObjectAnimator animator = ObjectAnimator.ofFloat(wordtext, "translationX", new float[] { 0, measureTextWidth() });
					animator.start();
					wordtext.setLayoutParams(textLayoutParams);

					iconLayoutParams.gravity = Gravity.TOP | Gravity.RIGHT;
					iconLayout.setLayoutParams(iconLayoutParams);

					animLayoutParams.leftMargin = (int) anchorStartX + (int) bgColumn;
					animLayoutParams.topMargin = (int) anchorStartY;
					animLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
					animLayout.setLayoutParams(animLayoutParams);
				}
			}
		}
	}

	/**
	 * Sets the label text that measureTextWidth measures; each click on the label reaches
	 * clickListener through TextClickListener.
	 */
	public final void setClickText(String title, ActionListener clickListener) {
		wordtext.setText(title);
		wordtext.setClickable(true);
		wordtext.setOnClickListener(new TextClickListener(this, clickListener));
	}
	
	/**
	 * Empty input keeps the previous colour; the value stored is whatever TimeUtils.rgbaToHex
	 * returns, and updateLayout() later parses it with Color.parseColor.
	 */
	public final void setBgColor(String styleColor) {
		if(!TextUtils.isEmpty(styleColor)){
			this.bgColor = TimeUtils.rgbaToHex(styleColor);			
		}
	}
	
	/**
	 * Crops the image to fill the icon. A URL is loaded only when imgAddress is non-empty and is
	 * not the literal text "null"; otherwise the bundled icon stays. The click listener is
	 * attached in either case.
	 */
	public final void setIconImage(String imgAddress, ActionListener clickListener) {
			iconImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			if(!TextUtils.isEmpty(imgAddress) && !imgAddress.equals("null"))iconImage.setImageUrl(imgAddress);
			iconImage.setOnClickListener(new IconClickListener(this, clickListener));
	}

	/**
	 * Timeline: waves at 0.5s, 1s, 2.5s and 3s, icon and text at 5s, and the view is unlocked for
	 * updateLayout() at 7s.
	 */
	public final void startAnimation() {
		// Set before any message is queued, so updateLayout is locked for the whole sequence.
		isTiming = true;
		mFirstHandler.sendEmptyMessageDelayed(1, 500);
		mFirstHandler.sendEmptyMessageDelayed(2, 1000);
		mFirstHandler.sendEmptyMessageDelayed(3, 2500);
		mFirstHandler.sendEmptyMessageDelayed(4, 3000);
		mFirstHandler.sendEmptyMessageDelayed(5, 5000);
		mFirstHandler.sendEmptyMessageDelayed(6, 7000);
	}

	public final void stopAnimations() {
		isTiming = false;
		// Drops reveal steps 1–5 that have not run yet, so no further part is revealed.
		mFirstHandler.removeMessages(1);
		mFirstHandler.removeMessages(2);
		mFirstHandler.removeMessages(3);
		mFirstHandler.removeMessages(4);
		mFirstHandler.removeMessages(5);
		waveImageA.setVisibility(View.INVISIBLE);
		iconImage.setVisibility(View.INVISIBLE);
		wordtext.setVisibility(View.INVISIBLE);
		anim1.clearAnimation();
		anim2.clearAnimation();
		waveImageA.clearAnimation();
		waveImageB.clearAnimation();
	}
}
