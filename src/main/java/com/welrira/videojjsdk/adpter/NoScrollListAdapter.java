package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;

import java.util.List;

/**
 * A post's images one below the other at full width, for the non-scrolling list of the detail
 * header; the host handles the taps.
 */
public class NoScrollListAdapter extends NoScrollGridAdapter {

    public NoScrollListAdapter(Context ctx, List<String> urls) {
        super(ctx, urls);
    }

    /**
     * Only the layout and the scaling differ from the grid. Without centerCrop the image keeps the
     * scale type set in the layout.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_list_noscroll, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.img_listphoto);
        Glide.with(mContext).load(imageUrls.get(position)).placeholder(R.mipmap.tubiaodefault).into(imageView);
        return convertView;
    }
}
