/*
 * Fills list rows from MyMoodsBean.MyMoodBean entries: a URL-decoded mood text and nickname,
 * praise and comment counts, the joined cycle names, the creation time and an avatar loaded
 * through GlideUtils. getView inflates item_list_mymood once per new row and caches its views in a
 * ViewHolder kept in the row's tag, then rebinds from items at the given position. updateAdapter
 * either replaces the list or appends to it and then redraws the list view.
 */
package com.welrira.videojjsdk.base.fragment.five.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.MyMoodsBean;
import com.welrira.videojjsdk.bean.SqureShowBean;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class invitationListItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Kept by reference, so appends through updateAdapter also change the caller's list.
     */
    private List<MyMoodsBean.MyMoodBean> items;
    private MyItemClickListener clickListener;
    private AsyncHttpClient client;
    private String url;

    public invitationListItemAdapter(Context ctx, List<MyMoodsBean.MyMoodBean> items){
        this.mContext = ctx;
        this.items = items;
    }
    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface MyItemClickListener{
        void ClickCycle(View view, SqureShowBean.SquareshowBean.CycleBean cycle);
        void sendMsg(View view, SqureShowBean.SquareshowBean mood);
        //图片单击事件
        void ClickImg(int position,ArrayList<ViewImageInfo> title);
        void clickUser(String id);

    }
    @Override
    public int getCount() {
        // A null list reports zero rows.
        return items == null ? 0 : items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable across updateAdapter calls.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are looked up only when a row is inflated; recycled rows reuse the cached holder
        // from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_mymood, null);
            holder.photo_iv_avatar = (ImageView) convertView.findViewById(R.id.photo_iv_avatar);
            holder.username = (TextView) convertView.findViewById(R.id.photo_tv_title_uname);
            holder.photo_tv_content = (TextView) convertView.findViewById(R.id.pl_content);
            holder.create_Date = (TextView) convertView.findViewById(R.id.txt_pltime);
            holder.txt_zan = (TextView) convertView.findViewById(R.id.txt_dianzancount);
            holder.txt_pl = (TextView) convertView.findViewById(R.id.txt_plcount);
            holder.pl_title = (TextView) convertView.findViewById(R.id.pl_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // An empty or null mood text hides the title with GONE so it takes no space; otherwise the
        // view is made visible again, which matters for a recycled row that was hidden.
        if(TextUtils.isEmpty(items.get(position).getMoodContent())){
            holder.pl_title.setVisibility(View.GONE);
        }else{
            holder.pl_title.setVisibility(View.VISIBLE);
            try {
                // The text is URL-decoded as UTF-8, so '+' becomes a space and %XX escapes become
                // characters.
                holder.pl_title.setText(items.get(position).getMoodContent() == null ? "" :
                        URLDecoder.decode(items.get(position).getMoodContent().toString(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        holder.txt_zan.setText(items.get(position).getPraiseNum());
        holder.txt_pl.setText(items.get(position).getCommentNum());

        // Builds a comma-joined label from up to three cycle names, skipping empty ones; e.g. "A",
        // "", "C" gives "A,C".
        String tag = "";
        if(!TextUtils.isEmpty(items.get(position).getCycle1name())){
            tag = items.get(position).getCycle1name();
        }
        if(!TextUtils.isEmpty(items.get(position).getCycle2name())){
            tag = tag + "," + items.get(position).getCycle2name();
        }
        if(!TextUtils.isEmpty(items.get(position).getCycle3name())){
            tag = tag + "," + items.get(position).getCycle3name();
        }
        holder.photo_tv_content.setText(tag);
        try {
            // getNickName must be non-null here, since toString() is called on it before decoding.
            holder.username.setText(URLDecoder.decode(items.get(position).getNickName().toString(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String createDate = items.get(position).getCreateTime();
        holder.create_Date.setText(createDate);

        // The avatar is only requested when a non-empty URL is present.
        if (items.get(position).getHeadImage() != null && !TextUtils.isEmpty(items.get(position).getHeadImage())) {
            GlideUtils.showIcon(mContext,items.get(position).getHeadImage(),holder.photo_iv_avatar);
        }
        return convertView;
    }
    /**
     * ss == 1 replaces the list as a refresh; any other value appends to the current list, which
     * must be non-null, and then the view redraws.
     */
    public void updateAdapter(List<MyMoodsBean.MyMoodBean> items, int ss){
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
    /**
     * Cached child views of one row, held in the row's tag.
     */
    class ViewHolder {
        public LinearLayout lin_img;
        private ImageView photo_iv_avatar;
        private TextView username, photo_tv_content, create_Date, txt_zan, txt_pl;
        public TextView pl_title;
    }
}
