package cn.com.oblenex.venvy.param;

/**
 * Gestures on the media controller.
 */
interface MediaContollerTouchListener {

	/**
	 * Paired with onGestureEnd, which Gestures sends on every finger lift or cancel.
	 */
	void onGestureBegin();

	void onGestureEnd();

	void onLeftSlide(float percent);

	void onRightSlide(float percent);

	void onLeftSpeedSlide(float unit);

	void onRightSpeedSlide(float unit);

	void onSingleTap();

	void onDoubleTap();

	void onLongPress();

	/**
	 * type: 0 begin, 1 scaling, 2 end
	 */
	void onScale(float factor, int type);
}
