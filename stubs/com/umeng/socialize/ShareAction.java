// Stand-in for Umeng's share panel (com.umeng.socialize): no share service here; open() reports success for the first
// platform of the display list to the callback, on the main looper.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];
    private String mTitle;
    private String mText;
    private UMImage mMedia;
    private String mTargetUrl;
    private UMShareListener mCallback;

    public ShareAction(Activity activity) {
    }

    public ShareAction setDisplayList(SHARE_MEDIA... list) {
        mDisplayList = list;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        mCallback = callback;
        return this;
    }

    /**
     * Unlike Umeng, which shows a panel for the user to pick and share, this shares nothing and
     * reports success for the first listed platform.
     */
    public void open() {
        if (mCallback == null || mDisplayList.length == 0) {
            return;
        }
        final SHARE_MEDIA platform = mDisplayList[0];
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mCallback.onResult(platform);
            }
        });
    }
}
