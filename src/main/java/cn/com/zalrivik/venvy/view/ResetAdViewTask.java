/*
 * Clears VoteView's contentLayout4 and rebuilds it from the view's stored voteData, passing false
 * where the vote-option reset tasks pass true.
 */
package cn.com.zalrivik.venvy.view;

/**
 * 重置广告视图任务
 */
final class ResetAdViewTask implements Runnable {

    final VoteView owner;  // 所属视图引用

    ResetAdViewTask(VoteView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // 移除所有子视图
        owner.contentLayout4.removeAllViews();
        // 重新构建投票结果视图
        owner.buildVoteResult(owner.voteData, false);
    }
}
