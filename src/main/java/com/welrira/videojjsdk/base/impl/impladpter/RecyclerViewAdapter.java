/*
 * Drives a RecyclerView of ArenaBean.StadiumsBean items using staggered_recycler_view_item rows.
 * In mode 1, updateAdapter inserts a synthetic item whose id is "-1". onBindViewHolder recognises
 * that item by its id and shows only the changguan_remeng view instead of the rl_changguan block.
 * Clicks reach the MyItemClickListener through each ViewHolder, which captures the listener when
 * it is created, so setOnItemClickListener must be called before the RecyclerView creates its
 * holders.
 */
package com.welrira.videojjsdk.base.impl.impladpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.Listener.MyItemClickListener;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.ArenaBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.view.myview.TopXCRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {
	/**
	 * Shared by reference with the caller. It must be non-null, since getItemCount and
	 * updateAdapter use it without a check.
	 */
	private List<ArenaBean.StadiumsBean> dataList;
	private MyItemClickListener mItemClickListener;
	private Context mContext = null;

	/**
	 * Returns the same list the adapter binds from, including any "-1" item, so its indices match
	 * adapter positions.
	 */
	public List<ArenaBean.StadiumsBean> getDataList() {
		return dataList;
	}

	public RecyclerViewAdapter(Context activity, List<ArenaBean.StadiumsBean> dataList) {
		this.dataList = dataList;
		mContext = activity;
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext()).
				inflate(R.layout.staggered_recycler_view_item, parent, false);
		ViewHolder holder = new ViewHolder(v,mItemClickListener);
		return holder;

	}
	public void setOnItemClickListener(MyItemClickListener listener) {
		this.mItemClickListener = listener;
	}

	@Override
	public void onBindViewHolder(ViewHolder holder, int position) {
		// id 为 "-1" 的项是热门标记项
		if (dataList.get(position).getId().equals("-1")){
			holder.rl_changguan.setVisibility(View.GONE);
			holder.changguan_remeng.setVisibility(View.VISIBLE);
		}else {
			// Both visibilities are set on every bind, because a holder that last showed the
			// marker may be reused for a normal item, and the other way round.
			holder.rl_changguan.setVisibility(View.VISIBLE);
			holder.changguan_remeng.setVisibility(View.GONE);
			holder.changguan_area.setText(dataList.get(position).getAreaname());
			holder.txt_zhan.setText(dataList.get(position).getPraiseNum() == null ? "0" : dataList.get(position).getPraiseNum());
			holder.changguan_areadetail.setText(dataList.get(position).getName());
			// A null price shows a plain "0". Otherwise the suffix is added, e.g. "80" becomes
			// "80元起".
			holder.changguan_price.setText(dataList.get(position).getLowestPrice() == null ? "0" : dataList.get(position).getLowestPrice()+"元起");
			if (dataList.get(position).getImage() != null) {
				ImageLoader.getInstance().displayImage(dataList.get(position).getImage(), holder.roundimageview,
						DemoUtils.getChatDisplayImageOptions());
			}
		}

	}

	@Override
	public int getItemCount() {
		return dataList.size();
	}

	/**
	 * Mode 1 takes the given list and inserts the marker at index 1. That list must be mutable; an
	 * empty list gets no marker. Other modes append and insert no marker.
	 */
	public void updateAdapter(List<ArenaBean.StadiumsBean> mdatas, int i){
		switch (i){
			case 1:
				this.dataList = mdatas;
				// 在第二个位置插入热门标记项
				ArenaBean.StadiumsBean statiubean = new ArenaBean.StadiumsBean();
				statiubean.setId("-1");
				if (!this.dataList.isEmpty()) {
					// With [A] this gives [A, marker], and with [A, B, C] it gives [A, marker, B,
					// C]. The insertion also changes the caller's list, since no copy is made.
					this.dataList.add(1, statiubean);
				}
				break;
			default:
				this.dataList.addAll(mdatas);
				break;

		}
		notifyDataSetChanged();
	}

	public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

		public TextView changguan_area;
		public TextView txt_zhan;
		public TextView changguan_areadetail;
		public TextView changguan_price;
		public TopXCRoundImageView roundimageview;
		public TextView changguan_remeng;
		public RelativeLayout rl_changguan;
		private MyItemClickListener mlistener;
		public ViewHolder(View itemView,MyItemClickListener listener) {
			super(itemView);
			changguan_area = (TextView) itemView.findViewById(R.id.changguan_area);
			txt_zhan = (TextView) itemView.findViewById(R.id.txt_zhan);
			changguan_areadetail = (TextView) itemView.findViewById(R.id.changguan_areadetail);
			changguan_price = (TextView) itemView.findViewById(R.id.changguan_price);
			roundimageview = (TopXCRoundImageView) itemView.findViewById(R.id.changguan_image);
			changguan_remeng = (TextView) itemView.findViewById(R.id.changguan_remeng);
			rl_changguan = (RelativeLayout) itemView.findViewById(R.id.rl_changguan);
			mlistener=listener;
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// No callback runs if no listener was set when this holder was created. The position
			// passed on counts the "-1" item, so the first item after it is reported as 2.
			if (mlistener != null) {
				mlistener.onItemClick(v, getPosition());
			}
		}
	}
}
