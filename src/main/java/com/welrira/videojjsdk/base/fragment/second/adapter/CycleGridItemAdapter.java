/*
 * Binds a list of circle members to a row of avatar cells. Each cell is inflated once, reused
 * through convertView and loaded by Glide. updateAdapter either swaps the list or appends a page
 * to it, then redraws.
 */
package com.welrira.videojjsdk.base.fragment.second.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.CyclesShowBean;

import java.util.List;

/**
 * The avatars of a circle's members in one horizontal row.
 */
public class CycleGridItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * May be null until data arrives. getCount treats null as 0, so getItem and getView are only
     * asked for positions below the size.
     */
    private List<CyclesShowBean.CycleuserBean> items;

    public CycleGridItemAdapter(Context ctx, List<CyclesShowBean.CycleuserBean> items) {
        this.mContext = ctx;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent. A recycled convertView skips the inflate and only gets a
            // new image.
            convertView = View.inflate(mContext, R.layout.item_grid_cycleuserhead, null);
        }
        ImageView imgHead = (ImageView) convertView.findViewById(R.id.img_cycleuserhead);
        // The placeholder shows while the image loads and stays if loading fails.
        Glide.with(mContext).load(items.get(position).getHeadImage()).placeholder(R.mipmap.tubiaodefault).into(imgHead);
        return convertView;
    }

    /**
     * ss 1 replaces the list; any other value appends to it.
     */
    public void updateAdapter(List<CyclesShowBean.CycleuserBean> items, int ss) {
        // On replace, the adapter keeps the caller's list itself, so later appends also change
        // that list.
        if (ss == 1) {
            this.items = items;
        } else {
            // Append needs a current list from the constructor or an earlier ss 1 call. For
            // example, 10 members plus a page of 5 gives a count of 15.
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
