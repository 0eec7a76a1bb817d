/*
 * Binds CycleDetailBean.RecommendBean entries into rows of item_list_hotmood, each showing a
 * URL-decoded title, URL-decoded content and the comment count. getView inflates a row only when
 * no recycled one is given and keeps its views in a ViewHolder tag; updateAdapter swaps or extends
 * the list and redraws.
 */
package com.welrira.videojjsdk.base.fragment.second.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.CycleDetailBean;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class CycleUserGridtemAdapter extends BaseAdapter {

    private Context mContext;
    private List<CycleDetailBean.RecommendBean> items;
    private MyItemClickListener clickListener;
    public CycleUserGridtemAdapter(Context ctx, List<CycleDetailBean.RecommendBean> items) {
        mContext = ctx;
        this.items = items;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list shows no rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Child views are looked up once per inflated row and reused through the tag afterwards.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_hotmood, null);
            holder.ItemImage = (ImageView) convertView.findViewById(R.id.ItemImage);
            holder.txt_title = (TextView) convertView.findViewById(R.id.txt_title);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_plcount = (TextView) convertView.findViewById(R.id.txt_plcount);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Title and content are URL-decoded as UTF-8 and must not be null; UTF-8 is a charset
        // every Java platform supports, so the catch is not reached in practice.
        try {
            holder.txt_title.setText(URLDecoder.decode(items.get(position).getTitle(),"UTF-8"));
            holder.txt_content.setText(URLDecoder.decode(items.get(position).getMoodContent(),"UTF-8"));
            holder.txt_plcount.setText(items.get(position).getCommentNum());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return convertView;
    }

    /**
     * ss == 1 replaces the list; any other value appends to the current list, which must then be
     * non-null.
     */
    public void updateAdapter(List<CycleDetailBean.RecommendBean> items, int ss) {
        switch (ss) {
            case 1:
                this.items = items;
                break;
            default:
                this.items.addAll(items);
                break;
        }
        notifyDataSetChanged();
    }

    class ViewHolder {
        public ImageView ItemImage;
        public TextView txt_title;
        public TextView txt_content;
        public TextView txt_plcount;
    }

    public interface MyItemClickListener {
        public void sendMsg(View v, CycleDetailBean.CycleuserBean user);
    }
}
