/*
 * Backs a ListView of comments, one row per AreaCommentBean.CommentsBean, showing avatar,
 * URL-decoded nickname, time and text. getView inflates a row only when no view is offered for
 * reuse. It caches that row's views in a ViewHolder kept as the view's tag, then rebinds every
 * field from the list on each call. updateAdapter either swaps in a new list for page 1 or appends
 * a later page, then asks the ListView to redraw.
 */
package com.welrira.videojjsdk.adpter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.AreaCommentBean;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.MyListView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class AreaCommentPLAdapter extends BaseAdapter{
  private Context mActivity;
  private List<AreaCommentBean.CommentsBean> mDatas;
  private final Animation animation;

  public AreaCommentPLAdapter(Context activity, List<AreaCommentBean.CommentsBean> datas){
    this.mActivity = activity;
    this.mDatas = datas;
    animation = AnimationUtils.loadAnimation(mActivity, R.anim.welcome_loading);
  }

  @Override
  public int getCount() {
    // A null list is treated as empty, so the ListView shows no rows instead of failing.
    return mDatas == null ?0:mDatas.size();
  }

  @Override
  public Object getItem(int position) {
    return mDatas.get(position);
  }

  @Override
  public long getItemId(int position) {
    // Ids are just positions, so they shift when the list is replaced or grows.
    return position;
  }

  @Override
  public View getView(final int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if(convertView == null){
      holder = new ViewHolder();
      convertView = View.inflate(mActivity, R.layout.areacomment_item_list, null);
      holder.mImageView = (ImageView) convertView.findViewById(R.id.photo_iv_avatar);
      holder.nickname = (TextView) convertView.findViewById(R.id.photo_tv_title_uname);
      holder.pltime = (TextView) convertView.findViewById(R.id.txt_pltime);
      holder.content = (TextView) convertView.findViewById(R.id.pl_content);
        convertView.setTag(holder);
    }
    else {
      holder = (ViewHolder) convertView.getTag();
    }

    try {
      // The nickname is URL-decoded, so e.g. "a%20b" or "a+b" becomes "a b". If decoding throws,
      // the text keeps whatever the reused row showed before.
      holder.nickname.setText(mDatas.get(position).getNickName()==null?"":URLDecoder.decode(mDatas.get(position).getNickName(),"UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }
    holder.pltime.setText(mDatas.get(position).getCreatetime()==null?"":mDatas.get(position).getCreatetime());
    holder.content.setText(mDatas.get(position).getContent()==null?"":mDatas.get(position).getContent());
    LogUtil.e(mDatas.get(position).getHeadImage());
    // With a null avatar URL the image view is left as is, so a reused row keeps its previous
    // picture.
    if(mDatas.get(position).getHeadImage()!=null){
      GlideUtils.showIcon(mActivity,mDatas.get(position).getHeadImage(),holder.mImageView);
    }
    return convertView;
  }


  static class ViewHolder {
    public ImageView mImageView;
    public TextView nickname;
    public TextView pltime;
    public TextView content;
    public MyListView mylistview;
  }

  /**
   * Page 1 adopts the given list itself; any other page number appends to the current list in
   * place, e.g. 10 rows then page 2 with 10 more gives 20.
   */
  public void updateAdapter(List<AreaCommentBean.CommentsBean> mdatas,int page){
    switch (page){
      case 1:
        mDatas = mdatas;
        break;
      default:
        mDatas.addAll(mdatas);
        break;

    }
    notifyDataSetChanged();
  }
}
