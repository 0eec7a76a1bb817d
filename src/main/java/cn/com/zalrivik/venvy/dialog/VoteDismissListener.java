/*
 * Click listener for the vote dialog's close control; each click dismisses that dialog.
 */
package cn.com.zalrivik.venvy.dialog;

import android.view.View;

final class VoteDismissListener implements android.view.View.OnClickListener {
    final VoteDialog dialog;

    VoteDismissListener(VoteDialog voteDialog) {
        dialog = voteDialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
