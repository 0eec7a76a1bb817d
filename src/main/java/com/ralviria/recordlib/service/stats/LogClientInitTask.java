/*
 * Sets up the shared LogClient for stream reporting. It initializes the client with the app id and
 * key from StreamLogWrapper and installs a header built from the manager's context. It then has
 * the manager keep that header, sends the interval request that reports back to the manager's
 * interval listener, and starts the client. Each step uses the client set up by the step before
 * it, so their order matters.
 */
package com.ralviria.recordlib.service.stats;

import android.util.Log;

import com.ralviria.recordlib.service.stats.report.LogHeaderExtra;
import com.ralviria.recordlib.service.stats.report.LogJsonBuilder;
import com.ralviria.statlibrary.log.LogClient;

import org.json.JSONObject;

/**
 *
 * 初始化logclient任务
 */
class LogClientInitTask implements Runnable {
    /**
     * Supplies the context, the interval listener and the header storage that run() uses.
     */
    final  StreamLogReportManager manager;
    LogClientInitTask(StreamLogReportManager aStreamLogReportManager)
    {
        manager = aStreamLogReportManager;
    }

    @Override
    public void run() {
        Log.i("StreamLogReportManger", "init log cleint begin");
        // Only this call passes the context; the later calls use the no-argument getInstance on
        // the client set up here.
        LogClient.getInstance(manager.context).init(StreamLogWrapper.getInstance().getAppId(),
                StreamLogWrapper.getInstance().getAppKey());
        JSONObject headerJson = LogJsonBuilder.buildHeaderJson(manager.context);
        LogClient.getInstance()
                .setHeaderJson(headerJson, LogHeaderExtra.build());
        // The status listener also overwrites this stored header through saveHeaderJson when an
        // event 4001 carries a non-empty string.
        manager.saveHeaderJson(headerJson.toString());
        LogClient.getInstance().sendIntervalRequest(manager.intervalListener);
        // Started only after the header is set and the interval request is sent.
        LogClient.getInstance().start();
        Log.i("StreamLogReportManger", "init log cleint end");
    }
}
