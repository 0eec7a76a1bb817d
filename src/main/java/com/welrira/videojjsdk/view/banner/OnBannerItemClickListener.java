/*
 * Callback that receives the position of the banner item that was clicked.
 */
package com.welrira.videojjsdk.view.banner;

public interface OnBannerItemClickListener {
    public void onBannerItemClick(int position);
}
