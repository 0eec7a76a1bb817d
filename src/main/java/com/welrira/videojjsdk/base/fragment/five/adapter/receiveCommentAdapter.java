/*
 * Fills list rows from ReceiveCommentBean.CommentBean entries, each showing the commenter's avatar
 * and decoded nickname, an unread marker, the decoded post title and picture, the post and comment
 * times, and the comment text. When an entry carries a non-empty own id, the comment is shown as
 * colored HTML: the new comment, "@" plus the decoded own nickname, then the earlier comment.
 * getView caches row views in a ViewHolder kept in the tag, and updateAdapter replaces or extends
 * the list before redrawing.
 */
package com.welrira.videojjsdk.base.fragment.five.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.ReceiveCommentBean;
import com.welrira.videojjsdk.bean.SqureShowBean;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class receiveCommentAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared by reference with the caller; updateAdapter may append to it.
     */
    private List<ReceiveCommentBean.CommentBean> items;
    private MyItemClickListener clickListener;
    private AsyncHttpClient client;
    private String url;

    public receiveCommentAdapter(Context ctx, List<ReceiveCommentBean.CommentBean> items){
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
        void ClickImg(int position, ArrayList<ViewImageInfo> title);
        void clickUser(String id);

    }
    @Override
    public int getCount() {
        // Zero rows while the list is null.
        return items == null ? 0 : items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The row position serves as the id, so ids change when the list is replaced or extended.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById happen once per new row; recycled rows reuse the tagged
        // holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_receivecomment, null);
            holder.photo_iv_avatar = (ImageView) convertView.findViewById(R.id.photo_iv_avatar);
            holder.img_moodhead = (ImageView) convertView.findViewById(R.id.img_moodhead);
            holder.username = (TextView) convertView.findViewById(R.id.photo_tv_title_uname);
            holder.txt_moodcontext = (TextView) convertView.findViewById(R.id.txt_moodcontext);
            holder.create_Date = (TextView) convertView.findViewById(R.id.txt_pltime);
            holder.txt_moodtime = (TextView) convertView.findViewById(R.id.txt_moodtime);
            holder.pl_title = (TextView) convertView.findViewById(R.id.pl_title);
            holder.img_myback = (ImageView) convertView.findViewById(R.id.img_myback);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Forced visible on every bind so a recycled row always shows the comment line.
        holder.pl_title.setVisibility(View.VISIBLE);

        // "0" from getReaded shows img_myback; any other value removes it with GONE. getReaded
        // must be non-null, since equals is called on it.
        if(items.get(position).getReaded().equals("0") ){
            holder.img_myback.setVisibility(View.VISIBLE);
        }else{
            holder.img_myback.setVisibility(View.GONE);
        }
        // Both branches go through showIcon, with null when there is no head image, rather than
        // leaving the avatar view untouched.
        if(!TextUtils.isEmpty(items.get(position).getHeadImage())){
            //加载内星头像
            GlideUtils.showIcon(mContext,items.get(position).getHeadImage(),holder.photo_iv_avatar);

        }else{
            GlideUtils.showIcon(mContext,null,holder.photo_iv_avatar);
        }
        // All decoding shares one try block; UTF-8 is always supported, so the catch is not
        // reached in practice. getTitle and, in the HTML branch, getOwnNickname are decoded
        // without a null check.
        try {
            holder.txt_moodcontext.setText(URLDecoder.decode(items.get(position).getTitle(),"UTF-8"));
            holder.username.setText(items.get(position).getNickName2() == null ? "" :
                    URLDecoder.decode(items.get(position).getNickName2(),"UTF-8"));
            String curcon = items.get(position).getCommentContent() == null?"" :
                    URLDecoder.decode(items.get(position).getCommentContent(),"UTF-8");
            // An empty own id shows only the decoded comment; otherwise e.g. comment "ok", own
            // nickname "Bo" and earlier comment "hi" render as "ok@Bo:hi", with "@Bo:" in #1a4c99
            // and the rest in #333333.
            if(items.get(position).getOwnId().isEmpty()){
                holder.pl_title.setText(curcon);
            }else{
                String oldcon = items.get(position).getOwncommentContent() == null ? "" :
                        URLDecoder.decode(items.get(position).getOwncommentContent(),"UTF-8");
                holder.pl_title.setText(Html.fromHtml("<font color=\"#333333\">"+curcon+"</font>" +
                        "<font color=\"#1a4c99\">@" + URLDecoder.decode(items.get(position).getOwnNickname(),"UTF-8") + ":</font>" +
                        "<font color=\"#333333\">"+ oldcon + "</font>"));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The post picture is hidden with GONE when there is no URL, and made visible again before
        // loading otherwise.
        if(TextUtils.isEmpty(items.get(position).getPic())){
            holder.img_moodhead.setVisibility(View.GONE);
        }else{
            holder.img_moodhead.setVisibility(View.VISIBLE);
            GlideUtils.showCommImage(mContext,items.get(position).getPic(),holder.img_moodhead);

        }
        // txt_moodtime takes the make time and create_Date the comment time, both shown as
        // delivered.
        holder.txt_moodtime.setText(items.get(position).getMakeTime());
        String createDate = items.get(position).getCommemtTime();
        holder.create_Date.setText(createDate);

        return convertView;
    }
    /**
     * ss == 1 swaps in the new list; any other value appends to the current one, which must be
     * non-null, and then the list view redraws.
     */
    public void updateAdapter(List<ReceiveCommentBean.CommentBean> items, int ss){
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
     * Cached child views of one row, stored in the row's tag.
     */
    class ViewHolder {
        private ImageView photo_iv_avatar,img_moodhead;
        private TextView username, txt_moodcontext, create_Date,txt_moodtime;
        public TextView pl_title;
        public ImageView img_myback;
    }
}
