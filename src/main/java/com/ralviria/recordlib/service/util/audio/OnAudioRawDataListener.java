package com.ralviria.recordlib.service.util.audio;

/**
 * 原始音频数据监听，交给推流引擎
 */
public interface OnAudioRawDataListener {
}
