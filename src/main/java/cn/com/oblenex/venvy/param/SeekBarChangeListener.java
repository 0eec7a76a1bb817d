/*
 * Drives seeking from a SeekBar whose progress is treated as thousandths of the duration. While
 * the user drags, the time label and an info overlay follow the thumb. Starting a drag keeps the
 * controls up, stops progress updates and, in instant-seek mode, mutes music. Releasing seeks,
 * restores the normal timeout, unmutes and realigns the bar.
 */
package cn.com.oblenex.venvy.param;

import android.media.AudioManager;
import android.widget.SeekBar;

final class SeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    final VideoJjMediaContoller controller;

    SeekBarChangeListener(VideoJjMediaContoller controller) {
        this.controller = controller;
    }

    public final void onProgressChanged(SeekBar bar, int progress,
            boolean fromuser) {
        // Only user drags update the labels, so progress set by code, as in onStopTrackingTouch,
        // does not trigger this.
        if (fromuser) {
            // With mDuration 120000 and progress 250, newposition is 30000. Multiplying before
            // dividing keeps precision in the long arithmetic.
            final long newposition = (controller.mDuration * progress) / 1000L;
            String time = VideoJjMediaContoller.generateTime(newposition);
            controller.setOperationInfo(time, 1500);
            controller.mCurrentTime.setText(time);
        }
    }

    public final void onStartTrackingTouch(SeekBar bar) {
        if (controller.mBarChangeListener != null) {
            controller.mBarChangeListener.getStartTrack(controller.mPlayer.getCurrentPosition());
        }
        controller.mDragging = true;
        // The very long timeout keeps the controls visible for the whole drag, until
        // onStopTrackingTouch calls show with DEFAULT_TIME_OUT.
        controller.show(3600000);
        // 2: progress update message
        controller.mHandler.removeMessages(VideoJjMediaContoller.MSG_SHOW_PROGRESS);
        if (controller.mInstantSeeking) {
            controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, true);
        }
    }

    public final void onStopTrackingTouch(SeekBar bar) {
    	if (controller.mBarChangeListener != null) {
            controller.mBarChangeListener.getStopTrack(controller.mPlayer.getCurrentPosition());
        }
    	if (!controller.mInstantSeeking) {
            controller.mPlayer
                    .seekTo((controller.mDuration * bar.getProgress()) / 1000L);
        }
        controller.show(VideoJjMediaContoller.DEFAULT_TIME_OUT);
        // Unmuting runs on every release, including when the drag began without muting.
        controller.mAM.setStreamMute(AudioManager.STREAM_MUSIC, false);
        controller.mDragging = false;
        if 
        (controller.mDuration != 0) { 
        	long  newposition = (controller.mDuration * bar.getProgress()) / 1000L;
        long delta = newposition * 1000L / controller.mDuration;
        controller.mProgress.setProgress((int) delta);
        controller.mPlayer.seekTo(newposition);
        }
    }
}
