/*
 * Shows one grid cell per place, each with the place's name as its only content. updateAdapter
 * replaces or extends the place list and redraws the grid.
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

public class SelectNumAreaGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SelectAreaBean.PlacesBean> mDatas;

    public SelectNumAreaGridAdapter(Context context, List<SelectAreaBean.PlacesBean> datas) {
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
        // The text view is looked up only when a cell is first inflated; recycled cells reuse the
        // holder from their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_numarea_item, null);
            holder = new MoreViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.txt_area);
            convertView.setTag(holder);
        } else {
            holder = (MoreViewHolder) convertView.getTag();
        }
        //设置文字
        holder.mTextView.setText(mDatas.get(position).getName());


        return convertView;
    }

    //刷新数据
    public void updateAdapter(List<SelectAreaBean.PlacesBean> mdatas, int HeaderType) {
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
        private TextView mTextView;
    }


}
