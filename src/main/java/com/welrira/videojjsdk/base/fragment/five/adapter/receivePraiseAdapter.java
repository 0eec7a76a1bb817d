/*
 * Fills list rows from ReceivePraiseBean.PraiseBean entries using the same
 * item_list_receivecomment layout as the comment list. Each row shows the liker's avatar and
 * decoded nickname, an unread marker, the decoded post title and icon, two times, and a like
 * notice. An empty own id yields a fixed notice for a liked post; otherwise a colored HTML notice
 * for a liked comment shows "@" plus the decoded own nickname and the decoded comment text.
 * getView caches row views in a ViewHolder in the tag, and updateAdapter replaces or extends the
 * list before redrawing.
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
import com.welrira.videojjsdk.bean.ReceivePraiseBean;
import com.welrira.videojjsdk.bean.SqureShowBean;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.loopj.android.http.AsyncHttpClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class receivePraiseAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared by reference with the caller, so updateAdapter may append to the caller's list.
     */
    private List<ReceivePraiseBean.PraiseBean> items;
    private MyItemClickListener clickListener;
    private AsyncHttpClient client;
    private String url;

    public receivePraiseAdapter(Context ctx, List<ReceivePraiseBean.PraiseBean> items){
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
        // The row position serves as the id, so ids shift after updateAdapter.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and view lookup run once per new row; recycled rows take their holder from the
        // tag.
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
        // Forced visible on every bind so a recycled row always shows the notice line.
        holder.pl_title.setVisibility(View.VISIBLE);

        // "0" from getReaded shows img_myback and any other value hides it with GONE; getReaded
        // must be non-null because equals is called on it.
        if(items.get(position).getReaded().equals("0") ){
            holder.img_myback.setVisibility(View.VISIBLE);
        }else{
            holder.img_myback.setVisibility(View.GONE);
        }
        // A missing head image still goes through showIcon, with null, instead of leaving the
        // avatar view untouched.
        if(!TextUtils.isEmpty(items.get(position).getHeadImage())){
            //加载内星头像
            GlideUtils.showIcon(mContext,items.get(position).getHeadImage(),holder.photo_iv_avatar);

        }else{
            GlideUtils.showIcon(mContext,null,holder.photo_iv_avatar);
        }
        // One try block covers every decode; UTF-8 is always supported, so the catch is not
        // reached in practice. getTitle and, in the HTML branch, getOwnNickname are decoded
        // without a null check.
        try {
            holder.txt_moodcontext.setText(URLDecoder.decode(items.get(position).getTitle(),"UTF-8"));
            holder.username.setText(items.get(position).getNickName2() == null ? "" :
                    URLDecoder.decode(items.get(position).getNickName2(),"UTF-8"));
            // A null comment becomes an empty string, so the HTML branch still renders its label
            // and nickname.
            String cursit = items.get(position).getCommentContent() == null?"" :
                    URLDecoder.decode(items.get(position).getCommentContent(),"UTF-8");
            // With own nickname "Bo" and comment "hi", the else branch renders the fixed label in
            // #333333, then "@Bo:" in #576B95, then "hi" in #333333.
            if(items.get(position).getOwnId().isEmpty()){
                holder.pl_title.setText("赞了你的帖子");
            }else{
                holder.pl_title.setText(Html.fromHtml("<font color=\"#333333\">赞了你的评论</font>" +
                        "<font color=\"#576B95\">@" + URLDecoder.decode(items.get(position).getOwnNickname(),"UTF-8") + ":</font>" +
                        "<font color=\"#333333\">"+cursit+"</font>"));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // The post icon is hidden with GONE when there is no URL and made visible again before
        // loading otherwise.
        if(TextUtils.isEmpty(items.get(position).getIcon())){
            holder.img_moodhead.setVisibility(View.GONE);
        }else{
            holder.img_moodhead.setVisibility(View.VISIBLE);
            GlideUtils.showCommImage(mContext,items.get(position).getIcon(),holder.img_moodhead);

        }
        // txt_moodtime shows getCreatetime and create_Date shows getPcreatetime, both as
        // delivered.
        holder.txt_moodtime.setText(items.get(position).getCreatetime());
        String createDate = items.get(position).getPcreatetime();
        holder.create_Date.setText(createDate);

        return convertView;
    }
    /**
     * ss == 1 replaces the list as a refresh; other values append to the current list, which must
     * be non-null, and then the list view redraws.
     */
    public void updateAdapter(List<ReceivePraiseBean.PraiseBean> items, int ss){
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
     * Cached child views of one row, kept in the row's tag.
     */
    class ViewHolder {
        private ImageView photo_iv_avatar,img_moodhead;
        private TextView username, txt_moodcontext, create_Date,txt_moodtime;
        public TextView pl_title;
        public ImageView img_myback;
    }
}
