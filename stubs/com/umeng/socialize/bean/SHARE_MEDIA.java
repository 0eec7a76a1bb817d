// Stand-in for Umeng's platform list (com.umeng.socialize.bean), written from the app's callers.
package com.umeng.socialize.bean;

/**
 * Only five platforms here; Umeng's own enum lists many more.
 */
public enum SHARE_MEDIA {
    SINA, QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
