/*
 * Shows one news item's article and its paged comment list, and lets the user share the item,
 * comment on it, reply to comments, delete comments and send dianzan requests. initView binds the
 * views and adds three list headers: the article header holding a WebView, a comment count and a
 * no-comment placeholder. It then loads the article page into the WebView, and the first details
 * fetch starts only when that page finishes loading. Each network action posts through the
 * application's AsyncHttpClient. On success it usually calls getdatafromserver again, and
 * processData then rebuilds or extends alllist and refreshes the adapter. The fields ishuifu,
 * commentid, cuserId and page carry state from a tap on a comment to the next submit or fetch.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.NewsDetailPLAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.NewsDetailBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.like.LikeButton;
import com.welrira.videojjsdk.like.OnLikeListener;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ShareUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.myview.ActionSheetDialog;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.media.UMImage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 新闻详情activity
 */
public class NewsDeailActivity extends BaseActivity implements View.OnClickListener, XListView.IXListViewListener, NewsDetailPLAdapter.MyItemClickListener, OnLikeListener {

    /**
     * These are filled by ButterKnife.bind and cleared by ButterKnife.unbind in onActivityDestroy;
     * the HTTP callbacks check editContent for null to tell that the screen has gone.
     */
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
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.lin_hide)
    LinearLayout linHide;
    @Bind(R.id.img_top)
    ImageView imgTop;
    @Bind(R.id.txt_plallcount)
    TextView txtPlallcount;


    /**
     * These views live inside the list headers inflated in initView, so they are found by hand and
     * not by ButterKnife.
     */
    private WebView webContent;
    private TextView txtDetailtitle;
    private TextView txtDetailsource;
    private TextView txt_time;

    /**
     * Comes from the "news_id" extra with 0 as the fallback; it keys the WebView page, the details
     * fetch and new top-level comments.
     */
    private int newsid;

    private ActionSheetDialog dialogs;


    private String addhuifuturl;
    private String dianzanurl;

    /**
     * Both are copied from the comment chosen for a reply; addhuifu sends cuserId as backUserId.
     */
    private String cuserId;
    private String backId;
    /**
     * Set by each successful details fetch; the share action is skipped while it is still null,
     * and addhuifu reads its id.
     */
    private NewsDetailBean.NewsBean news;
    private TextView allPlCount;
    /**
     * The placeholder header that is shown while no comment has loaded; processData removes it
     * once.
     */
    private View headThree;
    /**
     * Runs the delayed refresh and load-more work; onActivityDestroy clears its queue so a pending
     * fetch does not start after destroy.
     */
    private Handler mHandler;

    @Override
    protected int getLayout() {
        return R.layout.newscontent;
    }

    @Override
    protected void initView() {

        // Binding must come first, because the next lines use tvSave and titleBarBackTvName, which
        // are null until bound.
        ButterKnife.bind(this);
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("分享");
        titleBarBackTvName.setText("新闻详情");
        // alllist starts empty so that processData can clear it and add to it from the first
        // response on.
        alllist = new ArrayList<>();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        newsid = getIntent().getIntExtra("news_id", 0);

        page = 1;
        // Falls back to "-1" when no user id is stored, and that value is then sent as-is in every
        // request.
        userid = PrefUtils.getString("userId",
                "-1", getApplicationContext());

        // The dialog stays up until the first details request ends, because only
        // getdatafromserver's callbacks call hideDialog.
        showPdialog();
        mHandler = new Handler();

        fab.hide();
        imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // smoothScrollToPosition starts the animation and setSelection then puts position
                // 0 at the top at once.
                listPl.smoothScrollToPosition(0);
                listPl.setSelection(0);
            }
        });
        // Hidden at first because the list opens at the top; onScrollStateChanged shows it once
        // the first visible position is no longer 0.
        imgTop.setVisibility(View.GONE);

        View headerone = View.inflate(NewsDeailActivity.this, R.layout.newsdetail_headone, null);
        txtDetailtitle = (TextView) headerone
                .findViewById(R.id.txt_detailtitle);
        txtDetailsource = (TextView) headerone
                .findViewById(R.id.txt_detailsource);
        txt_time = (TextView) headerone
                .findViewById(R.id.txt_time);
        webContent = (WebView) headerone
                .findViewById(R.id.web_content);

        View headTwo = View.inflate(NewsDeailActivity.this, R.layout.newsdetail_headtwo, null);

        // This count sits inside the second header and is a separate view from the bound
        // txtPlallcount; processData writes the same text to both.
        allPlCount = (TextView) headTwo.findViewById(R.id.txt_plallcount);

        headThree = View.inflate(NewsDeailActivity.this, R.layout.layout_notpl, null);
        // The order of addHeaderView fixes the order above the comments: the article, then the
        // count line, then the placeholder.
        listPl.addHeaderView(headerone);
        listPl.addHeaderView(headTwo);
        listPl.addHeaderView(headThree);

        listPl.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Headers added with addHeaderView(View) carry null data, so a tap on a header is
                // ignored and only comment rows open the dialog.
                if (parent.getAdapter().getItem(position) != null) {

                    showDialog((NewsDetailBean.CommentBean) parent.getAdapter().getItem(position));
                }
            }
        });

        listPl.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // This runs only on scroll-state changes and not on every scroll step, so the top
                // button updates when a scroll starts or stops.
                if (listPl.getFirstVisiblePosition() == 0) {
                    imgTop.setVisibility(View.GONE);
                } else {
                    imgTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This runs on every scroll step. When firstVisibleItem is 0 or 1 the bar stays
                // gone, and from 2 on it shows, so it appears only after the top rows scroll away.
                if (firstVisibleItem >= 2) {
                    linHide.setVisibility(View.VISIBLE);
                } else {
                    linHide.setVisibility(View.GONE);
                }
            }
        });
        // The adapter must exist before loadwebview, because the page-finished callback leads to
        // processData, which calls mAdapter.updateAdapter.
        initadpter();
        loadwebview();
    }

    /**
     * Builds a one-item action sheet for the tapped comment: the delete item when the comment's
     * cuserId equals MyId, and the reply item otherwise. The click handler repeats the same test,
     * so the label and the action always match. Back and outside taps do not close the sheet.
     */
    private void showDialog(final NewsDetailBean.CommentBean commentbean) {
        dialogs = new ActionSheetDialog(NewsDeailActivity.this);

        ActionSheetDialog builder = dialogs.builder();
        builder.setCancelable(false)
                .setCanceledOnTouchOutside(false);
        String msg;

        if (commentbean.getCuserId().equals(MyId))
            msg = "删除";
        else
            msg = "回复";

        builder.addSheetItem(msg, ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {

            @Override
            public void onClick(int which) {
                if (commentbean.getCuserId().equals(MyId)) {
                    // deleteComment sends commentId, with a capital I; replies and dianzan use the
                    // separate field commentid.
                    commentId = commentbean.getCommentId();
                    deleteComment(commentbean);

                } else {
                    // Focusing the field and toggling the keyboard readies the reply box; ishuifu
                    // then sends the next txt_plbtn click to addhuifu and not to addcomment.
                    editContent.setFocusable(true);
                    editContent.setFocusableInTouchMode(true);
                    editContent.requestFocus();
                    editContent.findFocus();
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    ishuifu = true;

                    // These values stay until another comment is chosen; addhuifu sends commentid
                    // and cuserId along with the reply text.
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
        // Clearing the handler stops queued refresh or load-more fetches; unbind then nulls the
        // views, which the HTTP callbacks test through editContent.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    private NewsDetailPLAdapter mAdapter;


    private void initadpter() {
        mAdapter = new NewsDetailPLAdapter(this, list, this);
        // Load-more starts enabled; processData switches it off when a page comes back empty.
        listPl.setPullLoadEnable(true);
        listPl.setPullRefreshEnable(true);
        listPl.setRefreshTime(FileUtils.getTime());

        // Pulls on the list call onRefresh and onLoadMore on this activity.
        listPl.setXListViewListener(this);
        listPl.setAdapter(mAdapter);
    }

    @OnClick({R.id.title_bar_back, R.id.txt_plbtn, R.id.tv_save})
    @Override
    public void onClick(View v) {
        // The ids here are the three that the view binder wires to onClick.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_save:

                // news is null until the first details fetch succeeds, so a share tap before that
                // does nothing.
                if (news == null)
                    break;
                ShareUtil share = new ShareUtil(NewsDeailActivity.this);
                // The link is the web server base plus the news id; for example, id 42 ends in
                // "share/new-share?id=42".
                share.Share(news.getTitle(), news.getSummary(), new UMImage(this, news.getIcon()), Constants.FEILISERVER_WEBVIEWURL + "share/new-share?id=" + news.getId(), NewsDeailActivity.this);
                break;
            case R.id.txt_plbtn:
                // An empty field sends nothing. Otherwise ishuifu chooses between a reply to the
                // selected comment and a new top-level comment.
                if (!TextUtils.isEmpty(editContent.getText())) {
                    if (!ishuifu)
                        addcomment();
                    else {
                        addhuifu();
                    }
                }
                break;
        }
    }

    private String deleteurl;

    /**
     * Posts commentId, which showDialog sets from commentbean just before this call; commentbean
     * itself is used only to drop the comment from alllist on success.
     */
    private void deleteComment(final NewsDetailBean.CommentBean commentbean) {
        deleteurl = Constants.DELETENEWCOMMENT;

        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("commentId", commentId);

        Log.d("url-------", deleteurl);
        Log.d("para----", params.toString());

        client.post(deleteurl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                // Only a "status" of "success" counts; optString gives "" for a missing key, so
                // that case shows the failure toast.
                if (response.optString("status").equals("success")) {
                    // The deleted comment is dropped locally and then the first page is fetched
                    // again so the list and count match the server.
                    alllist.remove(commentbean);
                    ToastUtil.showMessage("删除成功");
                    page = 1;
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("删除失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, JSONObject errorResponse) {
                // On a request failure only a toast is shown, and alllist is unchanged.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }

        });
    }


    /**
     * Sends the reply to the same NEWADDCOMMENT url as addcomment, marked by backUserId and
     * backtocommentId from the chosen comment. It reads news.getId(), so it needs a details fetch
     * to have set news.
     */
    private void addhuifu() {

        addhuifuturl = Constants.NEWADDCOMMENT;

        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", userid);
        params.put("newsId", news.getId());
        params.put("backUserId", cuserId);
        params.put("backtocommentId", commentid);
        try {
            // The text is URL-encoded as UTF-8 before it goes into the params; every Java platform
            // supports UTF-8, so the catch only logs.
            params.put("backUserContent", URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("addhuifuturl-------", addhuifuturl);
        Log.d("para----", params.toString());
        client.post(addhuifuturl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                // After unbind the view fields are null, so a response that arrives after the
                // screen closes is dropped here.
                if (editContent == null)
                    return;
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("回复成功");
                    hideSoftKeyboard(NewsDeailActivity.this);
                    editContent.setText("");
                    page = 1;
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("回复失败！");
                }
                // ishuifu is cleared whatever the status, so the next send is a new comment unless
                // another comment is chosen again.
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

    private String addcommenturl;
    private AsyncHttpClient client;

    /**
     * Posts a top-level comment for newsid; on success it clears the field, hides the keyboard and
     * reloads page 1 so the new comment is listed.
     */
    private void addcomment() {

        addcommenturl = Constants.NEWADDCOMMENT;

        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // newsId is the id passed in the intent, the same id used to fetch the details.
        params.put("newsId", newsid);
        params.put("userId", userid);
        try {
            params.put("commentContent", URLEncoder.encode(editContent.getText().toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        Log.d("url-------", url);
        Log.d("para----", params.toString());

        client.post(addcommenturl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (editContent == null)
                    return;
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("评论成功");
                    hideSoftKeyboard(NewsDeailActivity.this);
                    editContent.setText("");
                    page = 1;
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

    private String weburl;
    private String url;
    private String userid;
    private int page;

    private void loadwebview() {

        // The article page is the content url with the id as its query; for example, id 42 adds
        // "?id=42".
        weburl = Constants.GETNEWSCONTENT + "?id=" + newsid;

        Log.d("weburl------", weburl);

        // loadUrl only starts the load, so the client set on the next line still receives
        // onPageFinished for it.
        webContent.loadUrl(weburl);
        webContent.setWebViewClient(new MyWebViewClient());
    }

    /**
     * Fetches one page of details and comments for newsid at the current page value, so callers
     * set page first: 1 to reload, or a raised value for more. Both callbacks hide the progress
     * dialog.
     */
    private void getdatafromserver() {

        url = Constants.GETNEWSDETAILS;

        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();

        params.put("id", newsid);
        params.put("page", page);
        params.put("userId", userid);

        Log.d("url-------", url);
        Log.d("para----", params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (editContent == null)
                    return;
                if (response.optString("status").equals("success")) {
                    // The response is turned back into a string so that Gson can parse it into
                    // NewsDetailBean.
                    processData(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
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

    private NewsDetailBean fromjsomn;
    /**
     * True from choosing a comment to reply to until the reply's result; it decides what txt_plbtn
     * sends.
     */
    private boolean ishuifu = false;
    /**
     * list holds only the comments of the last fetched page, while alllist holds every page loaded
     * since the last page-1 fetch.
     */
    private List<NewsDetailBean.CommentBean> list;
    private List<NewsDetailBean.CommentBean> alllist;


    /**
     * Updates the article header texts from news, merges the page's comments into alllist, sets
     * load-more and hands the new page to the adapter. news is replaced even when the response has
     * no news object.
     */
    private void processData(String json) {

        fromjsomn = BaseApplication.getGson().fromJson(json, NewsDetailBean.class);
        Log.d("fromjson----", fromjsomn.toString());
        if (fromjsomn != null) {
            news = fromjsomn.getNews();
            if (fromjsomn.getNews() != null) {
                txtDetailtitle.setText(fromjsomn.getNews().getTitle());
                txt_time.setText(fromjsomn.getNews().getCreatetime());
                txtDetailsource.setText(fromjsomn.getNews().getSource_name());

                // Both count views get the same text; for example, a commentNum of 7 shows "(7)".
                txtPlallcount.setText("(" + fromjsomn.getNews().getCommentNum() + ")");
                allPlCount.setText("(" + fromjsomn.getNews().getCommentNum() + ")");
            }

            if (fromjsomn.getComment() != null) {

                // Page 1 replaces the accumulated list and later pages append to it, so onRefresh
                // and a successful comment, reply or delete reset page to 1 before fetching.
                if (page == 1) {
                    alllist.clear();
                    alllist.addAll(fromjsomn.getComment());
                } else {
                    alllist.addAll(fromjsomn.getComment());
                }

                list = fromjsomn.getComment();


                // An empty page turns load-more off, so pulling stops after the last page; a later
                // non-empty page turns it back on.
                if (list.size() > 0) {
                    listPl.setPullLoadEnable(true);
                } else {
                    listPl.setPullLoadEnable(false);
                }

                // The adapter gets only this page's comments together with the page number, not
                // alllist.
                mAdapter.updateAdapter(list, page);
            }

            // isFirst makes this run once: the placeholder header is removed the first time any
            // comment has loaded, and it is not added back afterwards.
            if (alllist.size() > 0 && isFirst) {
                listPl.removeHeaderView(headThree);
                isFirst = false;
            }
        }
    }

    private boolean isFirst = true;

    /**
     * 隐藏进度条
     */
    private void hideDialog() {
        // Does nothing when no dialog was ever made or it is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private ECProgressDialog dialog;

    private void showPdialog() {
        // One dialog instance is created on first use and reused by later calls.
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    public void hideKb() {
        // getCurrentFocus can return null when nothing has focus; the catch swallows that and any
        // other exception, so this method never throws.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(NewsDeailActivity.this.getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 8 with RESULT_OK and non-null data reaches hideKb.
        switch (requestCode) {
            case 8:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String uname = data.getStringExtra("userId");
                        String upas = data.getStringExtra("password");
                        hideKb();
                    }
                    break;
                }
        }
    }

    /**
     * There is no guard here: getCurrentFocus must return a view, or getWindowToken throws.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity
                .getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity
                        .getCurrentFocus().getWindowToken(),
                0);

    }

    /**
     * Only onPageFinished adds behaviour; the other overrides just call the WebViewClient
     * defaults.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished load in webContent starts a details fetch at the current page, and
            // this is what starts the very first fetch.
            getdatafromserver();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    @Override
    public void onRefresh() {
        // The reset and fetch run after one second; onLoad then stops the pull indicators right
        // after the request is sent, not when it returns.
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

        // page is raised before the delayed fetch, so the fetch asks for the next page; for
        // example, from page 1 the request carries page 2.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getdatafromserver();
                onLoad();
            }
        }, 1000);

    }

    private void onLoad() {
        listPl.stopLoadMore();
        listPl.stopRefresh();
        listPl.setRefreshTime("刚刚");
    }

    /**
     * commentid is used for replies and dianzan, and commentId is used for deleteComment.
     */
    private String commentid, commentId;


    /**
     * Handles taps inside a comment row by the tapped view's id: the reply icon prepares a reply,
     * and the other two send dianzan for that comment.
     */
    @Override
    public void sendMsg(View v, NewsDetailBean.CommentBean msg) {
        switch (v.getId()) {
            case R.id.img_pl:
                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                editContent.findFocus();
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ishuifu = true;
                commentid = msg.getCommentId();
                cuserId = msg.getCuserId();
                backId = msg.getBackUserId();
                break;
            case R.id.img_dianzan:
                commentid = msg.getCommentId();
                // dianzan is sent only when getMysupport is empty; any other value shows the toast
                // instead.
                if (TextUtils.isEmpty(msg.getMysupport()))
                    dianzan();
                else
                    ToastUtil.showMessage("您已点赞");
                break;

            case R.id.heart_button:
                commentid = msg.getCommentId();
                // The cast requires the view with id heart_button to be a LikeButton. Unlike
                // img_dianzan, a non-empty getMysupport does nothing here and shows no toast.
                final LikeButton button = (LikeButton) v;
                if (TextUtils.isEmpty(msg.getMysupport()))
                    dianzan();
                break;
        }
    }

    @Override
    public void dianZhan(View v, View v2, NewsDetailBean.CommentBean msg) {
        switch (v.getId()) {

        }
    }


    /**
     * Posts commentid, so the caller must set it first. On success the list is fetched again with
     * page left as it is, so the current page is reloaded.
     */
    private void dianzan() {

        dianzanurl = Constants.NEWPRAISE;

        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();

        params.put("newscommentId", commentid);
        params.put("userId", userid);
        Log.d("url-------", dianzanurl);
        Log.d("para----", params.toString());

        client.post(dianzanurl, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                if (editContent == null)
                    return;
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("点赞成功");
                    editContent.setText("");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("点赞失败！");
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

    /**
     * Sends dianzan with whatever commentid holds at that moment, then removes the button's click
     * listener so taps on it no longer reach that listener.
     */
    @Override
    public void liked(LikeButton likeButton) {
        dianzan();
        likeButton.setOnClickListener(null);
    }

    @Override
    public void unLiked(LikeButton likeButton) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind after super.onCreate assigns every @Bind field again from the current
        // content view; initView binds the same fields too.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(NewsDeailActivity.this);
    }
}
