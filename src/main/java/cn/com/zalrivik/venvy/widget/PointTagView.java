/*
 * A tag widget built on BaseIvaWidget: an 8dp dot (TipIconView) next to a rounded title box whose
 * colour comes from setTagColor. initView builds both children. setTitle caps the text at 15
 * characters and stores its measured width in titleWidth, which layoutPointLeft and
 * layoutPointCorner use to place the dot, so setTitle has to run before them. layoutRight switches
 * to a 40dp dot at the top right, with a dark title bubble that slides in. The four layoutPoint
 * methods each set one placement of box and dot. Every layout method creates new LayoutParams, so
 * the last call made wins.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.image.TipIconView;

public final class PointTagView extends BaseIvaWidget {

	private int mIvaType = 1;
	
	private Context mContext;
	
	/**
	 * Pixel width of the title text as measured by the last setTitle call; it stays zero until
	 * then.
	 */
	private int titleWidth;

	private FrameLayout container;

	private TextView titleView;

	private TipIconView pointView;
	
	/**
	 * Hex colour from the last setTagColor call that had a non-empty value.
	 */
	private String colorString;
	
	public PointTagView(Context context,int type) {
		super(context);
		mIvaType=type;
	}

	@Override
	public void initView(Context context) {
		super.initView(context);
		mContext=context;
		container = new FrameLayout(mContext);

		// The box is as wide as its content, 26dp high and set 6dp in from the top left. The dot
		// has no margins, so it sits at the top-left corner, just outside the box's corner.
		FrameLayout.LayoutParams con_params=new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dpToPx(mContext,26));
		
		con_params.topMargin = DensityUtils.dpToPx(mContext, 6);
		
		con_params.gravity = Gravity.LEFT | Gravity.TOP;
		
		con_params.leftMargin =DensityUtils.dpToPx(mContext, 6);
		
		container.setLayoutParams(con_params);

		titleView = new TextView(mContext);
		// Keeps the title on a single row; setTitle also truncates it.
		titleView.setMaxEms(15);
		titleView.setSingleLine();
		titleView.setGravity(Gravity.CENTER);
		titleView.setMinWidth(DensityUtils.dpToPx(mContext,40));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(14);
		titleView.setPadding(DensityUtils.dpToPx(mContext,3),
				DensityUtils.dpToPx(mContext,3), DensityUtils.dpToPx(mContext,3),
				DensityUtils.dpToPx(mContext,3));

		FrameLayout.LayoutParams text_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		titleView.setLayoutParams(text_params);

		container.addView(titleView);

		pointView = new TipIconView(mContext);
		pointView
				.setBackgroundResource(ResourceUtils
						.getImageId(mContext,"venvy_iva_sdk_point_tag_bg"));
		pointView.setOval(true);
		
		FrameLayout.LayoutParams point_params=new FrameLayout.LayoutParams(
				DensityUtils.dpToPx(context, 8),
				DensityUtils.dpToPx(context, 8));
		
		pointView.setLayoutParams(point_params);

		// The box is added before the dot, so the dot draws on top wherever they overlap.
		addView(container);
		addView(pointView);

	}

	@Override
	public void setImage(String URLString) {
		super.setImage(URLString);

	}

	@Override
	public void setTitle(String text) {
		super.setTitle(text);
		// Null or empty text leaves the old title in place. Text longer than 15 characters keeps
		// only its first 15; for example, a 20-character title shows characters 0 to 14.
		if (!TextUtils.isEmpty(text) && titleView != null) {
			if(text.length()<=15){
				titleView.setText(text);
			}else{
				titleView.setText(text.subSequence(0, 15));
			}
		}

		// The width is re-measured even when the text did not change, so the layoutPoint methods
		// can rely on it.
		titleWidth = DensityUtils.getTextWidth(titleView);
	}
	
	@Override
	public void setTagColor(String colorValue) {
		super.setTagColor(colorValue);
		// An empty value keeps the last parsed colour, and falls back to defaultColor only if
		// none was ever set.
		if(!TextUtils.isEmpty(colorValue)){
			colorString=TimeUtils.rgbaToHex(colorValue);
		}
		// Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
		// converted value that is not in #RRGGBB or #AARRGGBB form.
		int intColorIvaLine;
		if(!TextUtils.isEmpty(colorString)){
			intColorIvaLine = Color.parseColor(colorString);
		}else {
			intColorIvaLine = Color.parseColor(defaultColor);
		}
		// The fill and the 1px stroke share the same colour, so the box shows no visible border.
		GradientDrawable containerDrawble=new GradientDrawable();
		containerDrawble.setColor(intColorIvaLine);
		containerDrawble.setCornerRadius(10.0f);
		containerDrawble.setStroke(1,intColorIvaLine);
		container.setBackgroundDrawable(containerDrawble);
	}

	@Override
	public void layoutRight() {
		// The dot grows to 40dp at the top right. The box is exactly the measured text width and
		// sits 20dp from the right edge, so the dot covers its last 20dp.
		FrameLayout.LayoutParams point_params = new FrameLayout.LayoutParams(
				DensityUtils.dpToPx(mContext, 40),
				DensityUtils.dpToPx(mContext, 40));
		point_params.gravity = Gravity.RIGHT | Gravity.TOP;
		pointView.setLayoutParams(point_params);

		FrameLayout.LayoutParams con_params = new FrameLayout.LayoutParams(
				DensityUtils.getTextWidth(this.titleView),
				DensityUtils.dpToPx(mContext, 26));
		con_params.topMargin =DensityUtils.dpToPx(mContext, 7);
		con_params.gravity = Gravity.RIGHT | Gravity.TOP;
		con_params.rightMargin =DensityUtils.dpToPx(mContext, 20);

		container.setLayoutParams(con_params);

		int intColorIvaLine = Color.parseColor("#C8000000");
		int intColorIvaNoLine = Color.parseColor("#C8000000");
		GradientDrawable gradientDrawable = new GradientDrawable();
		gradientDrawable.setColor(intColorIvaNoLine);
		// Radii come in (x, y) pairs for top-left, top-right, bottom-right and bottom-left. The
		// two right corners have an x radius of 0, so they stay square and only the left side is
		// rounded.
		float angle = DensityUtils.dpToPx(mContext,13);
		gradientDrawable.setCornerRadii(new float[] { angle, angle, 0, angle ,
				0, angle, angle, angle});
		gradientDrawable.setStroke(1, intColorIvaLine);
		titleView.setBackgroundDrawable(gradientDrawable);

		// The 25dp right padding is wider than the 20dp that the dot covers, so the text ends
		// before the dot.
		titleView.setPadding(DensityUtils.dpToPx(mContext,10),
				DensityUtils.dpToPx(mContext,3), DensityUtils.dpToPx(mContext,25),
				DensityUtils.dpToPx(mContext,3));
		
		titleView.startAnimation(AnimationFactory.createRightAnimation());

	}

	@Override
	public int getTitleWidth() {
		return titleWidth;
	}

	@Override
	public int getPointOffset() {
		// For example, with 120px of text at density 2 the offset is 120 - 40 = 80px. A title
		// narrower than 20dp gives a negative offset.
		return DensityUtils.getTextWidth(titleView)
				-  DensityUtils.dpToPx(mContext,20);
	}

	/**
	 * Restores the placement that initView sets up: the box 6dp in from the top left and the 8dp
	 * dot at the corner.
	 */
	public void layoutPointTopAligned() {
		FrameLayout.LayoutParams con_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dpToPx(mContext, 26));
		con_params.topMargin = DensityUtils.dpToPx(mContext, 6);
		con_params.gravity = Gravity.LEFT | Gravity.TOP;
		con_params.leftMargin =DensityUtils.dpToPx(mContext, 6);
		container.setLayoutParams(con_params);

		FrameLayout.LayoutParams point_params = new FrameLayout.LayoutParams(
				DensityUtils.dpToPx(mContext, 8),
				DensityUtils.dpToPx(mContext, 8));
		pointView.setLayoutParams(point_params);
	}

	/**
	 * The dot is pushed down 26dp, exactly the box height, so it sits just below the box's left
	 * end.
	 */
	public void layoutPointBottom() {

		FrameLayout.LayoutParams con_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dpToPx(mContext, 26));
		con_params.gravity = Gravity.LEFT | Gravity.TOP;
		con_params.leftMargin =DensityUtils.dpToPx(mContext, 6);
		container.setLayoutParams(con_params);

		FrameLayout.LayoutParams point_params = new FrameLayout.LayoutParams(
				DensityUtils.dpToPx(mContext, 8),
				DensityUtils.dpToPx(mContext, 8));
		point_params.topMargin = DensityUtils.dpToPx(mContext, 26);
		point_params.bottomMargin = 0;
		point_params.rightMargin = 0;
		pointView.setLayoutParams(point_params);
	}

	/**
	 * The dot sits at the top, titleWidth pixels from the left. If setTitle has never run,
	 * titleWidth is zero and the dot stays at the left edge.
	 */
	public void layoutPointLeft() {

		FrameLayout.LayoutParams con_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dpToPx(mContext, 26));
		con_params.gravity = Gravity.LEFT | Gravity.TOP;
		con_params.topMargin = DensityUtils.dpToPx(mContext, 6);
		container.setLayoutParams(con_params);

		FrameLayout.LayoutParams point_params = new FrameLayout.LayoutParams(
				DensityUtils.dpToPx(mContext, 8),
				DensityUtils.dpToPx(mContext, 8));
		point_params.leftMargin = titleWidth;
		pointView.setLayoutParams(point_params);
	}

	/**
	 * The dot goes titleWidth across and 26dp down, just under the bottom of the box near the end
	 * of the text.
	 */
	public void layoutPointCorner() {
		FrameLayout.LayoutParams con_params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				DensityUtils.dpToPx(mContext, 26));
		con_params.gravity = Gravity.LEFT | Gravity.TOP;
		container.setLayoutParams(con_params);

		FrameLayout.LayoutParams point_params = new FrameLayout.LayoutParams(
				DensityUtils.dpToPx(mContext, 8),
				DensityUtils.dpToPx(mContext, 8));
		point_params.leftMargin = titleWidth;
		point_params.topMargin = DensityUtils.dpToPx(mContext, 26);
		pointView.setLayoutParams(point_params);
	}

}
