/*
 * Fills list rows from InvitationCollectBean.ResBean entries and lets the user cancel an entry
 * with a form POST to Constants.CANCELCOLLECT. Each row shows an avatar, a first picture, a
 * URL-decoded nickname and title, and a time. getView reuses one ViewHolder per inflated row
 * through the view tag and rebinds it from items at the given position. The icon's click handler
 * reads the stored user id, sends the request through the client from BaseApplication and, on a
 * success status, swaps the icon. updateAdapter replaces or extends the list and triggers a
 * redraw.
 */
package com.welrira.videojjsdk.base.fragment.five.adapter;

import com.welrira.videojjsdk.common.Constants;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.InvitationCollectBean;
import com.welrira.videojjsdk.bean.MyFansBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class invitationCollectListItemAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same entries,
     * and updateAdapter may append to it.
     */
    private List<InvitationCollectBean.ResBean> items;
    private MyItemClickListener clickListener;
    /**
     * client and callCELCollectUrl are both assigned inside the click handler on each click rather
     * than in the constructor.
     */
    private AsyncHttpClient client;
    private String callCELCollectUrl;
    private String url;

    public invitationCollectListItemAdapter(Context ctx, List<InvitationCollectBean.ResBean> items){
        this.mContext = ctx;
        this.items = items;
    }
    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public interface MyItemClickListener{
        void sendMsg(View view, MyFansBean.AttentionBean attentionBean);
    }
    @Override
    public int getCount() {
        // A null list counts as empty, so the list view can be attached before any data arrives.
        return items == null ? 0 : items.size();
    }
    @Override
    public Object getItem(int position) {
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when updateAdapter replaces or extends the
        // list.
        return position;
    }
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflation and findViewById run only for a new row; recycled rows get their holder back
        // from the tag set below.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_invitationcolletion, null);
            holder.img_userhead = (ImageView) convertView.findViewById(R.id.img_userhead);
            holder.img_content = (ImageView) convertView.findViewById(R.id.img_content);
            holder.img_collection = (ImageView) convertView.findViewById(R.id.img_collection);
            holder.txt_username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Reset on every bind so a recycled row does not keep the icon that a successful cancel on
        // another row set.
        holder.img_collection.setBackgroundResource(R.mipmap.icon_cancelguanzhu);
        holder.img_collection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Falls back to "-1" when no userId has been stored in preferences.
                String MyId = PrefUtils.getString("userId", "-1", mContext);
                callCELCollectUrl = Constants.CANCELCOLLECT;
                client = BaseApplication.getClient();
                RequestParams params = new RequestParams();
                params.put("type", 2);
                params.put("userId", MyId);
                // position is final and captured by the listener, which is replaced on each bind,
                // so the request uses the entry bound when the listener was set.
                params.put("objectId", items.get(position).getId());
                Log.d("url-------",callCELCollectUrl);
                Log.d("para----",params.toString());
                // The request runs asynchronously; onSuccess fires for a response parsed as a JSON
                // object, and onFailure covers network errors and error statuses.
                client.post(callCELCollectUrl, params, new JsonHttpResponseHandler(){
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // optString returns an empty string when status is absent, so a missing
                        // field falls into the failure message instead of throwing.
                        if(response.optString("status").equals("success")) {
                            ToastUtil.showMessage("取消收藏成功");
                            // holder is captured from the enclosing bind, so the icon change lands
                            // on the view that holder wraps when the response arrives.
                            holder.img_collection.setBackgroundResource(R.mipmap.icon_guanzhu);
                        }else{
                            ToastUtil.showMessage("取消失败!");
                        }
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        // Any transport or HTTP error shows the generic network-error string
                        // resource.
                        ToastUtil.showMessage(R.string.NetWork_isError);
                    }
                });
            }
        });
        try {
            // URLDecoder turns '+' into a space and %XX escapes into UTF-8 characters, e.g.
            // "a+b%21" becomes "a b!"; UTF-8 is always supported, so the catch is not reached in
            // practice.
            holder.txt_username.setText(URLDecoder.decode(items.get(position).getNickName(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            holder.txt_content.setText(URLDecoder.decode(items.get(position).getTitle(),"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        holder.txt_time.setText(items.get(position).getCreateTime());
        //加载内星头像
        DisplayImageOptions options = DemoUtils.getChatDisplayImageOptions();
        // isEmpty already treats null as empty, so the null check adds nothing; when there is no
        // image the recycled view shows the default picture.
        if (items.get(position).getHeadImage() != null &&
                !TextUtils.isEmpty(items.get(position).getHeadImage())) {
            ImageLoader.getInstance().displayImage(
                    items.get(position).getHeadImage(),
                    holder.img_userhead, options);
        } else {
            // Cancelling first stops a load still pending for the row's previous entry from
            // replacing the default picture.
            ImageLoader.getInstance().cancelDisplayTask(holder.img_userhead);
            holder.img_userhead.setImageResource(R.mipmap.tubiaodefault);
        }
        if(items.get(position).getPic1() != null && !TextUtils.isEmpty(items.get(position).getPic1())){
            ImageLoader.getInstance().displayImage(
                    items.get(position).getPic1(), holder.img_content, options);
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.img_content);
            holder.img_content.setImageResource(R.mipmap.tubiaodefault);
        }

        return convertView;
    }
    /**
     * ss == 1 swaps in the given list as a refresh; any other value appends it to the current
     * list, which must then be non-null.
     */
    public void updateAdapter(List<InvitationCollectBean.ResBean> items, int ss){
        switch (ss) {
            case 1:
                this.items = items;
                break;

            default:
                this.items.addAll(items);
                break;
        }
        // Without this call the list view keeps showing the old rows and count.
        notifyDataSetChanged();
    }
    /**
     * Cached child views of one row, stored in the row's tag so each lookup happens once per
     * inflation.
     */
    class ViewHolder {
        private ImageView img_userhead;
        public ImageView img_content,img_collection;
        private TextView txt_username, txt_content, txt_time;
    }
}
