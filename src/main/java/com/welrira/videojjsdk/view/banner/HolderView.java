/*
 * Banner page holder for HotNewsBean ads. createView inflates the banner_image layout and stores
 * its image and title views. UpdateUI then loads the ad's image URL through Glide, with a default
 * icon as placeholder, and sets the ad name. UpdateUI relies on createView having run first on the
 * same instance.
 */
package com.welrira.videojjsdk.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.HotNewsBean;

/**
 * 默认的网络图片加载器
 */
public class HolderView implements Holder<HotNewsBean.AdsBean> {

    private ImageView imageView;
    private TextView textView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.banner_image, null);
        imageView = (ImageView) view.findViewById(R.id.img_broadcast);
        textView = (TextView) view.findViewById(R.id.txt_title);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, HotNewsBean.AdsBean data) {
        Glide.with(context).load(data.getImgUrl()).placeholder(R.mipmap.tubiaodefault).into(imageView);
        textView.setText(data.getAdName());
    }
}
