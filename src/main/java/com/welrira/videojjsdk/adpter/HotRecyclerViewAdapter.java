/*
 * Drives a RecyclerView of hot venues, each card showing area name, praise count, venue name and a
 * round image loaded through Universal Image Loader. Click handling is wired when a holder is
 * created. The adapter passes its current listener into each ViewHolder, which forwards taps on
 * the whole item view together with the holder's position. updateAdapter replaces or extends the
 * list by page and redraws everything.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.Listener.MyItemClickListener;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.HotAreaBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.view.myview.XCRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HotRecyclerViewAdapter extends RecyclerView.Adapter<HotRecyclerViewAdapter.ViewHolder>{
  private List<HotAreaBean.HotBean> dataList;

  /**
   * Returns the adapter's own list reference, so changes made through it show up on the next bind.
   */
  public List<HotAreaBean.HotBean> getDataList() {
    return dataList;
  }

  private MyItemClickListener mItemClickListener;
  private Context mContext;
  public HotRecyclerViewAdapter(Context context, List<HotAreaBean.HotBean> list){
      dataList = list;
      this.mContext = context;
  }
  @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout params but not attached, as RecyclerView adds
        // the view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.hotrecycler_view_item, parent, false);
        ViewHolder vh = new ViewHolder(v,mItemClickListener);
    return vh;
    }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    holder.changguan_area.setText(dataList.get(position).getAreaname());
    holder.txt_zhan.setText(dataList.get(position).getPraiseNum());
    holder.changguan_areadetail.setText(dataList.get(position).getName());
    // The image is only requested for a non-null URL; otherwise the view keeps what a reused
    // holder last displayed.
    if(dataList.get(position).getImage()!=null){
      ImageLoader.getInstance().displayImage(dataList.get(position).getImage(), holder.roundimageview, DemoUtils.getChatDisplayImageOptions());
    }
  }

  @Override
  public int getItemCount() {
    return dataList.size();
  }

  /**
   * Only holders created after this call get the listener, since each one copies it in its
   * constructor, so set it before the list is first laid out.
   */
  public void setOnItemClickListener(MyItemClickListener listener){
        mItemClickListener = listener;
    }

  public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
      public TextView changguan_area;
      public TextView txt_zhan;
      public TextView changguan_areadetail;
      public XCRoundImageView roundimageview;
      public RelativeLayout rl_changguan;
      private MyItemClickListener mlistener;
      public ViewHolder(View itemView,MyItemClickListener clickListener) {
          super(itemView);
          changguan_area = (TextView) itemView.findViewById(R.id.changguan_area);
          txt_zhan = (TextView) itemView.findViewById(R.id.txt_zhan);
          changguan_areadetail = (TextView)itemView.findViewById(R.id.changguan_areadetail);
          roundimageview = (XCRoundImageView)itemView.findViewById(R.id.changguan_image);
          rl_changguan = (RelativeLayout)itemView.findViewById(R.id.rl_changguan);
          mlistener = clickListener;
          itemView.setOnClickListener(this);
      }

    /**
     * The position is read at click time, so it reflects where the holder currently sits.
     */
    @Override
    public void onClick(View v) {
      if(mlistener != null){
        mlistener.onItemClick(v,getPosition());
      }
    }
  }

  /**
   * Page 1 adopts the given list; other pages append in place, and the whole list is redrawn.
   */
  public void updateAdapter(List<HotAreaBean.HotBean> datas,int page){
    switch (page){
      case 1:
        dataList = datas;
        break;
      default:
        dataList.addAll(datas);
        break;

    }
    notifyDataSetChanged();
  }
}
