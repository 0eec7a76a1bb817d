/*
 * Shows the user's circles as rows, each with a name, an owner marker and a checkbox whose tick
 * comes from a list of checked ids. The checkedIds list is held by reference and only read here,
 * so changes the caller makes appear at the next bind or refresh. updateAdapter replaces the items
 * for page 1 and appends for other pages, then refreshes the list.
 */
package com.welrira.videojjsdk.adpter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.Cycle;

import java.util.List;

/**
 * 周期列表adpter
 */
public class MyCycleItemAdapter extends BaseAdapter {
private Context mContext;
private List<Cycle.MycyclesBean> items;
private Activity myactivity;
/**
 * Ids of the circles to show as ticked, compared by equals against each circle's id.
 */
private List<String> checkedIds;
    public MyCycleItemAdapter(Context ctx, List<Cycle.MycyclesBean> item, Activity myactivity, List<String> checkedIds){

        mContext=ctx;
        items=item;
        this.myactivity=myactivity;
        this.checkedIds=checkedIds;

    }

    @Override
    public int getCount() {
        return items==null?0:items.size();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        if(convertView==null){
            holder=new ViewHolder();
            // Inflated with the activity rather than mContext and with no parent, so the row is
            // not attached here.
            convertView= LayoutInflater.from(myactivity).inflate(R.layout.item_mycycle,null);
            holder.check_moren=(CheckBox)convertView.findViewById(R.id.check_moren);
            holder.txt_cyclename=(TextView)convertView.findViewById(R.id.txt_cyclename);
           holder.img_my=(ImageView)convertView.findViewById(R.id.img_my);
            convertView.setTag(holder);
        }else{
            holder=(ViewHolder)convertView.getTag();
        }
        // An owner value of 0 hides the marker and any other value shows it; both are set so
        // recycled rows reset.
        if(items.get(position).getOwner()==0){
            holder.img_my.setVisibility(View.GONE);
        }else{
            holder.img_my.setVisibility(View.VISIBLE);
        }
            holder.txt_cyclename.setText(items.get(position).getName());
        // The tick follows the row's circle (its id among the checked ones), not the recycled view.
        holder.check_moren.setChecked(checkedIds.contains(items.get(position).getId()));
        return convertView;
    }

    /**
     * Page 1 replaces the list reference; other pages add into the current list, which may be the
     * caller's own list.
     */
    public void updateAdapter(List<Cycle.MycyclesBean> mdatas,int page){

        switch (page) {
            case 1:
                items = mdatas;
                break;
            default:
                items.addAll(mdatas);
        }
        notifyDataSetChanged();
    }
    class ViewHolder{
        private CheckBox check_moren;
        private TextView txt_cyclename;
        private ImageView img_my;

    }
}
