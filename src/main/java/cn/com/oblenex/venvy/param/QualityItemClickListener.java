/*
 * Applies a quality picked from the popup list. The adapter's label at the clicked position is
 * mapped to a setVideoQuality level and shown in mQualityView, then the popup is closed and the
 * controls hidden.
 */
package cn.com.oblenex.venvy.param;

import android.view.View;
import android.widget.AdapterView;

final class QualityItemClickListener implements AdapterView.OnItemClickListener {

    final VideoJjMediaContoller controller;

    QualityItemClickListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
    	controller.mPopwindowIsShow=false;
        // The item is cast to String. A label outside the five matched, such as 360P, sets no
        // level but is still displayed.
        String quality = (String) controller.mAdapter.getItem(position);
        // quality levels: 0 = 1080P ... 4 = 240P
        if (quality.equals("1080P") ) {
            	controller.mPlayer.setVideoQuality(0);
        } else if(quality.equals("720P")){
            	controller.mPlayer.setVideoQuality(1);
        } else if(quality.equals("480P")){
            	controller.mPlayer.setVideoQuality(2);
        } else if(quality.equals("320P")){
            	controller.mPlayer.setVideoQuality(3);
        } else if(quality.equals("240P")){
            	controller.mPlayer.setVideoQuality(4);
        }
        controller.mQualityView.setText(quality);
        controller.mMassPopupWindow.dismiss();
        // mShowing is set to true first so that hide treats the controls as showing.
        controller.mShowing=true;
        controller.hide();
    }
}
