/*
 * Forwards VoteView's linkUrl to openListener on click, reading both at click time; a click does
 * nothing when the URL is empty or null or no listener is set.
 */
package cn.com.zalrivik.venvy.view;

import android.text.TextUtils;
import android.view.View;

/**
 * 链接点击监听器2
 * 处理广告点击跳转逻辑
 */
final class VoteLinkClickListener implements View.OnClickListener {

    final VoteView owner;  // 所属视图引用

    VoteLinkClickListener(VoteView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // 检查链接非空且监听器已注册
        if (!TextUtils.isEmpty(owner.linkUrl) && owner.openListener != null) {
            // 通知外部点击事件
            owner.openListener.onLinkClick(owner.linkUrl);
        }
    }
}
