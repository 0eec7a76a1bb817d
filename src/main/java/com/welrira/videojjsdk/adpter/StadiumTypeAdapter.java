/*
 * Backs a grid of venue types, each shown as a name and an optional remote image. getView inflates
 * a cell once, caches its two views in a holder stored as the tag, and refills them for each
 * position. Images go through the shared Universal Image Loader instance with options from
 * DemoUtils. updateAdapter replaces the list for page 1, appends to it for later pages, and then
 * refreshes the grid.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.HotAreaBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StadiumTypeAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HotAreaBean.ArenatypeBean> mDatas;

    public StadiumTypeAdapter(Context context, List<HotAreaBean.ArenatypeBean> selects) {
        this.context = context;
        this.mDatas = selects;
        inflater = LayoutInflater.from(context);

    }

    /**
     * A null list reports zero cells instead of throwing.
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
                    // Cells are recycled by the grid, so the holder cached in the tag is reused
                    // instead of searching the view tree again.
                    MoreViewHolder holder;
                    if (convertView == null) {
                        convertView = inflater.inflate(R.layout.grid_item_stadiumtype, null);
                        holder = new MoreViewHolder();
                        // 获取控件对象
                        holder.txt_stadiumtype=(TextView) convertView.findViewById(R.id.txt_stadiumtype);
                        holder.img_stadiumtype=(ImageView) convertView.findViewById(R.id.img_stadiumtype);
                        convertView.setTag(holder);
                    } else {
                        holder = (MoreViewHolder) convertView.getTag();
                    }
                    // 设置数据
                    holder.txt_stadiumtype.setText(mDatas.get(position).getName());
                    // With a null image URL the load call is skipped entirely, and the ImageView
                    // is left as it was.
                    if(mDatas.get(position).getImage()!=null) {
                        ImageLoader.getInstance().displayImage(mDatas.get(position).getImage(), holder.img_stadiumtype, DemoUtils.getChatDisplayImageOptions());
                    }


                return convertView;

    }

    // 加载数据
    public void updateAdapter(List<HotAreaBean.ArenatypeBean> mdatas, int page) {
        // Page 1 replaces the held list. Any other page appends to it, so the current list must
        // exist and accept addAll.
        switch (page) {
            case 1:
                this.mDatas = mdatas;
                break;
            default:
                this.mDatas.addAll(mdatas);
                break;
        }
       notifyDataSetChanged();
    }
    /**
     * The holder caches the cell's name label and image view after inflation.
     */
    private class MoreViewHolder {

        private TextView txt_stadiumtype;
        private ImageView  img_stadiumtype;
    }
}
