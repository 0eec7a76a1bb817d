package com.welrira.videojjsdk.utils.CameraUtil;

/**
 * CameraProxy 取图的结果
 */
public interface CameraResult {

    /** @param path 裁剪后的图片路径 */
    void onSuccess(String path);

    /**
     * msg is text meant to be shown to the user.
     */
    void onFail(String msg);
}
