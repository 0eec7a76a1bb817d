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
	 * #AARRGGBB format: black at alpha 200 of 255.
	 */
	protected String defaultColor="#C8000000";
	public BaseIvaWidget(Context mContext) {
		super(mContext);
		// Calls the overridable initView before subclass field initializers run, so subclass
		// fields that have initializers are reset afterwards.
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
	 * Only stores the size; nothing here applies it to the layout.
	 */
	public void setSize(int width, int height) {
		this.width=width;
		this.height=height;
	}

	
	
}
