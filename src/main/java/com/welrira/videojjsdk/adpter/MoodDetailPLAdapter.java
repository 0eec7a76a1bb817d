/*
 * Binds comment rows (avatar, nickname, time, like count and text) from a list of comment beans
 * into recycled list rows, with each row's views cached in a ViewHolder stored as the view's tag.
 * Tapping the like icon posts to one of two endpoints, chosen by code, and only a "success" status
 * marks the bean as liked, bumps its count and updates the row. Taps on the reply icon, avatar and
 * nickname all go to the MyItemClickListener with that row's bean. updateAdapter replaces the list
 * for page 1 or appends for later pages, and resets isOwner each time.
 */
package com.welrira.videojjsdk.adpter;

import com.welrira.videojjsdk.common.Constants;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.MoodDetailBean;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 详情评论列表
 */
public class MoodDetailPLAdapter extends BaseAdapter{
    private Context mActivity;
    /**
     * Kept by reference, not copied, so appends in updateAdapter also change the list the caller
     * passed in.
     */
    private List<MoodDetailBean.CommentBean> mDatas;
    private MyItemClickListener mclickListener;
    /**
     * A value of 1 selects the cycle-comment endpoint, its "cyclecommentId" parameter and the
     * isOwner check; any other value selects the mood-comment endpoint.
     */
    private int code;
    private AsyncHttpClient client;
    /**
     * Set on every like tap before the request, so it always matches the current code.
     */
    private String dianzanurl;
    /**
     * Only checked when code is 1, where a false value blocks liking.
     */
    private Boolean isOwner;
    public MoodDetailPLAdapter(Context activity, List<MoodDetailBean.CommentBean> mdata,
                               MoodDetailPLAdapter.MyItemClickListener mclickListener, Boolean isOwner, int code){
        mActivity=activity;
        mDatas=mdata;
        this.mclickListener=mclickListener;
        this.isOwner=isOwner;
        this.code=code;
    }
    @Override
    public int getCount() {
        // A null list shows no rows instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Views are looked up only when a new row is inflated; recycled rows reuse the holder from
        // their tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_list_zan, null);
            holder.mImageView = (ImageView) convertView
                    .findViewById(R.id.photo_iv_avatar);
            holder.nickname=(TextView)convertView.findViewById(R.id.photo_tv_title_uname);
            holder.pltime=(TextView)convertView.findViewById(R.id.txt_pltime);
            holder.txt_dianzan=(TextView)convertView.findViewById(R.id.txt_dianzancount);
            holder.content=(TextView)convertView.findViewById(R.id.pl_content);
            holder.img_pl=(ImageView)convertView.findViewById(R.id.img_pl);
            holder.img_dianzan=(ImageView)convertView.findViewById(R.id.img_dianzan);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        holder.txt_dianzan.setVisibility(View.VISIBLE);
        // Both branches set the icon, so a recycled row never keeps the previous comment's liked
        // state.
        if(mDatas.get(position).getMysupport()==1){
            holder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzanpress);
        }else{
            holder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzan);
        }
        // A final copy lets the request callback reach this row's views after getView has
        // returned.
        final ViewHolder finalHolder1 = holder;
        //点赞
        holder.img_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-liked comment only shows a toast and sends no request.
                if(mDatas.get(position).getMysupport()==1){
                    ToastUtil.showMessage("您已点赞");
                }else{
                    if(code==1){
                        // On the cycle endpoint, liking stops here with a prompt unless isOwner is
                        // true.
                        if(!isOwner){
                            ToastUtil.showMessage("请加入后再来吧!");
                            return;
                        }
                        dianzanurl=Constants.CYCLESUPPORT;
                    }else{
                        dianzanurl=Constants.MOODCOMMENTSUPPORRT;
                    }
                    client= BaseApplication.getClient();
                    RequestParams params=new RequestParams();
                    if(code==1){
                        params.put("cyclecommentId",mDatas.get(position).getCommentId());
                    }else{
                        params.put("commentId",mDatas.get(position).getCommentId());
                    }

                    // The user id comes from preferences and falls back to "-1" when none is
                    // stored.
                    params.put("userId", PrefUtils.getString("userId", "-1",mActivity));
                    Log.d("url-------",dianzanurl);
                    Log.d("para----",params.toString());
                    client.post(dianzanurl, params, new JsonHttpResponseHandler(){
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject jsonObject) {
                            // optString gives an empty string for a missing status, so a reply
                            // without one counts as a failure.
                            if(jsonObject.optString("status").equals("success")){
                                ToastUtil.showMessage("点赞成功");
                                mDatas.get(position).setMysupport(1);
                                // The count is stored as a string, with null read as zero; for
                                // example, "4" becomes "5" and null becomes "1".
                                mDatas.get(position).setSupportNum((Integer.parseInt(mDatas.get(position).getSupportNum() == null ? "0" : mDatas.get(position).getSupportNum())+1)+"");
                                finalHolder1.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzanpress);
                                finalHolder1.txt_dianzan.setText(mDatas.get(position).getSupportNum() == null ? "0" : mDatas.get(position).getSupportNum());
                            }else{
                                ToastUtil.showMessage("点赞失败！");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            // Calls the parent handler first, then reports a network error; the
                            // bean and icon stay unchanged.
                            ToastUtil.showMessage(R.string.NetWork_isError);
                        }
                    });


                }
            }
        });
        //回复评论
        holder.img_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            // The reply icon, avatar and nickname share this callback, and the listener tells them
            // apart by the view passed in.
            mclickListener.sendMsg(v,mDatas.get(position));
            }
        });
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mclickListener.sendMsg(v,mDatas.get(position));
            }
        });
        holder.nickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mclickListener.sendMsg(v,mDatas.get(position));
            }
        });
        try {
            // Any "%" not followed by two hex digits is escaped to "%25" before decoding, so stray
            // percent signs survive; for example, "50%off" becomes "50%25off" and decodes back to
            // "50%off". A "+" decodes to a space.
            String nickname = mDatas.get(position).getCnickName() == null ? "" : URLDecoder.decode(mDatas.get(position).getCnickName().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
            holder.nickname.setText(nickname);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
       String pltime=(mDatas.get(position).getCommemtTime() == null) ? "" : mDatas.get(position).getCommemtTime();
        // The time is shown after a "/" separator, and a missing time leaves just the slash.
        holder.pltime.setText("/" + pltime);
        try {
            // A non-null reply-target id switches to the reply form: "回复" (reply), then the
            // target's name and a colon, then the content, each in its own colour.
            if (mDatas.get(position).getBackUserId() != null) {
                String baceusername = mDatas.get(position).getBackUser() == null ? "" : URLDecoder.decode(mDatas.get(position).getBackUser().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                String s = mDatas.get(position).getCommentContent() == null ? "" : URLDecoder.decode(mDatas.get(position).getCommentContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                // The decoded user text is HTML-escaped before Html.fromHtml, so characters such
                // as "<" or "&" appear literally instead of being read as markup.
                holder.content.setText(Html.fromHtml("<font color=\"#3f3f3f\">回复</font>" + "<font color=\"#b1b1b5\">" + TextUtils.htmlEncode(baceusername) + ":</font>" + "<font color=\"#3f3f3f\">" + TextUtils.htmlEncode(s) + "</font>"));
            } else {
                String s = mDatas.get(position).getCommentContent() == null ? "" : URLDecoder.decode(mDatas.get(position).getCommentContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                holder.content.setText(Html.fromHtml("<font color=\"#3f3f3f\">" + TextUtils.htmlEncode(s) + "</font>"));
            }
        }catch (UnsupportedEncodingException e){
            e.printStackTrace();

        }
        // This sets the count again on every bind, so recycled rows show this comment's count,
        // with "0" when it is missing.
        holder.txt_dianzan.setText(mDatas.get(position).getSupportNum()==null?"0":mDatas.get(position).getSupportNum());
        LogUtil.e(mDatas.get(position).getHeadImage());
        // The avatar is loaded through GlideUtils only when an image URL is present.
        if(mDatas.get(position).getHeadImage()!=null) {
            GlideUtils.showIcon(mActivity, mDatas.get(position).getHeadImage(), holder.mImageView);
        }
        return convertView;
    }
    /**
     * Page 1 swaps in the given list by reference, and any other page appends into whichever list
     * is current; islike always overwrites isOwner before the refresh.
     */
    public void updateAdapter(List<MoodDetailBean.CommentBean> mdatas,int page, Boolean islike){
        this.isOwner=islike;
        switch (page) {
            case 1:
                mDatas = mdatas;
                break;
            default:
                mDatas.addAll(mdatas);
        }
        notifyDataSetChanged();
    }
    static class ViewHolder {
        public ImageView mImageView,img_pl,img_dianzan;
        public TextView nickname,pltime,txt_dianzan,content;
    }
    /**
     * Receives the tapped view and its comment bean for reply, avatar and nickname taps.
     */
    public interface MyItemClickListener {
        public void sendMsg(View cellView, MoodDetailBean.CommentBean mdata);
    }
}
