/*
 * Shows pending requests to join a circle and lets the user remove or accept each one. initView
 * binds the views, shows a wait dialog, creates the adapter with a still-null list and starts the
 * load. getdatafromserver posts the user id, and on a "success" status processResult parses the
 * reply with Gson and switches between the empty text and the list. Row clicks come back through
 * sendMsg, which stores the chosen applicant in a field that both the remove and accept requests
 * read. A successful remove or accept, or a matching activity result, reloads the whole list.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.welrira.videojjsdk.base.fragment.five.adapter.ManagerApplyAdapter;
import com.welrira.videojjsdk.bean.CycleUserBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.myslideview.SilderListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class ManagerApplyActivity extends BaseActivity implements ManagerApplyAdapter.MyItemClickListener {
    @Bind(R.id.title_bar_back)//返回按钮
            LinearLayout titleBarBack;
    @Bind(R.id.title_back_tvName)//标题
            TextView titleBackTvName;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;

    @Bind(R.id.txt_noorder)
    TextView txtNoorder;
    @Bind(R.id.list_cycleuser)
    SilderListView listCycleuser;
    /**
     * This page number is passed to the adapter with every list. It stays 1, because nothing in
     * this class changes it.
     */
    private int page = 1;

    /**
     * The list is null until the first successful load, and the adapter is built while it is still
     * null.
     */
    private List<CycleUserBean.CycleuserBean> cycleuserlist;
    private ManagerApplyAdapter mAdapter;
    private String url;
    private CycleUserBean fromjson;
    /**
     * sendMsg sets this before hidetUserToServer or acceptUserFromServer reads its id. Each new
     * row click replaces it.
     */
    private CycleUserBean.CycleuserBean user;
    private String cycleId;
    private Handler mHandler;

    @Override
    protected int getLayout() {
        return R.layout.activity_applycycleuser;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        cycleId = intent.getStringExtra("cycleId");
        titleBarBackTvName.setText("圈友申请");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The dialog is closed by hintDialog in both the success callback and the failure callback
        // of the load.
        showPDialog(R.string.please_wait);
        mHandler=new Handler();
        initadpter();
        getdatafromserver();
    }

    private void initadpter() {
        // The list is still null here, so the rows only appear once processResult calls
        // updateAdapter.
        mAdapter = new ManagerApplyAdapter(ManagerApplyActivity.this, cycleuserlist, this,this);
        listCycleuser.setAdapter(mAdapter);
    }

    //获取申请列表
    private void getdatafromserver() {
        url = Constants.APPLYCYCLE;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
                // optString returns an empty string when "status" is absent, so a reply without
                // that key counts as a failure.
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // The dialog is hidden after either branch, so it also closes when the server
                // reports a failure.
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });

    }

    private void processResult(String response) {

        // The JSONObject is turned back into text and parsed into CycleUserBean. A null bean, a
        // null list and an empty list all show the empty text and hide the list.
        fromjson = gson.fromJson(response, CycleUserBean.class);
        Log.d("fromjson----", response);
        if (fromjson != null) {
            cycleuserlist = fromjson.getCycleuser();
            if (cycleuserlist != null) {
                if (cycleuserlist.size() > 0) {
                    txtNoorder.setVisibility(View.GONE);
                    listCycleuser.setVisibility(View.VISIBLE);
                    // The adapter is only updated when the list has rows. For example, after the
                    // last applicant is accepted, the reload returns an empty list: the empty text
                    // is shown and the list is hidden, but the adapter keeps its previous rows.
                    mAdapter.updateAdapter(cycleuserlist, page);
                } else {
                    txtNoorder.setVisibility(View.VISIBLE);
                    listCycleuser.setVisibility(View.GONE);
                }
            } else {
                txtNoorder.setVisibility(View.VISIBLE);
                listCycleuser.setVisibility(View.GONE);
            }

        } else {
            txtNoorder.setVisibility(View.VISIBLE);
            listCycleuser.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityDestroy() {

        // This clears the bound view fields through the generated ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

    /**
     * The generated ViewBinder attaches this handler to the back button through a debouncing
     * listener.
     */
    @OnClick({R.id.title_bar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * The activity must have a focused view, because getCurrentFocus returns null otherwise and
     * the chained getWindowToken call would throw. The flag 0 means no extra hide flags are
     * passed.
     */
    public static void hideSoftKeyboard(Activity context) {
        InputMethodManager inputManger = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManger.hideSoftInputFromWindow(context.getCurrentFocus()
                .getWindowToken(), 0);
    }

    /**
     * The clicked view's id selects the action: R.id.holder removes the application and
     * R.id.txt_accept accepts it. Any other id only stores the user.
     */
    @Override
    public void sendMsg(View view, CycleUserBean.CycleuserBean user) {
        this.user = user;
        switch (view.getId()) {
            case R.id.holder:
                hidetUserToServer();
                break;
            case R.id.txt_accept:
                acceptUserFromServer();
                break;
        }
    }

    //移除该申请
    private void hidetUserToServer() {
        // This posts the current user id together with the chosen application's id. On success the
        // list is reloaded, and the reload re-renders the rows and the empty text.
        url = Constants.HIDECYCLE;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("id", user.getId());
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
                // Here the dialog is hidden before the status is checked, unlike the load, which
                // hides it afterwards.
                hintDialog();
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("已经移除");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });

    }

    //同意加入
    private void acceptUserFromServer() {
        // Accepting uses the same parameters and callback shape as removal, but posts to the
        // processing endpoint instead.
        url = Constants.PROCESSJOIN;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("id", user.getId());
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, org.json.JSONObject response) {
                hintDialog();
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("成功接受了对方的申请");
                    getdatafromserver();
                } else {
                    ToastUtil.showMessage("失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, org.json.JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });
    }

    @Override
    public void ClickImg(int postion, ArrayList<ViewImageInfo> viewImageInfo) {
        // The tapped position and the image list are handed straight to
        // CCPAppManager.startChattingImageViewAction.
        CCPAppManager.startChattingImageViewAction(ManagerApplyActivity.this, postion, viewImageInfo);
    }

    @Override
    public void clickUser(int userId) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and Constants.RESULT_CODE triggers a reload. Any other
        // pair is ignored.
        if (requestCode == 1 && resultCode == Constants.RESULT_CODE) {
            getdatafromserver();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
