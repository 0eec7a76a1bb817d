package com.ralviria.recordlib.service.util.audio;

/**
 * 画中画混音监听，交给推流引擎
 */
public interface OnPipMixerListener {
}
