/*
 * Resumes playback by calling start on the controller's player whenever the dialog this listener
 * is attached to is dismissed, whatever the reason.
 */
package cn.com.oblenex.venvy.param;

import android.content.DialogInterface;

final class DialogDismissResumeListener implements DialogInterface.OnDismissListener {

	final VideoJjMediaContoller controller;

    DialogDismissResumeListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

	public void onDismiss(DialogInterface dialog) {
		controller.mPlayer.start();
	}

}
