package com.ralviria.recordlib.service.streamer;

/**
 * 预览帧监听，交给推流引擎
 */
public interface OnPreviewFrameListener {
}
