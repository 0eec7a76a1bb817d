/*
 * Keeps the rows in mItems and asks attached views to redraw after each change; count and item
 * read that list, and a row's id is simply its position.
 */
package cn.com.oblenex.venvy.c;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses supply the row views.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {

    protected List<T> mItems = new ArrayList<T>();

    public void setItems(List<T> items) {
        // The list is kept as given, not copied, so changes made to it elsewhere show only after
        // refresh().
        mItems = items;
        notifyDataSetChanged();
    }

    public void addItem(T item) {
        mItems.add(item);
        notifyDataSetChanged();
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public Object getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
