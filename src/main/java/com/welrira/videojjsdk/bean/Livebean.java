package com.welrira.videojjsdk.bean;

/**
 * Reply of livestreaming/homevods: the same shape as VideoListBean (vodlist of VodlistBean).
 */
public class Livebean extends VideoListBean {
}
