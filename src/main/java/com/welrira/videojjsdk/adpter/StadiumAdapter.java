/*
 * Feeds a grid of venue entries, each shown as an area name, a favourite count, a detail name and
 * a remote image. getView inflates a cell once, keeps its child views in a holder stored as the
 * view's tag, and refills them from the HotBean at each position. Images load asynchronously
 * through the shared Universal Image Loader instance, using display options from DemoUtils.
 * updateAdapter pages data in: page 1 replaces the list, later pages append to it, and the grid is
 * then refreshed.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.HotAreaBean;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class StadiumAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<HotAreaBean.HotBean> mDatas;

    public StadiumAdapter(Context context, List<HotAreaBean.HotBean> selects) {
        this.context = context;
        this.mDatas = selects;
        inflater = LayoutInflater.from(context);

    }

    /**
     * A null list gives a count of zero, so the grid can be attached before any data arrives.
     */
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public Object getItem(int position) {
        return mDatas.get(position);
    }

    public long getItemId(int position) {
        return position;
    }


    /**
     * 根据重写本方法，ListView的getView()方法，
     * 每次到达一个新的数据项, 都会立刻调用本方法。
     */
    public View getView(final int position, View convertView, ViewGroup parent) {
                    // The holder caches the child views found at inflation, so a recycled cell is
                    // rebound without calling findViewById again.
                    MoreViewHolder holder;
                    if (convertView == null) {
                        // Inflating with a null parent means the root's XML layout params are not
                        // applied against the grid.
                        convertView = inflater.inflate(R.layout.grid_item_stadium, null);
                        holder = new MoreViewHolder();
                        // 获取控件对象

                        holder.changguan_area = (TextView) convertView
                                .findViewById(R.id.changguan_area);
                        holder.txt_zhan = (TextView) convertView
                                .findViewById(R.id.txt_zhan);
                        holder.changguan_areadetail = (TextView) convertView
                                .findViewById(R.id.changguan_areadetail);
                        holder.rl_changguan=(RelativeLayout) convertView.findViewById(R.id.rl_changguan);
                        holder.changguan_image=(ImageView) convertView.findViewById(R.id.changguan_image);
                        convertView.setTag(holder);
                    } else {
                        // The tag was set when this view was first inflated, so it always holds a
                        // MoreViewHolder for this layout.
                        holder = (MoreViewHolder) convertView.getTag();
                    }
                    // 设置数据

                     holder.changguan_area.setText(mDatas.get(position).getAreaname()==null?"": mDatas.get(position).getAreaname());
                     // A null area name or detail name shows empty text, so a reused cell does not
                     // keep the previous item's text. A null favourite count shows "无人收藏";
                     // otherwise the count is followed by "人收藏", so a count of 12 shows "12人收藏".
                     holder.txt_zhan.setText(mDatas.get(position).getPraiseNum()==null?"无人收藏": mDatas.get(position).getPraiseNum()+"人收藏");
                     holder.changguan_areadetail.setText(mDatas.get(position).getName()==null?"":mDatas.get(position).getName());
                // displayImage runs for every position, so a recycled ImageView is pointed at the
                // current item's URL.
                ImageLoader.getInstance().displayImage(mDatas.get(position).getImage(),holder.changguan_image, DemoUtils.getChatDisplayImageOptions());



                return convertView;

    }

    // 加载数据
    public void updateAdapter(List<HotAreaBean.HotBean> mdatas, int page) {
        // Page 1 replaces the list outright. Any other page appends to the current list, which
        // must already exist and accept addAll.
        switch (page) {
            case 1:
                this.mDatas = mdatas;
                break;
            default:
                this.mDatas.addAll(mdatas);
                break;
        }
       notifyDataSetChanged();
    }
    private class MoreViewHolder {
        private TextView changguan_area;
        private TextView txt_zhan;
        private TextView changguan_areadetail;
        private RelativeLayout rl_changguan;
        private ImageView changguan_image;

    }
}
