/*
 * Lists every task of the shared download manager and redraws the list once a second while the
 * screen is visible. The refresh runnable rereads the task list, shows or hides the empty hint and
 * reposts itself; onResume starts this loop and onPause removes it. Each row offers play for a
 * finished task, retry for a failed one and delete for any task, and the title button opens the
 * local video file list.
 */
package com.welrira.videojjsdk.Activity;

import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.VideoDetailBean;
import com.welrira.videojjsdk.live.VideoPlayerActivity;
import com.welrira.videojjsdk.utils.AppCacheUtils;
import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;

import java.util.List;

/**
 * 缓存管理：列出下载任务，出错可重试，可删除，下载完成的视频点击播放
 */
public class DownloadManagerActivity extends BaseActivity {

    private DownloadManager downloadManager;
    private List<DownloadInfo> tasks;
    private TextView txtNoDownload;
    private DownloadAdapter adapter = new DownloadAdapter();
    private Handler mHandler = new Handler();
    // 每秒刷新一次进度
    private Runnable refresh = new Runnable() {
        @Override
        public void run() {
            // Reading a fresh list on each tick shows added and removed tasks, not just progress
            // changes.
            tasks = downloadManager.getAllTask();
            txtNoDownload.setVisibility(tasks.isEmpty() ? View.VISIBLE : View.GONE);
            adapter.notifyDataSetChanged();
            // Reposting from inside run keeps the loop going until onPause removes the callback.
            mHandler.postDelayed(this, 1000);
        }
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_downloadmanager;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_bar_back_tvName)).setText("缓存管理");
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 本地视频：下载目录里的视频文件
        TextView tvSave = (TextView) findViewById(R.id.tv_save);
        tvSave.setText("本地视频");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(DownloadManagerActivity.this, VideoFileActivity.class));
            }
        });
        txtNoDownload = (TextView) findViewById(R.id.txt_nodownload);
        // tasks is filled here so the first layout pass already has rows before onResume starts
        // refreshing.
        downloadManager = DownloadService.getDownloadManager();
        tasks = downloadManager.getAllTask();
        ((ListView) findViewById(R.id.list_download)).setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs one refresh at once, which also schedules the next one a second later.
        refresh.run();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the loop so no redraws are scheduled while the screen is hidden.
        mHandler.removeCallbacks(refresh);
    }

    @Override
    protected void onActivityDestroy() {
    }

    private class DownloadAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Returns 0 rather than throwing if the list is laid out before tasks is set.
            return tasks == null ? 0 : tasks.size();
        }

        @Override
        public Object getItem(int position) {
            return tasks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = View.inflate(DownloadManagerActivity.this, R.layout.item_list_download, null);
            }
            final DownloadInfo info = tasks.get(position);
            // 视频信息在开始缓存时按下载地址存下
            final VideoDetailBean.VodBean bean = (VideoDetailBean.VodBean) AppCacheUtils.getInstance(DownloadManagerActivity.this).getAsObject(info.getTaskKey());
            // The title comes from the video info cached under the task key; with no entry there,
            // the file name is shown.
            final String name = bean != null ? bean.getTitle() : info.getFileName();
            ((TextView) convertView.findViewById(R.id.txt_download_name)).setText(name);
            ((ProgressBar) convertView.findViewById(R.id.progress_download)).setProgress((int) (info.getProgress() * 100));
            TextView txtState = (TextView) convertView.findViewById(R.id.txt_download_state);
            TextView txtAction = (TextView) convertView.findViewById(R.id.txt_download_action);
            // Rows are recycled, so the action is made visible again before the switch hides it
            // for downloading and waiting tasks.
            txtAction.setVisibility(View.VISIBLE);
            switch (info.getState()) {
                case DownloadManager.FINISH:
                    txtState.setText("已完成");
                    txtAction.setText("播放");
                    break;
                case DownloadManager.ERROR:
                    txtState.setText("下载出错");
                    txtAction.setText("重试");
                    break;
                case DownloadManager.DOWNLOADING:
                    // Progress is a fraction scaled to 0 to 100 and truncated, so 0.376 shows as
                    // 37%.
                    txtState.setText("下载中 " + (int) (info.getProgress() * 100) + "%");
                    txtAction.setVisibility(View.GONE);
                    break;
                default:
                    txtState.setText("等待中");
                    txtAction.setVisibility(View.GONE);
                    break;
            }
            // Listeners are set again on every bind so they act on this row's task, not the task
            // the recycled view showed before.
            txtAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (info.getState() == DownloadManager.FINISH) {
                        Intent intent = new Intent(DownloadManagerActivity.this, VideoPlayerActivity.class);
                        intent.putExtra("live_title", name);
                        intent.putExtra("live_url", info.getTargetPath());
                        startActivity(intent);
                    } else {
                        // Retry removes the task and adds it back under the same key with its
                        // stored request, so it starts again.
                        downloadManager.removeTask(info.getTaskKey());
                        downloadManager.addTask(info.getTaskKey(), info.getRequest(), null);
                    }
                }
            });
            convertView.findViewById(R.id.txt_download_delete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    downloadManager.removeTask(info.getTaskKey());
                    // Cancelling the pending refresh before running one now keeps a single refresh
                    // chain and updates the list at once.
                    mHandler.removeCallbacks(refresh);
                    refresh.run();
                }
            });
            return convertView;
        }
    }
}
