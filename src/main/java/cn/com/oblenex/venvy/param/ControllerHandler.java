package cn.com.oblenex.venvy.param;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Runs the controller's delayed work: fade out, progress updates, hiding the system UI and the
 * info and volume popups, and turning gestures off and on.
 */
final class ControllerHandler extends Handler {
    final VideoJjMediaContoller controller;

    ControllerHandler(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            // 1: fade-out message
            case VideoJjMediaContoller.MSG_FADE_OUT:
                controller.hide();
                break;
            // 2: progress update, repeated on the next whole second while shown and not dragged
            case VideoJjMediaContoller.MSG_SHOW_PROGRESS:
                // setProgress returns the current position in milliseconds, which times the next
                // update.
                long pos = controller.setProgress();
                if (!controller.mDragging && controller.mShowing) {
                    // Lands on the next whole second. For example, at pos 12340 the delay is 1000
                    // - 340 = 660 ms, so the next update comes at 13000. While dragging or hidden
                    // the loop stops and must be started again by sending this message.
                    sendEmptyMessageDelayed(VideoJjMediaContoller.MSG_SHOW_PROGRESS, 1000 - (pos % 1000));
                    controller.updatePausePlay();
                }
                break;
            // 3: hide the system UI once the controller is hidden
            case VideoJjMediaContoller.MSG_HIDE_SYSTEM_UI:
                // Show may have run after this message was posted, so the system UI is hidden only
                // if the controller is still hidden.
                if (!controller.mShowing) {
                    controller.showSystemUi(false);
                }
                break;
            // 5: hide the operation info popup
            case VideoJjMediaContoller.MSG_HIDE_OPERATION_INFO:
                controller.mPopupInfoView.setVisibility(View.GONE);
                break;
            // 6: hide the volume and brightness popup
            case VideoJjMediaContoller.MSG_HIDE_OPERATION_VOLLUM:
                controller.mOperationVolLum.setVisibility(View.GONE);
                break;
            // 15: gesture-disable message
            case VideoJjMediaContoller.MSG_SET_MORE_DISABLE:
                // The same touch listener is kept; only the enabled flag changes.
                controller.mGestures.setTouchListener(controller.mTouchListener, false);
                break;
            // 16: gesture-enable message
            case VideoJjMediaContoller.MSG_SET_MORE_DISABLE_OPEN:
                controller.mGestures.setTouchListener(controller.mTouchListener, true);
                break;
            default:
                break;
        }
    }
}
