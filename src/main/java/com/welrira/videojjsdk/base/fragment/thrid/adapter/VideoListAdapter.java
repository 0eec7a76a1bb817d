/*
 * Feeds a ListView with video entries, one live_list_item row per entry showing an image, an
 * update time and a title. getView inflates a row only when no recycled view is offered, and
 * otherwise reuses the ViewHolder kept in the row's tag, so the findViewById lookups run once per
 * inflated row. updateAdapter either swaps in a new list or appends to the current one, then
 * triggers a redraw. The list is the caller's own, held by reference and not copied.
 */
package com.welrira.videojjsdk.base.fragment.thrid.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.VideoListBean;
import com.welrira.videojjsdk.utils.LogUtil;

import java.util.List;

public class VideoListAdapter extends BaseAdapter {
	private Context mActivity = null;
	/**
	 * Shared with the caller by reference. Null is allowed and shows as zero rows, because
	 * getCount returns 0 for it.
	 */
	private List<VideoListBean.VodlistBean> mDatas;

	public VideoListAdapter(Context activity, List<VideoListBean.VodlistBean> whatFansBeenfromjsons) {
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
	 * The id is just the position, so it does not follow an item once the list is replaced or
	 * changed.
	 */
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.live_list_item, null);
			holder.mImageView = (ImageView) convertView.findViewById(R.id.live_image);
			holder.txt_livetime = (TextView) convertView.findViewById(R.id.txt_livetime);
			holder.txt_livetitle = (TextView) convertView.findViewById(R.id.txt_livetitle);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		// Set visible on every bind, so a recycled row shows the time whatever state its view was
		// left in.
		holder.txt_livetime.setVisibility(View.VISIBLE);
		holder.txt_livetime.setText(mDatas.get(position).getUpdatetime());
		holder.txt_livetitle.setText(mDatas.get(position).getTitle());
		LogUtil.e(mDatas.get(position).getImage());
		if (mDatas.get(position).getImage() != null) {
			Glide.with(mActivity).load(mDatas.get(position).getImage()).placeholder(R.mipmap.tubiaodefault).into(holder.mImageView);
		}
		return convertView;

	}

	/**
	 * Mode 1 replaces the list. Any other value appends, e.g. 10 rows plus 10 new gives 20, and
	 * needs a non-null, mutable current list.
	 */
	public void updateAdapter(List<VideoListBean.VodlistBean> mdatas, int i){
		switch (i){
			case 1:
				mDatas = mdatas;
				break;
			default:
				mDatas.addAll(mdatas);
				break;

		}
		notifyDataSetChanged();
	}

	static class ViewHolder {
		public ImageView mImageView;
		public TextView txt_livetitle;
		public TextView txt_zhibo;
		public TextView txt_livetime;
	}
}
