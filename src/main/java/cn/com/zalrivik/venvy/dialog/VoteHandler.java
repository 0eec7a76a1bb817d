/*
 * Drives the result-bar animation of a VoteDialog. It posts message 1 to itself through the
 * dialog's handler and updates the dialog's shared fields currentBar, currentIndex and maxWidth.
 * The chain stops when a message arrives with no current bar.
 */
package cn.com.zalrivik.venvy.dialog;

import android.os.Handler;
import android.os.Message;

import cn.com.zalrivik.venvy.util.DensityUtils;

import android.view.ViewGroup;
import android.widget.TextView;

final class VoteHandler extends Handler {
    final VoteDialog dialog;
    VoteHandler(VoteDialog voteDialog) {
        this.dialog = voteDialog;
    }

    // Widens the current result bar step by step; once it is full, moves on to the next option's bar.
    @Override
    public final void handleMessage(Message msg) {
        if (msg.what == 1 && dialog.currentBar != null) {
            ViewGroup.LayoutParams layoutParams = dialog.currentBar.getLayoutParams();
            if (layoutParams != null) {
                // Grows the bar by widthStep (20 px) per tick, clamped at maxWidth: at 310 px with
                // a 324 px target, the next step gives 324, not 330.
                int i = layoutParams.width + VoteDialog.widthStep;
                if (i > dialog.maxWidth) {
                    i = dialog.maxWidth;
                }
                layoutParams.width = i;
                dialog.currentBar.setLayoutParams(layoutParams);
                if (i >= dialog.maxWidth) {
                    dialog.currentBar = null;
                    dialog.currentIndex++;
                    int size = dialog.barViews.size();
                    if (size > 0 && dialog.currentIndex < size) {
                        // Resets to the 30% base first, because maxWidth still holds the previous
                        // bar's scaled target.
                        dialog.maxWidth = (int) (dialog.mScreenWidth * 0.3f);
                        dialog.currentBar = dialog.barViews.get(dialog.currentIndex);
                        // The bar's text is its option's vote count; an option with zero votes
                        // gets a fixed 20 dp stub instead of a share.
                        int intValue = Integer.valueOf((String) ((TextView) dialog.currentBar).getText());
                        if (intValue == 0) {
                            dialog.maxWidth = DensityUtils.dpToPx(dialog.mContext, 20);
                        } else {
                            // Gives the bar its share of the base width: 25 of 100 votes on a 324
                            // px base gives 81 px.
                            dialog.maxWidth = (int) ((intValue / (float) dialog.totalVotes) * dialog.maxWidth);
                        }
                        dialog.radioButtons.get(dialog.currentIndex).animate().translationX(
                                -DensityUtils.dpToPx(dialog.mContext, 30)).start();
                        dialog.mHandler.sendEmptyMessageDelayed(1, 300);
                    }
                }
                dialog.mHandler.sendEmptyMessageDelayed(1, 0);
            }
        }
    }
}
