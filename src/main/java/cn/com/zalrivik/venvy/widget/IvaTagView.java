/*
 * A tag widget: a title pill inside a FrameLayout container, overlapped by a 40dp oval
 * GifImageView icon on one side. setIconUrl picks the icon and starts a daemon Timer. Every 1500
 * ms that timer runs AnimationCycleTask, which posts to AnimationHandler to swing the icon ±45°.
 * layoutLeft and layoutRight mirror the geometry and corner shape. The timer is cancelled on
 * detach and rebuilt on reattach.
 */
package cn.com.zalrivik.venvy.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.com.zalrivik.venvy.util.AnimationFactory;
import cn.com.zalrivik.venvy.util.DensityUtils;
import cn.com.zalrivik.venvy.util.ResourceUtils;
import cn.com.zalrivik.venvy.util.TimeUtils;
import cn.com.zalrivik.venvy.widget.gif.GifImageView;

import java.util.Timer;
import java.util.TimerTask;

public final class IvaTagView extends BaseIvaWidget {
	/**
	 * Shared with AnimationCycleTask on the timer thread; holds 0 before the first tick and then
	 * cycles 1, 2.
	 */
	int index = 0;
	boolean animating = true;
	private TextView titleView;
	private Timer timer;
	private FrameLayout container;
	GifImageView loadingIcon;
	/**
	 * Hides BaseIvaWidget.mContext and is assigned in initView; no initializer, so the value
	 * survives construction.
	 */
	private Context mContext;
	/**
	 * Assigned only after super(...) returns, so it has no effect inside initView.
	 */
	private int mIvaType=1;
	private String backgroundColor=null;
	/**
	 * True only when onDetachedFromWindow cancelled a live timer, so onAttachedToWindow restarts
	 * only in that case.
	 */
	private boolean cycleStopped;

	public IvaTagView(Context mContext,int ivaType) {
		super(mContext);
		mIvaType=ivaType;
	}

	@Override
	public final void setIconUrl(String iconUrl) {
		super.setIconUrl(iconUrl);
		// Falls back to a bundled icon when the URL is empty or the literal "null". Types 1 and 2
		// share the same resource; other types keep the loading image set in initView.
		if(TextUtils.isEmpty(iconUrl)||iconUrl.equals("null")||loadingIcon==null){
			if(mIvaType==1&&loadingIcon!=null){
				loadingIcon.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
			}
			else if(mIvaType==8&&loadingIcon!=null){
				loadingIcon.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_ad"));
			}
			else if(mIvaType==2&&loadingIcon!=null){
				loadingIcon.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_baike"));
			}
			else if(mIvaType==101&&loadingIcon!=null){
				loadingIcon.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_figure"));
			}
			else if(mIvaType==102&&loadingIcon!=null){
				loadingIcon.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_site"));
			}
			else if(mIvaType==103&&loadingIcon!=null){
				loadingIcon.setImageResource(ResourceUtils.getImageId(mContext, "venvy_iva_sdk_icon_googs"));
			}
		}else{
			loadingIcon.setImageUrl(iconUrl);
		}
		// Cancels the previous timer so that repeated calls never stack tick sources. A cancelled
		// Timer cannot be reused, so a new one is created.
		if(timer!=null){
			timer.cancel();
		}
		timer = new Timer(  true );  
		final TimerTask task = new AnimationCycleTask(this);
		// Delay 0 makes the first swing start at once; then one swing every 1500 ms.
		timer.schedule(task, 0,1500);
	}
	@Override
	public final void setBgColor(String mColor) {
		super.setBgColor(mColor);
		if(!TextUtils.isEmpty(mColor)){
			// The result is parsed later by Color.parseColor in layoutLeft and layoutRight, so
			// call this before them. An empty value keeps the previous colour.
			backgroundColor=TimeUtils.rgbaToHex(mColor);
		}
	}

