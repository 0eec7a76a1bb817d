/*
 * Lists the users who liked a post in a pull-to-refresh list and opens a user's profile when a row
 * is tapped. initView reads moodid and code from the intent, sets up the adapter and fetches page
 * 1, with code choosing between the circle and mood like-list endpoints. Each successful response
 * is parsed with Gson and passed to the adapter with the current page. Whether the returned list
 * has any users decides whether pull-up loading stays on. Refresh and load-more change the shared
 * page field after a one-second delay on mHandler and then request again.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.second.adapter.PraiseListItemAdapter;
import com.welrira.videojjsdk.bean.Cycle;
import com.welrira.videojjsdk.bean.PraiseBean;
import com.welrira.videojjsdk.bean.UserBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.LogUtil;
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
 * 点赞详情
 */
public class PraiseActivity extends BaseActivity implements XListView.IXListViewListener, PraiseListItemAdapter.MyItemClickListener {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_news)
    XListView listNews;
    @Bind(R.id.drawer_layout)
    LinearLayout drawerLayout;
    private PraiseListItemAdapter useradapter;
    private List<PraiseBean.UserlistBean> userlist;
    private Handler mHandler;
    private int page = 1;
    private String moodId;
    private String url;
    private PraiseBean fromjson;

    @Override
    protected int getLayout() {
        return R.layout.activity_hottype;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this, false);
        // Must exist before onRefresh or onLoadMore post to it.
        mHandler = new Handler();
        titleBarBackTvName.setText("赞");
        moodId = getIntent().getStringExtra("moodid");
        // Defaults to -1 when the extra is missing, and getDatafromServer treats that like any
        // value other than 1.
        code = getIntent().getIntExtra("code", -1);
        initAdapter();
        getDatafromServer();
    }

    private void initAdapter() {
        // Pull-up loading stays off until a response returns a non-empty list.
        listNews.setPullLoadEnable(false);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        // userlist is still null at this point; data reaches the adapter only through
        // updateAdapter.
        useradapter = new PraiseListItemAdapter(userlist, this, this);
        listNews.setAdapter(useradapter);
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reads the row from the list's own adapter at the clicked position and opens that
                // user's profile by their userId.
                CCPAppManager.startToPersonActivity(PraiseActivity.this, ((PraiseBean.UserlistBean) parent.getAdapter().getItem(position)).getUserId());
            }
        });
    }

    /**
     * 隐藏键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    }

    private int code;

    private void getDatafromServer() {
        // For example, code 1 requests GETCYCLEPRAISELIST, while code 0 or -1 requests
        // GETMOODPRAISELIST; both send moodId and page.
        if (code == 1) {
            url = Constants.GETCYCLEPRAISELIST;
        } else {
            url = Constants.GETMOODPRAISELIST;
        }
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("moodId", moodId);
        params.put("page", page);
        Log.d("params---", params.toString());
        Log.d("url---", url);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // Runs after either branch, so the dialog is dealt with whatever the status was.
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject
                    errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hintDialog();
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private UserBean userdata;

    private Cycle cyclejson;

    private void processResult(String response) {
        // This field is null once ButterKnife.unbind has run, so a response that arrives after
        // destroy is ignored.
        if (listNews == null) {
            return;
        }
        // Replaces the inherited gson with the application's instance before parsing.
        gson = BaseApplication.getGson();
        fromjson = gson.fromJson(response.toString(), PraiseBean.class);
        userlist = fromjson.getUserlist();
        LogUtil.d("fromjson-----------", fromjson.toString());
        // For example, if page 3 returns no users, pull-up turns off and stays off until a later
        // response has users.
        if (userlist.size() > 0) {
            listNews.setPullLoadEnable(true);
        } else {
            listNews.setPullLoadEnable(false);
        }
        useradapter.updateAdapter(userlist, page);
    }

    @Override
    protected void onActivityDestroy() {
        // Drops delayed refresh and load runnables so they cannot run against unbound views.
        mHandler.removeCallbacksAndMessages(null);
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

    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Goes back to the first page; onLoad then stops the indicators right after
                // sending, before the response.
                page = 1;
                getDatafromServer();
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each pull-up asks for the next page: starting from 1, two pulls request 2 and
                // then 3.
                page++;
                getDatafromServer();
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        listNews.stopRefresh();
        listNews.stopLoadMore();
        // Replaces the timestamp set from FileUtils.getTime() with a fixed label.
        listNews.setRefreshTime("刚刚");
    }

    @Override
    public void sendMsg(View view, PraiseBean.UserlistBean userlistBeen) {

    }

    @Override
    public void ClickImg(int position, ArrayList<ViewImageInfo> listViewImageInfos) {

    }

    @Override
    public void clickUser(String id) {

    }
}
