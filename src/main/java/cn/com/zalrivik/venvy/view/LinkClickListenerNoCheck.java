/*
 * Passes VoteView's current linkUrl to openListener on each click when a listener is set; unlike
 * VoteLinkClickListener, it also forwards an empty or null URL.
 */
package cn.com.zalrivik.venvy.view;

import android.view.View;

/**
 * 链接点击监听器(无链接校验)
 * 直接处理广告点击跳转逻辑，不校验链接是否为空
 */
final class LinkClickListenerNoCheck implements View.OnClickListener {

    final VoteView owner; // 所属视图引用

    LinkClickListenerNoCheck(VoteView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 触发点击监听回调，不校验linkUrl是否为空
        if (owner.openListener != null) {
            owner.openListener.onLinkClick(owner.linkUrl);
        }
    }
}
