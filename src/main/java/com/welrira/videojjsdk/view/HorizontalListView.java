/*
 * Shows every adapter item in one horizontal row that scrolls, and rebuilds the whole row whenever
 * the adapter reports a change. Views are not recycled, so each refresh asks the adapter for a new
 * view per item.
 */
package com.welrira.videojjsdk.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/**
 * 横向排列适配器各项的列表，数据变化时重新生成
 */
public class HorizontalListView extends HorizontalScrollView {

    private LinearLayout container;
    private ListAdapter mAdapter;

    /**
     * Both change and invalidation rebuild every child view.
     */
    private DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            fillViews();
        }

        @Override
        public void onInvalidated() {
            fillViews();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        // A HorizontalScrollView holds one child, so the items go into this LinearLayout.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Stops the previous adapter from triggering rebuilds on this view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        mAdapter.registerDataSetObserver(mDataObserver);
        // Fills the row now instead of waiting for a data change.
        fillViews();
    }

    private void fillViews() {
        // Clears the old views first, so items are not duplicated.
        container.removeAllViews();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            // A null convertView makes the adapter create a new view for each item.
            container.addView(mAdapter.getView(i, null, container));
        }
    }
}
