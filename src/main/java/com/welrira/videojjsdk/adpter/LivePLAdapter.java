/*
 * Binds comments for a live or on-demand video to rows of item_list_zan, reusing rows through a
 * ViewHolder kept as the view tag. getView shows the like icon from mysupport. It URL-decodes the
 * nickname and content after escaping stray '%' signs, and shows replies as HTML in the form "回复
 * name:content". Tapping the like icon posts to one of two endpoints chosen by isVideo; on success
 * the comment is marked as supported and its count goes up. Tapping the comment icon goes to
 * MyItemClickListener. updateAdapter replaces the list for page 1 and appends for any other page.
 */
package com.welrira.videojjsdk.adpter;

import com.welrira.videojjsdk.common.Constants;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.CommentsBean;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 直播评论列表
 **/

public class LivePLAdapter extends BaseAdapter {
    /**
     * The caller's list, held by reference; appending in updateAdapter grows the caller's list
     * too.
     */
    private List<CommentsBean.CommentBean> mDatas;
    private Context mActivity;
    private final Animation animation;
    private MyItemClickListener mclickListener;
    private String dianzanurl;
    private com.loopj.android.http.AsyncHttpClient client;
    /**
     * Picks the like endpoint: false sends to DIANZAN, true sends to ADDVIDEIZHAN.
     */
    private boolean isVideo = false;//false是直播，true是点播

    public LivePLAdapter(Context context, List<CommentsBean.CommentBean> fromjsons, MyItemClickListener clicklistener, boolean isVideo) {
        this.mActivity = context;
        this.mDatas = fromjsons;
        animation = AnimationUtils.loadAnimation(mActivity, R.anim.welcome_loading);
        mclickListener = clicklistener;
        this.isVideo = isVideo;
    }


