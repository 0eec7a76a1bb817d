/*
 * Builds a video player from its arguments. It plays the local file if the download for loadurl
 * has finished, sets the controller for the current orientation and for live or on-demand play,
 * and then starts playback. The back key is handled on the root view: in landscape it forces
 * portrait and tells the host not to close, and in portrait it tells the host to close.
 */
package com.welrira.videojjsdk;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.okhttpserver.download.DownloadInfo;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;

import cn.com.oblenex.venvy.param.JjVideoView;
import cn.com.oblenex.venvy.param.VideoJjMediaContoller;

/**
 * 播放器：参数 live_path（播放地址）、title、livetype（1 为直播）、loadurl（下载地址，已缓存完时播放本地文件）
 */
public class LiveFragment extends Fragment {

    public interface LiveInterface {
        /** isFinish 为 true 时宿主关闭页面 */
        void OnBackListener(boolean isFinish);
    }

    private LiveInterface mLiveInterface;
    private JjVideoView mVideoView;

    public LiveFragment() {
    }

    /**
     * The host passed in here receives back-key callbacks; a fragment the system rebuilds through
     * the no-argument constructor gets its host from onAttach instead.
     */
    public LiveFragment(LiveInterface liveInterface) {
        mLiveInterface = liveInterface;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // 旋转屏幕后由系统重建时用无参构造，宿主仍是回调
        if (mLiveInterface == null && context instanceof LiveInterface) {
            mLiveInterface = (LiveInterface) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_liveplayer, container, false);
        mVideoView = (JjVideoView) view.findViewById(R.id.video_liveplayer);
        // Arguments must be set before the fragment is shown, since they are read here without a
        // null check.
        Bundle args = getArguments();
        String path = args.getString("live_path");
        String loadurl = args.getString("loadurl");
        boolean isLive = args.getInt("livetype") == 1;
        if (!TextUtils.isEmpty(loadurl)) {
            DownloadInfo info = DownloadService.getDownloadManager().getDownloadInfo(loadurl);
            // Only a finished download replaces the stream address; a pending or failed download
            // still plays live_path.
            if (info != null && info.getState() == DownloadManager.FINISH) {
                path = info.getTargetPath();
            }
        }
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        VideoJjMediaContoller controller = new VideoJjMediaContoller(getActivity(), true);
        mVideoView.setMediaController(controller);
        mVideoView.setMediaBufferingView(view.findViewById(R.id.progress_liveplayer));
        mVideoView.setVideoJjTitle(args.getString("title"));
        if (landscape) {
            controller.setVideoCofLand();
        } else {
            controller.setVideoCofPort();
        }
        // 直播不显示进度条和时间
        if (isLive) {
            // Live play (livetype 1) uses type 2 and anything else uses type 1, and each has its
            // own controller layout for each orientation.
            mVideoView.setVideoJjType(2);
            if (landscape) {
                controller.setVLiveMediaContoller();
            } else {
                controller.setHliveMediaContoller();
            }
        } else {
            mVideoView.setVideoJjType(1);
            if (landscape) {
                controller.setVLayout();
            } else {
                controller.setHLayout();
            }
        }
        mVideoView.startIva();
        mVideoView.setResourceVideo(path);

        // 返回键：横屏先回到竖屏，竖屏时关闭页面
        view.setFocusableInTouchMode(true);
        // The root view must be focusable and focused, or it never receives the key events handled
        // below.
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled, so one press triggers one action;
                // other keys pass through.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    mLiveInterface.OnBackListener(false);
                } else {
                    mLiveInterface.OnBackListener(true);
                }
                // Consuming the event keeps the activity from running its own back handling as
                // well.
                return true;
            }
        });
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        mVideoView.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the player together with the view that onCreateView built.
        mVideoView.onDestroy();
    }
}
