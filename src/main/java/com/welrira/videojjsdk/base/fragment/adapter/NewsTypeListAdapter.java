/*
 * BaseAdapter for a list of news of one type, drawn in news_list_item rows with title, creation
 * time, summary and a Glide icon with a placeholder. A static ViewHolder in each row's tag spares
 * repeated view lookups. updateAdapter resets the data for page 1 or extends it for later pages
 * before redrawing.
 */
package com.welrira.videojjsdk.base.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.NewDetailListBean;
import com.welrira.videojjsdk.utils.LogUtil;

import java.util.List;

public class NewsTypeListAdapter extends BaseAdapter {
	private List<NewDetailListBean.ResBean> mDatas;
	private Context mActivity;

	public NewsTypeListAdapter(Context context, List<NewDetailListBean.ResBean> fromjsons){
		this.mActivity=context;
		this.mDatas=fromjsons;
	}
	
	@Override
	public int getCount() {
		// With no list set, the adapter reports zero rows.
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
		ViewHolder holder;	
		// A fresh row is inflated and its views found once; reused rows read the holder back from
		// the tag.
		if(convertView==null){
			holder = new ViewHolder();		
			convertView = View.inflate(mActivity, R.layout.news_list_item,null);
			holder.mImageView= (ImageView) convertView.findViewById(R.id.qmhqy_info_head);
			holder.title= (TextView) convertView.findViewById(R.id.txt_newstitle);
			holder.content= (TextView) convertView.findViewById(R.id.txt_newscontent);
			holder.come= (TextView) convertView.findViewById(R.id.txt_newcomeinfo);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.title.setText(mDatas.get(position).getTitle());
		holder.come.setText(mDatas.get(position).getCreatetime());
		holder.content.setText(mDatas.get(position).getSummary());
		// Writes the icon address to the error log for every bound row.
		LogUtil.e(mDatas.get(position).getIcon());
		if(mDatas.get(position).getIcon()!=null)
		Glide.with(mActivity).load(mDatas.get(position).getIcon()).placeholder(R.mipmap.tubiaodefault).into(holder.mImageView);

		return convertView;
	}

	/**
	 * Page 1 makes the given list the data, and any other page appends to what is held. For
	 * example, 12 rows and then a page-3 batch of 12 gives 24.
	 */
	public void updateAdapter(List<NewDetailListBean.ResBean> mdatas, int page) {
		switch (page) {
			case 1:
				this.mDatas = mdatas;
				break;
			default:
				this.mDatas.addAll(mdatas);
				break;
		}
		notifyDataSetChanged();
	}
	static class ViewHolder{
		public  TextView title;
		public TextView come;
		public TextView content;
		public ImageView mImageView;
	}
}
