// Stand-in for lzy okhttpserver's download manager (com.lzy.okhttpserver.download): downloads each task's GET into the
// target folder (default: the external Download folder) on its thread pool; progress and end reach the listener on
// the main looper.
package com.lzy.okhttpserver.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okhttpserver.listener.DownloadListener;
import com.lzy.okhttputils.request.BaseRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class DownloadManager {
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int DOWNLOADING = 2;
    public static final int FINISH = 4;
    public static final int ERROR = 5;

    private static final long PROGRESS_INTERVAL_MS = 200;

    private final ThreadPoolExecutor mThreadPool = new ThreadPoolExecutor(1, 5, 60, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>());
    private final List<DownloadInfo> mTasks = new ArrayList<DownloadInfo>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mTargetFolder = Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS;

    DownloadManager() {
    }

    /** Its core size (at most 5) is how many tasks download at once. */
    public ThreadPoolExecutor getThreadPool() {
        return mThreadPool;
    }

    public String getTargetFolder() {
        return mTargetFolder;
    }

    public void setTargetFolder(String targetFolder) {
        mTargetFolder = targetFolder;
    }

    public synchronized DownloadInfo getDownloadInfo(String taskKey) {
        for (DownloadInfo info : mTasks) {
            if (info.getTaskKey().equals(taskKey)) {
                return info;
            }
        }
        return null;
    }

    public synchronized List<DownloadInfo> getAllTask() {
        return new ArrayList<DownloadInfo>(mTasks);
    }

    /**
     * Queues the download under taskKey, unless that key is already a task. The file is named after the last path
     * segment of the URL.
     */
    public synchronized void addTask(String taskKey, BaseRequest request, DownloadListener listener) {
        if (getDownloadInfo(taskKey) != null) {
            return;
        }
        String path = request.getUrl().replaceAll("[?#].*$", "");
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (name.length() == 0) {
            name = "download_" + System.currentTimeMillis();
        }
        final DownloadInfo info = new DownloadInfo(taskKey, request, new File(mTargetFolder, name).getPath(), listener);
        info.state = WAITING;
        mTasks.add(info);
        mThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                download(info);
            }
        });
    }

    /**
     * Forgets the task, stops it if it is downloading and deletes its file.
     */
    public synchronized void removeTask(String taskKey) {
        DownloadInfo info = getDownloadInfo(taskKey);
        if (info != null) {
            mTasks.remove(info);
            info.state = NONE;
            info.setListener(null);
            new File(info.getTargetPath()).delete();
        }
    }

    private void download(final DownloadInfo info) {
        if (info.state != WAITING) {
            return;
        }
        info.state = DOWNLOADING;
        post(info, null, null);
        HttpURLConnection conn = null;
        try {
            conn = info.getRequest().openConnection();
            int code = conn.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            info.totalLength = conn.getContentLength();
            File file = new File(info.getTargetPath());
            file.getParentFile().mkdirs();
            InputStream in = conn.getInputStream();
            // The file is always rewritten from its start, since no partial file is resumed as
            // okhttpserver's manager does.
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                long last = 0;
                int n;
                while (info.state == DOWNLOADING && (n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                    info.downloadLength += n;
                    long now = System.currentTimeMillis();
                    if (now - last >= PROGRESS_INTERVAL_MS) {
                        last = now;
                        post(info, null, null);
                    }
                }
            } finally {
                out.close();
                in.close();
            }
            if (info.state != DOWNLOADING) {
                file.delete();
                return;
            }
            info.totalLength = info.downloadLength;
            info.state = FINISH;
            post(info, null, null);
        } catch (IOException e) {
            info.state = ERROR;
            post(info, e.toString(), e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private void post(final DownloadInfo info, final String errorMsg, final Exception e) {
        final int state = info.state;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                DownloadListener listener = info.getListener();
                if (listener == null) {
                    return;
                }
                if (state == FINISH) {
                    listener.onFinish(info);
                } else if (state == ERROR) {
                    listener.onError(info, errorMsg, e);
                } else {
                    listener.onProgress(info);
                }
            }
        });
    }
}
