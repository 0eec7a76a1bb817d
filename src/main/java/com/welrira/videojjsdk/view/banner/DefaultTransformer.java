/*
 * Page transformer that applies no change to pages during a swipe and always reports paging as
 * enabled.
 */
package com.welrira.videojjsdk.view.banner;

import android.view.View;

/**
 * 切换动画，默认
 */
public class DefaultTransformer extends ABaseTransformer {

	@Override
	protected void onTransform(View page, float position) {

	}

	@Override
	public boolean isPagingEnabled() {
		return true;
	}

}
