/*
 * Hides VoteView's voteButtonLayout and switches its thumbnail to a fixed vote-ad image resource
 * through the owner's package-visible fields; as a view change, it has to run on the UI thread.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

import cn.com.zalrivik.venvy.util.ResourceUtils;

final class HideIconRunnable implements Runnable {

    final VoteView owner;

    HideIconRunnable(VoteView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.voteButtonLayout.setVisibility(View.INVISIBLE);
        owner.thumbnailView.setImageResource(ResourceUtils.getImageId(owner.context, "venvy_iva_sdk_icon_vote_ad"));
    }
}
