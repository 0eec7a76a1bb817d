/*
 * Lists ticket source beans as rows, each showing the source's name and a booking button. getView
 * binds the name and wires the button to hand the row's bean to the listener given at
 * construction. updateAdapter replaces or extends the list before asking the list view to redraw.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.TicketSource;

import java.util.List;

public class PlaceDetailAdapter extends BaseAdapter {

    private Context mActivity;
    private List<TicketSource.SourceBean> mDatas;
    private MyItemClickListener mclickListener;

    public PlaceDetailAdapter(Context context, List<TicketSource.SourceBean> sourcearrys, MyItemClickListener listener) {
        this.mActivity = context;
        this.mDatas = sourcearrys;
        mclickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows.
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
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered; otherwise the holder stored in
        // its tag is reused.
        if (convertView == null) {

            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.place_item_list, null);
            holder.webname = (TextView) convertView.findViewById(R.id.web_select);//网站名称
            holder.txt_yuding = (TextView) convertView.findViewById(R.id.web_yuding);//预定选购
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The listener is set again on every bind, so a recycled button reports the position it
        // now shows, not the one it was first made for.
        holder.txt_yuding.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mclickListener.sendMsg(view, mDatas.get(position));
            }
        });
        // A null name shows an empty string, which also clears the name left by a recycled row.
        holder.webname.setText(mDatas.get(position).getName() == null ? "" : mDatas.get(position).getName());
        return convertView;
    }

    //刷新数据
    public void updateAdapter(List<TicketSource.SourceBean> mdatas, int HeaderType) {
        switch (HeaderType) {
            case 1:
                mDatas = mdatas;
                break;
            case 2:
            default:
                mDatas.addAll(mdatas);
                break;
        }
        notifyDataSetChanged();
    }

    static class ViewHolder {

        public TextView webname;//网站名称
        public TextView txt_yuding;//预定选购
    }

    public interface MyItemClickListener {
        void sendMsg(View view, TicketSource.SourceBean mdata);
    }

}
