/*
 * Lists order records, showing for each one its name, paid price, order time and a status label.
 * getView builds a row once, keeps its four text views in a static ViewHolder stored as the row's
 * tag, and refills them for each position. Status code strings "1" through "4" are mapped to fixed
 * Chinese labels. updateAdapter swaps in a new list, or keeps the current one when given null, and
 * then redraws.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.StatiumOrderBean;

import java.util.List;

public class StadiumItemAdapter extends BaseAdapter {
    private List<StatiumOrderBean.DataBean> mDatas;
    private Context mActivity;

    public StadiumItemAdapter(Context mActivity, List<StatiumOrderBean.DataBean> mDatas) {
        this.mActivity=mActivity;
        this.mDatas=mDatas;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return (mDatas == null) ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas .get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StadiumItemAdapter.ViewHolder holder;
        if (convertView != null) {
            holder = (StadiumItemAdapter.ViewHolder) convertView.getTag();
        } else {
            holder = new StadiumItemAdapter.ViewHolder();
            // View.inflate with a null root returns the inflated layout itself, without attaching
            // it to the list.
            convertView = View.inflate(mActivity, R.layout.list_item_stadium, null);
            holder.stadiumname = (TextView) convertView.findViewById(R.id.txt_stadiumname);
            holder.txt_stadiumprice = (TextView) convertView.findViewById(R.id.txt_stadiumprice);
            holder.txt_time=(TextView) convertView.findViewById(R.id.txt_time);
            holder.txt_status=(TextView) convertView.findViewById(R.id.txt_status);
            convertView.setTag(holder);
        }

        // A null name, price or time becomes empty text, so a recycled row does not show the
        // previous order's value.
        holder.stadiumname.setText(mDatas.get(position).getName()==null?"": mDatas.get(position).getName());
        holder.txt_stadiumprice.setText( mDatas.get(position).getPayprice()==null?"": mDatas.get(position).getPayprice());
        holder.txt_time.setText(mDatas.get(position).getOrderTime()==null?"":mDatas.get(position).getOrderTime());
        // Each check compares the same code against a different literal, so at most one label is
        // written. For example, "2" yields "已付款" and "4" yields "退款单". equals is called on
        // getOrderStatus(), so the status must be non-null.
        if(mDatas.get(position).getOrderStatus().equals("1")){
            holder.txt_status.setText("未付款");
        }
        if(mDatas.get(position).getOrderStatus().equals("2")){
            holder.txt_status.setText("已付款");
        }
        if(mDatas.get(position).getOrderStatus().equals("3")){
            holder.txt_status.setText("已完成订单");
        }
        if(mDatas.get(position).getOrderStatus().equals("4")){
            holder.txt_status.setText("退款单");
        }
        return convertView;
    }

    public void updateAdapter( List<StatiumOrderBean.DataBean> mdatas) {

        // A null argument keeps the current list, but notifyDataSetChanged still runs and the
        // visible rows are rebound.
        if (mdatas != null) {
            this.mDatas = mdatas;
        }
        notifyDataSetChanged();
    }


    /**
     * Being static, the holder keeps no reference to the adapter, and its public fields are filled
     * directly in getView.
     */
    static class ViewHolder {
        public TextView stadiumname,txt_stadiumprice,txt_time,txt_status;

    }
}
