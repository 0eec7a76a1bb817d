// Stand-in for KSY's log statistics library (com.ksy.statlibrary): the answer to a report-interval request.
package com.ralviria.statlibrary.interval;

public interface IntervalResultListener {
    void onGetIntervalFailure(int retCode, String errorInfo);

    /** retCode 0: from the server; -1000: the last value kept on this device. */
    void onGetIntervalSuccess(int retCode, int intervalTime);
}
