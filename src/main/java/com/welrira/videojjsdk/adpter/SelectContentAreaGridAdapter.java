/*
 * Lays out one grid cell per place, each holding a nested list of that place's detail entries. For
 * every bind, getView builds a fresh SelectContentListAdapter from the place's details and
 * attaches it to the cell's MyListView. A tap on a nested item passes its text view and detail
 * bean to the listener given at construction. updateAdapter changes the place list and redraws,
 * which rebuilds each nested list.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.SelectAreaBean;
import com.welrira.videojjsdk.view.MyListView;

import java.util.List;

public class SelectContentAreaGridAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<SelectAreaBean.PlacesBean> mDatas;
    private MyItemClickListener mclickListener;
    private SelectContentListAdapter adapter;
    private SelectAreaBean.PlacesBean placebean;

    public SelectContentAreaGridAdapter(Context context, List<SelectAreaBean.PlacesBean> datas, MyItemClickListener listener) {
        this.context = context;
        this.mDatas = datas;
        inflater = LayoutInflater.from(context);
        mclickListener = listener;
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
        // Only the nested list view is looked up on first inflation; recycled cells reuse the
        // holder in their tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.grid_selectcontent_item, null);
            holder = new MoreViewHolder();
            holder.mListview = (MyListView) convertView.findViewById(R.id.list_areacontent);
            convertView.setTag(holder);
        } else {
            holder = (MoreViewHolder) convertView.getTag();
        }

        // A new nested adapter is made on each bind, so the field keeps only the one from the
        // latest bind.
        adapter = new SelectContentListAdapter(context, mDatas.get(position).getDetails());

        holder.mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TextView mTextView = (TextView) view.findViewById(R.id.txt_areaselectitem);
                mclickListener.sendMsg(mTextView, (SelectAreaBean.PlacesBean.DetailsBean) parent.getAdapter().getItem(position));
            }
        });

        holder.mListview.setAdapter(adapter);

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

    /**
     * Caches the nested list view of one grid cell.
     */
    private class MoreViewHolder {
        public MyListView mListview;
    }

    public interface MyItemClickListener {
        void sendMsg(View mView, SelectAreaBean.PlacesBean.DetailsBean video);
    }


}
