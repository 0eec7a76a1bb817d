/*
 * Base FrameLayout for the tag widgets. It stores the context, size and measured widths that
 * subclasses fill in, and gives no-op hooks for icon, title, colour and layout that subclasses
 * override. The constructor calls initView. alignLeft and alignRight fall back to layoutLeft and
 * layoutRight.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseIvaWidget extends FrameLayout {
	protected Context mContext;
	protected int textWidth;
	protected int width;
	protected int height;
	protected int totalWidth;
	/**
	 * Icon overlap plus title width, for widgets that compute it in setTitle.
	 */
	protected int contentWidth;
	/**
	 * Parsed by Color.parseColor as #AARRGGBB, so this is black with alpha 0xC8 (200 of 255).
	 */
	protected String defaultColor="#C8000000";
	public BaseIvaWidget(Context mContext) {
		super(mContext);
		// This call is virtual, so a subclass's initView runs before that subclass's own field
		// initializers. Those fields are reassigned once this constructor returns.
		initView(mContext);
	}
	public int getTotalWidth() {
		return totalWidth;
	}
	public int getTextWidth() {
		return textWidth;
	}
	public void clearState() {
		
	}
	public  void layoutLeft() {
		
	}
	public  void layoutRight() {
			
	}


	public final int getWidgetWidth() {
		return width;
	}
	public final int getWidgetHeight() {
		return height;
	}
	
	public void initView(Context context) {
		mContext=context;
		setClickable(true);
	}

	public void setIcon(String iconUrl) {
	}
	public void setTitle(String title) {
	}
	public void setColor(String mColor) {
		
	}
	/**
	 * Only records the values; this class applies no layout with them.
	 */
	public void setSize(int width, int height) {
		this.width=width;
		this.height=height;
	}

	public void setIconUrl(String iconUrl) {
	}

	public void setImageUrl(String imageUrl) {
	}

	public void setImage(String imageUrl) {
	}

	public void setBgColor(String bgColor) {
	}

	public void setTagColor(String tagColor) {
	}

	/**
	 * Stops the widget's running animations and timers before it is removed.
	 */
	public void reset() {
	}

	public void stopAnimation() {
	}

	public void stopAnimations() {
	}

	public void clearImageAnimation() {
	}

	/**
	 * Widgets that name their side layouts alignLeft/alignRight override these; the others get
	 * their layoutLeft/layoutRight.
	 */
	public void alignLeft() {
		layoutLeft();
	}

	public void alignRight() {
		layoutRight();
	}

	public int getContentWidth() {
		return contentWidth;
	}

	public int getTitleWidth() {
		return textWidth;
	}

	public int getTextOffset() {
		return 0;
	}

	public int getPointOffset() {
		return 0;
	}
}
