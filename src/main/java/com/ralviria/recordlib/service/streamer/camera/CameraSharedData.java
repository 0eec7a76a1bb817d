package com.ralviria.recordlib.service.streamer.camera;

/**
 * 推流各部分共用的摄像头状态
 */
public class CameraSharedData {
    /** 当前是否使用前置摄像头 */
    public static volatile boolean isFrontCamera;
    /** 界面方向（角度），预览画面按它摆正 */
    public static volatile int activityOrientation;
}
