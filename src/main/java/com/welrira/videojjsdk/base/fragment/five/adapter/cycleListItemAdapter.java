/*
 * Binds the user's cycles to rows that show a cover image, a name, a number text and up to three
 * tags. Rows are recycled through a ViewHolder held in the view tag. Every bind clears and refills
 * the tag slots and loads the image through ImageLoader with display options from DemoUtils.
 * updateAdapter replaces the list when given 1 and otherwise appends, then refreshes the views.
 */
package com.welrira.videojjsdk.base.fragment.five.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.CycleBean;
import com.welrira.videojjsdk.bean.SqureShowBean;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class cycleListItemAdapter extends BaseAdapter {
    private Context mContext;
    private MyItemClickListener clickListener;
    private List<CycleBean.MycyclesBean> items;
    private AsyncHttpClient client;
    private String url;

    public cycleListItemAdapter(Context ctx, List<CycleBean.MycyclesBean> items) {
        this.mContext = ctx;
        this.items = items;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever earlier entries change.
        return position;
    }

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its six child views are cached in the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_mycycle, null);
            holder.img_cycle = (ImageView) convertView.findViewById(R.id.img_cycle);
            holder.txt_cyclename=(TextView)convertView.findViewById(R.id.txt_cyclename);
            holder.txt_count=(TextView)convertView.findViewById(R.id.txt_count);
            holder.txt_tag1=(TextView)convertView.findViewById(R.id.txt_tag1);
            holder.txt_tag2=(TextView)convertView.findViewById(R.id.txt_tag2);
            holder.txt_tag3=(TextView)convertView.findViewById(R.id.txt_tag3);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_cyclename.setText(items.get(position).getName());
        // txt_count shows the value of getNumber as given.
        holder.txt_count.setText(items.get(position).getNumber());
        // Tags beyond the third are ignored. Slots are cleared first, so a recycled row shows only
        // the tags of its current item.
        holder.txt_tag1.setText("");
        holder.txt_tag2.setText("");
        holder.txt_tag3.setText("");
        // A null tag list leaves all three slots empty. For a list ["a", "b"], the first two slots
        // get "a" and "b" and the third stays "".
        if(items.get(position).getTag()!=null){
            if(items.get(position).getTag().size()>0) {
                holder.txt_tag1.setText(items.get(position).getTag().get(0));
            }
            if(items.get(position).getTag().size()>1) {
                holder.txt_tag2.setText(items.get(position).getTag().get(1));
            }
            if(items.get(position).getTag().size()>2) {
                holder.txt_tag3.setText(items.get(position).getTag().get(2));
            }
        }

        DisplayImageOptions options = DemoUtils.getChatDisplayImageOptions();
        // An empty image URL shows the options' default cover, also on a recycled view.
        ImageLoader.getInstance().displayImage(items.get(position).getImage(), holder.img_cycle, options);

        return convertView;
    }

    class ViewHolder {
        public ImageView img_cycle;
        public TextView txt_cyclename;
        public TextView txt_count;
        public TextView txt_tag1;
        public TextView txt_tag2;
        public TextView txt_tag3;
    }

    public interface MyItemClickListener {
         void sendMsg(View v, SqureShowBean.SquareshowBean attentionBean);
       void clickUser(String userId);

        void ClickImg(int position, ArrayList<ViewImageInfo> imageInfos);

        void ClickCycle(View v, SqureShowBean.SquareshowBean.CycleBean cycle);
    }

    /**
     * When ss is 1 the given list replaces the current one; any other value appends to the current
     * list, which must be non-null.
     */
    public void updateAdapter(List<CycleBean.MycyclesBean> items, int ss) {
        switch (ss) {
            case 1:
                this.items = items;
                break;
            default:
                this.items.addAll(items);
        }
        // Redraws the visible rows so they match the new list.
        notifyDataSetChanged();
    }


}
