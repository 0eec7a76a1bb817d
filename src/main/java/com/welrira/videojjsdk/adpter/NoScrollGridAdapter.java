/*
 * Backs a grid with one thumbnail cell per image URL: the count follows the list size, and each
 * cell view is inflated once, then reused, with Glide loading the URL center-cropped over a
 * placeholder.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;

import java.util.List;

/**
 * Thumbnails of a post's images for the non-scrolling grid; the host handles the taps.
 */
public class NoScrollGridAdapter extends BaseAdapter {
    /**
     * Protected so a subclass can inflate its own row layout with the same context and URL list.
     */
    protected Context mContext;
    protected List<String> imageUrls;

    public NoScrollGridAdapter(Context ctx, List<String> urls) {
        this.mContext = ctx;
        this.imageUrls = urls;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no cells instead of failing.
        return imageUrls == null ? 0 : imageUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imageUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it comes; only its image is replaced.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_grid_noscroll, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_gridthumb);
        // Glide replaces any earlier request on the same ImageView, so a reused cell does not end
        // up showing the previous URL.
        Glide.with(mContext).load(imageUrls.get(position)).placeholder(R.mipmap.tubiaodefault).centerCrop().into(imageView);
        return convertView;
    }
}
