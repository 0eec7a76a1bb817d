/*
 * Shows the members of one circle in a pull-to-refresh list and lets the viewer remove a member.
 * initView binds the views, reads cycleId from the intent, attaches the list header and adapter,
 * and then requests the first page. Each response is parsed with Gson and handed to the adapter
 * together with the page number and the isown flag taken from the server. Pulling down resets page
 * to 1 and pulling up increments it, both after a one-second delay on mHandler. A successful
 * kick-out also resets to page 1 and fetches again. The page, cycleId and the chosen member are
 * fields shared by these callbacks.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.second.adapter.CycleUserItemAdapter;
import com.welrira.videojjsdk.bean.CycleUserBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 圈子详情-成员
 */
public class CycleUserActivity extends BaseActivity implements CycleUserItemAdapter.MyItemClickListener, XListView.IXListViewListener {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_cycleuser)
    XListView listCycleuser;
    private Handler mHandler;
    /**
     * Stays null until the first successful response, so the adapter is constructed with a null
     * list.
     */
    private List<CycleUserBean.CycleuserBean> cycleuserlist;
    private CycleUserItemAdapter mAdapter;
    private String cycleId;
    private String url;
    private View headView;
    private ECProgressDialog pdialog;
    private CycleUserBean.CycleuserBean user;
    private CycleUserBean fromjson;

    @Override
    protected int getLayout() {
        return R.layout.activity_cycleuser;
    }

    @Override
    protected void initView() {
        // Must run before titleBarBackTvName or listCycleuser are touched, since those fields stay
        // null until bound.
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this, false);
        // Sent as a parameter in both the list and kick-out requests; a missing extra leaves it
        // null.
        cycleId = intent.getStringExtra("cycleId");
        titleBarBackTvName.setText("圈子成员");
        // 默认不显示键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The dialog shown here is closed through hintDialog in both the success and failure
        // callbacks of the first request.
        showPDialog(R.string.please_wait);
        // 上下拉刷新
        listCycleuser.setXListViewListener(this);
        mHandler = new Handler();

        headView = View.inflate(this, R.layout.activity_cycleuserhead, null);
        listCycleuser.addHeaderView(headView);
        initadpter();
        getdatafromserver();
    }

    /**
     * This is the page number sent with the list request. It starts at 1, goes up by one on each
     * load-more, and is reset to 1 by a refresh and by a successful removal. For example, two
     * pulls up send 2 and then 3.
     */
    private int page = 1;
    /**
     * Passed to the adapter; it stays 0 until a response supplies the server's value.
     */
    private int isown = 0;

    private void initadpter() {
        mAdapter = new CycleUserItemAdapter(this, cycleuserlist, this, this, isown);
        listCycleuser.setDrawSelectorOnTop(false);
        listCycleuser.setPullRefreshEnable(true);
        listCycleuser.setPullLoadEnable(true);
        listCycleuser.setRefreshTime(FileUtils.getTime());
        listCycleuser.setXListViewListener(this);
        listCycleuser.setAdapter(mAdapter);
    }

    /**
     * Every call sends cycleId, the current page and MyId, and the response must carry status
     * "success" before it is parsed.
     */
    private void getdatafromserver() {
        url = Constants.GETCYCLEUSERLIST;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("cycleId", cycleId);
        params.put("page", page);
        params.put("userId", MyId);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // Runs after both branches, so the dialog closes whether or not the status was
                // success.
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject
                    errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });
    }

    /**
     * 处理数据
     *
     * @param response
     */
    private void processResult(String response) {
        // After onActivityDestroy unbinds the views this field is null, so a response that arrives
        // late is dropped instead of touching a released list.
        if (listCycleuser == null) {
            return;
        }
        fromjson = gson.fromJson(response, CycleUserBean.class);
        Log.d("fromjson----", response);
        if (null != fromjson) {
            cycleuserlist = fromjson.getCycleuser();
            if (cycleuserlist != null) {
                // A page with members keeps pull-up loading on, and an empty page turns it off, so
                // paging stops after the last non-empty page.
                if (cycleuserlist.size() > 0) {
                    listCycleuser.setPullLoadEnable(true);
                } else {
                    listCycleuser.setPullLoadEnable(false);
                }
                // Integer.parseInt throws NumberFormatException if isown is null or not a decimal
                // number.
                isown = Integer.parseInt(fromjson.getIsown());
                mAdapter.updateAdapter(cycleuserlist, page, isown);
            } else {
                listCycleuser.setPullLoadEnable(false);
            }
        }
    }

    @Override
    protected void onActivityDestroy() {
        if (mHandler != null) {
            // Removes refresh or load-more runnables still waiting out their one-second delay, so
            // none of them fires after the views are unbound.
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_bar_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @Override
    public void sendMsg(View view, final CycleUserBean.CycleuserBean bean) {
        switch (view.getId()) {
            // 删除
            case R.id.txt_out:
                // Kept in a field because deleteUserFromServer reads the member from user instead
                // of taking a parameter.
                user = bean;
                deleteUserFromServer();
                break;
        }
    }

    private void deleteUserFromServer() {
        url = Constants.KICKOUT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("cycleId", cycleId);
        // The member's userId and its id are both sent, together with cycleId, to identify the
        // removal.
        params.put("userId", user.getUserId());
        params.put("id", user.getId());
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                hintDialog();
                // After a successful removal the list is fetched again from the first page.
                if (response.optString("status").equals("success")) {
                    page = 1;
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("移除失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject
                    errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });
    }

    @Override
    public void ClickImg(int position, ArrayList<ViewImageInfo> listViewImageInfos) {
        // Forwards the tapped image's position and the image list to the shared image viewer.
        CCPAppManager.startChattingImageViewAction(this, position, listViewImageInfos);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the screen launched with request code 1 returns Constants.RESULT_CODE, the list is
        // fetched again with the current page value, not page 1.
        if (requestCode == 1 && resultCode == Constants.RESULT_CODE) {
            // 刷新圈子成员列表
            getdatafromserver();
        }
    }

    @Override
    public void onRefresh() {
        // The runnable is delayed one second and runs on the thread that created mHandler in
        // initView.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                // onLoad follows at once, so the refresh indicator stops as soon as the request is
                // sent, before the response arrives.
                getdatafromserver();
                // 停止刷新,更新时间
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Incremented before the request, so page holds the last page requested even if
                // that request fails.
                page++;
                getdatafromserver();
                // 停止刷新,更新时间
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        listCycleuser.stopRefresh();
        listCycleuser.stopLoadMore();
        // Replaces the timestamp set from FileUtils.getTime() with a fixed label.
        listCycleuser.setRefreshTime("刚刚");
    }

    @Override
    public void clickUser(int userid) {
    }
}
