/*
 * Binds news items to news_list_item rows in a ListView: title, creation time in the
 * txt_newcomeinfo view, summary, and an icon loaded by Glide with a default placeholder. getView
 * inflates a row only when no recycled view is offered, and otherwise reuses the ViewHolder kept
 * in the view's tag. updateAdapter replaces or extends the list that the adapter shares with its
 * caller, then asks for a redraw.
 */
package com.welrira.videojjsdk.base.impl.impladpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.NewsBean;
import com.welrira.videojjsdk.utils.LogUtil;

import java.util.List;

public class NewsAdapter extends BaseAdapter {
	private Context mActivity = null;
	/**
	 * Null is accepted and yields zero rows through getCount.
	 */
	private List<NewsBean.ListBean> mDatas;

	public NewsAdapter(Context activity, List<NewsBean.ListBean> whatFansBeenfromjsons) {
		this.mActivity = activity;
		this.mDatas = whatFansBeenfromjsons;
	}
	@Override
	public int getCount() {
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
	public View getView(int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(mActivity, R.layout.news_list_item, null);
			// 头像
			holder.mImageView = (ImageView) convertView.findViewById(R.id.qmhqy_info_head);
			holder.title = (TextView) convertView.findViewById(R.id.txt_newstitle);
			holder.content = (TextView) convertView.findViewById(R.id.txt_newscontent);
			holder.come = (TextView) convertView.findViewById(R.id.txt_newcomeinfo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();

		}
		holder.title.setText(mDatas.get(position).getTitle());
		holder.come.setText(mDatas.get(position).getCreatetime());
		holder.content.setText(mDatas.get(position).getSummary());
		LogUtil.e(mDatas.get(position).getIcon());
		// The Glide load is skipped when the icon is null. Otherwise the placeholder shows until
		// the image arrives.
		if (mDatas.get(position).getIcon() != null) {
			Glide.with(mActivity).load(mDatas.get(position).getIcon()).placeholder(R.mipmap.tubiaodefault).into(holder.mImageView);
		}
		return convertView;

	}
	/**
	 * Mode 1 swaps the list reference. Other modes append to the current list, which must then be
	 * non-null and mutable.
	 */
	public void updateAdapter(List<NewsBean.ListBean> mdatas, int i){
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
		public TextView title;
		public TextView content;
		public TextView come;
	}
}
