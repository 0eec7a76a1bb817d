/*
 * Builds the stream's fixed description as JSON once, at construction: the app identity, the
 * stream url, host, size and frame rate, and the configured rates. It then supplies the live
 * pieces that other helpers assemble into logs: recorder counters, stats from the shared
 * StreamStatsCollector, session timing and camera state. The fields shared with those helpers are
 * package-private, and the flags are volatile. Log client setup runs on a single background
 * thread. release stops sampling, cancels the report timer permanently and shuts that thread down.
 */
package com.ralviria.recordlib.service.stats;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.ralviria.recordlib.service.hardware.k;
import com.ralviria.recordlib.service.stats.report.LogJsonBuilder;
import com.ralviria.recordlib.service.stats.report.StreamStatsCollector;
import com.ralviria.recordlib.service.streamer.OnStatusListener;
import com.ralviria.recordlib.service.streamer.camera.CameraSharedData;
import com.ralviria.statlibrary.interval.IntervalResultListener;
import com.ralviria.statlibrary.log.LogClient;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 推流 log 上报：后台初始化 log 客户端，接收推流引擎的状态事件（statusListener），
 * 按 log 服务给的间隔计时，推流中每 5 拍发一次监控 log
 */
public class StreamLogReportManager {
    private static final String PREFS = "ksy_stream_log";

    final Context context;
    final IntervalResultListener intervalListener = new LogIntervalListener(this);
    final ReportScheduler reportScheduler = new ReportScheduler();
    final StartTimeRecorder startTimeRecorder = new StartTimeRecorder();
    /**
     * Within this class, only startStatsReport sets sampleEnabled, and onStreamStopped clears both
     * sampleEnabled and streamStarted.
     */
    volatile boolean sampleEnabled;
    volatile boolean streamStarted;
    volatile boolean logReportEnabled = true;
    volatile boolean logClientInited;
    final JSONObject baseInfo;
    final JSONObject streamInfo;
    /**
     * Not final, because updateConfig can replace the whole object.
     */
    JSONObject configInfo;
    /**
     * Must be set before saveStartInfo is called, since that method calls toString on it.
     */
    JSONObject startInfoJson;

    /** 推流引擎把状态事件交给它 */
    public final OnStatusListener statusListener = new StreamStatusReportListener(this);

    private final k mRecorder;
    private final KSYStreamerConfig mConfig;
    private final String mSessionId = UUID.randomUUID().toString();
    private final ExecutorService mInitService = Executors.newSingleThreadExecutor();

    public StreamLogReportManager(Context ctx, k recorder, KSYStreamerConfig config) {
        // Keeps the application context rather than ctx, so this long-lived object does not hold
        // on to an Activity.
        context = ctx.getApplicationContext();
        mRecorder = recorder;
        mConfig = config;
        baseInfo = LogJsonBuilder.json("app_id", StreamLogWrapper.getInstance().getAppId(),
                "package", context.getPackageName());
        // The url must be non-null here, because Uri.parse rejects null. getHost takes only the
        // host part, and a url without a host yields null, which json() then leaves out.
        streamInfo = LogJsonBuilder.json("url", config.getUrl(),
                "host", Uri.parse(config.getUrl()).getHost(),
                "width", recorder.y(),
                "height", recorder.z(),
                "fps", config.getFrameRate());
        configInfo = LogJsonBuilder.json("video_bitrate", config.getVideoBitrate(),
                "audio_bitrate", config.getAudioBitrate(),
                "sample_rate", config.getSampleAudioRateInHz(),
                "encode_method", getEncodeMode(),
                "landscape", config.isLandscape());
        // Hands the recorder to the process-wide StreamStatsCollector, whose stats are what
        // getSendStats, getEncodeStats and getDropStats return.
        StreamStatsCollector.getInstance().setRecorder(recorder);
        mInitService.execute(new LogClientInitTask(this));
        // A single-thread executor runs tasks in the order they were submitted, so logClientInited
        // becomes true only after LogClientInitTask has finished.
        mInitService.execute(new Runnable() {
            @Override
            public void run() {
                logClientInited = true;
            }
        });
    }

    public void setLogInterval(int mills) {
        // mills serves as both the first delay and the period, and Timer rejects a period of zero
        // or less.
        reportScheduler.setLogInterval(mills);
    }

    /** 推流停止：不再采样，也不再发监控 log */
    public void onStreamStopped() {
        streamStarted = false;
        sampleEnabled = false;
    }

