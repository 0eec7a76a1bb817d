/*
 * Binds recommended cycle beans to rows showing a rounded logo, name, introduction and follower
 * count. getView reads the bean at each position and pushes its fields into a recycled or newly
 * inflated row held by a ViewHolder. updateAdapter replaces or appends to the list and asks the
 * list view to redraw. A click listener can be stored through setClickListener, but getView wires
 * no clicks itself.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.Cycle;
import com.welrira.videojjsdk.bean.SqureShowBean;
import com.welrira.videojjsdk.utils.glide.GlideUtils;

import java.util.List;

public class SearchCycleitemAdapter extends BaseAdapter {
    private MyItemClickListener clickListener;
    private Context mContext;
    private List<Cycle.RecommendcyclesBean> items;

    public SearchCycleitemAdapter(Context ctx, List<Cycle.RecommendcyclesBean> items) {
        this.mContext = ctx;
        this.items = items;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {

        // A null list yields zero rows.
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
        ViewHolder holder;
        // Views are looked up only when a row is first inflated; recycled rows reuse the holder
        // kept in their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_cycle, null);
            holder.img_cycle = (ImageView) convertView.findViewById(R.id.img_cycle);
            holder.txt_cyclename = (TextView) convertView.findViewById(R.id.txt_cyclename);
            holder.txt_cyclecontent = (TextView) convertView.findViewById(R.id.txt_cyclecontent);
            holder.txt_count = (TextView) convertView.findViewById(R.id.txt_count);//关注人数

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        holder.txt_cyclename.setText(items.get(position).getName());
        holder.txt_cyclecontent.setText(items.get(position).getIntroduce());
        // A null count becomes an empty string; the name and introduction are passed as they are.
        holder.txt_count.setText(items.get(position).getCount() == null ? "" : items.get(position).getCount());


        // A null image shows the default logo, so a recycled row doesn't keep the previous cycle's logo.
        if (items.get(position).getImage() != null) {
            // Both branches go through the same rounded-corner loader, so every bind updates the
            // logo view, with null passed when the bean has no image.
            GlideUtils.showRoundCornerImage(mContext, items.get(position).getImage(), holder.img_cycle);
        } else {
            GlideUtils.showRoundCornerImage(mContext, null, holder.img_cycle);
        }

        return convertView;
    }

    //刷新数据
    public void updateAdapter(List<Cycle.RecommendcyclesBean> mdatas, int HeaderType) {
        switch (HeaderType) {
            case 1:
                this.items = mdatas;
                break;
            case 2:
            default:
                this.items.addAll(mdatas);
                break;
        }
        notifyDataSetChanged();
    }

    public interface MyItemClickListener {
        void sendMsg(View view, SqureShowBean.SquareshowBean video);

    }

    /**
     * Holds the four views looked up once per inflated row, kept in the row's tag.
     */
    class ViewHolder {
        public ImageView img_cycle;//logo
        public TextView txt_cyclename;//圈子名称
        public TextView txt_cyclecontent;//介绍
        public TextView txt_count;//关注量


    }
}
