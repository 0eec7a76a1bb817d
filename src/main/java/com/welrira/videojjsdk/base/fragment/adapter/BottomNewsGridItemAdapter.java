/*
 * BaseAdapter that renders news items in news_list_item rows showing title, creation time, summary
 * and an icon, which Glide loads with a default placeholder. Rows are recycled through a
 * ViewHolder kept in the view's tag. updateAdapter either replaces the list or appends a further
 * page, then asks the list view to redraw.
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
import com.welrira.videojjsdk.bean.Cycle;
import com.welrira.videojjsdk.bean.NewBean;

import java.util.List;

// 新闻列表条目的生成器
public class BottomNewsGridItemAdapter extends BaseAdapter{
	private List<NewBean.ListBean> items;
	private boolean ishorizontal;
	private Context mContext;
	private MyItemClickListener clickListener;
	/**
	 * Holds the caller's list itself, so later changes made to that list show after the next
	 * notify.
	 */
	public BottomNewsGridItemAdapter(Context ctx, List<NewBean.ListBean> items, Boolean ishorizontal){
		this.mContext=ctx;
		this.items=items;
		this.ishorizontal=ishorizontal;
	}
    public  void  setClickListener(MyItemClickListener itemClickListener){
        this.clickListener=itemClickListener;
    }

	@Override
	public int getCount() {
		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only a new row inflates the layout and looks up its four views; a recycled row reuses
		// the holder stored in its tag.
		if(convertView==null){
			holder = new ViewHolder();
			convertView = View.inflate(mContext, R.layout.news_list_item,null);
            holder.ItemImage= (ImageView) convertView.findViewById(R.id.qmhqy_info_head);
			holder.txt_name= (TextView) convertView.findViewById(R.id.txt_newstitle);
			holder.txt_newcomeinfo= (TextView) convertView.findViewById(R.id.txt_newcomeinfo);
            holder.txt_newscontent= (TextView) convertView.findViewById(R.id.txt_newscontent);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txt_name.setText(items.get(position).getTitle());
        holder.txt_newcomeinfo.setText(items.get(position).getCreatetime());
        holder.txt_newscontent.setText(items.get(position).getSummary());
        if(items.get(position).getIcon()!=null) {
			Glide.with(mContext).load(items.get(position).getIcon()).placeholder(R.mipmap.tubiaodefault).into(holder.ItemImage);
        }

		return  convertView;
	}

	/**
	 * Page 1 replaces the list with the given one, and any other page appends to the held list.
	 * For example, 10 items on page 1 and then 10 on page 2 give a getCount of 20.
	 */
	public void updateAdapter(List<NewBean.ListBean> items,int page) {
		switch (page) {
			case 1:
				this.items = items;
				break;
			default:
				this.items.addAll(items);
				break;
		}
		notifyDataSetChanged();
	}
	class ViewHolder{
		 public TextView txt_name;
        public TextView txt_newcomeinfo;
        public TextView txt_newscontent;
        public ImageView ItemImage;
	}
    public interface MyItemClickListener{
        public void sendMsg(View v, Cycle.MycyclesBean mydata);
    }

}
