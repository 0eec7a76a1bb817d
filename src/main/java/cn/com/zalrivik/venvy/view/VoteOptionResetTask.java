/*
 * Posted one second after a VoteOptionClickListener tap, it empties VoteView's contentLayout4 and
 * rebuilds it with buildVoteResult from the item whose caption the tap just set, passing true.
 */
package cn.com.zalrivik.venvy.view;

import cn.com.zalrivik.venvy.catalog.Episode;

/**
 * 投票选项重置任务
 */
final class VoteOptionResetTask implements Runnable {

    private final Episode voteItem;                      // 投票项
    final VoteOptionClickListener clickListener;         // 点击监听器引用

    VoteOptionResetTask(VoteOptionClickListener listener, Episode voteItem) {
        this.clickListener = listener;
        this.voteItem = voteItem;
    }

    @Override
    public final void run() {
        // 移除所有子视图
        this.clickListener.owner.contentLayout4.removeAllViews();
        // 重新构建投票结果视图
        this.clickListener.owner.buildVoteResult(voteItem, true);
    }
}
