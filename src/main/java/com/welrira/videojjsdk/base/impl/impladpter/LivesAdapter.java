/*
 * Fills a ListView with live entries, each shown as a living_list_item row with a round image, a
 * title, a count text and an update time. Rows are recycled: the ViewHolder kept in each row's tag
 * saves the view lookups, and every bind overwrites the texts for the current position. Images go
 * through the shared ImageLoader instance with the options from DemoUtils, and only when the entry
 * has a non-null image. updateAdapter replaces or extends the list and then asks for a redraw.
 */
package com.welrira.videojjsdk.base.impl.impladpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.Livebean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.view.myview.XCRoundImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LivesAdapter extends BaseAdapter {
	private Context mActivity = null;
	/**
	 * Held by reference, not copied. A null list shows as empty because getCount returns 0.
	 */
	private List<Livebean.VodlistBean> mDatas;

	public LivesAdapter(Context activity, List<Livebean.VodlistBean> whatFansBeenfromjsons) {
		this.mActivity = activity;
		this.mDatas = whatFansBeenfromjsons;
	}

	public int getCount() {
		return mDatas == null ? 0 : mDatas.size();
	}

	public Object getItem(int position) {
		return mDatas.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.living_list_item, null);
			holder.mImageView = (XCRoundImageView) convertView.findViewById(R.id.live_image);
			holder.txt_livetitle = (TextView) convertView.findViewById(R.id.txt_livetitle);
			holder.txt_personcount = (TextView) convertView.findViewById(R.id.txt_personcount);
			holder.txt_livetime = (TextView) convertView.findViewById(R.id.txt_livetime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		holder.txt_livetitle.setText(mDatas.get(position).getTitle());
		LogUtil.e(mDatas.get(position).getImage());
		holder.txt_personcount.setText("123");
		holder.txt_livetime.setText(mDatas.get(position).getUpdatetime());
		if (mDatas.get(position).getImage() != null) {
			ImageLoader.getInstance().displayImage(mDatas.get(position).getImage(), holder.mImageView,
					DemoUtils.getChatDisplayImageOptions());
		}
		return convertView;

	}

	/**
	 * With i == 1 the given list becomes the data. Any other i appends into the current list,
	 * which then must be non-null and mutable, e.g. 5 rows plus 5 gives 10. notifyDataSetChanged
	 * makes the ListView rebind the visible rows.
	 */
	public void updateAdapter(List<Livebean.VodlistBean> mdatas, int i){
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
		public XCRoundImageView mImageView;
		public TextView txt_livetitle;
		public TextView txt_personcount;
		public TextView txt_livetime;
	}
}
