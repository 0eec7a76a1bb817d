/*
 * Opens the card's link when the unlocked action button is tapped, first storing the tap time
 * under the card key; CardView.addItem reads that time to decide when to clear stored progress.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

import cn.com.zalrivik.venvy.util.SpUtils;

final class CardClickListener implements View.OnClickListener {
    final CardView owner;
    private final String url;

    CardClickListener(CardView cardView, String temp) {
        owner = cardView;
        url = temp;
    }

    @Override public final void onClick(View v) {
        if (owner.openListener != null && !TextUtils.isEmpty(url)) {
            SpUtils.saveLong(owner.mContext, owner.cardKey, owner.cardKey, System.currentTimeMillis());
            owner.openListener.onLinkClick(url);
        }
    }
}
