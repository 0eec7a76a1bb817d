/*
 * Shows the comment list for one video and lets the user post a comment, reply to a comment or
 * delete their own. initView binds the views, shows a progress dialog, builds the adapter and
 * starts getdatafromserver, whose callback parses the reply in processData and hands the list to
 * the adapter. The send button goes to addcomment or addhuifu depending on the ishuifu flag, which
 * sendMsg sets when a row's reply view is tapped, together with the target comment and user. A
 * successful post or delete clears the input and reloads the whole list, and the pull-gesture
 * callbacks also reload it after a one-second delay.
 */
package com.welrira.videojjsdk.base.fragment.thrid.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.LivePLAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.CommentsBean;
import com.welrira.videojjsdk.bean.NewsDetailBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.myview.ActionSheetDialog;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The three interfaces route clicks on the bound views, XListView pull gestures, and row callbacks
 * from LivePLAdapter (sendMsg) into this activity.
 */
public class LivePLActivity extends BaseActivity implements View.OnClickListener,
        XListView.IXListViewListener, LivePLAdapter.MyItemClickListener {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_pl)
    XListView listPl;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.txt_plbtn)
    ImageView txtPlbtn;
    @Bind(R.id.plun_linearLyaout_id)
    LinearLayout plunLinearLyaoutId;

    private View headThree;
    private ActionSheetDialog dialogs;
    /**
     * Chooses the send action: false posts a new comment, true posts a reply. sendMsg and the
     * dialog's reply branch set it, and only addhuifu's callbacks clear it.
     */
    private boolean ishuifu = false;// 回复评论
    private TextView txt_time;
    private Handler mHandler;
    private AsyncHttpClient client;
    private LivePLAdapter mAdapter;
    private ECProgressDialog dialog;
    private boolean isFirst = true;
    /**
     * Never sent to the server: every load requests the same full list, which replaces the shown
     * one.
     */
    private int page;
    private String url;
    /**
     * Null until the first successful load; the adapter is built with this null value.
     */
    private List<CommentsBean.CommentBean> commentlist;
    private CommentsBean fromjsomn;
    private String liveid;
    private String userid;
    private String deleteurl;
    private String cuserId;
    private String backId;
    /**
     * Id of the comment acted on, set by sendMsg and by the dialog's delete branch, and sent by
     * both deleteComment and addhuifu.
     */
    private String commentId;
    private String addhuifuturl;
    private String addcommenturl;
    private String commentid;
    /**
     * Author of the comment being replied to, set by sendMsg and sent as backUserId by addhuifu.
     */
    private String cuserid;
    private String dianzanurl;


    @Override
    protected int getLayout() {
        return R.layout.activity_livepl;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);

        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("评论");
        // 设置一开始隐藏软键盘
        getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Sent as vodId on every list, comment and reply request.
        liveid = getIntent().getStringExtra("live_id");
        page = 1;
        userid = PrefUtils.getString("userId", "-1", getApplicationContext());
