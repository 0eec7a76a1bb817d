/*
 * Fills list rows from MyFansBean.AttentionBean entries. Each row shows an avatar, a URL-decoded
 * nickname and a follow button whose look depends on whether the item's atten string is empty.
 * getView reuses rows through a ViewHolder kept in the view tag, binds the current item and wires
 * the button to post a follow request through the shared client from BaseApplication. On a reply
 * whose status is "success" the row is restyled and the item's atten becomes "1", so later binds
 * and clicks treat the item as followed. updateAdapter replaces or extends the list and then
 * refreshes the view.
 */
package com.welrira.videojjsdk.base.fragment.five.adapter;

import com.welrira.videojjsdk.common.Constants;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.MyFansBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class FansListItemAdapter extends BaseAdapter {
    private Context mContext;
    private MyItemClickListener clickListener;
    private List<MyFansBean.AttentionBean> items;
    private AsyncHttpClient client;
    private String url;


    public FansListItemAdapter(Context ctx, List<MyFansBean.AttentionBean> items) {
        this.mContext = ctx;
        this.items = items;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list can be shown before data arrives.
        return items == null ? 0 : items.size();
    }
    @Override
    public Object getItem(int position) {
        // The live list element is returned, and callers cast it to MyFansBean.AttentionBean.
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not follow an item when updateAdapter replaces or
        // extends the list.
        return position;
    }

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {
        // holder is final so the click handler and the network callback below can reach this row's
        // views.
        final ViewHolder holder;
        // With no recycled view, the layout is inflated once and its child views are cached in a
        // ViewHolder stored as the tag, so later binds skip findViewById.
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


        // Any non-empty atten value counts as followed, not only "1"; null or "" counts as not
        // followed.
        if(!TextUtils.isEmpty(items.get(position).getAtten())) {
            //已关注
            holder.txt_focus.setBackgroundResource(R.drawable.corners_red_bg);
            holder.txt_focus.setText("已关注");
            holder.txt_focus.setTextColor(ContextCompat.getColor(mContext,R.color.txt_lab_color));
        }else{

            //未关注
            holder.txt_focus.setBackgroundResource(R.drawable.corners_blue_select);
            holder.txt_focus.setText("加关注");
            holder.txt_focus.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        }
        // A new listener replaces the old one on each bind, so a recycled button always acts on
        // the position it was last bound to.
        holder.txt_focus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // atten is checked again at click time because it may have changed since binding,
                // for example after an earlier successful follow on this row.
                if(TextUtils.isEmpty(items.get(position).getAtten())){
                    url= Constants.ATTENTIONADDORCANCEL;
                    RequestParams params = new RequestParams();
                    // The user id falls back to "-1" when none is stored in preferences.
                    params.put("userId", PrefUtils.getString("userId", "-1", mContext));
                    params.put("attentionToId", items.get(position).getId());
                    // status is always 0 here, since a request is only made from the not-followed
                    // branch.
                    params.put("status", 0);
                    Log.d("url+paras", url + " " + params.toString());
                    client = BaseApplication.getClient();
                    // The request runs asynchronously, so the button keeps its not-followed look
                    // until the server answers.
                    client.post(url, params, new JsonHttpResponseHandler() {
                        @Override
                        public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                            // optString returns "" when the key is absent, so a missing status
                            // leaves the row and the model unchanged, just like any status other
                            // than "success".
                            if (response.optString("status").equals("success")) {
                                holder.txt_focus.setBackgroundResource(R.drawable.corners_red_bg);
                                holder.txt_focus.setText("已关注");
                                holder.txt_focus.setTextColor(ContextCompat.getColor(mContext,R.color.colorPrimary));
                                // Updating the model keeps the followed state when the row is
                                // bound again, because getView derives the button from atten.
                                items.get(position).setAtten("1");
                            }
                        }

                        @Override
                        public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                            super.onFailure(statusCode, headers, throwable, errorResponse);
                            ToastUtil.showMessage(R.string.NetWork_isError);
                        }
                    });

                }else{
                    ToastUtil.showMessage("您已关注");
                }

            }
        });

        try {
            holder.txt_username.setTextColor(ContextCompat.getColor(mContext,R.color.txt_black));
            // Nicknames arrive URL-encoded, so "Tom%20Lee" or "Tom+Lee" is shown as "Tom Lee". If
            // decoding throws, the stack trace is printed and the view keeps its earlier text.
            holder.txt_username.setText(URLDecoder.decode(items.get(position).getNickName(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        DemoUtils.getChatDisplayImageOptions();
        // With no head image the ImageView is reset to the placeholder, so a recycled row does not
        // keep the previous item's avatar.
        if (items.get(position).getHeadImage() != null && !TextUtils.isEmpty(items.get(position).getHeadImage())) {
            Glide.with(mContext).load(items.get(position).getHeadImage()).placeholder(R.mipmap.tubiaodefault).into(holder.img_userhead);
        } else {
            Glide.with(mContext).load((String) null).placeholder(R.mipmap.tubiaodefault).into(holder.img_userhead);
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
     * When ss is 1, the given list becomes the backing list. Any other value appends its elements
     * to the current list, which must then be non-null.
     */
    public void updateAdapter(List<MyFansBean.AttentionBean> items, int ss) {
        switch (ss) {
            case 1:
                this.items = items;
                break;
            default:
                this.items.addAll(items);
        }
        // Redraws the visible rows from the new contents.
        notifyDataSetChanged();
    }

}
