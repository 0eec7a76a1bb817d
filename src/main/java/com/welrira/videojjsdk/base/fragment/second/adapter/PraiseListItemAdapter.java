/*
 * Shows users from a PraiseBean response as rows with an avatar, a URL-decoded nickname, a tag
 * line and the creation time. getView inflates item_list_praise through the activity only for new
 * rows, keeps views in a ViewHolder tag and rebinds them for each position; updateAdapter replaces
 * or extends the list. imageBrower turns a list of URLs into ViewImageInfo items and hands them
 * with an index to clickListener.ClickImg.
 */
package com.welrira.videojjsdk.base.fragment.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.PraiseBean;
import com.welrira.videojjsdk.bean.PraiseBean.UserlistBean;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.loopj.android.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class PraiseListItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<UserlistBean> items;
    private MyItemClickListener clickListener;
    private Activity myactivity;
    private Boolean isMyIn;
    private AsyncHttpClient client;
    private String dianzanurl;

    /**
     * The activity is used both to inflate rows and as the Glide context.
     */
    public PraiseListItemAdapter(List<PraiseBean.UserlistBean> items, Activity myactivity, MyItemClickListener clickListener) {
        this.items = items;
        this.myactivity = myactivity;
        this.clickListener = clickListener;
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

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(myactivity).inflate(R.layout.item_list_praise, null);
            holder.img_userhead = (ImageView) convertView.findViewById(R.id.img_userhead);
            holder.txt_username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.txt_tag = (TextView) convertView.findViewById(R.id.txt_tag);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The avatar is only requested when the URL is non-null; Glide shows the default icon
        // until the image loads.
        if (items.get(position).getHeadImage() != null) {
            Glide.with(myactivity).load(items.get(position).getHeadImage())
                    .placeholder(R.mipmap.tubiaodefault).into(holder.img_userhead);
        }
        try {
            // The name comes from getNickName2 and must be non-null for decoding.
            holder.txt_username.setText(URLDecoder.decode(items.get(position).getNickName2(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The tag line holds at most three tags: the prefix label with the first tag, then the
        // second and third after commas, so [a, b, c, d] gives the prefix and a,b,c. An empty list
        // leaves an empty string, which clears a recycled row; a null first tag leaves only the
        // prefix. getTag must not return null.
        String tag = "";
        if(items.get(position).getTag().size()>0){
            if(items.get(position).getTag().get(0)==null){
                tag = "标签:";
            }else{
                tag = "标签:"+items.get(position).getTag().get(0);
            }
        }
        if(items.get(position).getTag().size()>1){
            tag+=","+items.get(position).getTag().get(1);
        }
        if(items.get(position).getTag().size()>2){
            tag+=","+items.get(position).getTag().get(2);
        }
        holder.txt_tag.setText(tag);
        holder.txt_time.setText(items.get(position).getCreatetime());
        return convertView;
    }

    /**
     * Each URL becomes ViewImageInfo(url, url) in list order, so the index passed along still
     * matches the chosen image.
     */
    protected void imageBrower(int index, List<String> urls2) {
        ArrayList<ViewImageInfo> imageInfos = new ArrayList<>();
        for(String lf : urls2){
            ViewImageInfo info = new ViewImageInfo(lf, lf);
            imageInfos.add(info);
        }
        clickListener.ClickImg(index, imageInfos);
    }

    /**
     * ss == 1 swaps in the new list; other values append to the current one, which must not be
     * null.
     */
    public void updateAdapter(List<UserlistBean> items, int ss) {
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
        public ImageView img_userhead;
        public TextView txt_username;
        public TextView txt_tag;
        public TextView txt_time;
    }


    public interface MyItemClickListener {
        public void clickUser(String userId);

        public void sendMsg(View v, PraiseBean.UserlistBean contactsBean);

        public void ClickImg(int index, ArrayList<ViewImageInfo> imageInfos);
    }
}
