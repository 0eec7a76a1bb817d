/*
 * Runs a pull-down refresh and pull-up load cycle by moving its three children vertically instead
 * of scrolling them. dispatchTouchEvent turns finger movement into pullDownY or pullUpY, divided
 * by RADIO. It then updates a state machine of five values and calls requestLayout, and onLayout
 * stacks header, content and footer shifted by the summed offset. Releasing past the header or
 * footer height starts REFRESHING or LOADING and calls the listener. The listener must later call
 * refreshFinish or loadmoreFinish, which shows the result and returns to INIT after
 * RESULT_DURATION.
 */
package com.welrira.videojjsdk.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.view.pulltorefresh.pullableview.Pullable;

/**
 * 下拉刷新、上拉加载的布局。子View依次为：刷新头(head_view)、实现 Pullable 的内容、加载更多(loadmore_view)；
 * 头部和底部里的 pull_icon/refreshing_icon/state_tv/state_iv、pullup_icon/loading_icon/loadstate_tv/loadstate_iv 随状态变化。
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * SUCCEED shares the value 0 with INIT, but it is a result code for refreshFinish and
     * loadmoreFinish, not a state. Any other value shows the failure text.
     */
    private static final int SUCCEED = 0;

    /**
     * Header pulls move through INIT, RELEASE_TO_REFRESH and REFRESHING. Footer pulls move through
     * INIT, RELEASE_TO_LOAD and LOADING.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int RELEASE_TO_LOAD = 3;
    private static final int LOADING = 4;
    // 拉动距离与手指移动距离之比
    private static final float RADIO = 2;
    // 显示刷新结果的时间
    private static final int RESULT_DURATION = 1000;

    private int state = INIT;
    private OnRefreshListener mListener;
    private float lastY;
    /**
     * pullDownY stays at zero or above and pullUpY at zero or below. Their sum is the vertical
     * offset onLayout applies to all children.
     */
    private float pullDownY = 0;
    private float pullUpY = 0;
    /**
     * Set once the current gesture has moved the layout. From then on, every later move of that
     * gesture is rewritten as CANCEL for the children.
     */
    private boolean isTouchPulling;
    /**
     * Guards the one-time lookup of children and icon views in onLayout.
     */
    private boolean isLayout = false;

    private View refreshView;
    private View pullableView;
    private View loadmoreView;
    private View pullView;
    private View refreshingView;
    private View refreshStateImageView;
    private TextView refreshStateTextView;
    private View pullUpView;
    private View loadingView;
    private View loadStateImageView;
    private TextView loadStateTextView;

    public PullToRefreshLayout(Context context) {
        super(context);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    /**
     * 刷新结束，显示结果后收起头部
     */
    public void refreshFinish(int refreshResult) {
        // These header views are found during the first layout, so this must not be called before
        // the layout has been laid out once. The header stays at refreshing height until finish's
        // delayed reset.
        refreshingView.setVisibility(View.GONE);
        refreshStateImageView.setVisibility(View.VISIBLE);
        refreshStateTextView.setText(refreshResult == SUCCEED ? "刷新成功" : "刷新失败");
        // The result text stays visible for RESULT_DURATION before the header collapses.
        finish();
    }

    /**
     * 加载结束，显示结果后收起底部
     */
    public void loadmoreFinish(int refreshResult) {
        loadingView.setVisibility(View.GONE);
        loadStateImageView.setVisibility(View.VISIBLE);
        loadStateTextView.setText(refreshResult == SUCCEED ? "加载成功" : "加载失败");
        finish();
    }

    private void finish() {
        // Posted on this view, so the reset runs on the UI thread after 1000 ms. It clears both
        // offsets, whichever operation finished.
        postDelayed(new Runnable() {
            @Override
            public void run() {
                pullDownY = 0;
                pullUpY = 0;
                changeState(INIT);
                // requestLayout makes onLayout move the children back to offset 0.
                requestLayout();
            }
        }, RESULT_DURATION);
    }

    /**
     * Only updates the header and footer widgets. The callers change the offsets and request
     * layout.
     */
    private void changeState(int to) {
        state = to;
        switch (state) {
            // INIT resets both header and footer widgets, since either kind of pull can end in it.
            case INIT:
                refreshStateImageView.setVisibility(View.GONE);
                refreshStateTextView.setText("下拉刷新");
                pullView.setRotation(0);
                pullView.setVisibility(View.VISIBLE);
                refreshingView.setVisibility(View.GONE);
                loadStateImageView.setVisibility(View.GONE);
                loadStateTextView.setText("上拉加载更多");
                pullUpView.setRotation(0);
                pullUpView.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                break;
            // Turning the arrow 180 degrees shows that releasing now will trigger the operation.
            case RELEASE_TO_REFRESH:
                refreshStateTextView.setText("释放立即刷新");
                pullView.setRotation(180);
                break;
            case REFRESHING:
                pullView.setVisibility(View.INVISIBLE);
                refreshingView.setVisibility(View.VISIBLE);
                refreshStateTextView.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                loadStateTextView.setText("释放立即加载");
                pullUpView.setRotation(180);
                break;
            case LOADING:
                pullUpView.setVisibility(View.INVISIBLE);
                loadingView.setVisibility(View.VISIBLE);
                loadStateTextView.setText("正在加载...");
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The masked action means extra-finger down and up events match no case. Moves still read
        // the y of the first pointer.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // lastY is reset on each press, so the first move measures from the press point.
                // Clearing the flag means a new gesture is not cancelled until it actually pulls.
                lastY = ev.getY();
                isTouchPulling = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // dy is the change since the previous event, and is positive when the finger moves
                // down.
                float dy = ev.getY() - lastY;
                lastY = ev.getY();
                // The middle child must implement Pullable. Its canPullDown and canPullUp decide
                // whether a new pull may start.
                Pullable pullable = (Pullable) pullableView;
                // An open header pull continues whichever way the finger moves, so moving back up
                // shrinks it. A new pull needs a downward move, no load in progress, no open
                // footer, and content that allows it.
                if (pullDownY > 0 || (dy > 0 && state != LOADING && pullUpY == 0 && pullable.canPullDown())) {
                    // A 60 px finger move adds 30 px of pull. The clamp at 0 makes an overshoot
                    // upward simply close the header.
                    pullDownY = Math.max(0, pullDownY + dy / RADIO);
                    isTouchPulling = true;
                    // During REFRESHING the state is left alone, so pulling further only moves the
                    // layout.
                    if (state == INIT || state == RELEASE_TO_REFRESH) {
                        // Crossing the header's measured height arms the refresh. With a 100 px
                        // header, pullDownY 120 gives RELEASE_TO_REFRESH and 80 gives INIT.
                        changeState(pullDownY > refreshView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                    }
                    requestLayout();
                } else if (pullUpY < 0 || (dy < 0 && state != REFRESHING && pullable.canPullUp())) {
                    // This mirrors the header case with a negative offset clamped at 0: a 60 px
                    // upward move gives -30.
                    pullUpY = Math.min(0, pullUpY + dy / RADIO);
                    isTouchPulling = true;
                    if (state == INIT || state == RELEASE_TO_LOAD) {
                        // -pullUpY is the distance the footer has been pulled, compared with its
                        // measured height just as for the header.
                        changeState(-pullUpY > loadmoreView.getMeasuredHeight() ? RELEASE_TO_LOAD : INIT);
                    }
                    requestLayout();
                }
                if (isTouchPulling) {
                    // 拉动时不让内容自己滚动或响应点击
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release in an armed state starts the operation once. A release in INIT only
                // springs back. The listener is skipped when none is set.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    if (mListener != null) {
                        mListener.onRefresh(this);
                    }
                } else if (state == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    if (mListener != null) {
                        mListener.onLoadMore(this);
                    }
                }
                // 刷新中停在头部高度，否则弹回
                pullDownY = state == REFRESHING ? refreshView.getMeasuredHeight() : 0;
                // The value is negative because the content moves up to uncover the footer below
                // it.
                pullUpY = state == LOADING ? -loadmoreView.getMeasuredHeight() : 0;
                requestLayout();
                break;
        }
        // The event, possibly rewritten as CANCEL, always continues to the children. This layout
        // never consumes events itself.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Done only once, so children added or reordered later are not picked up.
        // changeState(INIT) then sets the initial texts and icons.
        if (!isLayout) {
            refreshView = getChildAt(0);
            pullableView = getChildAt(1);
            loadmoreView = getChildAt(2);
            pullView = refreshView.findViewById(R.id.pull_icon);
            refreshingView = refreshView.findViewById(R.id.refreshing_icon);
            refreshStateImageView = refreshView.findViewById(R.id.state_iv);
            refreshStateTextView = (TextView) refreshView.findViewById(R.id.state_tv);
            pullUpView = loadmoreView.findViewById(R.id.pullup_icon);
            loadingView = loadmoreView.findViewById(R.id.loading_icon);
            loadStateImageView = loadmoreView.findViewById(R.id.loadstate_iv);
            loadStateTextView = (TextView) loadmoreView.findViewById(R.id.loadstate_tv);
            isLayout = true;
            changeState(INIT);
        }
        // Example: pullDownY 120 and pullUpY 0 put the content top at 120, and the header from 120
        // minus its height up to 120.
        int offset = (int) (pullDownY + pullUpY);
        // At offset 0 the header sits entirely above the layout's top edge, outside the visible
        // area.
        refreshView.layout(0, offset - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), offset);
        pullableView.layout(0, offset, pullableView.getMeasuredWidth(), offset + pullableView.getMeasuredHeight());
        // The footer follows directly below the content and moves with it.
        loadmoreView.layout(0, offset + pullableView.getMeasuredHeight(), loadmoreView.getMeasuredWidth(),
                offset + pullableView.getMeasuredHeight() + loadmoreView.getMeasuredHeight());
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }
}
