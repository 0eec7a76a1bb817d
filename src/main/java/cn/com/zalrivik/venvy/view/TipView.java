/*
 * Builds a tip tag from two children: a 50dp square icon pinned to the top-left, and a white label
 * of up to two lines whose left end sits under the icon. The icon image and the label text come
 * from the ChatTagInfo passed in. No image and no text are set when that info is null, and no text
 * is set when the title is empty.
 */
package cn.com.zalrivik.venvy.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.segments.ChatTagInfo;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.widget.image.TipIconView;

public final class TipView extends FrameLayout {
	private boolean dismissed = false;
	private ChatTagInfo info;
	private Context mContext;

	public ChatTagInfo getInfo() {
		return info;
	}

	@Override
	protected final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public TipView(Context context, ChatTagInfo info) {
		super(context);
		this.mContext = context;
		this.info = info;

		TipIconView iconView = new TipIconView(mContext);
		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				DensityUtils.dpToPx(mContext, 50), DensityUtils.dpToPx(
						mContext, 50));
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		iconView.setLayoutParams(layoutParams);
		if (info != null) {
			iconView.setImageResource(info.getIconResId());
		}

		TextView tv = new TextView(mContext);
		if (info != null) {
			String tip = info.getTitle();
			if (!TextUtils.isEmpty(tip)) {
				int len = tip.length();

				// Long titles are split into two lines of at most 10 characters each
				if (len > 10) {
					// Characters past the 20th are dropped. A 25-character title becomes
					// characters 0-9, a newline, then 10-19; a 14-character title becomes
					// characters 0-9, a newline, then 10-13.
					int limit = len > 20 ? 20 : len;
					tip = tip.substring(0, 10) + "\n" + tip.substring(10, limit);
				}

				tv.setText(tip);
			}
		}
		tv.setMaxEms(20);
		tv.setMaxLines(2);
		tv.setTextColor(Color.WHITE);
		tv.setGravity(Gravity.CENTER_VERTICAL);

		int strokeColor = Color.parseColor("#C8000000");
		int fillColor = Color.parseColor("#C8000000");

		GradientDrawable gd = new GradientDrawable();
		gd.setColor(fillColor);
		// Each pair of radii is one corner's x and y, clockwise from the top-left. Each left
		// corner has a zero component, so only the right side curves.
		float radius = DensityUtils.dpToPx(mContext, 25);
		gd.setCornerRadii(new float[] { 0, 0, radius, radius, radius, radius,
				radius, 0 });

		gd.setStroke(1, strokeColor);
		tv.setBackgroundDrawable(gd);

		FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(
						mContext, 40));
		layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
		layoutParams1.setMargins(DensityUtils.dpToPx(mContext, 25),
				DensityUtils.dpToPx(mContext, 5), 0, 0);
		tv.setLayoutParams(layoutParams1);
		// The label starts 25dp in from the icon's left edge and the icon is 50dp wide, so 30dp of
		// left padding puts the text 5dp clear of the icon.
		tv.setPadding(DensityUtils.dpToPx(mContext, 30),
				DensityUtils.dpToPx(mContext, 3),
				DensityUtils.dpToPx(mContext, 15),
				DensityUtils.dpToPx(mContext, 3));

		// The icon is added after the label, so it is drawn on top where the two overlap.
		addView(tv);
		addView(iconView);

	}

}
