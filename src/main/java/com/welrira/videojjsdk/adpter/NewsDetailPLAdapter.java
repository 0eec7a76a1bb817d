/*
 * Binds comment beans to list rows. Each row shows an avatar, a nickname, a "/"-prefixed time, a
 * like count and the comment text, with a reply prefix when the comment answers another user.
 * Tapping the reply icon hands the row's bean to the MyItemClickListener given to the constructor.
 * Tapping the like icon posts a like request from here and, on success, updates both the bean and
 * the row's views in place. The bean list is shared state: getView reads it by position, the like
 * callback writes supportNum and mysupport back into it, and updateAdapter swaps or extends it
 * before the list redraws.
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
import com.welrira.videojjsdk.bean.NewsDetailBean;
import com.welrira.videojjsdk.like.LikeButton;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.MyListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewsDetailPLAdapter extends BaseAdapter {

    private Context mActivity;
    private List<NewsDetailBean.CommentBean> mDatas;
    private MyItemClickListener mclickListener;
    /**
     * dianzanurl and client are assigned again on every like tap, not once at construction.
     */
    private String dianzanurl;
    private AsyncHttpClient client;
    private String data;

    public NewsDetailPLAdapter(Context context, List<NewsDetailBean.CommentBean> commenttarrys, MyItemClickListener listener) {
        this.mActivity = context;
        this.mDatas = commenttarrys;
        mclickListener = listener;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view shows no rows.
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
        final ViewHolder holder;
        // A row is inflated only when no recycled view is offered. A recycled row reuses the
        // ViewHolder kept in its tag, so every view below must be set again for the new position.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mActivity, R.layout.item_list_zan, null);
            holder.mImageView = (ImageView) convertView.findViewById(R.id.photo_iv_avatar);//头像
            holder.nickname = (TextView) convertView.findViewById(R.id.photo_tv_title_uname);//昵称
            holder.pltime = (TextView) convertView.findViewById(R.id.txt_pltime); //发表时间
            holder.txt_dianzan = (TextView) convertView.findViewById(R.id.txt_dianzancount); //点赞数
            holder.content = (TextView) convertView.findViewById(R.id.pl_content); //评论内容
            holder.img_pl = (ImageView) convertView.findViewById(R.id.img_pl); //评论按钮
            holder.img_dianzan = (ImageView) convertView.findViewById(R.id.img_dianzan); //点赞按钮

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.img_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mclickListener.sendMsg(view, mDatas.get(position));
            }
        });

        // An empty or null mysupport means the user hasn't liked this comment, and any non-empty
        // value draws the pressed icon. Both branches set the icon because the row may be recycled
        // from a liked comment.
        if (TextUtils.isEmpty(mDatas.get(position).getMysupport())) {
            holder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzan);
        } else {
            holder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzanpress);
        }

        // The holder is copied into a final local so the asynchronous callback below can reach
        // this row's views when the response arrives.
        final ViewHolder itemHolder = holder;

        // 替换上面的监听：直接请求点赞接口
        holder.img_dianzan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                /*评论点赞*/
                if (!TextUtils.isEmpty(mDatas.get(position).getMysupport())) {
                    ToastUtil.showMessage("您已点赞");
                    return;
                }
                dianzanurl = Constants.NEWPRAISE;
                client = BaseApplication.getClient(); //初始化异步请求类
                RequestParams mRequestParams1 = new RequestParams();

                mRequestParams1.put("newscommentId", mDatas.get(position).getCommentId());
                // The user id is read from preferences, with "-1" passed as the default.
                mRequestParams1.put("userId", PrefUtils.getString("userId", "-1", mActivity));

                Log.d("url-------", dianzanurl);
                Log.d("para----", mRequestParams1.toString());


                // The post runs asynchronously; the handler methods below run when the server
                // answers or the request fails.
                client.post(dianzanurl, mRequestParams1, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                        // Only a status of exactly "success" counts. optString gives an empty
                        // string for a missing key, so that case shows the failure toast.
                        String status = response.optString("status");
                        if (status.equals("success")) {
                            ToastUtil.showMessage("点赞成功");
                            String supportNum = mDatas.get(position).getSupportNum();
                            // The count arrives as a string: "12" becomes 13, and a null count
                            // starts from 0, so the first like shows 1.
                            int count = (supportNum == null ? 0 : Integer.parseInt(supportNum)) + 1;
                            mDatas.get(position).setSupportNum(count + "");//点赞数加1
                            // Marking mysupport makes later taps hit the early return and later
                            // binds draw the pressed icon.
                            mDatas.get(position).setMysupport("1");
                            itemHolder.txt_dianzan.setText(mDatas.get(position).getSupportNum());
                            //点赞按钮点中状态
                            itemHolder.img_dianzan.setBackgroundResource(R.mipmap.icon_dianzanpress);
                        } else {
                            ToastUtil.showMessage("点赞失败！");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // A transport or HTTP error shows the shared network-error string instead
                        // of the like-failed message.
                        ToastUtil.showMessage(R.string.NetWork_isError);
                    }
                });
            }

        });

        // The reply icon does no work here; it passes the tapped view and this row's bean to the
        // listener.
        holder.img_pl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mclickListener.sendMsg(view, mDatas.get(position));
            }
        });

        // A null time shows nothing; otherwise the time follows a "/" separator.
        holder.pltime.setText(mDatas.get(position).getCommemtTime() == null ? "" : "/" + mDatas.get(position).getCommemtTime());
        try {

            // The regex rewrites each "%" not followed by two hex digits as "%25", so URLDecoder,
            // which rejects incomplete escapes, decodes "100%" to "100%" instead of throwing. A
            // null nickname shows as empty.
            holder.nickname.setText(mDatas.get(position).getCnickName() == null ? "" : URLDecoder.decode(mDatas.get(position).getCnickName().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8"));

            // A non-null backUserId marks a reply. Its text is a dark "回复", then the target user's
            // name and a colon in gray, then the comment in dark text.
            if (mDatas.get(position).getBackUserId() != null)//给谁评论过？
            {

                // A null backUser shows as an empty name.
                String baceusername = mDatas.get(position).getBackUser() == null ? "" : URLDecoder.decode(mDatas.get(position).getBackUser().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");

                String commentText = mDatas.get(position).getCommentContent() == null ? "" : URLDecoder.decode(mDatas.get(position).getCommentContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                // htmlEncode escapes the decoded name and text, so characters such as "<" or "&"
                // show literally and are not read as markup by Html.fromHtml.
                holder.content.setText(Html.fromHtml("<font color=\"#3f3f3f\">" + "回复" + "</font>" + "<font color=\"#b1b1b5\">" + TextUtils.htmlEncode(baceusername) + ":" + "</font>" + "<font color=\"#3f3f3f\">" + TextUtils.htmlEncode(commentText) + "</font>"));

            } else {
                String commentText = mDatas.get(position).getCommentContent() == null ? "" : URLDecoder.decode(mDatas.get(position).getCommentContent().replaceAll("%(?![0-9a-fA-F]{2})", "%25"), "UTF-8");
                holder.content.setText(Html.fromHtml("<font color=\"#3f3f3f\">" + TextUtils.htmlEncode(commentText) + "</font>"));
            }
        } catch (UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this catch is not expected to run.
            e.printStackTrace();
        }

        // A null like count shows "0".
        holder.txt_dianzan.setText(mDatas.get(position).getSupportNum() == null ? "0" : mDatas.get(position).getSupportNum());//点赞数

        LogUtil.e(mDatas.get(position).getHeadImage());
        // The avatar is loaded only when the image URL is non-null.
        if (mDatas.get(position).getHeadImage() != null) {
            GlideUtils.showIcon(mActivity, mDatas.get(position).getHeadImage(), holder.mImageView);
        }

        return convertView;
    }

    //刷新数据
    public void updateAdapter(List<NewsDetailBean.CommentBean> mdatas, int HeaderType) {
        switch (HeaderType) {
            case 1:
                mDatas = mdatas;
                break;
            case 2:
            default:
                mDatas.addAll(mdatas);
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * One holder is created per inflated row and stored in its tag, so recycled rows skip
     * findViewById. Only the fields assigned in getView hold views.
     */
    static class ViewHolder {

        public ImageView mImageView;//头像
        public TextView nickname;//名字
        public TextView pltime;//评论时间
        public TextView txt_dianzan;//点赞数
        public ImageView img_pl;//评论图标
        public TextView txt_pl;//评论数
        public TextView content;//评论内容
        public TextView textanimation;//显示+1
        public MyListView mylistview;
        public LikeButton likebutton;
        public ImageView img_dianzan;//点赞图标

    }

    /**
     * Callbacks supplied by the hosting screen; getView calls sendMsg with the tapped view and
     * that row's comment bean.
     */
    public interface MyItemClickListener {
        void sendMsg(View view, NewsDetailBean.CommentBean mdata);

        void dianZhan(View animationview, View txtView, NewsDetailBean.CommentBean commentBean);
    }

}
