/*
 * Toggles the controller's screen lock on click. The controller is hidden before lock flips
 * mScreenLocked and shown again afterwards, so the controls reappear under the new lock state.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;

final class LockButtonClickListener implements View.OnClickListener{

    final VideoJjMediaContoller controller;

    LockButtonClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }
	
	public void onClick(View v) {
		controller.hide();
		controller.lock(!controller.mScreenLocked);
		controller.show();
	}

}
