/*
 * Lists nearby venues from AMap cloud search results, filling each row with a phone number,
 * address, collect count, title, distance and logo. Most of these values come from the item's
 * custom-field map, looked up by key. Row views are cached in a MoreViewHolder kept as the row's
 * tag. Unlike pages that count from 1, updateAdapter treats page 0 as the first page and replaces
 * the list, and appends for any other page.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.services.cloud.CloudItem;
import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;

import java.util.List;

public class NearByStadiumAdapter extends BaseAdapter {
  private Context context;
  private LayoutInflater inflater;
  /**
   * Held by reference, so appends also change the list passed to the constructor.
   */
  private List<CloudItem> mDatas;
  public NearByStadiumAdapter(Context context, List<CloudItem> selects) {
    this.context = context;
    mDatas = selects;
    inflater=LayoutInflater.from(context);
  }
  @Override
  public int getCount() {
    return mDatas==null?0:mDatas.size();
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
  public View getView(int position, View convertView, ViewGroup parent) {
    MoreViewHolder moreViewHolder;
    // Child views are looked up once per new row; recycled rows reuse the holder from their tag.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.stadium_list_item, null);
      moreViewHolder = new MoreViewHolder();
      moreViewHolder.txt_phonenumber=(TextView)convertView.findViewById(R.id.txt_phonenumber);
      moreViewHolder.changguan_address = (TextView) convertView.findViewById(R.id.changguan_address);
      moreViewHolder.txt_zhan=(TextView)convertView.findViewById(R.id.txt_zhan);
      moreViewHolder.changguan_areadetail = (TextView) convertView.findViewById(R.id.changguan_areadetail);
      moreViewHolder.changguan_image = (ImageView) convertView.findViewById(R.id.changguan_image);
      moreViewHolder.distance=(TextView)convertView.findViewById(R.id.txt_distance);
      convertView.setTag(moreViewHolder);
    } else {
      moreViewHolder = (MoreViewHolder) convertView.getTag();
    }
    // A missing "phone" entry shows as an empty string.
    moreViewHolder.txt_phonenumber.setText(mDatas.get(position).getCustomfield().get("phone")==null?"":mDatas.get(position).getCustomfield().get("phone"));
    moreViewHolder.changguan_address.setText(mDatas.get(position).getSnippet()==null?"":mDatas.get(position).getSnippet());
    // A missing "collectNum" shows "无人收藏" (nobody has collected it); otherwise the count gets a
    // suffix, so "3" becomes "3人收藏".
    moreViewHolder.txt_zhan.setText(mDatas.get(position).getCustomfield().get("collectNum")==null?"无人收藏":mDatas.get(position).getCustomfield().get("collectNum")+"人收藏");
    moreViewHolder.changguan_areadetail.setText(mDatas.get(position).getTitle()==null?"":mDatas.get(position).getTitle());
    moreViewHolder.distance.setVisibility(View.VISIBLE);
    // The distance is shown in metres; for example, 250 becomes "距离我250米" (250 m from me).
    moreViewHolder.distance.setText("距离我"+mDatas.get(position).getDistance()+"米");
    // The logo URL comes from the "logo" custom field, and the placeholder icon shows while it
    // loads.
    Glide.with(context).load(mDatas.get(position).getCustomfield().get("logo")).placeholder(R.mipmap.tubiaodefault).into(moreViewHolder.changguan_image);
    return convertView;
  }
  /**
   * Page 0 replaces the list reference, and any other page appends into the current list before
   * the refresh.
   */
  public void updateAdapter(List<CloudItem> mdatas, int page) {

    switch (page) {
      case 0:
        mDatas = mdatas;
        break;
      default:
        mDatas.addAll(mdatas);
    }
    notifyDataSetChanged();
  }

  private class MoreViewHolder {
    private ImageView changguan_image;
    private TextView changguan_areadetail,txt_zhan,distance;
    public TextView changguan_address,txt_phonenumber;
  }
}
