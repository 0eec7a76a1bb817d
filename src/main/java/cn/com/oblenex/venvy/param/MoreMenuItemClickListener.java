/*
 * Handles a choice from the more menu by position. 0 pauses playback and shows the guide layout in
 * a dialog that slides in from the top. 1 and 2 show a gesture-on or gesture-off notice for 1000
 * and post the matching handler message. Every choice, including an unknown position, then closes
 * the popup, hides the controls and shows the system UI.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;

import cn.com.oblenex.venvy.dialog.DialogEffect;
import cn.com.oblenex.venvy.util.ResourceUtils;

final class MoreMenuItemClickListener implements AdapterView.OnItemClickListener {

    final VideoJjMediaContoller controller;

    MoreMenuItemClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

	public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
    	controller.mPopwindowIsShow=false;
    	switch (position) {
		case 0:
			// Controls are hidden and playback paused before the dialog opens, so the guide covers
			// a still frame.
			controller.hide();
			controller.mPlayer.pause();
			controller.mBuilder.setCustomView(ResourceUtils.getLayoutId(controller.mContext,"venvy_video_media_controller_guide_sdk"),controller.mContext).prepare().withEffect(DialogEffect.Slidetop).show();  
			break;

		case 1:
			// 16: gesture-enable message
			controller.setOperationInfo(controller.mContext.getString(ResourceUtils.getStringId(controller.mContext,"sdk_video_open_gesture_string")), 1000);
			controller.mHandler.sendEmptyMessageAtTime(VideoJjMediaContoller.MSG_SET_MORE_DISABLE_OPEN, 1000);
			break;
			
		case 2:
			// 15: gesture-disable message
			controller.setOperationInfo(controller.mContext.getString(ResourceUtils.getStringId(controller.mContext,"sdk_video_close_gesture_string")), 1000);
			controller.mHandler.sendEmptyMessageAtTime(VideoJjMediaContoller.MSG_SET_MORE_DISABLE, 1000);
			break;
		default:
			break;
		}
    	controller.mMorePopupWindow.dismiss();
        // mShowing is set to true before hide, so hide sees the controls as showing whatever their
        // previous state.
        controller.mShowing=true;
        controller.hide();
        controller.showSystemUi(true);
        
    }
}
