// Stand-in for Umeng's sign-in service (com.umeng.socialize): no QQ or WeChat here. Sign-in hands over a profile only
// where the system property "umeng.profile" ("uid=..,name=..,gender=..,iconurl=..") or setProfile() gives one; else cancel.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI sInstance;
    private static Map<String, String> sProfile;

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /**
     * For tests: the profile (keys uid, name, gender, iconurl) that sign-in hands over; null restores the property.
     */
    public static void setProfile(Map<String, String> profile) {
        sProfile = profile;
    }

    /**
     * Here the activity goes unused and onError is never called, unlike the Umeng SDK, which
     * starts the platform's sign-in from the activity and reports failures to onError.
     */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        answer(platform, ACTION_GET_PROFILE, listener);
    }

    /**
     * Empty in this stub, whereas the Umeng SDK passes the result on to the platform's pending
     * sign-in so that its listener is answered.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private void answer(final SHARE_MEDIA platform, final int action, final UMAuthListener listener) {
        final Map<String, String> profile = profile(platform);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (profile == null) {
                    listener.onCancel(platform, action);
                } else {
                    listener.onComplete(platform, action, profile);
                }
            }
        });
    }

    /**
     * The profile under its own keys plus the names each platform gives them.
     */
    private static Map<String, String> profile(SHARE_MEDIA platform) {
        Map<String, String> given = sProfile;
        String setting = System.getProperty("umeng.profile");
        if (given == null && setting != null && setting.length() > 0) {
            given = new HashMap<String, String>();
            for (String pair : setting.split(",")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    given.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
                }
            }
        }
        if (given == null) {
            return null;
        }
        Map<String, String> data = new HashMap<String, String>(given);
        if (platform == SHARE_MEDIA.WEIXIN) {
            data.put("unionid", given.get("uid"));
            data.put("nickname", given.get("name"));
            data.put("headimgurl", given.get("iconurl"));
        } else {
            data.put("openid", given.get("uid"));
            data.put("screen_name", given.get("name"));
            data.put("profile_image_url", given.get("iconurl"));
        }
        return data;
    }
}
