/*
 * A single shared instance supplies the app id and app key strings; StreamLogReportManager puts
 * the app id into its base log info.
 */
package com.ralviria.recordlib.service.stats;

/**
 * log 服务的应用身份。本应用没有申请 appId/appKey，两者为空，log 服务按匿名客户端记录
 */
public class StreamLogWrapper {
    private static final StreamLogWrapper sInstance = new StreamLogWrapper();

    public static StreamLogWrapper getInstance() {
        return sInstance;
    }

    public String getAppId() {
        return "";
    }

    public String getAppKey() {
        return "";
    }
}
