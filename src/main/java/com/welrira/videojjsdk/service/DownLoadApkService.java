/*
 * Downloads the APK at the intent's url into a fixed file in app-private storage, on the
 * IntentService worker thread. It then offers the file to the system installer through a
 * FileProvider URI. A failed download deletes the partial file and shows nothing.
 */
package com.welrira.videojjsdk.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.welrira.videojjsdk.utils.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本 apk（extra "url"），下载完成后打开安装界面
 */
public class DownLoadApkService extends IntentService {

    public DownLoadApkService() {
        super("DownLoadApkService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String url = intent.getStringExtra("url");
        File dir = new File(getFilesDir(), "apk");
        dir.mkdirs();
        // Fixed name, so each new download replaces the previous file.
        File apk = new File(dir, "update.apk");
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(apk);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.close();
            in.close();
            conn.disconnect();
        } catch (Exception e) {
            // A null url, an HTTP error or an I/O error all end here; the partial file is removed
            // so it is not offered for install.
            LogUtil.e("apk download failed: " + e);
            apk.delete();
            return;
        }
        // The authority must match the provider declared as the package name plus .fileprovider,
        // or this call throws.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed because a service has no activity task; the read grant lets the
        // installer open the private file.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(install);
    }
}
