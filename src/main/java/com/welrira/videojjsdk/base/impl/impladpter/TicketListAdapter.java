/*
 * Fills a ListView with ticket entries, each shown as a ticket_list_item row with an image, name,
 * area name, playing time, lowest price and sell status. getView reuses rows through the
 * ViewHolder tag and rewrites every text for the current position, so no old text is left on a
 * recycled row. Images are requested from the shared ImageLoader with the DemoUtils display
 * options, but only when the entry has one. updateAdapter replaces or extends the list it holds by
 * reference and then notifies the ListView.
 */
package com.welrira.videojjsdk.base.impl.impladpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.TicketBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.LogUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TicketListAdapter extends BaseAdapter {
	private Context mActivity = null;
	/**
	 * Null is accepted here and yields an empty list through getCount.
	 */
	private List<TicketBean.TicketsBean> mDatas;

	public TicketListAdapter(Context activity, List<TicketBean.TicketsBean> whatFansBeenfromjsons) {
		this.mActivity = activity;
		this.mDatas = whatFansBeenfromjsons;
	}

	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	/**
	 * The position is used as the id, so ids are not stable across updates.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.ticket_list_item, null);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.ticket_image);
			holder.txt_tickettitle = (TextView) convertView.findViewById(R.id.txt_tickettitle);
			holder.txt_ticketareaname = (TextView) convertView.findViewById(R.id.txt_ticketareaname);
			holder.txt_tickettime = (TextView) convertView.findViewById(R.id.txt_tickettime);
			holder.txt_lowestprice = (TextView) convertView.findViewById(R.id.txt_lowestprice);
			holder.txt_ticketstatus = (TextView) convertView.findViewById(R.id.txt_ticketstatus);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Each view reads its item from mDatas at bind time, so position must be below getCount,
		// which the ListView ensures.
		holder.txt_tickettitle.setText(mDatas.get(position).getName());
		holder.txt_ticketareaname.setText(mDatas.get(position).getAreaname());
		holder.txt_tickettime.setText(mDatas.get(position).getPlayingtime());
		// Plain string concatenation, so a price of 120 shows as "120元起".
		holder.txt_lowestprice.setText(mDatas.get(position).getLowestprice() + "元起");
		holder.txt_ticketstatus.setText(mDatas.get(position).getSellstatus());
		LogUtil.e(mDatas.get(position).getImage());
		if (mDatas.get(position).getImage() != null) {
			ImageLoader.getInstance().displayImage(mDatas.get(position).getImage(), holder.mImageView,
					DemoUtils.getChatDisplayImageOptions());
		}
		return convertView;

	}

	/**
	 * i == 1 replaces the list. Any other value appends, e.g. 20 shown plus 20 loaded gives 40,
	 * and needs a non-null, mutable current list.
	 */
	public void updateAdapter(List<TicketBean.TicketsBean> mdatas, int i){
		switch (i){
			case 1:
				this.mDatas = mdatas;
				break;
			default:
				mDatas.addAll(mdatas);
				break;

		}
		notifyDataSetChanged();
	}

	static class ViewHolder {
		public ImageView mImageView;
		public TextView txt_tickettitle;
		public TextView txt_ticketareaname;
		public TextView txt_tickettime;
		public TextView txt_lowestprice;
		public TextView txt_ticketstatus;
	}
}
