/*
 * Holds only the listener interface for menu events: an item click with its position, a collapse
 * and an expand.
 */
package com.welrira.videojjsdk.view.filterMenu;

import android.view.View;

/**
 * 筛选菜单
 */
public class FilterMenu {

    public interface OnMenuChangeListener {
        void onMenuItemClick(View view, int position);

        void onMenuCollapse();

        void onMenuExpand();
    }
}
