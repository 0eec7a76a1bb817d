/*
 * Declares the page count and view-object matching a pager adapter needs, while destroyItem throws
 * whenever it is called.
 */
package cn.com.zalrivik.venvy.view;

public abstract class AbstractPagerAdapter {
    public abstract int getCount();

    public static void destroyItem() {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isViewFromObject();
}
