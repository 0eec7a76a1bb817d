/*
 * Extends ListView with a pull-out header in row 0 and a load-more footer after the rows, both
 * driven from onTouchEvent. During a drag, the header height or the footer bottom margin grows by
 * the finger movement divided by 1.8. The hint switches to its ready text once the header passes
 * its layout height or the footer margin passes 50 px. On release the matching listener callback
 * fires, and a Scroller animates the height or margin back through computeScroll. mPullRefreshing
 * and mPullLoading stop a callback from firing again until the caller calls stopRefresh or
 * stopLoadMore.
 */
package com.welrira.videojjsdk.view.xlistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Scroller;
import android.widget.TextView;

import com.welrira.videojjsdk.R;

/**
 * 下拉刷新、上拉加载更多的ListView：第0行是自带的刷新头，最后一行是加载更多的底部。
 * 头部拉过自身高度松手触发 onRefresh；底部上拉、滚动到底停下或点击底部触发 onLoadMore。
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    private final static int SCROLLBACK_HEADER = 0;
    private final static int SCROLLBACK_FOOTER = 1;
    private final static int SCROLL_DURATION = 400;
    // 上拉超过50px松手加载更多
    private final static int PULL_LOAD_MORE_DELTA = 50;
    /**
     * Divides raw finger travel, so a 90 px drag moves the header by 50 px.
     */
    private final static float OFFSET_RADIO = 1.8f;

    private final static int STATE_NORMAL = 0;
    private final static int STATE_READY = 1;
    private final static int STATE_LOADING = 2;

    /**
     * -1 marks that no touch position is recorded. It is set on down and reset on any action other
     * than down and move.
     */
    private float mLastY = -1;
    private Scroller mScroller;
    /**
     * Tells computeScroll whether the Scroller drives the header height or the footer margin.
     */
    private int mScrollBack;
    private OnScrollListener mScrollListener;
    private IXListViewListener mListViewListener;

    private View mHeaderView;
    private View mHeaderViewContent;
    private TextView mHeaderHintView;
    private TextView mHeaderTimeView;
    private ProgressBar mHeaderProgressBar;
    /**
     * Height at which a release triggers a refresh, and where the header rests while refreshing.
     * It is taken from the header content's layout-param height.
     */
    private int mHeaderViewHeight;
    private boolean mEnablePullRefresh = true;
    private boolean mPullRefreshing = false;

    private View mFooterView;
    private View mFooterContent;
    private TextView mFooterHintView;
    private ProgressBar mFooterProgressBar;
    /**
     * Stays off until setPullLoadEnable(true); the constructor calls setPullLoadEnable(false) to
     * collapse the footer.
     */
    private boolean mEnablePullLoad;
    private boolean mPullLoading;
    /**
     * Guards addFooterView so repeated setAdapter calls add the footer only once.
     */
    private boolean mIsFooterReady = false;

    public XListView(Context context) {
        super(context);
        initWithContext(context);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWithContext(context);
    }

    private void initWithContext(Context context) {
        mScroller = new Scroller(context, new DecelerateInterpolator());
        // Registers itself on the base class. The public setOnScrollListener is overridden to
        // store the caller's listener instead.
        super.setOnScrollListener(this);

        mHeaderView = LayoutInflater.from(context).inflate(R.layout.xlistview_header, null);
        // 列表按完整高度量高度为0的头部，所以可见高度设在头部里面的一层上
        LinearLayout header = new LinearLayout(context);
        header.addView(mHeaderView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        mHeaderViewContent = mHeaderView.findViewById(R.id.xlistview_header_content);
        // Header content height from the layout, read before the list has measured anything.
        mHeaderViewHeight = mHeaderViewContent.getLayoutParams().height;
        mHeaderHintView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_hint_textview);
        mHeaderTimeView = (TextView) mHeaderView.findViewById(R.id.xlistview_header_time);
        mHeaderProgressBar = (ProgressBar) mHeaderView.findViewById(R.id.xlistview_header_progressbar);
        addHeaderView(header);

        mFooterView = LayoutInflater.from(context).inflate(R.layout.xlistview_footer, null);
        mFooterContent = mFooterView.findViewById(R.id.xlistview_footer_content);
        mFooterHintView = (TextView) mFooterView.findViewById(R.id.xlistview_footer_hint_textview);
        mFooterProgressBar = (ProgressBar) mFooterView.findViewById(R.id.xlistview_footer_progressbar);
        // The footer starts collapsed and does not respond to clicks.
        setPullLoadEnable(false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // 底部只加一次，且要在setAdapter之前
        if (!mIsFooterReady) {
            mIsFooterReady = true;
            addFooterView(mFooterView);
        }
        super.setAdapter(adapter);
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        // Hiding the content leaves the header in the list; pulling is blocked by the flag checks
        // in onTouchEvent.
        mHeaderViewContent.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        // Disabled: footer content height 0 and no click handler. Enabled: any running load is
        // forgotten, the content wraps again, and a click starts loading.
        if (!mEnablePullLoad) {
            lp.height = 0;
            mFooterContent.setLayoutParams(lp);
            mFooterView.setOnClickListener(null);
        } else {
            mPullLoading = false;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            mFooterContent.setLayoutParams(lp);
            setFooterState(STATE_NORMAL);
            mFooterView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startLoadMore();
                }
            });
        }
    }

    public void stopRefresh() {
        // Acts only while refreshing; the header then animates back from its resting height to 0.
        if (mPullRefreshing) {
            mPullRefreshing = false;
            setHeaderState(STATE_NORMAL);
            resetHeaderHeight();
        }
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            setFooterState(STATE_NORMAL);
        }
    }

    public void setRefreshTime(String time) {
        mHeaderTimeView.setText(time);
    }

    private void invokeOnScrolling() {
        // Only listeners that implement OnXScrollListener are told about header and footer
        // animation steps.
        if (mScrollListener instanceof OnXScrollListener) {
            ((OnXScrollListener) mScrollListener).onXScrolling(this);
        }
    }

    private void setHeaderState(int state) {
        mHeaderProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        if (state == STATE_READY) {
            mHeaderHintView.setText("松开刷新数据");
        } else if (state == STATE_LOADING) {
            mHeaderHintView.setText("正在加载...");
        } else {
            mHeaderHintView.setText("下拉刷新");
        }
    }

    private void setFooterState(int state) {
        mFooterProgressBar.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.INVISIBLE);
        mFooterHintView.setVisibility(state == STATE_LOADING ? View.INVISIBLE : View.VISIBLE);
        mFooterHintView.setText(state == STATE_READY ? "松开载入更多" : "查看更多");
    }

    private int getHeaderVisibleHeight() {
        return mHeaderView.getLayoutParams().height;
    }

    private void setHeaderVisibleHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Clamped at 0, so moving up past the collapsed header cannot produce a negative height.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    private int getFooterBottomMargin() {
        return ((LinearLayout.LayoutParams) mFooterContent.getLayoutParams()).bottomMargin;
    }

    private void setFooterBottomMargin(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mFooterContent.getLayoutParams();
        lp.bottomMargin = Math.max(0, margin);
        mFooterContent.setLayoutParams(lp);
    }

    private void updateHeaderHeight(float delta) {
        // Adds the scaled delta; at 40 px, a delta of 30 gives 70. setSelection(0) keeps row 0 at
        // the top while the header grows.
        setHeaderVisibleHeight((int) delta + getHeaderVisibleHeight());
        if (!mPullRefreshing) {
            // Ready once taller than mHeaderViewHeight. The hint is left alone while a refresh
            // runs.
            setHeaderState(getHeaderVisibleHeight() > mHeaderViewHeight ? STATE_READY : STATE_NORMAL);
        }
        setSelection(0);
    }

    /**
     * 松手后头部回弹：刷新中停在头部高度，否则收起
     */
    private void resetHeaderHeight() {
        int height = getHeaderVisibleHeight();
        // Already collapsed, so there is nothing to animate.
        if (height == 0) {
            return;
        }
        // While refreshing, a header no taller than its resting height stays where it is.
        if (mPullRefreshing && height <= mHeaderViewHeight) {
            return;
        }
        // Refreshing with a resting height of 60 and a header pulled to 150 animates by -90 to 60;
        // without a refresh it animates to 0.
        int finalHeight = mPullRefreshing ? mHeaderViewHeight : 0;
        mScrollBack = SCROLLBACK_HEADER;
        mScroller.startScroll(0, height, 0, finalHeight - height, SCROLL_DURATION);
        invalidate();
    }

    private void updateFooterHeight(float delta) {
        int height = getFooterBottomMargin() + (int) delta;
        if (!mPullLoading) {
            // Ready once the margin would exceed 50 px; the hint is left alone while loading.
            setFooterState(height > PULL_LOAD_MORE_DELTA ? STATE_READY : STATE_NORMAL);
        }
        setFooterBottomMargin(height);
    }

    private void resetFooterHeight() {
        int bottomMargin = getFooterBottomMargin();
        // The footer always springs back to margin 0.
        if (bottomMargin > 0) {
            mScrollBack = SCROLLBACK_FOOTER;
            mScroller.startScroll(0, bottomMargin, 0, -bottomMargin, SCROLL_DURATION);
            invalidate();
        }
    }

    private void startLoadMore() {
        // Ignored while a load is running, so repeated triggers fire onLoadMore only once until
        // stopLoadMore.
        if (mPullLoading) {
            return;
        }
        mPullLoading = true;
        setFooterState(STATE_LOADING);
        if (mListViewListener != null) {
            mListViewListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose down event was not seen here, so the first move gives a delta of
        // 0 instead of a jump.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Header pull: the list is at its first row, and either the header is already out
                // or the finger moves down; once it is out, moving up shrinks it again. The footer
                // branch does the same at the last row with upward movement, negating the delta so
                // pulling up grows the margin.
                if (mEnablePullRefresh && getFirstVisiblePosition() == 0
                        && (getHeaderVisibleHeight() > 0 || deltaY > 0)) {
                    // 在顶部继续下拉，拉出头部
                    updateHeaderHeight(deltaY / OFFSET_RADIO);
                    invokeOnScrolling();
                } else if (mEnablePullLoad && getLastVisiblePosition() == getCount() - 1
                        && (getFooterBottomMargin() > 0 || deltaY < 0)) {
                    // 在底部继续上拉
                    updateFooterHeight(-deltaY / OFFSET_RADIO);
                }
                break;
            default:
                // Any action other than down and move ends the drag. A header pulled past its
                // height starts a refresh, a footer margin past 50 px starts a load, and both then
                // spring back.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0) {
                    // A refresh is not started again while one is running.
                    if (mEnablePullRefresh && !mPullRefreshing && getHeaderVisibleHeight() > mHeaderViewHeight) {
                        mPullRefreshing = true;
                        setHeaderState(STATE_LOADING);
                        if (mListViewListener != null) {
                            mListViewListener.onRefresh();
                        }
                    }
                    resetHeaderHeight();
                }
                if (getLastVisiblePosition() == getCount() - 1) {
                    if (mEnablePullLoad && getFooterBottomMargin() > PULL_LOAD_MORE_DELTA) {
                        startLoadMore();
                    }
                    resetFooterHeight();
                }
                break;
        }
        // Still passes every event to ListView, so normal scrolling and item clicks keep working.
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame applies the Scroller's current value to the part that mScrollBack names, then
        // requests another frame until the animation ends.
        if (mScroller.computeScrollOffset()) {
            if (mScrollBack == SCROLLBACK_HEADER) {
                setHeaderVisibleHeight(mScroller.getCurrY());
            } else {
                setFooterBottomMargin(mScroller.getCurrY());
            }
            postInvalidate();
            invokeOnScrolling();
        }
        super.computeScroll();
    }

    @Override
    public void setOnScrollListener(OnScrollListener l) {
        // Stores the caller's listener instead of replacing this class as the ListView's listener;
        // both callbacks below forward to it.
        mScrollListener = l;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // 列表超过一屏、滚动到底停下时自动加载更多
        if (scrollState == SCROLL_STATE_IDLE && mEnablePullLoad && !mPullRefreshing
                && getLastVisiblePosition() == getCount() - 1 && canScrollVertically(-1)) {
            // canScrollVertically(-1) requires content above the view, so a list shorter than the
            // screen does not load each time scrolling stops.
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    public void setXListViewListener(IXListViewListener l) {
        mListViewListener = l;
    }

    /**
     * 滚动监听，头部或底部回弹时也会回调 onXScrolling
     */
    public interface OnXScrollListener extends OnScrollListener {
        void onXScrolling(View view);
    }

    /**
     * 刷新和加载更多的回调
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }
}
