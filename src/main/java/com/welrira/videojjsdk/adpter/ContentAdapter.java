/*
 * Binds news kinds to grid cells that show a name and an image loaded by Glide, keeping each
 * cell's views in a ViewHolder stored as the view tag. Callers can replace the list or extend it.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.NewBean;

import java.util.List;

/**
 * Grid of news kinds: icon and name of each kind.
 */
public class ContentAdapter extends BaseAdapter {
    private Context mContext;
    private List<NewBean.NewskindBean> items;

    public ContentAdapter(Context ctx, List<NewBean.NewskindBean> items) {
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
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.grid_item_stadiumtype, null);
            holder.txt_name = (TextView) convertView.findViewById(R.id.txt_stadiumtype);
            holder.img_kind = (ImageView) convertView.findViewById(R.id.img_stadiumtype);
            // Storing the holder avoids repeating findViewById on recycled cells.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_name.setText(items.get(position).getName());
        // The placeholder shows while the image loads, so a recycled cell doesn't keep showing the
        // previous kind's image.
        Glide.with(mContext).load(items.get(position).getImage()).placeholder(R.mipmap.tubiaodefault).into(holder.img_kind);
        return convertView;
    }

    public void updateAdapter(List<NewBean.NewskindBean> items, int ss) {
        // A value of 1 replaces the list; any other value appends to the current list, which must
        // then be non-null.
        if (ss == 1) {
            this.items = items;
        } else {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView txt_name;
        private ImageView img_kind;
    }
}
