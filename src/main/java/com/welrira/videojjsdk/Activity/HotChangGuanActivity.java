/*
 * Shows a pageable list of hot venues loaded from the server, with pull-to-refresh, load-more and
 * a scroll-to-top image. onCreate binds the views, shows a progress dialog, reads the typeId,
 * cityid and title extras, builds the adapter and sends the first request. Pulling down resets
 * page to 1, pulling up increments it, and either then fetches after a one-second delay.
 * getdatafromserver posts the page and filters, processData parses a successful reply with Gson
 * and hands the list and page to the adapter, and both response handlers hide the dialog.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.StadiumListAdapter;
import com.welrira.videojjsdk.bean.HotAreaBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyListView;
import com.welrira.videojjsdk.view.pulltorefresh.PullToRefreshLayout;
import com.welrira.videojjsdk.view.pulltorefresh.pullableview.PullableScrollView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements both listener interfaces so refreshView and scrooview can call back into this
 * activity once registered in onCreate.
 */
public class HotChangGuanActivity extends FragmentActivity implements PullToRefreshLayout.OnRefreshListener, PullableScrollView.ScrollViewListener {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.pull_icon)
    ImageView pullIcon;
    @Bind(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.state_iv)
    ImageView stateIv;
    @Bind(R.id.head_view)
    RelativeLayout headView;
    @Bind(R.id.grid_cycle)
    MyListView gridCycle;
    @Bind(R.id.scrooview)
    PullableScrollView scrooview;
    @Bind(R.id.pullup_icon)
    ImageView pullupIcon;
    @Bind(R.id.loading_icon)
    ImageView loadingIcon;
    @Bind(R.id.loadstate_tv)
    TextView loadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView loadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.img_top)
    ImageView imgTop;

    private StadiumListAdapter stadiumAdapter;
    /**
     * Holds the list from the latest successful reply; each reply replaces it rather than adding
     * to it.
     */
    private List<HotAreaBean.HotBean> arealist;
    private String typeid;
    private HotAreaBean fromjsomn;
    private String url;
    private AsyncHttpClient client;
    private String cityid;
    /**
     * Page number sent with the next request; starts at 1 and is changed by onRefresh and
     * onLoadMore.
     */
    private int  page=1;
    /**
     * Created lazily by showPdialog and reused for the screen's lifetime.
     */
    private ECProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hotchangguan);
        ButterKnife.bind(this);
        // The dialog stays up until a response handler in getdatafromserver hides it.
        showPdialog();
        Intent intent = getIntent();
        typeid = intent.getStringExtra("typeId");
        cityid = intent.getStringExtra("cityid");
        titleBarBackTvName.setText(intent.getStringExtra("title"));

        refreshView.setOnRefreshListener(this);
        scrooview.setScrollViewListener(this);
        fab.hide();
        imgTop.setVisibility(View.GONE);
        // Must run before getdatafromserver, because processData calls updateAdapter on
        // stadiumAdapter.
        initadpter();
        getdatafromserver();


    }
    private void initadpter() {
        // arealist has not been set yet here; data reaches the adapter later through
        // updateAdapter.
        stadiumAdapter = new StadiumListAdapter(this, arealist);
        gridCycle.setAdapter(stadiumAdapter);
        gridCycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(HotChangGuanActivity.this,AreaDeailActivity.class );
                // The tapped item's id goes to the detail screen as the stadiumsId extra.
                intent.putExtra("stadiumsId",((HotAreaBean.HotBean) parent.getAdapter().getItem(position)).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(final PullToRefreshLayout pullToRefreshLayout) {
        // Reset before the delayed fetch so the request asks for the first page again.
        page=1;
        // 下拉刷新操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                getdatafromserver();
                // Called right after the request is sent, so the refresh indicator closes without
                // waiting for the response.
                pullToRefreshLayout.refreshFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }


    @Override
    public void onLoadMore(final PullToRefreshLayout pullToRefreshLayout) {
        // Incremented before the delay, e.g. page 1 becomes 2, so the request and the adapter
        // update both use page 2.
        page++;
        // 加载操作
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                getdatafromserver();
                pullToRefreshLayout.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @OnClick({R.id.title_bar_back, R.id.img_top, R.id.fab})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            // Jumps the scroll view back to the top; onScrollChanged then hides this image again.
            case R.id.img_top:
                scrooview.scrollTo(0, 0);
                break;
        }
    }

    /**
     * Reads getCurrentFocus(), so the given activity needs a focused view when this is called.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    private void getdatafromserver() {
        url = Constants.GETHOTCHANGGUAN;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // page is always sent; type and areasId are added only when their extras are neither null
        // nor empty.
        params.put("page",page);
        if (!TextUtils.isEmpty(typeid)) {
            params.put("type",typeid);
        }
        if (!TextUtils.isEmpty(cityid)) {
            params.put("areasId",cityid);
        }
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, org.apache.http.Header[] headers, JSONObject response) {
                // optString yields an empty string when status is absent, so a missing or
                // different status leads to the error toast.
                if (response.optString("status").equals("success")) {
                    processData(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // Runs on both branches so the progress dialog closes whatever status came back.
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, org.apache.http.Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // This overload covers failures that carry a JSON error body; it shows a network
                // error and closes the dialog.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    private void processData(String response) {

        Log.d("response---", response.toString());
        // The whole reply is parsed into HotAreaBean; a null result or missing hot list leaves the
        // adapter as it was.
        fromjsomn = BaseApplication.getGson().fromJson(response, HotAreaBean.class);
        if (null != fromjsomn && null != fromjsomn.getHot()) {
            arealist = fromjsomn.getHot();

            // Passes the current page together with the new list.
            stadiumAdapter.updateAdapter(arealist,page);
        }
    }

    private void hideDialog() {
        // Does nothing if the dialog was never created or is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showPdialog() {
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }
    public void hideKb() {
        try {
            // Any exception is swallowed, for instance when no view has focus and
            // getCurrentFocus() returns null.
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(HotChangGuanActivity.this.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only this request code is handled; with RESULT_OK and non-null data it reads two
            // extras and closes the keyboard.
            case 0x8:
                if (resultCode == Activity.RESULT_OK) {
                    if (null != data) {

                        String userId = data.getStringExtra("userId");

                        String password = data.getStringExtra("password");
                        hideKb();
                    }
                }

                break;
        }
    }

    @Override
    public void onScrollChanged(PullableScrollView scrollView, int l, int t, int oldl, int oldt) {
        // t is the new vertical offset: at t = 25 the image stays hidden, at t = 26 it appears.
        if (t <= 25) {
            imgTop.setVisibility(View.GONE);
        } else {
            imgTop.setVisibility(View.VISIBLE);
        }
    }
}
