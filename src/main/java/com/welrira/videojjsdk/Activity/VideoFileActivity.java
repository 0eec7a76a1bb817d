/*
 * Lists the video files found under the external Downloads folder and opens the tapped one in a
 * video player. initView binds the views, wraps filelist in a FileAdapter and starts
 * ScanVideoTask. The task walks the folder tree off the UI thread and publishes each readable
 * video file. onProgressUpdate runs on the UI thread, appends each file to filelist and refreshes
 * the adapter. With the first file, the list appears and the txtDownload view is hidden. A
 * permission result with request code 1 reruns the scan if granted, or shows a denial toast.
 */
package com.welrira.videojjsdk.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.FileAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.MediaFile;

import java.io.File;
import java.util.ArrayList;

public class VideoFileActivity extends BaseActivity {


    @Bind(R.id.list_video)
    ListView listVideo;
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.txt_download)
    TextView txtDownload;
    /**
     * The list is shared by the adapter and the scan task, and it only grows in onProgressUpdate
     * on the UI thread.
     */
    private ArrayList<File> filelist;
    private FileAdapter mAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_videofile;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The list is created before initAdapter so the adapter wraps this same instance.
        filelist = new ArrayList<File>();
        initAdapter();
        // execute runs doInBackground on a worker thread, and results come back through
        // onProgressUpdate.
        new ScanVideoTask().execute();
        listVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Each adapter item is a File, so the tapped position maps straight to the file to
                // open.
                File f = (File) parent.getAdapter().getItem(position);
                LogUtil.d(f.getPath());
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The file is passed as a content Uri of the app's file provider, and the type is
                // always video/mp4 whatever the file's extension.
                intent.setDataAndType(FileProvider.getUriForFile(VideoFileActivity.this, getPackageName() + ".fileprovider", f), "video/mp4");
                // Without this flag, the receiving player could not read the content Uri.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(intent);
            }
        });
    }

    private void initAdapter() {
        mAdapter = new FileAdapter(this, filelist);
        listVideo.setAdapter(mAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }


    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    //获取权限返回结果
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        doNext(requestCode, grantResults);
    }

    private void doNext(int requestCode, int[] grantResults) {
        // Only request code 1 is handled. An empty grantResults array counts as denied.
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                new ScanVideoTask().execute();
            } else {
                Toast.makeText(this, "访问被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }


    private class ScanVideoTask extends AsyncTask<Void, File, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            LogUtil.d("url------", BaseApplication.getInstance().getFilesDir().getPath());
            // This builds the external storage root plus "/Download", such as
            // "/storage/emulated/0/Download".
            File f = new File(Environment.getExternalStorageDirectory().getPath() + "/" + Environment.DIRECTORY_DOWNLOADS);
            LogUtil.d("url------",f.getPath());
            eachAllMedias(f);
            return null;
        }

        @Override
        protected void onProgressUpdate(File... values) {
            // After unbind nulls the views, late updates are dropped instead of touching the
            // destroyed screen.
            if (listVideo == null || txtDownload == null) {
                return;
            }
            // Each publishProgress call passes exactly one file, so only values[0] is read.
            filelist.add(values[0]);
            if (filelist.size() > 0) {
                listVideo.setVisibility(View.VISIBLE);
                txtDownload.setVisibility(View.GONE);
            }
            // The adapter is refreshed on every file, so the list fills in while the scan is still
            // running.
            mAdapter.updateAdapter(filelist);
        }

        public void eachAllMedias(File f) {
            // A null or missing start folder ends the walk at once with nothing published.
            if (f == null || !f.exists()) {
                return;
            }

            if (!f.isDirectory()) {
                return;
            }

            File[] file = f.listFiles();

            // listFiles returns null when the folder cannot be read, so that folder is skipped.
            if (file == null) {
                return;
            }

            for (File file2 : f.listFiles()) {
                if (file2.isDirectory()) {
                    // Subfolders are searched recursively, so videos at any depth below Downloads
                    // are found.
                    eachAllMedias(file2);
                } else {
                    if (file2.exists() && file2.canRead()) {
                        // MediaFile decides from the path alone which files count as video.
                        if (MediaFile.isVideoFileType(file2.getPath())) {
                            // Each match is handed to the UI thread as soon as it is found, not
                            // after the walk ends.
                            publishProgress(file2);
                        }
                    }
                }
            }

        }
    }

}
