/*
 * Plays one video and shows its comment thread. onCreate reads the video id from the intent and
 * the stored user id, then starts two independent POSTs, one for the comment list and one for the
 * video detail, behind a single progress dialog. The detail reply mounts a LiveFragment into
 * live_lin and sets the download button from the download manager's queue. Submitting text sends
 * either a new comment or, after a comment's reply icon was tapped through sendMsg, a reply; the
 * ishuifu flag and the stored target ids carry that choice between calls. Each successful comment,
 * reply or like reloads the whole comment list.
 */
package com.welrira.videojjsdk.base.fragment.thrid.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.DownloadManagerActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.LiveFragment;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.LivePLAdapter;
import com.welrira.videojjsdk.bean.CommentsBean;
import com.welrira.videojjsdk.bean.VideoDetailBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.AppCacheUtils;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.lzy.okhttpserver.download.DownloadManager;
import com.lzy.okhttpserver.download.DownloadService;
import com.lzy.okhttputils.OkHttpUtils;
import com.lzy.okhttputils.request.GetRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class VideoLiveActivity extends FragmentActivity implements View.OnClickListener, XListView.IXListViewListener, LivePLAdapter.MyItemClickListener, LiveFragment.LiveInterface {
    @Bind(R.id.live_lin)
    LinearLayout liveLin;
    @Bind(R.id.list_pl)
    XListView listPl;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.txt_plbtn)
    ImageView txtPlbtn;
    @Bind(R.id.plun_linearLyaout_id)
    LinearLayout plunLinearLyaoutId;
    @Bind(R.id.img_pl)
    ImageView imgPl;
    @Bind(R.id.txt_huancun)
    TextView txtHuancun;
    @Bind(R.id.txt_manager)
    TextView txtManager;
    private ECProgressDialog dialog;
    private Gson gson;
    private View view;
    private LivePLAdapter mAdapter;
    private Handler mHandler;
    /**
     * Video id taken from the intent; every request to the server sends it as vodId.
     */
    private String vodid;
    private VideoDetailBean liveresource;
    private List<CommentsBean.CommentBean> commentlist;
    private String url;
    private String title;
    private String sourceurl;
    private String liveurl;
    private String addcommenturl;
    private String userid;
    /**
     * Id of the comment being replied to, with cuserid holding its author; only addhuifu reads
     * them, and they keep their values after the reply is sent.
     */
    private String commentId;
    private String cuserid;
    private String addhuifuturl;
    /**
     * Decides what the submit button sends: sendMsg sets it when a reply icon is tapped, and
     * addhuifu clears it when the reply request returns, whether the reply succeeded or not.
     */
    private boolean ishuifu = false;
    /**
     * Falls back to "-1" when no userId has been stored in preferences, and that value is then
     * sent with every request.
     */
    private String MyId;//我的id；
    private CommentsBean fromjsomn;
    private String dianzanurl;
    /**
     * Target of a like, kept apart from commentId so that liking a comment does not change the
     * pending reply target.
     */
    private String commentid;
    private AsyncHttpClient client;
    /**
     * Stays null until the detail reply is parsed, which the download button checks before doing
     * anything.
     */
    private List<VideoDetailBean.VodBean> bean;
    private DownloadManager downloadManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videolive);
        ButterKnife.bind(this);
        // The dialog is shown before either request starts, so that both response callbacks find
        // it ready to dismiss.
        showPdialog();
        downloadManager= DownloadService.getDownloadManager();
        // Gives the download manager's thread pool a core size of three threads.
        downloadManager.getThreadPool().setCorePoolSize(3);
        gson = BaseApplication.getGson();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // In landscape the player container is made to fill the screen and the comment area is
        // removed from layout; in portrait the comment area is shown. Any other orientation value
        // leaves the layout as inflated.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            liveLin.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            plunLinearLyaoutId.setVisibility(View.GONE);//布局横屏
            Log.i("info", "landscape");
        }else if(getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
            plunLinearLyaoutId.setVisibility(View.VISIBLE);//布局竖屏
            Log.i("info", "portrait");
        }
        vodid = getIntent().getStringExtra("vodid");
        MyId = PrefUtils.getString("userId", "-1", getApplicationContext());
        mHandler = new Handler();
        // The adapter must exist before the comment request starts, because processData pushes its
        // results into mAdapter. It begins with the still-null comment list.
        initadpter();
        getdatafromserver();//获取评论列表
        // Both requests run at the same time, and their replies may arrive in either order.
        getlivesource();
    }

    private void getlivesource() {
        sourceurl = Constants.GETVIDEODETAIL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", vodid);
        Log.d("sourceurl---", sourceurl.toString());
        Log.d("params----", params.toString());
        client.post(sourceurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("response----", response.toString());
                // Any status other than "success" only shows a toast and leaves bean null, so the
                // download button stays inert.
                if (response.optString("status").equals("success")) {
                    processResultlive(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // The comment request hides this same dialog, so it closes at whichever of the two
                // replies arrives first, not when both are done.
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    /**
     * Only the first entry of the vod list is used, for playback, title and download. A list that
     * is present but empty is skipped like a missing one.
     */
    private void processResultlive(JSONObject response) {
        // The reply is turned back into a string and parsed whole into VideoDetailBean.
        liveresource = gson.fromJson(response.toString(), VideoDetailBean.class);
        bean = liveresource.getVod();
        Log.d("bean------", String.valueOf(bean));
        if (bean != null && !bean.isEmpty()) {
            LiveFragment mLiveFragment = new LiveFragment(this);
            Bundle mBundle = new Bundle();
            mBundle.putString("live_path", bean.get(0).getUrl());
            mBundle.putString("title", bean.get(0).getTitle());
            mBundle.putString("loadurl",bean.get(0).getDownloadurl());
            mLiveFragment.setArguments(mBundle);
            // The fragment receives the play url, title and download url through its arguments,
            // and it is added without a back stack entry.
            getSupportFragmentManager().beginTransaction().add(R.id.live_lin, mLiveFragment).commit();
            // The download url is the queue key: an existing entry disables the button so the same
            // file cannot be queued twice; otherwise the button is enabled.
            if(downloadManager.getDownloadInfo(bean.get(0).getDownloadurl())!=null){
                txtHuancun.setText("已在队列");
                txtHuancun.setEnabled(false);
            }else{
                txtHuancun.setText("下载");
                txtHuancun.setEnabled(true);
            }
        }

    }

    private void initadpter() {
        mAdapter = new LivePLAdapter(this, commentlist, this,true);
        listPl.setDrawSelectorOnTop(false);
        // Pull-to-refresh is off and load-more is on, but onLoadMore fetches nothing and only
        // closes the footer.
        listPl.setPullRefreshEnable(false);
        listPl.setPullLoadEnable(true);
        listPl.setRefreshTime(FileUtils.getTime());
        listPl.setXListViewListener(this);
        listPl.setAdapter(mAdapter);
    }

    @OnClick({R.id.txt_plbtn, R.id.txt_huancun, R.id.txt_manager})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.txt_plbtn://提交评论
                // Empty input does nothing; otherwise the reply flag picks between a new comment
                // and a reply.
                if (!TextUtils.isEmpty(editContent.getText())) {
                    if (!ishuifu) {
                        addcomment();
                    } else {
                        addhuifu();
                    }
                }
                break;
            case R.id.txt_huancun://缓存
                // bean stays null until the detail response arrives, so tapping this button before
                // then does nothing.
                if (bean == null || bean.isEmpty()) {
                    break;
                }
                // Same queue check as processResultlive: if the manager already holds this url,
                // only a toast is shown and the handler returns early.
                if(downloadManager.getDownloadInfo(bean.get(0).getDownloadurl())!=null){
                    Toast.makeText(getApplicationContext(), "任务已经在下载列表中", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The GET request carries fixed header and parameter pairs, and the manager stores
                // the task under the download url.
                GetRequest request = OkHttpUtils.get(bean.get(0).getDownloadurl())//
                        .headers("headerKey1", "headerValue1")//
                        .headers("headerKey2", "headerValue2")//
                        .params("paramKey1", "paramValue1")//
                        .params("paramKey2", "paramValue2");
                downloadManager.addTask(bean.get(0).getDownloadurl(),request,null);
                // Caches the vod entry under the same url, so the cached entry and the download
                // task share one key.
                AppCacheUtils.getInstance(getApplicationContext()).put(bean.get(0).getDownloadurl(), bean.get(0));
                // Mirrors the queued state that processResultlive sets, so further taps are
                // blocked.
                txtHuancun.setText("已在队列");
                txtHuancun.setEnabled(false);

                break;
            case R.id.txt_manager://缓存管理
                startActivity(new Intent(this,DownloadManagerActivity.class));
                break;
        }
    }

    /**
     * Posts a top-level comment. On success the keyboard is hidden, the input is cleared and the
     * list is reloaded; on failure the typed text stays in the box.
     */
    private void addcomment() {
        addcommenturl = Constants.ADDVIDEOPL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", vodid);
        params.put("userId", MyId);
        try {
            // The text is URL-encoded before it goes into the params, so the server receives the
            // encoded form, for example "a b" arrives as "a+b". Java requires UTF-8 support, so
            // the catch is not expected to run; if it did, the content parameter would be absent.
            params.put("commentContent", URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("url-------", addcommenturl);
        Log.d("para----", params.toString());
        client.post(addcommenturl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("评论成功");
                    hideSoftKeyboard(VideoLiveActivity.this);//隐藏虚拟键盘
                    editContent.setText("");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("评论失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * Uses the same endpoint as addcomment but with reply field names: backUserId and
     * backtocommentId identify the author and the comment stored by sendMsg, and the text goes in
     * backUserContent.
     */
    private void addhuifu() {
        addhuifuturl = Constants.ADDVIDEOPL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", vodid);
        params.put("backUserId", cuserid);
        params.put("userId", MyId);
        params.put("backtocommentId", commentId);
        try {
            params.put("backUserContent", URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(addhuifuturl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("回复成功");
                    hideSoftKeyboard(VideoLiveActivity.this);//隐藏虚拟键盘
                    editContent.setText("");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("回复失败！");
                }
                // Cleared after every response, including a failed status, so the next submit is a
                // plain comment unless another reply icon is tapped.
                ishuifu = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                // Also cleared on network failure, so the same text, if submitted again, goes out
                // as a new comment.
                ishuifu = false;
            }
        });
    }

    /**
     * Hides the keyboard using the window token of the activity's focused view.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Called at startup and after each successful comment, reply or like; each call replaces the
     * adapter's list with the full list from the server.
     */
    private void getdatafromserver() {
        url = Constants.GETVIDEOPL;//评论列表
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", vodid);
        params.put("userId", MyId);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                if (response.optString("status").equals("success")) {
                    processData(response.toString());
                } else {
                    ToastUtil.showMessage("获取评论失败！");
                }
                // Hides the shared dialog whether or not the status was "success".
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    private void processData(String response) {
        Log.d("response---", response.toString());
        // A reply without a comment array leaves the list on screen unchanged.
        fromjsomn = BaseApplication.getGson().fromJson(response, CommentsBean.class);
        if (fromjsomn != null && fromjsomn.getComment() != null) {
            commentlist = fromjsomn.getComment();
            mAdapter.updateAdapter(commentlist, 1);
        }
    }

    /**
     * Dismisses only while the dialog is showing, so both request callbacks can call this without
     * a check.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reuses a single dialog instance across calls.
     */
    private void showPdialog() {
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    /**
     * Any exception, for example when no view has focus, is swallowed, so callers need no checks.
     */
    public void hideKb() {
        try {
            InputMethodManager imm = ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE));
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 with RESULT_OK and non-null data does anything, and then it only
        // hides the keyboard.
        if (8 == requestCode) {
            if (RESULT_OK == resultCode) {
                if (null != data) {
                    String id = data.getStringExtra("userId");
                    String password = data.getStringExtra("password");
                    hideKb();
                }
            }
        }
    }

    /**
     * Left empty, since pull-to-refresh is disabled in initadpter.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // No more data is fetched: after one second the handler created in onCreate runs onLoad on
        // the main thread, which closes the footer and sets the refresh label.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        listPl.stopLoadMore();
        listPl.setRefreshTime("刚刚");
    }

    @Override
    public void sendMsg(View v, CommentsBean.CommentBean bean) {
        switch (v.getId()) {
            // Focuses the input and toggles the keyboard, which opens it when hidden. Storing the
            // comment id and author and setting the flag makes the next submit a reply to this
            // comment.
            case R.id.img_pl:
                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                editContent.findFocus();
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0,InputMethodManager.HIDE_NOT_ALWAYS);
                commentId = bean.getCommentId();
                ishuifu = true;
                cuserid = bean.getCuserId();
                break;
            // Stores the comment id in its own field before posting the like, so any pending reply
            // target is left intact.
            case R.id.heart_button:
                commentid = bean.getCommentId();
                dianzan();
                break;
        }
    }

    /**
     * Posts a like for commentid by the current user. On success the input box is cleared and the
     * list is reloaded so that it reflects the like.
     */
    private void dianzan() {
        dianzanurl = Constants.ADDVIDEIZHAN;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("commentId", commentid);
        params.put("userId", MyId);
        Log.d("url-------", dianzanurl);
        Log.d("para----", params.toString());
        client.post(dianzanurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("点赞成功");
                    editContent.setText("");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("点赞失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    @Override
    public void OnBackListener(boolean isFinish) {
        if(isFinish){
            finish();
        }
    }
}
