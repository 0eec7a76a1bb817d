/*
 * An image carousel in which a ViewPager fills the layout and shows one page per data item, with a
 * row of indicator dots over its bottom edge. setPages supplies the data and a holder factory and
 * installs a fresh adapter. setPageIndicator builds one dot per item, so calling it before
 * setPages only stores the ids and setPages builds the dots later. A page-change listener swaps
 * the dot images. startTurning schedules a task that reposts itself on this view's queue, and
 * touch handling pauses it while a finger is down.
 */
package com.welrira.videojjsdk.view.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告轮播：ViewPager 显示由 Holder 创建的页面，底部一排圆点指示当前页，可定时自动翻页
 */
public class ConvenientBanner<T> extends RelativeLayout {

    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    /**
     * The list is kept by reference and read live by both the adapter and the switch task.
     */
    private List<T> mDatas;
    private CBViewHolderCreator<Holder<T>> holderCreator;
    private int[] page_indicatorId;
    /**
     * Holds one dot per data item in page order, and is rebuilt on every setPageIndicator call.
     */
    private ArrayList<ImageView> mPointViews = new ArrayList<ImageView>();
    private ViewPager viewPager;
    private LinearLayout loPageTurningPoint;
    private OnBannerItemClickListener onItemClickListener;
    private long autoTurningTime;
    /**
     * turning is true while the switch task is scheduled. canTurn becomes true at the first
     * startTurning call and lets touches pause and resume turning.
     */
    private boolean turning;
    private boolean canTurn = false;

    private Runnable adSwitchTask = new Runnable() {
        @Override
        public void run() {
            // The task reposts itself only while turning is true and data exists. Clearing
            // turning, or an empty list, ends the loop at the next run.
            if (turning && mDatas != null && mDatas.size() > 0) {
                // Wraps around: with 3 items, page 2 goes to (2 + 1) % 3 = 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % mDatas.size());
                postDelayed(adSwitchTask, autoTurningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // A generated id gives the code-built pager an id, which views need for their state to be
        // saved and restored.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        loPageTurningPoint = new LinearLayout(context);
        // 10 dp in pixels, which is 20 px of padding around the dot row at density 2.
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        loPageTurningPoint.setPadding(padding, padding, padding, padding);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        // The dot row is added after the pager, so RelativeLayout draws it on top.
        addView(loPageTurningPoint, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < mPointViews.size(); i++) {
                    // This loop reads page_indicatorId only when dots exist, and dots exist only
                    // after setPageIndicator has stored the ids.
                    mPointViews.get(i).setImageResource(page_indicatorId[i == position ? 1 : 0]);
                }
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.mDatas = datas;
        this.holderCreator = holderCreator;
        // A new adapter on each call makes the pager rebuild every page from the new list.
        viewPager.setAdapter(new BannerPageAdapter());
        // Rebuilds the dots for the new list if ids were set earlier. Otherwise no dots appear
        // until setPageIndicator is called.
        if (page_indicatorId != null) {
            setPageIndicator(page_indicatorId);
        }
        return this;
    }

    /**
     * 圆点指示器，ids[0] 为未选中，ids[1] 为选中
     */
    public ConvenientBanner setPageIndicator(int[] page_indicatorId) {
        this.page_indicatorId = page_indicatorId;
        loPageTurningPoint.removeAllViews();
        mPointViews.clear();
        // Without data the ids are kept and the row stays empty until setPages builds the dots.
        if (mDatas == null) {
            return this;
        }
        // 3 dp of side padding per dot, which is 6 px at density 2.
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < mDatas.size(); i++) {
            ImageView pointView = new ImageView(getContext());
            pointView.setPadding(margin, 0, margin, 0);
            // The dot for the pager's current item starts selected. Later changes come from the
            // page-change listener.
            pointView.setImageResource(page_indicatorId[i == viewPager.getCurrentItem() ? 1 : 0]);
            mPointViews.add(pointView);
            loPageTurningPoint.addView(pointView);
        }
        return this;
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        // Each rule is set to TRUE or cleared with 0, so only the chosen alignment stays active
        // across repeated calls. The ALIGN_PARENT_BOTTOM rule from the constructor is left
        // untouched.
        LayoutParams lp = (LayoutParams) loPageTurningPoint.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        loPageTurningPoint.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner setPageTransformer(ViewPager.PageTransformer transformer) {
        // true asks the pager to draw pages from last to first while the transformer runs.
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnBannerItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * 每隔 autoTurningTime 毫秒翻到下一页，最后一页之后回到第一页
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        // Cancelling any pending run first means repeated calls never leave two copies of the task
        // scheduled.
        if (turning) {
            stopTurning();
        }
        canTurn = true;
        this.autoTurningTime = autoTurningTime;
        turning = true;
        // The first switch happens one full interval after this call.
        postDelayed(adSwitchTask, autoTurningTime);
        return this;
    }

    private void stopTurning() {
        turning = false;
        // Removing the pending callback stops the loop at once rather than after its next run.
        removeCallbacks(adSwitchTask);
    }

    /**
     * 手指按住时暂停翻页，松开后继续
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // canTurn keeps touches from starting turning on a banner where startTurning was never
        // called. On release, turning restarts with the last interval, so the next switch is a
        // full interval away.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (canTurn) {
                startTurning(autoTurningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                stopTurning();
            }
        }
        // The event still goes to the pager, so swiping works while turning is paused.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The adapter reads the banner's mDatas, holderCreator and click listener directly, so later
     * changes to them are seen by pages created afterwards.
     */
    private class BannerPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // One page per item with no extra looping pages, so zero items gives an empty pager.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page view is its own key, because instantiateItem returns the view itself.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // A fresh holder and view are made each time a page is instantiated. Views are never
            // reused.
            Holder<T> holder = holderCreator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), position, mDatas.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // position is captured for each page, so the listener receives the data
                        // index of the tapped page.
                        onItemClickListener.onBannerItemClick(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Since the key is the page view, removing it from the container is all the cleanup
            // needed.
            container.removeView((View) object);
        }
    }
}
