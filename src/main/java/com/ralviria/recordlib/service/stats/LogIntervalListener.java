/*
 * Receives the outcome of the LogClient interval request and passes the interval on to the
 * manager's reportScheduler, if one exists. On failure a fixed 9999 is applied instead. When a
 * success arrives with retCode -1000, the value is still applied, and a new request is sent that
 * reports back to manager.intervalListener. This can repeat for as long as -1000 keeps coming
 * back.
 */
package com.ralviria.recordlib.service.stats;

import android.util.Log;

import com.ralviria.statlibrary.interval.IntervalResultListener;
import com.ralviria.statlibrary.log.LogClient;

/**
 * 获取log服务器配置参数的的监听器
 * 
 */
class LogIntervalListener implements IntervalResultListener {
    final StreamLogReportManager manager;

    LogIntervalListener(StreamLogReportManager aStreamLogReportManager) {
        manager = aStreamLogReportManager;
    }

    @Override
    public void onGetIntervalFailure(int retCode, String errorInfo) {
        Log.w("StreamLogReportManger", "get interval failed retCode:" + retCode);
        // With no scheduler yet, the fallback value is simply dropped rather than kept for later.
        if (manager.reportScheduler != null) {
            manager.reportScheduler.setLogInterval(9999);
        }
    }

    @Override
    public void onGetIntervalSuccess(int retCode, int intervalTime) {
        // Only codes 0 and -1000 are logged; any other retCode still reaches the scheduler update
        // below without a log line.
        if(retCode==0){
            Log.d("StreamLogReportManger",
                    "get interval from server: " + intervalTime);
        }else if(retCode==-1000){
            Log.d("StreamLogReportManger",
                    "get interval from local sharepreference : " + intervalTime);
            // 从服务器获取配置参数未成功后，重新获取
            LogClient.getInstance().sendIntervalRequest(manager.intervalListener,true);
        }
        // Runs for every retCode, so in the -1000 case the interval is applied at once, before the
        // new request returns.
        if (manager.reportScheduler != null) {
            manager.reportScheduler.setLogInterval(intervalTime);
        }
    }
}
