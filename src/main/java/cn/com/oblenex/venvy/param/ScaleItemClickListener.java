/*
 * Applies a scale choice. The clicked position itself is passed to the player's scale, and the
 * adapter's label at that position is shown in mScaleView when that view exists. The popup then
 * closes and the controls are hidden. mShowing is forced true before hide, and the system UI is
 * shown afterwards.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;

final class ScaleItemClickListener implements AdapterView.OnItemClickListener {

    final VideoJjMediaContoller controller;

    ScaleItemClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
    	controller.mPopwindowIsShow=false;
    	controller.mPlayer.scale(position);
    	if(controller.mScaleView!=null){
    		controller.mScaleView.setText((CharSequence) controller.mScaleAdapter.getItem(position));
    	}
    	controller.mScalePopupWindow.dismiss();
        controller.mShowing=true;
        controller.hide();
        controller.showSystemUi(true);
    }
}
