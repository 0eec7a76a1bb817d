/*
 * Hosts a LiveFragment that plays the intent's live_url full screen. For on-demand items that
 * carry live_downurl, it also shows a bar with cache, cache-manager and comment buttons. onCreate
 * copies the intent extras into the fragment's arguments. The cache button queues a download keyed
 * by that URL and stores the intent's serializable bean under the same key, so the download
 * manager can show it. The fragment calls OnBackListener to close the page.
 */
package com.welrira.videojjsdk.live;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.Activity.DownloadManagerActivity;
import com.welrira.videojjsdk.LiveFragment;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.fragment.thrid.activity.LivePLActivity;
import com.welrira.videojjsdk.utils.AppCacheUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttputils.OkHttpUtils;

/**
 * 全屏播放一个地址：直播（livetype 1）或点播（带 live_downurl 和 bean 时可缓存）
 */
public class VideoPlayerActivity extends FragmentActivity implements View.OnClickListener, LiveFragment.LiveInterface {

    /**
     * Download address from live_downurl, also the key for both the download task and the cached
     * bean; in portrait an empty value keeps the cache bar hidden.
     */
    private String downurl;
    private TextView txtHuancun;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videoplayer);
        Intent intent = getIntent();
        downurl = intent.getStringExtra("live_downurl");
        // In landscape the player container fills the screen, and the bar is not made visible even
        // when a download URL exists.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            findViewById(R.id.live_lin).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else if (!TextUtils.isEmpty(downurl)) {
            findViewById(R.id.lin_videoplayer_bar).setVisibility(View.VISIBLE);
        }
        txtHuancun = (TextView) findViewById(R.id.txt_huancun);
        txtHuancun.setOnClickListener(this);
        findViewById(R.id.txt_manager).setOnClickListener(this);
        findViewById(R.id.txt_videoplayer_pl).setOnClickListener(this);
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, so adding again would stack a second player.
        if (savedInstanceState == null) {
            LiveFragment mLiveFragment = new LiveFragment(this);
            Bundle mBundle = new Bundle();
            mBundle.putString("live_path", intent.getStringExtra("live_url"));
            mBundle.putString("title", intent.getStringExtra("live_title"));
            // Defaults to 0 when the caller sets no livetype.
            mBundle.putInt("livetype", intent.getIntExtra("livetype", 0));
            mBundle.putString("loadurl", downurl);
            mLiveFragment.setArguments(mBundle);
            getSupportFragmentManager().beginTransaction().add(R.id.live_lin, mLiveFragment).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_huancun://缓存
                DownloadManager downloadManager = DownloadService.getDownloadManager();
                // A URL the download manager already knows is not queued twice, and the button
                // keeps its label in that case.
                if (downloadManager.getDownloadInfo(downurl) != null) {
                    ToastUtil.showMessage("任务已经在下载列表中");
                    return;
                }
                downloadManager.addTask(downurl, OkHttpUtils.get(downurl), null);
                // 下载管理页按下载地址取视频信息
                AppCacheUtils.getInstance(this).put(downurl, getIntent().getSerializableExtra("bean"));
                // Disabling the button stops repeat taps on this page; a reopened page relies on
                // the check above instead.
                txtHuancun.setText("已在队列");
                txtHuancun.setEnabled(false);
                break;
            case R.id.txt_manager://缓存管理
                startActivity(new Intent(this, DownloadManagerActivity.class));
                break;
            case R.id.txt_videoplayer_pl://点播评论
                startActivity(new Intent(this, LivePLActivity.class).putExtra("live_id", getIntent().getStringExtra("live_id")));
                break;
        }
    }

    @Override
    public void OnBackListener(boolean isFinish) {
        // With false the activity stays open.
        if (isFinish) {
            finish();
        }
    }
}
