/*
 * Runnable that sets its VoteView's resultPending to true, which lets onEventReceived apply
 * incoming vote counts.
 */
package cn.com.zalrivik.venvy.view;

final class ResetVoteFlagTask implements Runnable {

    final VoteView owner;

    ResetVoteFlagTask(VoteView voteView) {
        this.owner = voteView;
    }

    @Override
    public final void run() {
        this.owner.resultPending = true;
    }
}
