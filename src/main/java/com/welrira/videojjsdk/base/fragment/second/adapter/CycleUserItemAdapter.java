/*
 * Shows a list of CycleuserBean users as rows with an avatar, a URL-decoded nickname and an action
 * view txt_out whose taps go to clickListener.sendMsg with the row's bean. The current user's id
 * is read from preferences once in the constructor, and together with isown it decides where
 * txt_out appears: only when isown is 1 and the row belongs to someone else. getView reuses rows
 * through a ViewHolder tag and rebinds listener, visibility and avatar each time; updateAdapter
 * replaces or extends the list and updates isown.
 */
package com.welrira.videojjsdk.base.fragment.second.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.CycleUserBean;
import com.welrira.videojjsdk.bean.CycleUserBean.CycleuserBean;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.PrefUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

public class CycleUserItemAdapter extends BaseAdapter {

    private Context mContext;
    private List<CycleuserBean> items;
    private MyItemClickListener clickListener;
    private Activity myactivity;
    private String myid;
    /**
     * 1 enables the txt_out action on rows of other users; any other value hides it on every row.
     */
    private int isown;
    public CycleUserItemAdapter(Context ctx, List<CycleUserBean.CycleuserBean> items, Activity myactivity, MyItemClickListener clickListener,int isown) {
        mContext = ctx;
        this.items = items;
        this.myactivity = myactivity;
        this.clickListener = clickListener;
        // Read once, defaulting to -1; a later change of the stored userId is not seen by this
        // adapter instance.
        myid = PrefUtils.getString("userId","-1",mContext);
        this.isown = isown;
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

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(myactivity).inflate(R.layout.item_list_cycleuser, null);
            holder.img_cycle = (ImageView) convertView.findViewById(R.id.img_cycle);
            holder.txt_username = (TextView) convertView.findViewById(R.id.txt_username);
            holder.txt_out = (TextView) convertView.findViewById(R.id.txt_out);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The listener is attached on every bind so a recycled row reports the bean at its current
        // position.
        holder.txt_out.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.sendMsg(v,items.get(position));
            }
        });
        // getUserId must be non-null here, since equals is called on it.
        if(items.get(position).getUserId().equals(myid)){
            holder.txt_out.setVisibility(View.GONE);
        }else{
            holder.txt_out.setVisibility(View.VISIBLE);
        }
        try {
            // The nickname is decoded as UTF-8; a null nickname shows as empty text.
            holder.txt_username.setText(items.get(position).getNickName() ==null?"":URLDecoder.decode(items.get(position).getNickName().toString(),"UTF-8"));
            // The final visibility is decided here: with isown 1 and myid 7, the row of user 42
            // shows txt_out and the row of user 7 hides it; with isown 0 both hide.
            if(isown==1){
                if(items.get(position).getUserId().equals(myid)){
                    holder.txt_out.setVisibility(View.GONE);
                }else{
                    holder.txt_out.setVisibility(View.VISIBLE);
                }
            }else{
                holder.txt_out.setVisibility(View.GONE);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // With no head image the default avatar is shown, also on a recycled row.
        if (items.get(position).getHeadImage()!=null && !TextUtils.isEmpty(items.get(position).getHeadImage())) {
            Glide.with(mContext).load(items.get(position).getHeadImage())
                    .placeholder(R.mipmap.tubiaodefault).into(holder.img_cycle);
        } else {
            Glide.with(mContext).load((String) null).placeholder(R.mipmap.tubiaodefault).into(holder.img_cycle);
        }
        return convertView;
    }

    /**
     * ss == 1 replaces the list, any other value appends to the current non-null list; the new
     * isown applies to every row at the redraw that follows.
     */
    public void updateAdapter(List<CycleUserBean.CycleuserBean> items, int ss,int isown) {
        this.isown = isown;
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

    class ViewHolder {
        public ImageView img_cycle;
        public TextView txt_username;
        public TextView txt_out;
    }

    public interface MyItemClickListener {
        public void clickUser(int userIndex);
        public void sendMsg(View v, CycleuserBean contactsBean);

        public void ClickImg(int index, ArrayList<ViewImageInfo> imageInfos);
    }
}
