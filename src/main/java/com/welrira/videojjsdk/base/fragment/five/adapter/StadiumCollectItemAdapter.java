/*
 * Lists collected stadium entries, each with an image, a name, an areas text and a button that
 * cancels the collection on the server. getView recycles rows through a ViewHolder in the view
 * tag, resets the button icon on each bind and attaches a handler that posts the item's id to the
 * cancel endpoint through the shared client from BaseApplication. On a "success" reply the button
 * icon changes and a message is shown. The list itself stays unchanged, so the entry remains until
 * the caller reloads it through updateAdapter.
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
import com.welrira.videojjsdk.bean.MyFansBean;
import com.welrira.videojjsdk.bean.StadiumCollectBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class StadiumCollectItemAdapter extends BaseAdapter {
    private Context mContext;
    private MyItemClickListener clickListener;
    private List<StadiumCollectBean.ResBean> items;
    private String callCELCollectUrl;
    private AsyncHttpClient client;
    private String url;

    public StadiumCollectItemAdapter(Context ctx, List<StadiumCollectBean.ResBean> items) {
        this.mContext = ctx;
        this.items = items;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final  int position, View convertView, ViewGroup parent) {
        // holder is final so the response handler can change this row's button icon.
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_stadiumcolletion, null);
            holder.img_content = (ImageView) convertView.findViewById(R.id.img_content);
            holder.txt_content = (TextView) convertView.findViewById(R.id.txt_content);
            holder.txt_time = (TextView) convertView.findViewById(R.id.txt_time);
            holder.img_cancelcollect = (ImageView) convertView.findViewById(R.id.img_cancelcollect);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The cancel icon is reset on every bind because a successful cancel swaps it on this
        // view; without the reset, a recycled row would carry the other icon.
        holder.img_cancelcollect.setBackgroundResource(R.mipmap.icon_cancelguanzhu);
        holder.img_cancelcollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is read at click time and falls back to "-1" when none is stored.
                final String MyId = PrefUtils.getString("userId", "-1",mContext);
                callCELCollectUrl = Constants.CANCELCOLLECT;
                client = BaseApplication.getClient();
                RequestParams params = new RequestParams();
                // type is 3 on every request sent from this adapter.
                params.put("type",3);
                params.put("userId", MyId);
                params.put("objectId", items.get(position).getId());
                Log.d("url-------",callCELCollectUrl);
                Log.d("para----",params.toString());


                // The post is asynchronous, and the handler updates the holder captured at bind
                // time.
                client.post(callCELCollectUrl, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // optString returns "" for a missing status, so that case shows the
                        // failure message like any status other than "success".
                        if (response.optString("status").equals("success")) {
                            ToastUtil.showMessage("取消收藏成功" );
                            // Only the icon changes. The item stays in items, and the next bind
                            // resets the icon, so the cancelled look is not kept across redraws.
                            holder.img_cancelcollect.setBackgroundResource(R.mipmap.icon_guanzhu);

                        } else {
                            ToastUtil.showMessage("取消失败!");
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtil.showMessage(R.string.NetWork_isError);
                    }
                });



            }
        });


        holder.txt_content.setText(items.get(position).getName());
        // txt_time is filled with the item's areas value.
        holder.txt_time.setText(items.get(position).getAreas());
        DisplayImageOptions options = DemoUtils.getChatDisplayImageOptions();
        // When there is no image URL nothing is loaded, and the ImageView keeps whatever it
        // currently shows.
        if (items.get(position).getImage() != null && !TextUtils.isEmpty(items.get(position).getImage())) {
            ImageLoader.getInstance().displayImage(items.get(position).getImage(), holder.img_content, options);
        }


        return convertView;
    }

    class ViewHolder {
        public ImageView img_content;
        private TextView txt_content;
        private TextView txt_time;
        public ImageView img_cancelcollect;
    }

    public interface MyItemClickListener {
        void sendMsg(View v, MyFansBean.AttentionBean attentionBean);

    }

    /**
     * When ss is 1 the given list replaces the current one; any other value appends to the current
     * list, which must be non-null. The rows are then redrawn.
     */
    public void updateAdapter(List<StadiumCollectBean.ResBean> items, int ss) {
        switch (ss) {
            case 1:
                this.items = items;
                break;
            default:
                this.items.addAll(items);
        }
        notifyDataSetChanged();
    }


}
