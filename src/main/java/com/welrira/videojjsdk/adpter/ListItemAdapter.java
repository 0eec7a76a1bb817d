/*
 * Binds a list of square posts to ListView rows: getView inflates item_list_square once per
 * recycled row, caches its child views in a ViewHolder kept as the row's tag, then fills in the
 * title, content, nickname, time, avatar, up to three cycle labels and the images from the item at
 * that position. Taps on the avatar, content, cycle labels and images go to the
 * MyItemClickListener set in the constructor or through setClickListener, which must be non-null
 * before any of these is tapped. The like button posts a praise request through the application's
 * shared client. On a "success" status it updates the item's praise fields and the row's counter
 * in place. updateAdapter either replaces the list or appends to it, then redraws.
 */
package com.welrira.videojjsdk.adpter;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.SqureShowBean;
import com.welrira.videojjsdk.like.LikeButton;
import com.welrira.videojjsdk.like.OnLikeListener;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.MyListView;
import com.welrira.videojjsdk.view.NoScrollGridView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 圈子展示的adaapter
 **/

public class ListItemAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, not a copy, so appending in updateAdapter also grows
     * the caller's list.
     */
    private List<SqureShowBean.SquareshowBean> items;
    private Context mContext;
    /**
     * Used only to inflate rows; mContext is used for image loading, preferences and the grid
     * adapter.
     */
    private Activity myactivity;
    /**
     * client and url are filled in each time a like request is sent, not at construction.
     */
    private com.loopj.android.http.AsyncHttpClient client;
    private String url;
    private MyItemClickListener clickListener;


    public ListItemAdapter(Context ctx, List<SqureShowBean.SquareshowBean> items, Activity activity, MyItemClickListener chickListener) {
        this.mContext = ctx;
        this.items = items;
        this.myactivity = activity;
        clickListener = chickListener;
    }

    public void setClickListener(MyItemClickListener l) {
        this.clickListener = l;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so the list shows as empty instead of failing.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable across updateAdapter calls.
        return i;
    }


    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // A null view means a new row must be inflated and its children looked up once; a recycled
        // row reuses the holder stored in its tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(myactivity).inflate(R.layout.item_list_square, null);
            holder.photo_iv_avatar = (ImageView) view
                    .findViewById(R.id.photo_iv_avatar);
            holder.photo_tv_title = (TextView) view
                    .findViewById(R.id.photo_tv_title_uname);
            holder.photo_tv_content = (TextView) view
                    .findViewById(R.id.pl_content);
            holder.photo_gridview = (NoScrollGridView) view
                    .findViewById(R.id.photo_gridview);
            holder.myLv = (MyListView) view
                    .findViewById(R.id.my_friendCircle_pingLun);
            holder.create_Date = (TextView) view
                    .findViewById(R.id.txt_pltime);
            holder.photo_img = (ImageView) view.findViewById(R.id.photo_img);
            holder.lin_img = (LinearLayout) view.findViewById(R.id.lin_img);
            holder.textanimation = (TextView) view.findViewById(R.id.animation);
            holder.txt_zan = (TextView) view.findViewById(R.id.txt_dianzancount);
            holder.txt_pl = (TextView) view.findViewById(R.id.txt_plcount);
            holder.likebutton = (LikeButton) view.findViewById(R.id.heart_button);
            holder.lin_tongbu = (LinearLayout) view.findViewById(R.id.lin_tongbu);
            holder.txt_cycle1 = (TextView) view.findViewById(R.id.txt_cycle1);
            holder.txt_cycle2 = (TextView) view.findViewById(R.id.txt_cycle2);
            holder.txt_cycle3 = (TextView) view.findViewById(R.id.txt_cycle3);
            holder.pl_title = (TextView) view.findViewById(R.id.pl_title);
            // Storing the holder as the tag is what lets the else branch skip every findViewById
            // on recycled rows.
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Hides the title when it is null or empty; otherwise shows it URL-decoded as UTF-8, so
        // "a%20b" or "a+b" both show as "a b".
        if (TextUtils.isEmpty(items.get(i).getTitle())) {
            holder.pl_title.setVisibility(View.GONE);
        } else {
            holder.pl_title.setVisibility(View.VISIBLE);
            try {
                holder.pl_title.setText(items.get(i).getTitle() == null ? "" : URLDecoder.decode(items.get(i).getTitle().toString(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        // Each listener captures the row position i and reads the clickListener field when tapped,
        // so a later setClickListener also applies to rows already bound.
        holder.photo_iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.clickUser(items.get(i).getUserId());
            }
        });
        holder.photo_tv_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        holder.photo_tv_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.sendMsg(view, items.get(i));
            }
        });
        // Any non-empty praise value shows the heart as liked; null or "" shows it as not liked.
        if (TextUtils.isEmpty(items.get(i).getPraise())) {
            holder.likebutton.setLiked(false);
        } else {
            holder.likebutton.setLiked(true);
        }
        // At most the first three cycle entries are shown, and entries two and three get a leading
        // comma. For a list of two named A and B, the row reads "A", ",B" and "".
        if (items.get(i).getCycle() != null) {
            if (items.get(i).getCycle().size() > 0) {
                holder.lin_tongbu.setVisibility(View.VISIBLE);
                holder.txt_cycle1.setText(items.get(i).getCycle().get(0).getName());
                holder.txt_cycle1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.ClickCycle(view, items.get(i).getCycle().get(0));
                    }
                });
            } else {
                // An empty cycle list hides the whole strip, just as a null list does below.
                holder.lin_tongbu.setVisibility(View.GONE);
            }
            if (items.get(i).getCycle().size() > 1) {
                holder.txt_cycle2.setText("," + items.get(i).getCycle().get(1).getName());
                holder.txt_cycle2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.ClickCycle(view, items.get(i).getCycle().get(1));
                    }
                });
            } else {
                holder.txt_cycle2.setText("");
            }
            if (items.get(i).getCycle().size() > 2) {
                holder.txt_cycle3.setText("," + items.get(i).getCycle().get(2).getName());
                holder.txt_cycle3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clickListener.ClickCycle(view, items.get(i).getCycle().get(2));
                    }
                });
            } else {
                holder.txt_cycle3.setText("");
            }
        } else {
            holder.lin_tongbu.setVisibility(View.GONE);
        }
        // The holder is copied to a final local so the asynchronous response handler can reach the
        // counter view.
        final ViewHolder finalHolder = holder;
        holder.likebutton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                // Checks praise again because the heart can be tapped on a post already praised;
                // in that case no request is sent.
                if (TextUtils.isEmpty(items.get(i).getPraise())) {
                    client = BaseApplication.getClient();
                    url = Constants.MOODPRAISE;
                    RequestParams params = new RequestParams();
                    params.put("moodId", items.get(i).getMoodId());
                    params.put("userId", PrefUtils.getString("userId", "-1", mContext));
                    Log.d("url-------", url);
                    Log.d("para----", params.toString());
                    // The post carries moodId and the stored userId, with "-1" sent when no userId
                    // has been saved.
                    client.post(url, params, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // Only a "status" of exactly "success" counts; optString returns ""
                            // when the key is absent, so such a response shows the failure
                            // message.
                            if (response.optString("status").equals("success")) {
                                ToastUtil.showMessage("点赞成功");
                                // praiseNum is parsed as a decimal integer and stored back as a
                                // string, so "7" becomes "8".
                                items.get(i).setPraiseNum("" + (Integer.parseInt(items.get(i).getPraiseNum()) + 1));
                                // Setting praise to "1" makes later binds show the heart as liked
                                // and sends later taps into the "already liked" branch.
                                items.get(i).setPraise("1");
                                finalHolder.txt_zan.setText(items.get(i).getPraiseNum());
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
                } else {
                    ToastUtil.showMessage("您已点赞");
                    // Keeps the heart in the liked state after the "already liked" message.
                    likeButton.setLiked(true);
                }
            }

            // Un-liking sends nothing and changes no data, so the heart shows as liked again the
            // next time the row is bound.
            @Override
            public void unLiked(LikeButton likeButton) {

            }
        });
        holder.txt_zan.setText(items.get(i).getPraiseNum());
        holder.txt_pl.setText(items.get(i).getCommentNum());
        // Content is shown only when it is non-empty. It is URL-decoded and web addresses in it
        // are turned into links.
        if (!TextUtils.isEmpty(items.get(i).getMoodContent()) && items.get(i).getMoodContent() != null) {
            holder.photo_tv_content.setAutoLinkMask(Linkify.WEB_URLS);
            try {
                holder.photo_tv_content.setText(URLDecoder.decode(items.get(i)
                        .getMoodContent(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            holder.photo_tv_content.setVisibility(View.VISIBLE);
            holder.photo_tv_content.setFocusable(false);

        } else {
            holder.photo_tv_content.setVisibility(View.GONE);
        }
        // Returning false leaves the long press unconsumed, so other handlers can still receive
        // it.
        holder.photo_tv_content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return false;
            }
        });
        // 昵称
        try {

            // The nickname is URL-decoded like the title; a decoding failure leaves the recycled
            // row's old text in place.
            holder.photo_tv_title.setText(URLDecoder.decode(items.get(i)
                    .getNickName(), "UTF-8"));

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // 创建时间
        String createDate = items.get(i).getCreateTime();
        holder.create_Date.setText(createDate);
        // 头像
        if (!TextUtils.isEmpty(items.get(i).getHeadImage())) {
            GlideUtils.showIcon(mContext, items.get(i).getHeadImage(), holder.photo_iv_avatar);
        } else {
            GlideUtils.showIcon(mContext, null, holder.photo_iv_avatar);
        }

        // 图片详情显示
        if (items.get(i).getImage() == null || items.get(i).getImage().size() == 0) {
            holder.lin_img.setVisibility(View.GONE);
        } else {
            holder.lin_img.setVisibility(View.VISIBLE);
            if (items.get(i).getImage().size() > 1) {
                holder.photo_gridview.setVisibility(View.VISIBLE);
                holder.photo_img.setVisibility(View.GONE);
                // A new grid adapter is built on every bind, so a recycled row never keeps the
                // previous post's images.
                holder.photo_gridview.setAdapter(new NoScrollGridAdapter(
                        mContext, items.get(i).getImage()));
            }
            if (items.get(i).getImage().size() == 1) {
                holder.photo_gridview.setVisibility(View.GONE);
                holder.photo_img.setVisibility(View.VISIBLE);
                // Loads the only image without the fade-in, showing the default icon until it
                // arrives.
                Glide.with(mContext)
                        .load(items.get(i).getImage().get(0))
                        .dontAnimate()
                        .placeholder(R.mipmap.tubiaodefault)
                        .into(holder.photo_img);

                holder.photo_img.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ArrayList<ViewImageInfo> imageInfos = new ArrayList<>();
                        // Passes the same URL as both constructor arguments of ViewImageInfo, and
                        // the viewer opens at index 0 of a one-item list.
                        ViewImageInfo bean = new ViewImageInfo(items.get(i).getImage().get(0), items.get(i).getImage().get(0));
                        imageInfos.clear();
                        imageInfos.add(bean);
                        clickListener.ClickImg(0, imageInfos);
                    }
                });
            }

        }
        // 图片后的单击事件
        holder.photo_gridview
                .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // Passes the tapped grid position and the whole image list, so the viewer
                    // opens on the image that was tapped.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int pos, long id) {
                        imageBrower(pos, items.get(i).getImage());

                    }
                });


        return view;
    }

    /**
     * Wraps each URL in a ViewImageInfo and hands the list to ClickImg with the starting index.
     * For three URLs with the second one tapped, this calls ClickImg(1, list of 3).
     */
    protected void imageBrower(int i, List<String> urls2) {
        ArrayList<ViewImageInfo> imageInfos = new ArrayList<ViewImageInfo>();
        for (String lf : urls2) {
            ViewImageInfo bean = new ViewImageInfo(lf, lf);
            imageInfos.add(bean);
        }
        clickListener.ClickImg(i, imageInfos);
    }

    /**
     * A non-static inner class that caches one row's child views; getView creates one per inflated
     * row and reuses it through the view tag.
     */
    class ViewHolder {
        private ImageView photo_iv_avatar, imgZan, photo_img;
        public TextView pl_title;
        private TextView create_Date, photo_tv_title, photo_tv_content, txt_zan, txt_pl, txt_cycle1, txt_cycle2, txt_cycle3;
        private MyListView myLv;
        private NoScrollGridView photo_gridview;
        public LinearLayout lin_img;
        public TextView textanimation;
        public LikeButton likebutton;
        private LinearLayout lin_tongbu;
    }

    /**
     * A page of 1 replaces the list, so the adapter then shares the caller's beans list. Any other
     * page value appends to the current list; for example, 2 adds the next page after the existing
     * rows.
     */
    public void updateAdapter(List<SqureShowBean.SquareshowBean> beans, int p) {
        switch (p) {
            case 1://刷新
                items = beans;
                break;
            default: //加载更多
                items.addAll(beans);
                break;
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks for the taps that getView forwards: images, content replies, avatars and cycle
     * labels.
     */
    public interface MyItemClickListener {
        //点击图片
        void ClickImg(int pos, ArrayList<ViewImageInfo> bean);

        //回复,或者点击评论
        void sendMsg(View v, SqureShowBean.SquareshowBean item);

        /**
         * Receives the post's user id when its avatar is tapped.
         */
        void clickUser(String userId);

        /**
         * Receives the cycle entry at the label's index, from 0 to 2.
         */
        void ClickCycle(View v, SqureShowBean.SquareshowBean.CycleBean cycleBean);
    }
}
