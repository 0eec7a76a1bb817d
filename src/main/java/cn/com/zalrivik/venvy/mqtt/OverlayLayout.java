/*
 * Transparent full-size container that stacks, in add order, top, side and bottom layers, a hint
 * bubble, the chat input view and one swappable tag view. Callers add and remove views on the
 * layers and toggle layer visibility in pairs. They replace the tag view by type with
 * switchTagView, which wires listeners that route tag events back to the callback fields set
 * through the setters. The overlay is invisible in portrait and visible otherwise, both at
 * construction and on configuration change.
 */
package cn.com.zalrivik.venvy.mqtt;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import cn.com.zalrivik.venvy.catalog.Episode;
import cn.com.zalrivik.venvy.triggers.Timeline;
import cn.com.zalrivik.venvy.util.ScreenUtils;
import cn.com.zalrivik.venvy.view.AdCardView;
import cn.com.zalrivik.venvy.view.AdController;
import cn.com.zalrivik.venvy.view.BaseOverlayLayout;
import cn.com.zalrivik.venvy.view.CardView;
import cn.com.zalrivik.venvy.view.CouponAdView;
import cn.com.zalrivik.venvy.view.CouponAdView2;
import cn.com.zalrivik.venvy.view.VideoOverlayView;
import cn.com.zalrivik.venvy.view.VoteView;
import cn.com.zalrivik.venvy.widget.ChatInputView;

public final class OverlayLayout extends RelativeLayout {
	private Context mContext;
	/**
	 * These are plain containers filled by the add and remove methods, and getTagCount and
	 * getBottomView index the bottom layer's children.
	 */
	private RelativeLayout topLayer, bottomLayer, sideLayer;
	/**
	 * Starts as a BaseOverlayLayout with no listeners and is replaced by switchTagView.
	 */
	private BaseOverlayLayout tagView;
	/**
	 * Chat input view. hideTagLayer and showTagLayer toggle it, and addLayerView feeds it chat
	 * views.
	 */
	private ChatInputView layerView;
	private TipBubbleView hintView;
	/**
	 * Zero means no card hint has been shown yet.
	 */
	long lastHintTime = 0;// 上次出现提示出现的时间
	/**
	 * Targets for the listener classes wired below. Each stays null until its setter runs, and a
	 * null target makes the listener drop the event.
	 */
	TextCallback textCallback;
	ExitCallback exitCallback;
	LinkCallback linkCallback;
	TagCallback tagCallback;
	ShowCallback showCallback;
	ConnectCallback connectCallback;

