/*
 * Subclass of WXCallbackActivity that declares no members, so all of its behaviour comes from the
 * superclass.
 */
package com.welrira.videojjsdk.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
