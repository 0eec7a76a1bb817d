// Stand-in for lzy okhttpserver's download service (com.lzy.okhttpserver.download): hands out the one DownloadManager.
package com.lzy.okhttpserver.download;

public class DownloadService {
    private static DownloadManager sManager;

    public static synchronized DownloadManager getDownloadManager() {
        if (sManager == null) {
            sManager = new DownloadManager();
        }
        return sManager;
    }
}
