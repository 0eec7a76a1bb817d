/*
 * PagerAdapter over a fixed list of prebuilt page views. Each page's key object is the view
 * itself, added to the pager container when instantiated and removed when destroyed; no state is
 * saved or restored.
 */
package cn.com.zalrivik.venvy.view;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public final class ViewPagerAdapter extends PagerAdapter {
    /**
     * Stored by reference; getCount reads its current size, so changes to the list must be
     * followed by notifyDataSetChanged.
     */
    private List<View> views;

    public  ViewPagerAdapter(List<View> views) {
        this.views = views;
    }

    /**
     * Looks the view up by position, which is the same object instantiateItem returned for it.
     */
    public final void destroyItem(View view, int position, Object o) {
        final ViewGroup viewGroup = (ViewGroup)view;
        final List<View> views = this.views;
        final View view2 = views.get(position);
        viewGroup.removeView(view2);
    }

    public final void finishUpdate(View view) {
    }

    public final int getCount() {
        final List<View> views = this.views;
        return views.size();
    }

    /**
     * Inserting at index 0 is fine because ViewPager lays pages out itself. Returning the view as
     * the key lets isViewFromObject compare by identity.
     */
    public final Object instantiateItem(View view, int position) {
        final ViewGroup viewGroup = (ViewGroup)view;
        final List<View> views = this.views;
        final View view2 = views.get(position);
        viewGroup.addView(view2, 0);
        final List<View> views2 = this.views;
        return views2.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    /**
     * Returning null means ViewPager has no adapter state to restore.
     */
    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View view) {
    }
}
