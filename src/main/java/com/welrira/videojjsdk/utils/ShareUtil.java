/*
 * Opens a share panel with five SHARE_MEDIA targets and the given title, text, image and link. It
 * shows a toast for success, error or cancel through one shared listener.
 */
package com.welrira.videojjsdk.utils;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

/**
 * 友盟分享面板：新浪、QQ、QQ空间、微信、朋友圈
 */
public class ShareUtil {

    /**
     * The constructor ignores its argument; the Activity that hosts the panel is the one passed to
     * Share.
     */
    public ShareUtil(Activity activity) {
    }

    /**
     * Each call builds a new ShareAction, and the result is reported to umShareListener.
     */
    public void Share(String title, String text, UMImage image, String url, Activity context) {
        new ShareAction(context).setDisplayList(SHARE_MEDIA.SINA,
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE)
                .withTitle(title)
                .withText(text)
                .withMedia(image)
                .withTargetUrl(url)
                .setCallback(umShareListener).open();
    }

    /**
     * Initialized when the object is constructed, so it is set before any Share call.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showMessage("分享成功啦");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showMessage("分享失败啦");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showMessage("分享取消了");
        }
    };
}
