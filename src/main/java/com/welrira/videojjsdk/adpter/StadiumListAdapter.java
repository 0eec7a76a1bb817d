/*
 * Shows venue rows with a phone number, an address, a favourite count, a name and an image. Each
 * row is inflated once, and its views are kept in a holder stored as the row's tag. On every call
 * to getView the row is refilled from the HotBean at that position. Images load through Glide
 * bound to the adapter's context, showing a default icon until the load completes. updateAdapter
 * pages data the same way as the grid adapters: page 1 replaces the list, and later pages append
 * to it.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.HotAreaBean;

import java.util.List;

public class StadiumListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HotAreaBean.HotBean> mDatas;

    public StadiumListAdapter(Context context, List<HotAreaBean.HotBean> selects) {
        this.context = context;
        this.mDatas = selects;
        inflater = LayoutInflater.from(context);

    }

    /**
     * A null list yields zero rows, so the list can be shown before data is loaded.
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
                    // Reusing the holder from the tag avoids repeated view lookups while
                    // scrolling.
                    MoreViewHolder holder;
                    if (convertView == null) {
                        // A null parent means the root element's layout params from XML are not
                        // applied against the ListView.
                        convertView = inflater.inflate(R.layout.stadium_list_item, null);
                        holder = new MoreViewHolder();
                        // 获取控件对象
                        holder.txt_phonenumber = (TextView) convertView.findViewById(R.id.txt_phonenumber);
                        holder.changguan_address=(TextView) convertView.findViewById(R.id.changguan_address);
                        holder.txt_zhan = (TextView) convertView
                                .findViewById(R.id.txt_zhan);
                        holder.changguan_areadetail=(TextView) convertView.findViewById(R.id.changguan_areadetail);
                        holder.changguan_image=(ImageView) convertView.findViewById(R.id.changguan_image);
                        convertView.setTag(holder);
                    } else {
                        holder = (MoreViewHolder) convertView.getTag();

                    }

                     // Each text field has a fallback when null. Phone, address and name fall back
                     // to empty text, and the favourite count falls back to "无人收藏". Otherwise the
                     // count gets "人收藏" appended, so 5 becomes "5人收藏".
                     holder.txt_phonenumber.setText(mDatas.get(position).getPhoneNo()==null?"": mDatas.get(position).getPhoneNo());
                    holder.changguan_address.setText(mDatas.get(position).getAddress()==null?"": mDatas.get(position).getAddress());
                    // 设置数据
                    holder.txt_zhan.setText(mDatas.get(position).getPraiseNum()==null?"无人收藏": mDatas.get(position).getPraiseNum()+"人收藏");
                    holder.changguan_areadetail.setText(mDatas.get(position).getName()==null?"":mDatas.get(position).getName());
                    // Glide ties the request to the context's lifecycle, and loading into a reused
                    // ImageView replaces any earlier request on that view. The tubiaodefault
                    // placeholder is shown while the image loads.
                    Glide.with(context).load(mDatas.get(position).getImage()).placeholder(R.mipmap.tubiaodefault).into(holder.changguan_image);



                return convertView;

    }

    // 加载数据
    public void updateAdapter(List<HotAreaBean.HotBean> mdatas, int page) {
        // Page 1 swaps in the new list. Any other value appends to the existing list, which must
        // be non-null and modifiable.
        switch (page) {
            case 1:
                this.mDatas = mdatas;
                break;
            default:
                this.mDatas.addAll(mdatas);
                break;
        }
       // The refresh makes the ListView query getCount again and rebind the visible rows.
       notifyDataSetChanged();
    }
    private class MoreViewHolder {
        public TextView txt_phonenumber;
        public TextView changguan_address;
        private TextView changguan_areadetail;
        private TextView txt_zhan;
        private ImageView changguan_image;

    }
}
