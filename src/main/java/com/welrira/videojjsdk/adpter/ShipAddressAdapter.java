/*
 * Binds shipping addresses to list rows through a cached ViewHolder, and routes taps on each row's
 * default checkbox, edit and delete controls to one ShipClickListener together with that row's
 * bean, so the host tells the three apart by the view it receives. The whole list can be swapped
 * through updateAdapter, which triggers a redraw.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.ShipAddressBean;

import java.util.List;

/**
 * Shipping address rows: consignee, phone and address, the default box (defaults "1") and the
 * edit and delete buttons; the three controls are handed to the listener with the row's bean.
 */
public class ShipAddressAdapter extends BaseAdapter {
    private Context mContext;
    private List<ShipAddressBean.DataBean> items;
    /**
     * Receives every control tap; each click calls it directly, so it must not be null.
     */
    private ShipClickListener clickListener;

    public ShipAddressAdapter(Context ctx, List<ShipAddressBean.DataBean> items, ShipClickListener clickListener) {
        this.mContext = ctx;
        this.items = items;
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
        // First use of a row view: its six children are looked up once and kept in the tag, so
        // later reuse skips findViewById.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(mContext, R.layout.item_list_shipaddress, null);
            holder.txt_consignee = (TextView) convertView.findViewById(R.id.txt_shipconsignee);
            holder.txt_phone = (TextView) convertView.findViewById(R.id.txt_shipphone);
            holder.txt_address = (TextView) convertView.findViewById(R.id.txt_shipaddress);
            holder.check_moren = (CheckBox) convertView.findViewById(R.id.check_moren);
            holder.txt_edit = (TextView) convertView.findViewById(R.id.txt_edit);
            holder.txt_delete = (TextView) convertView.findViewById(R.id.txt_delete);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ShipAddressBean.DataBean bean = items.get(position);
        holder.txt_consignee.setText(bean.getConsignee());
        holder.txt_phone.setText(bean.getPhone());
        holder.txt_address.setText(bean.getAddress());
        // Only the exact string "1" checks the box; null or any other value leaves it unchecked,
        // which also clears a checked state left over from a reused row.
        holder.check_moren.setChecked("1".equals(bean.getDefaults()));
        // A new listener is made on each bind so that it captures this row's bean; binding a
        // reused view replaces the previous listener, so a tap reports the row now shown.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.sendMsg(v, bean);
            }
        };
        // Clicking the checkbox also toggles it on screen; the listener only reports the tap, and
        // the box shows the bean's value again on the next redraw.
        holder.check_moren.setOnClickListener(listener);
        holder.txt_edit.setOnClickListener(listener);
        holder.txt_delete.setOnClickListener(listener);
        return convertView;
    }

    /**
     * Stores the given list reference in place of the old one and redraws; null is allowed and
     * shows no rows.
     */
    public void updateAdapter(List<ShipAddressBean.DataBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    class ViewHolder {
        private TextView txt_consignee, txt_phone, txt_address, txt_edit, txt_delete;
        private CheckBox check_moren;
    }

    public interface ShipClickListener {
        void sendMsg(View view, ShipAddressBean.DataBean bean);
    }
}
