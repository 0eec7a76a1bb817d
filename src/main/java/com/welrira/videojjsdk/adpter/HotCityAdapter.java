/*
 * Fills a grid of hot city names from HotBean.CitysBean entries, one text cell per city, recycling
 * cells through a tagged holder. updateAdapter replaces the list for page 1 and appends for later
 * pages before refreshing.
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
import com.welrira.videojjsdk.bean.HotBean;

import java.util.List;

public class HotCityAdapter extends BaseAdapter {
  private List<HotBean.CitysBean> mDatas ;

  private Context context;

  private LayoutInflater inflater;



  public HotCityAdapter(Context context,List<HotBean.CitysBean> datas){
    this.context = context;
    this.mDatas = datas;
    inflater = LayoutInflater.from(context);
  }
  @Override
  public int getCount() {
    // Null data counts as zero cells.
    return mDatas==null?0:mDatas.size();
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
    MoreViewHolder holder ;
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.grid_item_select,null);
      holder = new MoreViewHolder();
      holder.mTextView = (TextView) convertView.findViewById(R.id.txt_selectitem);
      convertView.setTag(holder);
    } else {
      holder = (MoreViewHolder) convertView.getTag();
    }

    // Colour is set on each bind, so every cell, new or reused, shows white text whatever the
    // layout declares.
    holder.mTextView.setTextColor(Color.WHITE);
    holder.mTextView.setText(mDatas.get(position).getName());
    return convertView;
  }

  private class MoreViewHolder{
    private TextView mTextView;
  }
  /**
   * Page 1 replaces the list reference; any other value appends, e.g. 5 cities arriving on page 3
   * after 10 gives 15 cells.
   */
  public void updateAdapter(List<HotBean.CitysBean> datas,int page){
    switch (page){
      case 1:
        mDatas = datas;
        break;
      default:
        mDatas.addAll(datas);
        break;

    }
    notifyDataSetChanged();
  }
}
