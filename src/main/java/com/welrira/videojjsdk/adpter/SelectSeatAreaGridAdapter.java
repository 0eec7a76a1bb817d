/*
 * Shows a grid of string labels with one cell marked as selected. The selected index comes from
 * the constructor and from each updateAdapter call. getView compares every position against it to
 * style that cell as disabled with white text and the rest as enabled with black text.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;

import java.util.List;

public class SelectSeatAreaGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<String> mDatas;
    /**
     * Position of the selected cell; -1 matches no position, so nothing is marked.
     */
    private int clickindex = -1;

    public SelectSeatAreaGridAdapter(Context context, List<String> datas, int clickindex) {
        this.context = context;
        this.mDatas = datas;
        inflater = LayoutInflater.from(context);
        this.clickindex = clickindex;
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
            convertView = inflater.inflate(R.layout.grid_item_selectarea, null);
            holder = new MoreViewHolder();
            holder.mTextView = (TextView) convertView.findViewById(R.id.txt_selectitem);
            convertView.setTag(holder);
        } else {
            holder = (MoreViewHolder) convertView.getTag();
        }
        // 设置点击状态
        if (position == clickindex) {
            // Both branches set enabled state and color because cells are recycled. With
            // clickindex 2, the third cell is disabled and white, and a cell reused from it
            // elsewhere is reset to enabled and black.
            holder.mTextView.setEnabled(false);
            holder.mTextView.setTextColor(Color.WHITE);
        } else {

            holder.mTextView.setEnabled(true);
            holder.mTextView.setTextColor(Color.BLACK);
        }
        //设置文字
        holder.mTextView.setText(mDatas.get(position));

        return convertView;
    }

    //刷新数据
    public void updateAdapter(List<String> mdatas, int HeaderType, int clickindex) {
        switch (HeaderType) {
            case 1:
                this.mDatas = mdatas;
                break;
            case 2:
            default:
                this.mDatas.addAll(mdatas);
                break;
        }
        this.clickindex = clickindex;
        notifyDataSetChanged();
    }

    private class MoreViewHolder {
        private TextView mTextView;
    }


}
