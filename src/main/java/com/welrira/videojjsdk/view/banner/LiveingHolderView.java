/*
 * Banner page holder for live entries. createView inflates livebanner_image and stores its image
 * and title views. UpdateUI then loads the entry's image through Glide, with a default icon as
 * placeholder, and sets its title. UpdateUI needs createView to have run first on the same
 * instance.
 */
package com.welrira.videojjsdk.view.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.AdsBean;

/**
 * 默认的网络图片加载器
 */
public class LiveingHolderView implements Holder<AdsBean.LivesBean> {

    private ImageView imageView;
    private TextView textView;

    @Override
    public View createView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.livebanner_image, null);
        imageView = (ImageView) view.findViewById(R.id.img_broadcast);
        textView = (TextView) view.findViewById(R.id.txt_title);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, AdsBean.LivesBean data) {
        Glide.with(context).load(data.getImage()).placeholder(R.mipmap.tubiaodefault).into(imageView);
        textView.setText(data.getTitle());
    }
}
