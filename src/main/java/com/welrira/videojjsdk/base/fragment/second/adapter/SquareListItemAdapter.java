/*
 * Binds a list of cycle entries to the rows of an adapter-backed list view. Each row shows the
 * entry's name, introduction, count and a rounded-corner image loaded through GlideUtils. Rows are
 * reused through a ViewHolder kept in each row's tag. updateAdapter either replaces the list or
 * appends to it, then asks the view to redraw.
 */
package com.welrira.videojjsdk.base.fragment.second.adapter;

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

public class SquareListItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<Cycle.MycyclesBean> items;
    private MyItemClickListener clickListener;

    public SquareListItemAdapter(Context mContext, List<Cycle.MycyclesBean> items) {
        this.mContext = mContext;
        this.items = items;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the view shows no rows instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        // A recycled row already carries its ViewHolder in the tag, so the layout is inflated and
        // the findViewById lookups run only for new rows.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_cycle, null);
            viewHolder.img_cycle = convertView.findViewById(R.id.img_cycle);
            viewHolder.txt_cyclename = convertView.findViewById(R.id.txt_cyclename);
            viewHolder.txt_cyclecontent = convertView.findViewById(R.id.txt_cyclecontent);
            viewHolder.txt_count = convertView.findViewById(R.id.txt_count);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.txt_cyclename.setText(items.get(position).getName());
        viewHolder.txt_cyclecontent.setText(items.get(position).getIntroduce());
        // A null count is shown as empty text.
        viewHolder.txt_count.setText(items.get(position).getCount() == null ? "" : items.get(position).getCount());

        // Image loading is skipped for entries that have no image value.
        if (items.get(position).getImage()!=null){
            GlideUtils.showRoundCornerImage(mContext, items.get(position).getImage(), viewHolder.img_cycle);
        }
        return convertView;
    }

    class ViewHolder {
        public ImageView img_cycle;
        public TextView txt_cyclename;
        public TextView txt_cyclecontent;
        public TextView txt_count;
    }

    /**
     * Type 1 replaces the list with the given one. Any other value appends to the current list, so
     * 10 rows plus a page of 5 gives 15. Appending needs the current list to be non-null and to
     * support addAll.
     */
    public void updateAdapter(List<Cycle.MycyclesBean> items, int updateType) {
        switch (updateType) {
            case 1:
                //刷新
                this.items = items;
                break;
            default:
                //加载
                this.items.addAll(items);
                break;

        }
        // Makes the attached view rebind its rows against the new contents.
        this.notifyDataSetChanged();
    }
    public interface MyItemClickListener {
        public void sendMsg(View view, SqureShowBean.SquareshowBean item);
    }
}
