/*
 * Lets a pull-to-refresh container ask a view whether it can be pulled down or up.
 */
package com.welrira.videojjsdk.view.pulltorefresh.pullableview;

/** @ClassName: Pullable */
public interface Pullable {
    boolean canPullDown();
    boolean canPullUp();
}