    public void release() {
        // Clears the flags before cancelling the timer. Once cancelled, setLogInterval returns
        // without scheduling anything. shutdown still lets an init task that is already queued
        // run, but accepts no new tasks.
        onStreamStopped();
        reportScheduler.cancel();
        mInitService.shutdown();
    }

    void startStatsReport() {
        sampleEnabled = true;
    }

    void sendLog(JSONObject log, boolean sync) {
        // Serialises the JSON to text for the shared LogClient and passes sync through unchanged.
        LogClient.getInstance().send(log.toString(), sync);
    }

    void saveHeaderJson(String header) {
        // apply writes the preference asynchronously, so the caller does not wait for the disk.
        prefs().edit().putString("header", header).apply();
    }

    void saveStartInfo() {
        prefs().edit().putString("start_info", startInfoJson.toString()).apply();
    }

    /** 合并 log 服务下发的配置；replace 为 true 时整体替换 */
    void updateConfig(String config, boolean replace) {
        try {
            JSONObject json = new JSONObject(config);
            if (replace) {
                configInfo = json;
            } else {
                // Merging overwrites matching keys and adds new ones. For example,
                // {video_bitrate:800} merged with {video_bitrate:600, gop:2} becomes
                // {video_bitrate:600, gop:2}.
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    configInfo.put(key, json.get(key));
                }
            }
        } catch (JSONException e) {
            // Invalid JSON is only logged, and configInfo keeps its previous contents.
            Log.w("StreamLogReportManger", "bad config: " + config);
        }
    }

    int getUploadKBytes() {
        return mRecorder.i();
    }

    long getEncodedFrames() {
        return mRecorder.r();
    }

    JSONObject getSendStats() {
        return StreamStatsCollector.getInstance().getSendStats();
    }

    JSONObject getEncodeStats() {
        return StreamStatsCollector.getInstance().getEncodeStats();
    }

    JSONObject getDropStats() {
        return StreamStatsCollector.getInstance().getDropStats();
    }

    String getEncodeMode() {
        // Returns the enum constant's name, so the HARDWARE method is logged as "HARDWARE".
        return mConfig.getEncodeMethod().name();
    }

    JSONObject getPushInfo() {
        return LogJsonBuilder.json("host", mRecorder.s(),
                "dns_ms", mRecorder.m(),
                "connect_ms", mRecorder.n());
    }

    JSONObject getSessionInfo() {
        return LogJsonBuilder.json("session_id", mSessionId,
                "start_time", startTimeRecorder.startTime,
                "duration", streamStarted ? System.currentTimeMillis() - startTimeRecorder.startTime : 0);
    }

    JSONObject getExtraInfo() {
        // Reads the static camera fields at call time, so each log shows the camera state at the
        // moment it is built.
        return LogJsonBuilder.json("front_camera", CameraSharedData.isFrontCamera,
                "orientation", CameraSharedData.activityOrientation);
    }

    private SharedPreferences prefs() {
        // MODE_PRIVATE limits the file to this app; header and start_info are stored in the same
        // preferences file.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 推流开始的时间 */
    static class StartTimeRecorder {
        volatile long startTime;

        void record() {
            startTime = System.currentTimeMillis();
        }
    }

    /** 按间隔（毫秒）跑 LogReportTimerTask，间隔变了就重排 */
    class ReportScheduler {
        /**
         * Uses a daemon thread, so a pending report does not keep the JVM alive.
         */
        private final Timer mTimer = new Timer("stream-log-report", true);
        private TimerTask mTask;
        /**
         * Once this is set, setLogInterval does nothing, which avoids scheduling on a cancelled
         * Timer; that would throw IllegalStateException.
         */
        private boolean mCancelled;

        /**
         * Synchronized so that a reschedule and a cancel running on different threads cannot
         * interleave.
         */
        synchronized void setLogInterval(int mills) {
            if (mCancelled) {
                return;
            }
            if (mTask != null) {
                // A cancelled TimerTask cannot be scheduled again, so every interval change
                // cancels the old task and creates a new one. The first report comes only after
                // one full interval.
                mTask.cancel();
            }
            mTask = new LogReportTimerTask(StreamLogReportManager.this);
            mTimer.schedule(mTask, mills, mills);
        }

        synchronized void cancel() {
            mCancelled = true;
            mTimer.cancel();
        }
    }
}
