/*
 * Gives capture code one shared sample rate and the minimum AudioRecord buffer size for it.
 */
package com.ralviria.recordlib.service.util.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

/**
 * 音频采集的默认参数：44100 Hz 单声道 16 位
 */
public class AudioUtils {
    private static final int DEFAULT_SAMPLE_RATE = 44100;

    public static int getDefaultSampleRate() {
        return DEFAULT_SAMPLE_RATE;
    }

    /**
     * The size is in bytes; the platform returns a negative error code instead when the device
     * rejects this format.
     */
    public static int getDefaultBufferMinSize() {
        return AudioRecord.getMinBufferSize(DEFAULT_SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
    }
}