	@Override
	public final void layoutLeft() {
		super.layoutLeft();
		// Centres the 26dp pill on the 40dp icon: 7 + 26/2 = 20 = 40/2. The 20dp left margin puts
		// the pill's start under the icon's centre.
		LayoutParams mParams =new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dipToPx(mContext, 26));
		mParams.topMargin=DensityUtils.dipToPx(mContext,7);
		mParams.gravity=Gravity.LEFT|Gravity.TOP;
		mParams.leftMargin=DensityUtils.dipToPx(mContext, 20);
		container.setLayoutParams(mParams);
		LayoutParams mViewParams = new FrameLayout.LayoutParams(DensityUtils.dipToPx(mContext,40),DensityUtils.dipToPx(mContext, 40));
		mViewParams.gravity=Gravity.LEFT|Gravity.TOP;
		loadingIcon.setLayoutParams(mViewParams);
		int colorInt; 
		if(!TextUtils.isEmpty(backgroundColor)){
			colorInt=Color.parseColor(backgroundColor);
		}else{
			colorInt=Color.parseColor(defaultColor);
		}
		GradientDrawable drawable=new GradientDrawable();
		drawable.setColor(colorInt);
		float size=DensityUtils.dipToPx(mContext, 13);
		// Radii come in (x, y) pairs for the top-left, top-right, bottom-right and bottom-left
		// corners. The icon side stays square (bottom-left has y = 0), and the far end is rounded
		// by 13dp, half the 26dp height.
		drawable.setCornerRadii(new float[]{0, 0, size, size, size, size, size, 0});
		drawable.setStroke(1,colorInt);
		titleView.setBackgroundDrawable(drawable);
		// 25dp on the icon side clears the overlapped half of the icon; 10dp on the far end.
		titleView.setPadding(DensityUtils.dipToPx(mContext, 25),
				DensityUtils.dipToPx(mContext, 3), DensityUtils.dipToPx(mContext, 10),
				DensityUtils.dipToPx(mContext, 3));
		titleView.startAnimation(AnimationFactory.leftTagAnimation());
	}
	
	@Override
	public final void layoutRight(){
		super.layoutRight();
		LayoutParams mViewParams = new FrameLayout.LayoutParams(DensityUtils.dipToPx(mContext,40),DensityUtils.dipToPx(mContext, 40));
		mViewParams.gravity=Gravity.RIGHT|Gravity.TOP;
		loadingIcon.setLayoutParams(mViewParams);
		// The container width here is the title's measured width, not WRAP_CONTENT as on the left
		// side.
		LayoutParams mParams =new LayoutParams(DensityUtils.measureWidth(titleView), DensityUtils.dipToPx(mContext, 26));
		mParams.topMargin=DensityUtils.dipToPx(mContext,7);
		mParams.gravity=Gravity.RIGHT|Gravity.TOP;
		mParams.rightMargin=DensityUtils.dipToPx(mContext, 20);
		container.setLayoutParams(mParams);
		int colorInt; 
		if(!TextUtils.isEmpty(backgroundColor)){
			colorInt=Color.parseColor(backgroundColor);
		}else{
			colorInt=Color.parseColor(defaultColor);
		}
		GradientDrawable drawable=new GradientDrawable();
		drawable.setColor(colorInt);
		float size=DensityUtils.dipToPx(mContext, 13);
		// Mirror of layoutLeft: the right corners have x = 0, so the icon side is square and the
		// left end is rounded.
		drawable.setCornerRadii(new float[]{size, size, 0, size, 0, size, size, size});
		drawable.setStroke(1,colorInt);
		titleView.setBackgroundDrawable(drawable);
		titleView.setPadding(DensityUtils.dipToPx(mContext, 10),
				DensityUtils.dipToPx(mContext, 3), DensityUtils.dipToPx(mContext, 25),
				DensityUtils.dipToPx(mContext, 3));
		titleView.startAnimation(AnimationFactory.rightTagAnimation());		
	}
	
	@Override
	public final void reset() {
		super.reset();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Nulling the timer and setting the flag makes a later attach build a fresh Timer.
		if(timer!=null){
			timer.cancel();
			timer=null;
			cycleStopped=true;
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A view that never had setIconUrl called has no timer to stop, so it stays without one
		// after reattach.
		if(cycleStopped){
			cycleStopped=false;
			timer = new Timer(  true );
			timer.schedule(new AnimationCycleTask(this), 0,1500);
		}
	}
	
	@Override
	public final int getTotalWidth() {
		// Returns the value computed in setTitle.
		super.getTotalWidth();
		return totalWidth;
	}
	
	@Override
	public final int getTextWidth() {
		super.getTextWidth();
		// Measures the title view on each call instead of using the textWidth field.
		return DensityUtils.measureWidth(titleView);
	}
	
	@Override
	public final void initView(Context mContext) {
		super.initView(mContext);
		this.mContext=mContext;
		container=new FrameLayout(this.mContext);
		LayoutParams mParams =new LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dipToPx(this.mContext, 26));
		mParams.topMargin=DensityUtils.dipToPx(this.mContext,7);
		mParams.gravity=Gravity.LEFT|Gravity.TOP;
		mParams.leftMargin=DensityUtils.dipToPx(this.mContext, 20);
		container.setLayoutParams(mParams);
		titleView= new TextView(this.mContext);
		titleView.setMaxEms(15);
		titleView.setSingleLine();
		titleView.setGravity(Gravity.CENTER);
		titleView.setMinWidth(DensityUtils.dipToPx(this.mContext, 40));
		titleView.setTextColor(Color.WHITE);
		titleView.setTextSize(14);
		titleView.setPadding(DensityUtils.dipToPx(this.mContext, 25),
				DensityUtils.dipToPx(this.mContext, 3), DensityUtils.dipToPx(this.mContext, 10),
				DensityUtils.dipToPx(this.mContext, 3));
		LayoutParams mViewParams = new FrameLayout.LayoutParams( FrameLayout.LayoutParams.FILL_PARENT,FrameLayout.LayoutParams.FILL_PARENT);
		titleView.setLayoutParams(mViewParams);
		container.addView(titleView);
		// Shows the loading image until setIconUrl replaces it.
		loadingIcon =new GifImageView(this.mContext);
		loadingIcon.setOval(true);
		loadingIcon.setImageResource(ResourceUtils.getImageId(this.mContext, "venvy_iva_sdk_icon_loading"));
		LayoutParams mGifParams = new FrameLayout.LayoutParams(DensityUtils.dipToPx(mContext,40),DensityUtils.dipToPx(this.mContext, 40));
		loadingIcon.setLayoutParams(mGifParams);
		// Adding the container first makes the FrameLayout draw the icon over the pill.
		addView(container);
		addView(loadingIcon);
	}
	/**
	 * AnimationHandler uses Handler's no-argument constructor, so it binds to the Looper of the
	 * thread that constructs this view.
	 */
	public Handler handler = new AnimationHandler(this);
	@Override
	public final void setTitle(String title) {
		super.setTitle(title);
		if(!TextUtils.isEmpty(title)&&titleView!=null){
			// Titles longer than 15 characters get an end ellipsis; maxEms 15 is already set in
			// initView.
			if(title.length()>15){
				titleView.setMaxEms(15);
				titleView.setEllipsize(TruncateAt.valueOf( "END" ));
				titleView.setText(title);
			}else{
				titleView.setText(title);				
			}
		}
		// Computed even when the title is empty. Example: at density 2 with a 100px title, 40 +
		// 100 = 140.
		totalWidth=DensityUtils.dipToPx(mContext, 20)+DensityUtils.measureWidth(titleView);
	}
	
}
