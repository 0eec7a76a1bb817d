/*
 * Binds a place's detail entries to price cells styled by status. For status "0", getView shows
 * the price, restores the cell's original background and enables it; for "1", it draws a gray
 * background. SelectContentAreaGridAdapter creates one of these per grid cell and reads tapped
 * entries back through getItem.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.drawable.Drawable;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.SelectAreaBean;

import java.util.List;

public class SelectContentListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SelectAreaBean.PlacesBean.DetailsBean> mDatas;


    public SelectContentListAdapter(Context context, List<SelectAreaBean.PlacesBean.DetailsBean> datas) {
        this.context = context;
        this.mDatas = datas;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // A null list yields zero cells.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MoreViewHolder holder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_select, null);
            holder = new MoreViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.txt_areaselectitem);
            // The layout's own background is saved when the cell is first inflated, so a recycled
            // cell that was drawn gray can be given its original look again.
            holder.mDefaultBackground = holder.mTextView.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (MoreViewHolder) convertView.getTag();
        }
        // Status is compared as a string: "0" means on sale and "1" sold out. Any other value
        // changes nothing, so the cell keeps what it showed for its previous entry.
        if (mDatas.get(position).getStatus().equals("0")) { //可售时

            holder.mTextView.setText(mDatas.get(position).getPrice() == null ? "" : mDatas.get(position).getPrice());
            // Each branch sets the background and text for the current entry.
            holder.mTextView.setBackgroundDrawable(holder.mDefaultBackground);
            holder.mTextView.setEnabled(true);//这些三行是可以点击设置
            holder.mTextView.setText(mDatas.get(position).getPrice());
        } else if (mDatas.get(position).getStatus().equals("1")) {//已经售完
            // Sold-out cells get the gray background and their own price text; sendMsg ignores
            // taps on them by their status.
            holder.mTextView.setBackgroundResource(R.drawable.corners_gray_select);
            holder.mTextView.setText(mDatas.get(position).getPrice() == null ? "" : mDatas.get(position).getPrice());
        }


        return convertView;
    }

    //刷新数据
    public void updateAdapter(List<SelectAreaBean.PlacesBean.DetailsBean> mdatas, int HeaderType) {
        switch (HeaderType) {
            case 1:
                this.mDatas = mdatas;
                break;
            case 2:
            default:
                this.mDatas.addAll(mdatas);
                break;
        }
        notifyDataSetChanged();
    }

    private class MoreViewHolder {
        public TextView mTextView;
        /**
         * Background captured when the cell was inflated, before any status styling.
         */
        public Drawable mDefaultBackground;
    }


}
