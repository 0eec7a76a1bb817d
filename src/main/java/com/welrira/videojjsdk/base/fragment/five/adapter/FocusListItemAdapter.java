/*
 * Binds MyFansBean.AttentionBean entries to the same row layout as the fans list, but shows only
 * the avatar and the URL-decoded nickname, and hides the follow button on every row. Rows are
 * recycled through a ViewHolder kept in the view tag. updateAdapter either replaces the backing
 * list or appends to it, then refreshes.
 */
package com.welrira.videojjsdk.base.fragment.five.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.MyFansBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class FocusListItemAdapter extends BaseAdapter {
    private Context mContext;
    private MyItemClickListener clickListener;
    private List<MyFansBean.AttentionBean> items;
    private AsyncHttpClient client;
    private String url;


    public FocusListItemAdapter(Context ctx, List<MyFansBean.AttentionBean> items) {
        this.mContext = ctx;
        this.items = items;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of throwing.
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
    public View getView(final  int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated once and its views are cached in the tag, so a recycled row goes
        // straight to binding.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_myfans, null);
            holder.img_userhead = (ImageView) convertView.findViewById(R.id.img_userhead);
            holder.txt_username=(TextView)convertView.findViewById(R.id.txt_username);
            holder.txt_focus=(TextView)convertView.findViewById(R.id.txt_focus);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The button is hidden on every bind, not only at inflation, so it stays hidden however
        // the row was obtained.
        holder.txt_focus.setVisibility(View.GONE);
        try {
            // The nickname is URL-decoded as UTF-8, so "Tom%20Lee" shows as "Tom Lee". A decoding
            // failure only prints the stack trace.
            holder.txt_username.setText(URLDecoder.decode(items.get(position).getNickName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        DemoUtils.getChatDisplayImageOptions();
        // When the image is empty, the default avatar is shown instead.
        if (items.get(position).getHeadImage() != null && !TextUtils.isEmpty(items.get(position).getHeadImage())) {
            // Glide shows the default icon as a placeholder while the remote avatar loads.
            Glide.with(mContext).load(items.get(position).getHeadImage()).placeholder(R.mipmap.tubiaodefault).into(holder.img_userhead);
        } else {
            Glide.with(mContext).load(R.mipmap.tubiaodefault).into(holder.img_userhead);
        }
        return convertView;
    }

    class ViewHolder {
        private ImageView img_userhead;
        private TextView txt_username;
        private TextView txt_focus;
    }

    public interface MyItemClickListener {
         void sendMsg(View v, MyFansBean.AttentionBean attentionBean);

    }

    /**
     * When ss is 1 the given list replaces the current one; any other value appends to the current
     * list, which must be non-null.
     */
    public void updateAdapter(List<MyFansBean.AttentionBean> items, int ss) {
        switch (ss) {
            case 1:
                this.items = items;
                break;
            default:
                this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

}
