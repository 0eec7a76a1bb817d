// Stand-in for lzy okhttpserver's download task state (com.lzy.okhttpserver.download).
package com.lzy.okhttpserver.download;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;

public class DownloadInfo {
    private final String mTaskKey;
    private final BaseRequest mRequest;
    private final String mTargetPath;
    private DownloadListener mListener;
    volatile int state = DownloadManager.NONE;
    volatile long totalLength = -1;
    volatile long downloadLength;

    DownloadInfo(String taskKey, BaseRequest request, String targetPath, DownloadListener listener) {
        mTaskKey = taskKey;
        mRequest = request;
        mTargetPath = targetPath;
        mListener = listener;
    }

    public String getTaskKey() {
        return mTaskKey;
    }

    public String getUrl() {
        return mRequest.getUrl();
    }

    public BaseRequest getRequest() {
        return mRequest;
    }

    public String getTargetPath() {
        return mTargetPath;
    }

    public String getFileName() {
        return mTargetPath.substring(mTargetPath.lastIndexOf('/') + 1);
    }

    /** One of DownloadManager's NONE, WAITING, DOWNLOADING, FINISH, ERROR. */
    public int getState() {
        return state;
    }

    /** Bytes, or -1 while the server has not said. */
    public long getTotalLength() {
        return totalLength;
    }

    public long getDownloadLength() {
        return downloadLength;
    }

    /** 0 to 1; 0 while the total length is unknown. */
    public float getProgress() {
        return totalLength > 0 ? (float) downloadLength / totalLength : 0;
    }

    public DownloadListener getListener() {
        return mListener;
    }

    public void setListener(DownloadListener listener) {
        mListener = listener;
    }
}
