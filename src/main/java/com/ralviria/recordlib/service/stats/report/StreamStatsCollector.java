/*
 * Process-wide singleton that collects streaming stats under one lock. A timer drives increaseTick
 * and sampleStats, encoder code calls setEncodeMode and updateEncodeStats, and the get*Stats
 * methods combine these counters with live values read from the recorder into JSON objects for log
 * reports. setRecorder must run before sampleStats or any get*Stats call, because those methods
 * read mRecorder directly.
 */
package com.ralviria.recordlib.service.stats.report;

import com.ralviria.recordlib.service.hardware.k;

import org.json.JSONObject;

/**
 * 推流统计：计时器每拍计数并采样码率，汇总发送、编码和丢帧数据，供监控 log 使用
 */
public class StreamStatsCollector {
    private static final StreamStatsCollector sInstance = new StreamStatsCollector();

    private k mRecorder;
    private int mTickCount;
    private String mEncodeMode;
    private int mSamples;
    private float mBitrateSum;
    private int mEncodeUpdates;

    public static StreamStatsCollector getInstance() {
        return sInstance;
    }

    /** 采样的数据来源：当前的推流引擎 */
    public synchronized void setRecorder(k recorder) {
        mRecorder = recorder;
    }

    public synchronized void increaseTick() {
        mTickCount++;
    }

    public synchronized int getTickCount() {
        return mTickCount;
    }

    public synchronized void sampleStats() {
        mSamples++;
        // The o() value is added to a running sum that getSendStats divides by mSamples, so
        // samples of 100, 200 and 300 give avg_bitrate 200.
        mBitrateSum += mRecorder.o();
    }

    /**
     * Only the per-report counters go back to zero; the tick count and the encode mode are kept.
     */
    public synchronized void reset() {
        mSamples = 0;
        mBitrateSum = 0;
        mEncodeUpdates = 0;
    }

    public synchronized void setEncodeMode(String encodeMode) {
        mEncodeMode = encodeMode;
    }

    public synchronized void updateEncodeStats() {
        mEncodeUpdates++;
    }

    public synchronized JSONObject getSendStats() {
        // The zero check reports 0 right after a reset, where 0f/0 would otherwise give NaN.
        return LogJsonBuilder.json("samples", mSamples,
                "avg_bitrate", mSamples == 0 ? 0 : mBitrateSum / mSamples,
                "bandwidth", mRecorder.q());
    }

    public synchronized JSONObject getEncodeStats() {
        return LogJsonBuilder.json("encode_mode", mEncodeMode,
                "encoded_frames", mRecorder.r(),
                "encoder_updates", mEncodeUpdates);
    }

    public synchronized JSONObject getDropStats() {
        return LogJsonBuilder.json("dropped", mRecorder.j(),
                "dropped_am", mRecorder.k(),
                "dropped_bm", mRecorder.l());
    }
}