    @Override
    public int getCount() {
        // A null list gives zero rows.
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
        ViewHolder mViewHolder;
        if (convertView == null) {
            mViewHolder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_list_zan, null);
            mViewHolder.mImageView = (ImageView) convertView.findViewById(R.id.photo_iv_avatar);
            mViewHolder.nickname = (TextView) convertView.findViewById(R.id.photo_tv_title_uname);
            mViewHolder.pltime = (TextView) convertView.findViewById(R.id.txt_pltime);
            mViewHolder.txt_dianzan = (TextView) convertView.findViewById(R.id.txt_dianzancount);
            mViewHolder.content = (TextView) convertView.findViewById(R.id.pl_content);
            mViewHolder.img_pl = (ImageView) convertView.findViewById(R.id.img_pl);
            mViewHolder.img_dianzan = (ImageView) convertView.findViewById(R.id.img_dianzan);
            convertView.setTag(mViewHolder);
        } else {
            mViewHolder = (ViewHolder) convertView
                    .getTag();
        }
        // A mysupport of 1 marks a comment the current user already liked; any other value shows
        // the plain icon.
        if (mDatas.get(position).getMysupport() == 1) {
            mViewHolder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzanpress);
        } else {
            mViewHolder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzan);
        }
        final ViewHolder finalHolder = mViewHolder;
        mViewHolder.img_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Re-checks at tap time, so a comment already liked, even one liked earlier in
                // this session, sends no second request.
                if (mDatas.get(position).getMysupport() == 1) {
                    ToastUtil.showMessage("您已点赞");
                } else {
                    if (isVideo == false) {
                        dianzanurl = Constants.DIANZAN;
                    } else {
                        dianzanurl = Constants.ADDVIDEIZHAN;
                    }
                    client = BaseApplication.getClient();
                    RequestParams params = new RequestParams();
                    // Sends the commentId and the stored userId, with "-1" sent when no userId has
                    // been saved.
                    params.put("commentId", mDatas.get(position).getCommentId());
                    params.put("userId", PrefUtils.getString("userId", "-1", mActivity));
                    Log.d("url-------", dianzanurl);
                    Log.d("para----", params.toString());
                    client.post(dianzanurl, params, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // Only a "status" of exactly "success" updates the data; a missing
                            // status reads as "" and shows the failure message.
                            if (response.optString("status").equals("success")) {
                                ToastUtil.showMessage("点赞成功");
                                mDatas.get(position).setMysupport(1);
                                // Treats a null count as 0 before adding one, so null becomes "1"
                                // and "4" becomes "5".
                                mDatas.get(position).setSupportNum(Integer.parseInt(mDatas.get(position).getSupportNum() == null ? "0" : mDatas.get(position).getSupportNum()) + 1 + "");
                                // Updates the captured row directly, so the new icon and count
                                // show without rebinding the list.
                                finalHolder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzanpress);
                                finalHolder.txt_dianzan.setText(mDatas.get(position).getSupportNum() == null ? "0" : mDatas.get(position).getSupportNum());
                            } else {
                                ToastUtil.showMessage("点赞失败！");
                            }

                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            ToastUtil.showMessage(R.string.NetWork_isError);
                        }
                    });
                }


            }
        });
        mViewHolder.img_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mclickListener.sendMsg(view, mDatas.get(position));
            }
        });
        // A null comment time shows as empty text.
        mViewHolder.pltime.setText(mDatas.get(position).getCommemtTime() == null ? "" : mDatas.get(position).getCommemtTime());
        //服务器返回的内容是url编码的utf-8，进行解码
        try {
            // The regex rewrites every '%' not followed by two hex digits as "%25", so URLDecoder
            // does not throw on stray percent signs. For example, "100%" becomes "100%25" and
            // decodes to "100%", while "a%20b" is left alone and decodes to "a b".
            mViewHolder.nickname.setText(mDatas.get(position).getCnickName() == null ? "" : URLDecoder.decode(mDatas.get(position).getCnickName().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8"));
            // A non-null backUserId marks the comment as a reply, which is shown with the
            // replied-to user's name before the content.
            if (mDatas.get(position).getBackUserId() != null) {
                // A null backUser shows as an empty name.
                String baceusername = mDatas.get(position).getBackUser() == null ? "" : URLDecoder.decode(mDatas.get(position).getBackUser().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                String s = mDatas.get(position).getCommentContent() == null ? "" : URLDecoder.decode((mDatas.get(position).getCommentContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")), "UTF-8");
                // htmlEncode escapes the decoded name and text before they go into the markup, so
                // a comment containing "<b>" shows those characters literally instead of being
                // parsed by Html.fromHtml.
                mViewHolder.content.setText(Html.fromHtml("<font color=\"#333333\">回复</font><font color=\"#576B95\">" + TextUtils.htmlEncode(baceusername) + ":</font><font color=\"#333333\">" + TextUtils.htmlEncode(s) + "</font>"));
            } else {
                // A null content is shown as empty text, as in the reply branch.
                mViewHolder.content.setText(Html.fromHtml("<font color=\"#333333\">" + TextUtils.htmlEncode(mDatas.get(position).getCommentContent() == null ? "" : URLDecoder.decode((mDatas.get(position).getCommentContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25")), "UTF-8")) + "</font>"));
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // A null count shows as "0", matching the zero used when a like is added.
        mViewHolder.txt_dianzan.setText(mDatas.get(position).getSupportNum() == null ? "0" : mDatas.get(position).getSupportNum());
        LogUtil.e(mDatas.get(position).getHeadImage());
        // The avatar is loaded only when a head-image URL is present.
        if (mDatas.get(position).getHeadImage() != null) {
            GlideUtils.showIcon(mActivity, mDatas.get(position).getHeadImage(), mViewHolder.mImageView);
        }
        return convertView;
    }

    /**
     * A page of 1 replaces the list; any other value appends mdatas after the current rows. Either
     * way the list is then redrawn.
     */
    public void updateAdapter(List<CommentsBean.CommentBean> mdatas, int page) {
        switch (page) {
            case 1://刷新
                mDatas = mdatas;
                break;
            default: //加载更多
                mDatas.addAll(mdatas);
                break;
        }
        notifyDataSetChanged();
    }

    public interface MyItemClickListener {

        void sendMsg(View v, CommentsBean.CommentBean comments);
    }

    /**
     * Static holder that caches one row's child views; getView creates one per inflated row and
     * fetches it back from the tag.
     */
    static class ViewHolder {
        public ImageView mImageView;
        public TextView nickname;
        public TextView pltime;
        public TextView txt_dianzan;
        public TextView content;
        public ImageView img_pl;
        public ImageView img_dianzan;

    }
}
