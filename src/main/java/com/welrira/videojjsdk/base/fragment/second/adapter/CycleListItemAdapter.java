/*
 * Renders a list of CycleshowBean entries as rows with avatar, nickname, an optional title and
 * body, creation time, praise and comment counts, and zero, one or several pictures. getView
 * inflates a row only when no recycled one is offered, then rebinds every view and listener for
 * the position. User, body and picture taps go to the MyItemClickListener. A like from a member
 * posts moodId and userId to Constants.CYCLEPRAISE; on success the bean's praise flag and count
 * are changed in place, so later binds show the new state. updateAdapter replaces or extends the
 * list and redraws.
 */
package com.welrira.videojjsdk.base.fragment.second.adapter;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.NoScrollGridAdapter;
import com.welrira.videojjsdk.bean.CyclesShowBean;
import com.welrira.videojjsdk.bean.CyclesShowBean.CycleshowBean;
import com.welrira.videojjsdk.like.LikeButton;
import com.welrira.videojjsdk.like.OnLikeListener;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.NoScrollGridView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class CycleListItemAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Holds the caller's list reference itself; a successful like edits its beans in place and
     * updateAdapter may append to it, so the caller sees those changes too.
     */
    private List<CycleshowBean> items;
    private MyItemClickListener clickListener;
    private Activity myactivity;
    /**
     * Gates liking: it is unboxed in the like handler, so it must be non-null whenever a like is
     * tapped; updateAdapter refreshes it with each new batch.
     */
    private Boolean isMyIn;
    /**
     * Both fields are assigned again on every like before the request is posted, the client taken
     * from BaseApplication.getClient().
     */
    private AsyncHttpClient client;
    private String dianzanurl;

    public CycleListItemAdapter(Context ctx, List<CyclesShowBean.CycleshowBean> items, Activity myactivity,
                                MyItemClickListener clickListener, Boolean isMyin) {
        this.mContext = ctx;
        this.items = items;
        this.myactivity = myactivity;
        this.clickListener = clickListener;
        this.isMyIn = isMyin;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows, so the list can be shown before data arrives.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so ids refer to different entries once the list is
        // replaced.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;
        // Inflates item_list_square only when no recycled row is offered and caches its child
        // views in a ViewHolder stored as the tag; recycled rows reuse that holder.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(myactivity).inflate(R.layout.item_list_square, null);
            holder.photo_iv_avatar = (ImageView) convertView.findViewById(R.id.photo_iv_avatar);
            holder.photo_tv_title = (TextView) convertView.findViewById(R.id.photo_tv_title_uname);
            holder.photo_tv_content = (TextView) convertView.findViewById(R.id.pl_content);
            holder.create_Date = (TextView) convertView.findViewById(R.id.txt_pltime);
            holder.photo_gridview = (NoScrollGridView) convertView.findViewById(R.id.photo_gridview);
            holder.photo_img = (ImageView) convertView.findViewById(R.id.photo_img);
            holder.lin_img = (LinearLayout) convertView.findViewById(R.id.lin_img);
            holder.textanimation = (TextView) convertView.findViewById(R.id.animation);
            holder.txt_zan = (TextView) convertView.findViewById(R.id.txt_dianzancount);
            holder.txt_pl = (TextView) convertView.findViewById(R.id.txt_plcount);
            holder.likebutton = (LikeButton) convertView.findViewById(R.id.heart_button);
            holder.txt_tongbu = (LinearLayout) convertView.findViewById(R.id.lin_tongbu);
            holder.pl_title = (TextView) convertView.findViewById(R.id.pl_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Every bind below sets visibility and listeners again, because a recycled row still
        // carries the state of the entry it showed before.
        holder.txt_tongbu.setVisibility(View.GONE);
        // Avatar and nickname taps both pass the entry's userId to clickListener.clickUser;
        // clickListener must be set before any tap since it is called without a null check.
        holder.photo_iv_avatar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.clickUser(items.get(position).getUserId());
            }
        });
        holder.photo_tv_title.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.clickUser(items.get(position).getUserId());
            }
        });
        // Liked state comes from the praise string alone: null or empty shows the heart unliked,
        // any text (the code itself writes "1") shows it liked.
        holder.likebutton.setLiked(!TextUtils.isEmpty(items.get(position).getPraise()));
        holder.likebutton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Non-members only get a toast and no request is sent.
                if(!isMyIn){
                    ToastUtil.showMessage("您当前不是圈成员!请加入后再来");
                }else{
                    // This request is sent only when the item has no praise value yet; a like
                    // that succeeds sets it.
                    if(TextUtils.isEmpty(items.get(position).getPraise())){
                        dianzanurl = Constants.CYCLEPRAISE;
                        client = BaseApplication.getClient();
                        // The request carries the entry's moodId and the stored userId, falling
                        // back to -1 when none is saved.
                        RequestParams params = new RequestParams();
                        params.put("moodId", items.get(position).getMoodId());
                        params.put("userId", PrefUtils.getString("userId", "-1", mContext.getApplicationContext()));
                        Log.d("url-------",dianzanurl);
                        Log.d("para----",params.toString());
                        client.post(dianzanurl, params, new JsonHttpResponseHandler() {
                            @Override
                            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                                // Only a status field equal to success counts; a missing field
                                // gives an empty string through optString and ends in the failure
                                // toast.
                                if (response.optString("status").equals("success")) {
                                    ToastUtil.showMessage("点赞成功");
                                    // The count is kept as a decimal string: "4" parses to 4, plus
                                    // 1 gives 5, and adding "" turns it back into "5"; a
                                    // non-numeric count makes parseInt throw.
                                    items.get(position).setPraiseNum(Integer.parseInt(items.get(position).getPraiseNum())+1 + "");
                                    items.get(position).setPraise("1");
                                    // Updates the count text through the holder captured at bind
                                    // time instead of waiting for a rebind.
                                    holder.txt_zan.setText(items.get(position).getPraiseNum());
                                } else {
                                    ToastUtil.showMessage("点赞失败！");
                                };
                            }

                            @Override
                            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                                super.onFailure(statusCode, headers, throwable, errorResponse);
                                // Network or HTTP errors show the generic network error string;
                                // the bean stays unchanged, so a later tap sends the request
                                // again.
                                ToastUtil.showMessage(R.string.NetWork_isError);
                            }
                        });
                    }else{
                        // Already praised: the toast is shown and the heart is forced back to
                        // liked.
                        ToastUtil.showMessage("您已点赞");
                        likeButton.setLiked(true);
                    }
                }

            }

            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });

        holder.txt_zan.setText(items.get(position).getPraiseNum());
        holder.txt_pl.setText(items.get(position).getCommentNum());
        // Titles arrive URL-encoded and are decoded as UTF-8, e.g. "Hi+there%21" becomes "Hi
        // there!"; an empty or null title hides the title view.
        if(TextUtils.isEmpty(items.get(position).getTitle())){
            holder.pl_title.setVisibility(View.GONE);
        }else{
            holder.pl_title.setVisibility(View.VISIBLE);
            try {
                holder.pl_title.setText(items.get(position).getTitle() == null ? "" : URLDecoder.decode(items.get(position).getTitle().toString(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // The body is decoded the same way and web URLs in it become tappable links through
        // Linkify; an empty or null body hides the view.
        if (TextUtils.isEmpty(items.get(position).getMoodContent()) || items.get(position).getMoodContent() == null) {
            holder.photo_tv_content.setVisibility(View.GONE);
        } else {
            holder.photo_tv_content.setAutoLinkMask(android.text.util.Linkify.WEB_URLS);
            try {
                holder.photo_tv_content.setText(items.get(position).getMoodContent() == null ? "" : URLDecoder.decode(items.get(position).getMoodContent(),"UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.photo_tv_content.setVisibility(View.VISIBLE);
            holder.photo_tv_content.setFocusable(false);
        }

        // Taps on the body hand the view and the whole bean to clickListener.sendMsg.
        holder.photo_tv_content.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                clickListener.sendMsg(v, items.get(position));

            }
        });

        // Returning false leaves long presses unconsumed, so they are passed on rather than
        // handled here.
        holder.photo_tv_content.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });
        try{
            // The nickname is decoded without a null check, so getNickName must return text;
            // URLDecoder.decode fails on null.
            holder.photo_tv_title.setText(URLDecoder.decode(items.get(position).getNickName(),"UTF-8"));
        }catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        String createDate = items.get(position).getCreateTime();
        holder.create_Date.setText(createDate);
        DemoUtils.getChatDisplayImageOptions();
        // The avatar is loaded through GlideUtils only when a non-empty URL exists.
        if (items.get(position).getHeadImage() != null && !TextUtils.isEmpty(items.get(position).getHeadImage())) {
            GlideUtils.showIcon(mContext,items.get(position).getHeadImage(),holder.photo_iv_avatar);
        }
        // Picks the picture layout by count: none hides the whole block, two or more go to the
        // grid, exactly one uses the single image view capped at 300 by 450 pixels.
        if (items.get(position).getImage() == null || items.get(position).getImage().size() == 0) {
            holder.lin_img.setVisibility(View.GONE);
        } else {
            holder.lin_img.setVisibility(View.VISIBLE);
            if (items.get(position).getImage().size() > 1) {
                holder.photo_gridview.setVisibility(View.VISIBLE);
                holder.photo_img.setVisibility(View.GONE);
                // A new NoScrollGridAdapter is set on each bind with this entry's URL list.
                holder.photo_gridview.setAdapter(new NoScrollGridAdapter(mContext, items.get(position).getImage()));
            }
            if (items.get(position).getImage().size() == 1) {
                holder.photo_gridview.setVisibility(View.GONE);
                holder.photo_img.setVisibility(View.VISIBLE);
                holder.photo_img.setMaxWidth(300);
                holder.photo_img.setMaxHeight(450);
                GlideUtils.showCommImage(mContext,items.get(position).getImage().get(0),holder.photo_img);
                holder.photo_img.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The single picture opens the viewer at index 0, with its URL passed as
                        // both arguments of ViewImageInfo.
                        ArrayList<ViewImageInfo> imageInfos = new ArrayList<>();
                        ViewImageInfo info = new ViewImageInfo(items.get(position).getImage().get(0), items.get(position).getImage().get(0));
                        imageInfos.clear();
                        imageInfos.add(info);
                        clickListener.ClickImg(0, imageInfos);
                    }
                });
            }
        }


        // Grid taps go through imageBrower with the tapped index and this entry's full URL list.
        holder.photo_gridview.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) {
                imageBrower(index, items.get(position).getImage());
            }

        });
        return convertView;
    }

    /**
     * Wraps each URL in order as ViewImageInfo(url, url), so the index still points at the tapped
     * picture: URLs [a, b, c] tapped at 1 give a three-item list opened at b.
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
     * ss == 1 replaces the list; any other value appends to the current one, so 10 rows plus a
     * batch of 10 give 20. Appending needs a non-null current list; isMyIn is updated in both
     * cases.
     */
    public void updateAdapter(List<CycleshowBean> items, int ss, Boolean ismyin) {
        this.isMyIn = ismyin;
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
     * Caches a row's child views so findViewById runs only once per inflated row.
     */
    class ViewHolder {
        private ImageView photo_iv_avatar;
        private ImageView photo_img;
        private ImageView imgZan;
        public LikeButton likebutton;
        public TextView pl_title;
        public TextView textanimation;
        public LinearLayout txt_tongbu;
        public LinearLayout lin_img;
        private TextView photo_tv_title;
        private TextView create_Date;
        private TextView photo_tv_content;
        private NoScrollGridView photo_gridview;
        private TextView txt_zan;
        private TextView txt_pl;
    }

    /**
     * Callbacks the hosting screen implements for user, body and picture taps.
     */
    public interface MyItemClickListener {
        public void clickUser(String userId);

        public void sendMsg(View v, CycleshowBean contactsBean);

        public void ClickImg(int index, ArrayList<ViewImageInfo> imageInfos);
    }
}