	public OverlayLayout(Context context) {
		super(context);
		this.mContext = context;
		setBackgroundColor(Color.TRANSPARENT);
		setClickable(false);
		topLayer = new RelativeLayout(mContext);
		topLayer.setBackgroundColor(Color.TRANSPARENT);
		topLayer.setId(900);
		// Stays hidden until onOpenHideChain makes it visible.
		topLayer.setVisibility(View.GONE);
		// 三个图层与本布局共用同一个 LayoutParams
		LayoutParams topParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

		bottomLayer = new RelativeLayout(mContext);
		bottomLayer.setBackgroundColor(Color.TRANSPARENT);
		bottomLayer.setId(800);
		sideLayer = new RelativeLayout(mContext);
		sideLayer.setBackgroundColor(Color.TRANSPARENT);
		hintView = new TipBubbleView(mContext);
		hintView.setTag(1234);
		// Stays hidden until showCardHint, refreshCloudTag or onOpenWindmill shows it.
		hintView.setVisibility(View.GONE);
		LayoutParams hintParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		hintParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		hintParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		hintParams.setMargins(20, 20, 0, 0);

		boolean isPortrait = ScreenUtils.isPortrait(mContext);
		tagView = new BaseOverlayLayout(mContext);
		layerView = new ChatInputView(mContext);
		layerView.setOnSendListener(new WidgetTextListener(this));
		layerView.setOnChatLogoListener(new WidgetCloseListener(this));
		// Add order sets drawing order. Later children draw over earlier ones, so the tag view
		// added last sits on top.
		addView(topLayer);
		addView(sideLayer);
		addView(bottomLayer);
		addView(hintView);
		addView(layerView);
		addView(tagView);
		hintView.setLayoutParams(hintParams);
		bottomLayer.setLayoutParams(topParams);
		sideLayer.setLayoutParams(topParams);
		topLayer.setLayoutParams(topParams);
		this.setLayoutParams(topParams);
		// Same rule as onConfigurationChanged. INVISIBLE keeps the layout space but draws nothing.
		if (isPortrait) {
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);
		}
	}

	public final void switchTagView(int position, int type) {
		// The old view is detached first. For a type not listed below, tagView stays the same
		// object and is re-added with fresh listeners.
		removeView(tagView);
		if (type == 8) {
			tagView = new AdController(mContext);
		} else if (type == 101 || type == 102 || type == 103) {
			tagView = new VideoOverlayView(mContext);
		} else if (type == 4) {
			tagView = new CardView(mContext);
		} else if (type == 5) {
			tagView = new VoteView(mContext);
		} else if (type == 104) {
			tagView = new CouponAdView2(mContext);
		} else if (type == 10004) {
			tagView = new CouponAdView(mContext);
		} else if (type == 1) {
			tagView = new AdCardView(mContext);
		}
		// Close requests go to TextClickListener, which forwards them to the connect callback.
		tagView.setOnOpenListener(new LinkClickListener(this));
		tagView.setOnCloseListener(new TextClickListener(this));
		tagView.setOnCloudListener(new TagListener(this));
		tagView.setOnHideListener(new DismissListener(this));
		addView(tagView);
		if (tagView != null) {
			// Hands the new view the caller's position right after it is attached.
			tagView.onProgressChanged(position);
		}
	}

	/**
	 * Limited to one display per minute of wall-clock time, and the first call always shows. For
	 * example, after a show at 100000 ms, a call at 150000 is ignored and one at 160001 shows.
	 */
	public final void showCardHint(int windmill, String price) {
		long currennHintTime = System.currentTimeMillis();
		if (lastHintTime == 0) {
			hintView.setText(price);
			hintView.showWithColor(windmill);
			lastHintTime = currennHintTime;
		} else {
			// A gap of exactly 60000 ms is still ignored.
			if (currennHintTime - lastHintTime > 60000) {//如果时间大于1分钟
				hintView.setText(price);
				hintView.showWithColor(windmill);
				lastHintTime = currennHintTime;
			}
		}

	}

	/**
	 * Only type 10004 takes content and icon updates, and other ids are ignored.
	 */
	public final void updateTagContent(int tagId, String content, String icon) {
		if (10004 == tagId) {
			tagView.onDataChanged(content, icon);
		}
	}

	/**
	 * A null episode is ignored. Types 101 to 103 pass the type itself as the second argument and
	 * type 4 passes cardIndex. The other listed types append at the end, and unlisted types do
	 * nothing.
	 */
	public final void bindTagData(Episode tagInfo, int ivaType, int cardIndex) {
		if (tagInfo != null) {
			if (8 == ivaType) {
				tagView.addItemAtEnd(tagInfo);
			} else if ((101 == ivaType) || (102 == ivaType) || (103 == ivaType)) {
				tagView.addItem(tagInfo, ivaType);
			} else if (4 == ivaType) {
				tagView.addItem(tagInfo, cardIndex);
			} else if (5 == ivaType) {
				tagView.addItemAtEnd(tagInfo);
			} else if (104 == ivaType) {
				tagView.addItemAtEnd(tagInfo);
			} else if (10004 == ivaType) {
				tagView.addItemAtEnd(tagInfo);
			} else if (1 == ivaType) {
				tagView.addItemAtEnd(tagInfo);
			}
		}
	}

	public final void setShowCallback(ShowCallback windmillListener) {
		this.showCallback = windmillListener;
	}

	public final void setLinkCallback(LinkCallback linkListener) {
		this.linkCallback = linkListener;
	}

	public final void setTagCallback(TagCallback tagListener) {
		this.tagCallback = tagListener;
	}

	public final void setTextCallback(TextCallback textCallback) {
		this.textCallback = textCallback;
	}

	public final void setExitCallback(ExitCallback exitCallback) {
		this.exitCallback = exitCallback;
	}

	public final void setConnectCallback(ConnectCallback connectListener) {
		this.connectCallback = connectListener;
	}


	/**
	 * Types 1, 8 and 101 to 103 receive the subtitle. Null or empty text and any other type are
	 * ignored.
	 */
	public final void setTagText(String text, int tagId) {
		switch (tagId) {
			case 1:
				if (tagView != null && !TextUtils.isEmpty
						(text)) {
					tagView.onSubtitleChanged(text);
				}
				break;
			case 8:
				if (tagView != null && !TextUtils.isEmpty(text)) {
					tagView.onSubtitleChanged(text);
				}
				break;
			case 101:
				if (tagView != null && !TextUtils.isEmpty
						(text)) {
					tagView.onSubtitleChanged(text);
				}
				break;
			case 102:
				if (tagView != null && !TextUtils.isEmpty
						(text)) {
					tagView.onSubtitleChanged(text);
				}
				break;
			case 103:
				if (tagView != null && !TextUtils.isEmpty
						(text)) {
					tagView.onSubtitleChanged(text);
				}
				break;
		}

	}

	/**
	 * Types 4 and 5 and the liked types 1, 8 and 101 to 103 take the label, which keys their
	 * saved state.
	 */
	public final void setTagLabel(int tagId, String label) {
		// Any other type leaves the title as it is.
		if (4 == tagId) {
			tagView.onTitleChanged(label);
		} else if (5 == tagId) {
			tagView.onTitleChanged(label);
		} else if (1 == tagId || 8 == tagId || 101 == tagId || 102 == tagId || 103 == tagId) {
			tagView.onTitleChanged(label);
		}
	}

	public final void setTagInfo(Timeline info) {
		if (tagView != null) {
			tagView.onEventReceived(info);
		}
	}

	/**
	 * Shows the hint directly, bypassing the one-minute limit and leaving lastHintTime unchanged.
	 */
	public final void refreshCloudTag() {
		hintView.show();
	}

	/**
	 * Hides the chat input view, not tagView.
	 */
	public final void hideTagLayer() {
		if (layerView != null) {
			layerView.setVisibility(View.GONE);
		}
	}

	public final void showTagLayer() {
		if (layerView != null) {
			layerView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Delegates to whichever tag view is current.
	 */
	public final boolean isTagShowing() {
		return tagView.isContentShowing();
	}

	/**
	 * Refreshes the chat list and empties the three layers, while the hint bubble and tag view
	 * stay.
	 */
	public final void clearAllViews() {
		if (layerView != null) {
			layerView.refreshChatList();
		}
		if (bottomLayer != null) {
			bottomLayer.removeAllViews();
		}
		if (sideLayer != null) {
			sideLayer.removeAllViews();
		}
		if (topLayer != null) {
			topLayer.removeAllViews();
		}
	}

	public final void clearSideViews() {
		if (sideLayer != null) {
			sideLayer.removeAllViews();
		}
	}

	/**
	 * Performs just the chat-list refresh step of clearAllViews.
	 */
	public final void stopTagAnimation() {
		if (layerView != null) {
			layerView.refreshChatList();
		}
	}

	public final void pauseTag() {
		if (tagView != null) {
			tagView.onAnimationEnd();
		}
	}

	/**
	 * Counts only the children of the bottom layer.
	 */
	public final int getTagCount() {
		if (bottomLayer != null) {
			return bottomLayer.getChildCount();
		}
		return 0;
	}

	/**
	 * Null views are ignored.
	 */
	public final void addLayerView(View layerView) {
		if (this.layerView != null && layerView != null) {
			this.layerView.addChatView(layerView);
		}
	}

	public final void removeLayerView(View layerView) {
		if (this.layerView != null && layerView != null) {
			this.layerView.removeChatView(layerView);
		}
	}

	/**
	 * Exceptions, such as adding a view that already has a parent, are printed and swallowed so
	 * the caller continues.
	 */
	public final void addTopView(View topView) {
		try {
			topLayer.addView(topView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void removeTopView(View topView) {
		try {
			topLayer.removeView(topView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void addBottomView(View tagView) {
		try {
			bottomLayer.addView(tagView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void addSideView(View sideView) {
		try {
			sideLayer.addView(sideView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void removeBottomView(View tagView) {
		try {
			bottomLayer.removeView(tagView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each listed type makes the same call, and unlisted types leave the window as it is.
	 */
	public final void closeCloudWindow(int tagId) {
		if (8 == tagId) {
			tagView.onCloseCloudWindow();
		} else if ((101 == tagId) || (102 == tagId) || (103 == tagId)) {
			tagView.onCloseCloudWindow();
		} else if (4 == tagId) {
			tagView.onCloseCloudWindow();
		} else if (5 == tagId) {
			tagView.onCloseCloudWindow();
		} else if (104 == tagId) {
			tagView.onCloseCloudWindow();
		} else if (10004 == tagId) {
			tagView.onCloseCloudWindow();
		} else if (1 == tagId) {
			tagView.onCloseCloudWindow();
		}

	}

	public final void removeSideView(View sideView) {
		try {
			sideLayer.removeView(sideView);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * getChildAt yields null for an index out of range. The new detached View is returned only
	 * when the bottom layer is null.
	 */
	public final View getBottomView(int itemId) {
		if (bottomLayer != null) {
			return bottomLayer.getChildAt(itemId);
		}
		return new View(mContext);
	}

	/**
	 * The hide-chain pair toggles only the top layer.
	 */
	public final void onCloseHideChain() {
		if (topLayer != null) {
			topLayer.setVisibility(View.GONE);
		}
	}

	/**
	 * The show-chain pair toggles the bottom and side layers together.
	 */
	public final void onCloseShowChain() {
		if (bottomLayer != null) {
			bottomLayer.setVisibility(View.GONE);
		}
		if (sideLayer != null) {
			sideLayer.setVisibility(View.GONE);
		}
	}

	/**
	 * The windmill pair sets the hint view's visibility directly and leaves lastHintTime alone.
	 */
	public final void onCloseWindmill() {
		hintView.setVisibility(View.GONE);
	}

	@Override
	protected final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Any orientation other than portrait, including undefined, makes the overlay visible.
		if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			setVisibility(View.INVISIBLE);
		} else {
			setVisibility(View.VISIBLE);
		}
	}

	public final void onOpenHideChain() {
		if (topLayer != null) {
			topLayer.setVisibility(View.VISIBLE);
		}
	}

	public final void onOpenShowChain() {
		if (bottomLayer != null) {
			bottomLayer.setVisibility(View.VISIBLE);
		}
		if (sideLayer != null) {
			sideLayer.setVisibility(View.VISIBLE);
		}
	}

	public final void onOpenWindmill() {
		hintView.setVisibility(View.VISIBLE);
	}
}
