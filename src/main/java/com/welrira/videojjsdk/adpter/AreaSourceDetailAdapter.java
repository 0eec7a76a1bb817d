/*
 * Lists AreaSourceBean.SourceBean entries by name, each row with a second text view that acts as a
 * button. A tap on that text hands the row's bean to the sendMsg callback given in the
 * constructor, which is the nested interface declared at the bottom of this class. Rows are
 * recycled through a tagged ViewHolder, and updateAdapter replaces or extends the data by page.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.AreaSourceBean;

import java.util.List;

public class AreaSourceDetailAdapter extends BaseAdapter{
  private MyItemClickListener mclickListener;
  private Context mActivity;
  private List<AreaSourceBean.SourceBean> mDatas;
  public AreaSourceDetailAdapter(Context activity, List<AreaSourceBean.SourceBean> datas,MyItemClickListener clicklistener){
    this.mActivity = activity;
    this.mDatas = datas;
    this.mclickListener = clicklistener;
  }

  @Override
  public int getCount() {
    return mDatas == null ?0:mDatas.size();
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
    ViewHolder holder;
    if(convertView == null){
      holder = new ViewHolder();
      convertView = View.inflate(mActivity, R.layout.place_item_list, null);
      holder.webname = (TextView) convertView.findViewById(R.id.web_select);
      holder.txt_yuding = (TextView) convertView.findViewById(R.id.web_yuding);
        convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }
    // The listener is set again on every bind so it captures this call's position; a recycled row
    // would otherwise report the item it first showed.
    holder.txt_yuding.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
          mclickListener.sendMsg(v, mDatas.get(position));
      }
    });
        holder.webname.setText(mDatas.get(position).getName()==null?"":mDatas.get(position).getName());
    return convertView;
  }


  static class ViewHolder {
        public TextView webname;
        public TextView txt_yuding;
  }

  /**
   * Page 1 swaps in the given list; other pages are appended to the current one before the redraw.
   */
  public void updateAdapter(List<AreaSourceBean.SourceBean> datas,int page){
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

  public interface MyItemClickListener {
    void sendMsg(View view, AreaSourceBean.SourceBean data);
  }
}