// 显示进度条…
        showPdialog();
        // Created before any pull callback can post to it; onActivityDestroy drops whatever is
        // still pending.
        mHandler = new Handler();
        // 适配器处理
        initadpter();
        getdatafromserver();
    }


    /**
     * Builds a one-item action sheet. If the comment's author equals MyId the item deletes it;
     * otherwise it offers a reply, focuses the input and stores the target ids.
     */
    private void showDialog(final NewsDetailBean.CommentBean commentbean) {

        dialogs = new ActionSheetDialog(this);
        String setmsid;
        if (commentbean.getCuserId().equals(MyId)) {
            setmsid = "删除";
        } else {
            setmsid = "回复";
        }
        dialogs.builder().setCancelable(false).setCanceledOnTouchOutside(false)
                .addSheetItem(setmsid, ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                if (commentbean.getCuserId().equals(MyId)) {
                                    commentId = commentbean.getCommentId();
                                    deleteComment();
                                } else {
                                    // Making the field focusable, focusing it and then toggling
                                    // the input method opens the keyboard over the list without
                                    // the user tapping the field.
                                    editContent.setFocusable(true);
                                    editContent.setFocusableInTouchMode(true);
                                    //请求获得焦点
                                    editContent.requestFocus();
                                    editContent.findFocus();
                                    //调用系统输入法
                                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                                    inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                                    ishuifu = true;
                                    commentid = commentbean.getCommentId();
                                    cuserId = commentbean.getCuserId();
                                    backId = commentbean.getBackUserId();
                                }
                            }
                        });
        dialogs.show();


    }

    @Override
    protected void onActivityDestroy() {
        // Pending delayed reloads would otherwise run onLoad after unbind has set listPl to null.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    private void initadpter() {
        mAdapter = new LivePLAdapter(LivePLActivity.this, commentlist,
                this, true);
        listPl.setDrawSelectorOnTop(false);
        // Pull-down refresh is off, so of the two pull callbacks only onLoadMore is triggered from
        // the list.
        listPl.setPullRefreshEnable(false); // 禁止下拉刷新
        listPl.setPullLoadEnable(true);// 加载更多
        listPl.setRefreshTime(FileUtils.getTime());
        listPl.setXListViewListener(this);
        listPl.setAdapter(mAdapter);

    }

    @OnClick({R.id.title_bar_back, R.id.txt_plbtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.txt_plbtn:
                // An empty input sends nothing and leaves ishuifu as it was.
                if (!TextUtils.isEmpty(editContent.getText())) {
                    if (!ishuifu) {
                        addcomment();
                    } else {
                        addhuifu();
                    }
                }
                break;

            default:
                break;
        }
    }

    private void deleteComment() {
        deleteurl = Constants.DELETENEWCOMMENT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // The delete request carries only the comment id; ownership was decided in showDialog
        // before this call.
        params.put("commentId", commentId);
        Log.d("url-------", deleteurl);
        Log.d("para----", params.toString());

        client.post(deleteurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("删除成功");
                    // The whole list is fetched again instead of removing the row locally.
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("删除失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void addhuifu() {
        // Posts to the same endpoint as addcomment, differing only in the parameters: reply target
        // ids and backUserContent instead of commentContent.
        addhuifuturl = Constants.ADDVIDEOPL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", liveid);
        params.put("backUserId", cuserid);
        params.put("userId", MyId);
        params.put("backtocommentId", commentId);
        try {
            // The text is URL-encoded here and then encoded again by RequestParams on sending.
            // UTF-8 is a charset every JVM supports, so the catch is not reached in practice.
            params.put("backUserContent", URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("url-------", addhuifuturl);
        Log.d("para----", params.toString());

        client.post(addhuifuturl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("回复成功");
                    // After unbind (activity destroyed while the request was in flight) the field
                    // is null. This early return also skips the ishuifu reset below.
                    if (editContent == null) {
                        return;
                    }
                    hideSoftKeyboard(LivePLActivity.this);
                    editContent.setText("");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("回复失败！");
                }

                // Reset after either status, so the next send posts a plain comment unless another
                // reply target is chosen.
                ishuifu = false;
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                ishuifu = false;
            }
        });
    }

    private void addcomment() {
        addcommenturl = Constants.ADDVIDEOPL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", liveid);
        params.put("userId", MyId);
        try {
            params.put("commentContent", URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("url-------", addcommenturl);
        Log.d("para----", params.toString());

        client.post(addcommenturl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("评论成功");
                    if (editContent == null) {
                        return;
                    }
                    hideSoftKeyboard(LivePLActivity.this);
                    editContent.setText("");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("评论失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void getdatafromserver() {

        url = Constants.GETVIDEOPL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", liveid);
        // No page value is sent, so every call returns the full list for liveid.
        params.put("userId", MyId);
        Log.d("url-------", url);
        Log.d("para----", params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (response.optString("status").equals("success")) {

                    // The JSONObject is turned back into text so that Gson can map it onto
                    // CommentsBean.
                    processData(response.toString());

                } else {
                    ToastUtil.showMessage("获取评论失败！");
                }
                // Runs on both outcomes; hideDialog checks isShowing, so reloads after the first
                // are harmless.
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    private void processData(String data) {
        Log.d("response---", data.toString());
        // A response arriving after unbind finds listPl null and is dropped.
        if (listPl == null) {
            return;
        }

        fromjsomn = BaseApplication.getGson().fromJson(data, CommentsBean.class);

        // A response with no comment array leaves the current list and adapter unchanged.
        if (fromjsomn != null && fromjsomn.getComment() != null) {

            commentlist = fromjsomn.getComment();
            // The load-more footer is shown only when there is something listed. For example, 0
            // comments turns it off and 3 turns it on.
            if (commentlist.size() > 0) {
                listPl.setPullLoadEnable(true);
            } else {
                listPl.setPullLoadEnable(false);
            }
            mAdapter.updateAdapter(commentlist, 1);
        }
    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    private void showPdialog() {
        // Created once and reused by later calls.
        if (dialog == null)
            dialog = new ECProgressDialog(this, R.string.please_wait);

        dialog.show();
    }

    /**
     * The catch covers getCurrentFocus returning null, for example when no view has focus.
     */
    public void hideKb() {
        try {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(
                            LivePLActivity.this.getCurrentFocus()
                                    .getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Requires a focused view in activity. Unlike hideKb, it does not catch the exception thrown
     * when there is none.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager localInputMethodManager = (InputMethodManager) activity
                .getSystemService(INPUT_METHOD_SERVICE);
        localInputMethodManager.hideSoftInputFromWindow(activity
                .getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void onRefresh() {
        // After 1000 ms the page is reset and the list reloaded. onLoad then stops the indicators
        // at once, before the response arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                getdatafromserver();
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // The reload after 1000 ms fetches the same full list.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getdatafromserver();
                onLoad();
            }
        }, 1000);
    }

    /**
     * Stops both the load-more and refresh indicators and sets the refresh-time label to "刚刚".
     */
    private void onLoad() {
        listPl.stopLoadMore();
        listPl.stopRefresh();
        listPl.setRefreshTime("刚刚");
    }

    @SuppressWarnings("static-access")
    @Override
    public void sendMsg(View v, CommentsBean.CommentBean news) {
        switch (v.getId()) {
            case R.id.img_pl:
                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                //请求获得焦点
                editContent.requestFocus();
                editContent.findFocus();
                //调用系统输入法
                InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                commentId = news.getCommentId();
                ishuifu = true;
                cuserid = news.getCuserId();

                break;

            default:
                break;
        }
    }
}
