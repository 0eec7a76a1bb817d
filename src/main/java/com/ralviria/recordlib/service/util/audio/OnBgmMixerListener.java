package com.ralviria.recordlib.service.util.audio;

/**
 * 背景音乐混音监听，交给推流引擎
 */
public interface OnBgmMixerListener {
}
