/*
 * Shows applications to join a cycle as swipeable rows. Each row has the applicant's image, the
 * decoded nickname, a line joining the nickname with the cycle name, and either an accept button
 * or a status label. Every row is wrapped in a SliderView whose hidden part holds a delete
 * control, and the view is collapsed again on each bind. The accept button and the delete control
 * both report through the listener's sendMsg with the clicked view and the item, so the listener
 * tells the two actions apart by the view it receives. The listener comes from the constructor and
 * can be replaced with setClickListener.
 */
package com.welrira.videojjsdk.base.fragment.five.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.CycleUserBean;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.myslideview.SliderView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class ManagerApplyAdapter extends BaseAdapter {
    private Context mContext;
    private MyItemClickListener clickListener;
    private List<CycleUserBean.CycleuserBean> items;
    private Activity myactivity;


    /**
     * myactivity is used to inflate rows and build each SliderView, while ctx is used only for
     * image loading.
     */
    public ManagerApplyAdapter(Context ctx, List<CycleUserBean.CycleuserBean> items, Activity myactivity, MyItemClickListener clickListener) {
        this.mContext = ctx;
        this.items = items;
        this.myactivity=myactivity;
        this.clickListener = clickListener;
    }

    public void setClickListener(MyItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public int getCount() {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The cast relies on every recycled view having come from this method, which always
        // returns a SliderView.
        SliderView slideView = (SliderView) convertView;
        if (slideView == null) {
            // The row layout is inflated without a parent and set as the SliderView's content, and
            // the ViewHolder then looks up all of its views through the SliderView.
            View itemView = LayoutInflater.from(myactivity).inflate(R.layout.item_list_manageruser, null);
            slideView= new SliderView(myactivity);
            slideView.setContentView(itemView);
            holder = new ViewHolder(slideView);
            slideView.setTag(holder);
        } else {
            holder = (ViewHolder) slideView.getTag();
        }
        slideView.shrink();//把侧滑的删除隐藏起来

        try {
            // A null nickname shows an empty string; otherwise it is URL-decoded as UTF-8.
            holder.txt_username.setText(items.get(position).getNickName() == null ? "" : URLDecoder.decode(items.get(position).getNickName().toString(), "UTF-8"));
            // With a null nickname this whole text is empty, cycle name included, because the
            // concatenation sits inside the else branch of the conditional.
            holder.txt_cyclecontent.setText(items.get(position).getNickName() == null ? "" : URLDecoder.decode(items.get(position).getNickName().toString(), "UTF-8")+"申请加入"+items.get(position).getCyclename());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // equals is called on getStatus, so a null status throws here. Only "0" shows the accept
        // button; any other value shows the status label instead.
        if(items.get(position).getStatus().equals("0")) {//代表没添加的
            holder.txt_out.setVisibility(View.VISIBLE);
            holder.txt_status.setVisibility(View.GONE);
            // The listener is set again on each bind, so a recycled row reports its current item.
            holder.txt_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A listener must be set before any click, since it is called without a null
                    // check.
                    clickListener.sendMsg(v,items.get(position));

                }
            });
        }else{
            holder.txt_out.setVisibility(View.GONE);
            holder.txt_status.setVisibility(View.VISIBLE);
            holder.txt_status.setText("已添加");
        }
        //删除申请
        holder.deleteHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.sendMsg(v,items.get(position));
            }
        });

        // An empty image URL shows the default image, also on a recycled row.
        if (items.get(position).getHeadImage() != null && !TextUtils.isEmpty(items.get(position).getHeadImage())) {
            GlideUtils.showCommImage(mContext,items.get(position).getHeadImage(),holder.img_cycle);
        } else {
            GlideUtils.showCommImage(mContext,null,holder.img_cycle);
        }

        // The SliderView is returned, not the inner layout, so it is what the list hands back
        // later as convertView.
        return slideView;
    }

    class ViewHolder {
        public ImageView img_cycle;
        public TextView txt_username;
        public TextView txt_cyclecontent;
        public TextView txt_out;
        public TextView txt_status;
        public ViewGroup deleteHolder;

        /**
         * txt_out is bound to the view with id txt_accept, and deleteHolder to the group with id
         * holder, which holds the delete control.
         */
        ViewHolder(View view) {
            img_cycle = (ImageView) view.findViewById(R.id.img_cycle);
            txt_username = (TextView) view.findViewById(R.id.txt_username);
            txt_cyclecontent = (TextView) view.findViewById(R.id.txt_cyclecontent);
            txt_out=(TextView) view.findViewById(R.id.txt_accept);
            txt_status=(TextView) view.findViewById(R.id.txt_status);
            deleteHolder = (ViewGroup) view.findViewById(R.id.holder);
        }
    }


    public interface MyItemClickListener {
        void sendMsg(View v, CycleUserBean.CycleuserBean cycle);
        void clickUser(int position);
        void ClickImg(int position, ArrayList<ViewImageInfo> arr);
    }

    /**
     * When ss is 1 the given list replaces the current one; any other value appends to the current
     * list, which must be non-null. Either way the rows are redrawn.
     */
    public void updateAdapter(List<CycleUserBean.CycleuserBean> items, int ss) {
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
