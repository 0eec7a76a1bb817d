/*
 * Turns streaming status events into report logs sent through the manager. A gate drops every
 * event when the log client is not initialized, and every event except 0 when reporting is
 * disabled. The listed negative codes all take one path: reset the collector, clear startInfoJson,
 * and send an error JSON carrying that code. Event 0 starts a session and, when reporting is
 * enabled, starts the periodic report and sends and saves a success JSON. Event 3001 updates the
 * encode stats, 3002 and 3003 send start-push results, and 4001 applies a config string. Any other
 * code is ignored after the log line.
 */
package com.ralviria.recordlib.service.stats;

import android.text.TextUtils;
import android.util.Log;

import com.ralviria.recordlib.service.stats.report.LogJsonBuilder;
import com.ralviria.recordlib.service.stats.report.StreamStatsCollector;
import com.ralviria.recordlib.service.streamer.OnStatusListener;

import org.json.JSONObject;

/**
 * 直播事件的监听器
 */
class StreamStatusReportListener implements OnStatusListener {
    /**
     * Shared state owner; this listener writes its streamStarted and startInfoJson fields, which
     * the timer task and saveStartInfo depend on.
     */
    final StreamLogReportManager manager;

    StreamStatusReportListener(StreamLogReportManager aStreamLogReportManager) {
        manager = aStreamLogReportManager;
    }

    @Override
    public void onStatus(int mEventType, int paramInt1, int paramInt2, String extra) {
        // Event 0 gets past this check even when reporting is disabled, so streamStarted and the
        // start time are still recorded.
        if (!manager.logReportEnabled) {
            Log.i("StreamLogReportManger", "the user forbid the log report");
            if (mEventType != 0) {
                return;
            }
        }
        // Checked after the enable gate, so while the client is not initialized even event 0 is
        // dropped and streamStarted stays unchanged.
        if (!manager.logClientInited) {
            Log.i("StreamLogReportManger", "the log client is not been init");
            return;
        }
        // Logged for every event that passes both gates, including codes no case handles.
        Log.w("StreamLogReportManger", (new StringBuilder())
                .append("on status changed :").append(mEventType).toString());
        // A code with no case does nothing here; a new error code needs its own case to be
        // reported.
        switch (mEventType) {

            // Same sequence as every negative case below; only the code passed to buildErrorJson
            // differs, and it equals the case label.
            case -2003: {
                StreamStatsCollector.getInstance().reset();
                // Cleared so a failed session leaves no start info; only event 0 sets it again.
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -2003,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            case -2002: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -2002,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            // A repeated error event repeats the reset and sends another error log; nothing here
            // suppresses duplicates.
            case -2001: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -2001,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            case -1011: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1011,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            // The error cases reset the stats and clear the start info, but do not change
            // streamStarted or stop the periodic report.
            case -1010: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1010,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            case -1009: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1009,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            // The arguments are in the same order as in the other error cases, so only the code
            // argument needs to change when a case is copied.
            case -1008: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1008,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            case -1007: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1007,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            case -1006: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1006,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            case -1004: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1004,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            // Reached only when reporting is enabled, because the gate above drops nonzero events
            // otherwise.
            case -1003: {
                StreamStatsCollector.getInstance().reset();
                manager.startInfoJson = null;
                JSONObject errJson = LogJsonBuilder.buildErrorJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        -1003,
                        manager.getSessionInfo(),
                        manager.getExtraInfo());
                manager.sendLog(errJson, false);
                break;
            }

            case 0: {
                // Set before the enable check, so the timer task sees the stream as started
                // whenever it runs, whatever the report flag.
                manager.streamStarted = true;
                manager.startTimeRecorder.record();
                StreamStatsCollector.getInstance().reset();
                // Set after the reset so the encode mode applies to the freshly reset collector.
                StreamStatsCollector.getInstance().setEncodeMode(manager.getEncodeMode());

                // Re-checked here because event 0 passes the earlier gate even when reporting is
                // disabled.
                if (manager.logReportEnabled) {
                    // Reporting is started before the success log is sent.
                    manager.startStatsReport();
                    JSONObject sucJson = LogJsonBuilder.buildSuccessJson(
                            manager.baseInfo,
                            manager.streamInfo,
                            manager.configInfo,
                            manager.context,
                            manager.getSessionInfo(),
                            manager.getExtraInfo());
                    // Kept on the manager so saveStartInfo can store it; the error cases clear it
                    // again.
                    manager.startInfoJson = sucJson;
                    manager.saveStartInfo();
                    manager.sendLog(sucJson, false);
                }
                break;
            }

            case 3001: {
                // Only updates the collector; nothing is sent for this event.
                StreamStatsCollector.getInstance().updateEncodeStats();
                break;
            }

            case 3002: {
                JSONObject sucStartPushJson = LogJsonBuilder.buildStartPushJson(
                        manager.baseInfo,
                        manager.streamInfo,
                        manager.configInfo,
                        manager.context,
                        manager.getSessionInfo(),
                        true,
                        manager.getEncodeMode(),
                        manager.getPushInfo(),
                        manager.getExtraInfo());
                manager.sendLog(sucStartPushJson, false);
                break;
            }

            case 3003: {
                JSONObject errStartPushJson = LogJsonBuilder
                        .buildStartPushJson(manager.baseInfo, manager.streamInfo, manager.configInfo, manager.context, manager.getSessionInfo(), false,
                                manager.getEncodeMode(), manager.getPushInfo(), manager.getExtraInfo());
                manager.sendLog(errStartPushJson, false);
                break;
            }

            case 4001:
                // TextUtils.isEmpty covers both null and "", so an event without text changes
                // nothing.
                if(!TextUtils.isEmpty(extra)){
                    manager.updateConfig(extra,false);
                    // The same string is applied as config and stored as the header, replacing the
                    // header that LogClientInitTask saved.
                    manager.saveHeaderJson(extra);
                }
                break;
        }
    }
}
