/*
 * Backs a grid of text choices from a list of strings and marks one position as the current pick.
 * The constructor and updateAdapter both set the marked index. getView compares each position
 * against that index: the marked cell is disabled and drawn with white text, and every other cell
 * is enabled and drawn with black text. updateAdapter either replaces the list or appends to it,
 * then asks the grid to redraw.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;

import java.util.List;

public class SelectSeatGridAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<String> mDatas;
    /**
     * Position of the marked item. The default of -1 matches no position, so no cell is marked
     * until a real index is passed in.
     */
    private int clickindex=-1;

    public SelectSeatGridAdapter(Context context, List<String> selects,int clickindex) {
        this.context = context;
        this.mDatas = selects;
        this.clickindex = clickindex;
        inflater = LayoutInflater.from(context);

    }

    /**
     * A null list reports zero cells instead of failing, so the grid simply stays empty.
     */
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * 根据重写本方法，ListView的getView()方法，
     * 每次到达一个新的数据项, 都会立刻调用本方法。
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
                    MoreViewHolder holder;
                    if (convertView == null) {
                        // Inflating with a null parent means the layout params on the XML root are
                        // not resolved against the grid.
                        convertView = inflater.inflate(R.layout.grid_item_select, null);
                        holder = new MoreViewHolder();
                        // 获取控件对象

                        holder.mTextView = (TextView) convertView.findViewById(R.id.txt_selectitem);
                        convertView.setTag(holder);
                    } else {
                        holder = (MoreViewHolder) convertView.getTag();
                    }
                    // Both branches set the enabled state and the colour, so a recycled cell never
                    // keeps the look of the position it showed before. For example, with
                    // clickindex 2, only the cell at position 2 gets 0xFFFFFFFF, which is opaque
                    // white.
                    if(position==clickindex){
                        holder.mTextView.setEnabled(false);
                        holder.mTextView.setTextColor(0xFFFFFFFF);
                    }else{
                        holder.mTextView.setEnabled(true);
                        holder.mTextView.setTextColor(0xFF000000);
                    }

                    // 设置数据

                    holder.mTextView.setText(mDatas.get(position));




                return convertView;

    }

    // 加载数据
    public void updateAdapter(List<String> mdatas, int page,int clickindex) {
        // Page 1 swaps in the given list. Any other page number appends to the list already held,
        // so that list must be non-null and must support addAll.
        switch (page) {
            case 1:
                this.mDatas = mdatas;
                break;
            default:
                this.mDatas.addAll(mdatas);
                break;
        }
        // The new marked index is stored before the refresh, so the redraw moves the highlight in
        // the same pass.
        this.clickindex = clickindex;
       notifyDataSetChanged();
    }
    private class MoreViewHolder {

        private TextView mTextView;

    }
}
