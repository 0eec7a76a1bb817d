/*
 * Periodic timer job that drives stats sampling and the monitor report. Each run advances the tick
 * in the StreamStatsCollector singleton and samples stats when manager.sampleEnabled is set. It
 * sends a monitor log only on ticks that are multiples of five while manager.streamStarted is
 * true. The status listener resets that same collector on stream start and on error events, so the
 * five-tick cadence follows the collector's count after those resets.
 */
package com.ralviria.recordlib.service.stats;

import android.util.Log;

import com.ralviria.recordlib.service.stats.report.LogJsonBuilder;
import com.ralviria.recordlib.service.stats.report.StreamStatsCollector;

import java.util.TimerTask;

import org.json.JSONObject;

/**
 * log提交类-计时器
 * 
 */
class LogReportTimerTask extends TimerTask {
    /**
     * Supplies the flags, the stream and config info and the stats getters read on each tick.
     */
    final StreamLogReportManager manager;

    LogReportTimerTask(StreamLogReportManager aStreamLogReportManager) {
        super();
        manager = aStreamLogReportManager;
    }

    @Override
    public void run() {
        // The tick is advanced before the modulo test, so if the count starts at 0, runs 5, 10 and
        // 15 send and runs 1 to 4 do not.
        StreamStatsCollector.getInstance().increaseTick();
        // Sampling runs on every tick, even before the stream has started.
        if (manager.sampleEnabled) {
            StreamStatsCollector.getInstance().sampleStats();
        }
        // 每5次计数发送一次统计log
        if (StreamStatsCollector.getInstance().getTickCount() % 5 == 0 && manager.streamStarted) {
            // Read once into locals, so the debug line and the JSON report the same values.
            int uploadKBytes = manager.getUploadKBytes();
            long encodedFrames = manager.getEncodedFrames();
            Log.d("StreamLogReportManger", "upLoadkBytes:" + uploadKBytes + ",getEncodedFrames = " + encodedFrames);
            JSONObject monitorJson = LogJsonBuilder.buildMonitorJson(
                    manager.streamInfo,
                    manager.configInfo,
                    uploadKBytes,
                    encodedFrames,
                    manager.getSendStats(),
                    manager.getEncodeStats(),
                    manager.getDropStats(),
                    manager.getExtraInfo());
            // The sends in the status listener also pass false here.
            manager.sendLog(monitorJson, false);
        }
    }
}
