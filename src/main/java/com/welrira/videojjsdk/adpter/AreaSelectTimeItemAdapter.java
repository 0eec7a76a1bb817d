/*
 * Turns each slot's presettime into a one-hour range label for a list column. Row views are reused
 * through a TextView kept as the view tag, and callers can replace or extend the slot list page by
 * page.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.SelectAreaBean;

import java.util.List;

/**
 * The time column beside the price grid: one "8:00-9:00" cell per slot, from presettime (the
 * starting hour).
 */
public class AreaSelectTimeItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SelectAreaBean.PlacesBean.DetailsBean> mDatas;

    public AreaSelectTimeItemAdapter(Context context, List<SelectAreaBean.PlacesBean.DetailsBean> datas) {
        this.mDatas = datas;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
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
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView txtTime;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_selecttime, null);
            txtTime = (TextView) convertView.findViewById(R.id.txt_selecttime);
            convertView.setTag(txtTime);
        } else {
            txtTime = (TextView) convertView.getTag();
        }
        // presettime must be a whole-number string, or parseInt throws; "8" gives "8:00-9:00" and
        // "23" gives "23:00-24:00".
        int time = Integer.parseInt(mDatas.get(position).getPresettime());
        txtTime.setText(time + ":00-" + (time + 1) + ":00");
        return convertView;
    }

    //刷新数据
    public void updateAdapter(List<SelectAreaBean.PlacesBean.DetailsBean> mdatas, int page) {
        // Page 1 replaces the list reference, and later pages append into the list already held,
        // so an earlier page must have set a non-null list.
        if (page == 1) {
            this.mDatas = mdatas;
        } else {
            this.mDatas.addAll(mdatas);
        }
        notifyDataSetChanged();
    }
}
