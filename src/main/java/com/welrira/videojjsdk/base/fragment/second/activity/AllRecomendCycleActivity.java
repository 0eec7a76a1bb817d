/*
 * Shows a paged list of recommended circles. initView binds the views, sets up the XListView with
 * its adapter and requests page 1 from the server. Each JSON response is parsed with Gson into a
 * Cycle, and its recommendcycles list is handed to the adapter together with the current page
 * number. Pull-to-refresh resets page to 1 and load-more increments it, both after a one-second
 * delay on mHandler. Tapping a row opens CycleItemActivity for that circle.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.welrira.videojjsdk.adpter.SearchCycleitemAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.Cycle;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AllRecomendCycleActivity extends BaseActivity implements XListView.IXListViewListener {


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


    /**
     * 1-based page number, sent as the page request parameter and passed on to updateAdapter.
     */
    private int page = 1;

    private Handler mHandler;
    private String url;

    private List<Cycle.RecommendcyclesBean> recommendcycleslist;
    private Cycle cyclejson;
    private Cycle.RecommendcyclesBean recomendcycle;

    private SearchCycleitemAdapter cycleadapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_hottype;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this, false);
        mHandler = new Handler();
        titleBarBackTvName.setText("推荐圈子");

        initAdapter();
        SearchDatafromServer();
    }



    private void initAdapter() {


        // Load-more stays off until a page comes back with at least one item; the list is still
        // null here, so rows only appear through updateAdapter.
        listNews.setPullLoadEnable(false);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        cycleadapter = new SearchCycleitemAdapter(this, recommendcycleslist);
        listNews.setAdapter(cycleadapter);
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row is read through parent's adapter rather than cycleadapter, and its id,
                // image and name go out under the keys cycleId, imgurl and title.
                recomendcycle = (Cycle.RecommendcyclesBean) parent.getAdapter()
                        .getItem(position);

                Intent intent = new Intent(AllRecomendCycleActivity.this, CycleItemActivity.class);
                intent.putExtra("cycleId", recomendcycle.getId());
                intent.putExtra("imgurl", recomendcycle.getImage());
                intent.putExtra("title", recomendcycle.getName());
                startActivity(intent);
            }
        });
    }

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        View focus = activity.getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from, so it returns
        // without calling the input method manager.
        if (focus == null) {
            return;
        }
        inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }


    /**
     * 访问服务器 获取推荐圈子
     */
    private void SearchDatafromServer() {
        url = Constants.FINDALLRECOMMENDCYCLE;
        // client is an inherited field, taken from BaseApplication again on every request.
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // Only the page number is sent, and it is read at call time, so refresh and load-more set
        // page before calling here.
        params.put("page", page);
        Log.d("params---", params.toString());
        Log.d("url---", url);
        client.post(url, params, new JsonHttpResponseHandler() {


            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  JSONObject response) {
                // optString returns an empty string when status is absent, so a missing field
                // leads to the failure toast rather than an exception.
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // hintDialog is called on both the success and the failure path.
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                hintDialog();
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void processResult(String response) {
        // A response arriving after the views were unbound has nowhere to go.
        if (listNews == null) {
            return;
        }
        gson = BaseApplication.getGson();
        cyclejson = gson.fromJson(response.toString(), Cycle.class);
        recommendcycleslist = cyclejson.getRecommendcycles();
        // A response without recommendcycles leaves the adapter and the load-more state unchanged.
        if (recommendcycleslist != null) {
            // An empty page turns load-more off. For example, page 3 returning zero items disables
            // it with no toast, while an empty page 1 also shows the no-content message.
            if (recommendcycleslist.size() > 0) {
                listNews.setPullLoadEnable(true);
            } else {
                listNews.setPullLoadEnable(false);
            }
            if (page == 1 && recommendcycleslist.size() == 0) {
                ToastUtil.showMessage("暂无内容");
            }
            cycleadapter.updateAdapter(recommendcycleslist, page);
        }
    }


    @Override
    protected void onActivityDestroy() {
        // Dropping queued refresh or load-more runnables keeps them from calling onLoad after
        // unbind has set listNews to null.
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
                page = 1;
                SearchDatafromServer();
                // onLoad runs as soon as the request is sent, so the refresh indicator stops
                // before the response arrives.
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The page advances before the request, so SearchDatafromServer asks for the next
                // page.
                page++;
                SearchDatafromServer();
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        listNews.stopRefresh();
        listNews.stopLoadMore();
        // Both indicators are stopped so one helper serves refresh and load-more alike, and the
        // refresh-time label is then set to the fixed text for "just now".
        listNews.setRefreshTime("刚刚");

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
