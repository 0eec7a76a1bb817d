/*
 * Shows a pull-to-refresh feed of square posts that is fetched from the server one page at a time,
 * with like, detail, cycle, profile and image actions. On first visibility initLazyView reads the
 * user id from preferences, and initData then sets up the list and requests the current page.
 * getDatafromServer posts userId and page, and processResult parses the JSON with Gson, hands the
 * rows and page number to the adapter and turns load-more on only for a non-empty page. The page
 * field is shared state: refresh, a successful like and any activity return set it to 1, while
 * load-more increments it before requesting. initLazyView dereferences bound views, so it depends
 * on onCreateView having bound them.
 */
package com.welrira.videojjsdk.base.fragment.second;

import com.welrira.videojjsdk.common.Constants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.PerSonActivity;
import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.Activity.SendMessageActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.ListItemAdapter;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.second.activity.CycleItemActivity;
import com.welrira.videojjsdk.bean.SqureShowBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 全部广场
 */
public class AllSquareFragment extends BaseLazyMainFragment implements XListView.IXListViewListener, ListItemAdapter.MyItemClickListener{

    /**
     * The generated view binder fills these fields in onCreateView, and onDestroyView sets them
     * back to null.
     */
    @Bind(R.id.xlist_xiu)         XListView xlistXiu;
    @Bind(R.id.lin_guangchangxiu) LinearLayout linGuangchangxiu;
    @Bind(R.id.fab)               FloatingActionButton fab;
    @Bind(R.id.img_write)         ImageView imgWrite;
    @Bind(R.id.img_top)           ImageView imgTop;

    /**
     * Assigned only in getDatafromServer. dianzan reuses it, so a like request depends on a fetch
     * having run first, which initData always starts.
     */
    private AsyncHttpClient client;
    private String url;
    private Gson gson;
    private SqureShowBean fromjson;
    /**
     * Holds only the page most recently parsed. Each page reaches the adapter together with its
     * page number through updateAdapter.
     */
    private List<SqureShowBean.SquareshowBean> list;
    private ListItemAdapter listitemadapter;
    private Handler mHandler;
    private View  view;
    /**
     * 1-based page number sent with every feed request.
     */
    private int page = 1;
    private String MyId;
    /**
     * Set in sendMsg just before dianzan reads it, so it always names the post whose heart was
     * tapped last.
     */
    private String moodid;//被点赞的

    private ECProgressDialog dialog;
    private boolean sync = false;
    private boolean isRefresh = false;

    public static AllSquareFragment newInstance() {
        Bundle args = new Bundle();
        AllSquareFragment fragment = new AllSquareFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_allsquare, null);
        ButterKnife.bind(this, view);
        // Created on the thread running onCreateView, which is the main thread. The delayed
        // refresh and load-more runnables are posted here, so they can touch the views.
        mHandler = new Handler();

        return view;
    }

    private void initData() {
        initmyrefreshview();//初始化列表

        getDatafromServer();
    }

    /**
     * Sets up the list before any data arrives. Load-more stays off until processResult sees a
     * usable page, this fragment handles refresh and load-more, and a row tap opens the post
     * detail screen.
     */
    private void initmyrefreshview() {
        xlistXiu.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onXScrolling(View view) {

            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // The back-to-top button is hidden only while the first visible position is 0. It
                // is re-evaluated only when the scroll state changes, not on every scroll frame.
                if(xlistXiu.getFirstVisiblePosition()==0) {
                    imgTop.setVisibility(View.GONE);
                } else {
                    imgTop.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
        xlistXiu.setPullLoadEnable(false);//刚开始不可以加载
        xlistXiu.setRefreshTime(FileUtils.getTime());//设置时间
        xlistXiu.setXListViewListener(this);

        // The fragment passes itself as the adapter's MyItemClickListener, so in-row taps come
        // back through the listener methods below.
        listitemadapter = new ListItemAdapter(getActivity(), list, getActivity(),this);

        xlistXiu.setAdapter(listitemadapter);
        xlistXiu.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent  = new Intent();
                intent.setClass(getActivity(), PhotoItemActivity.class);
                // The tapped row's mood id is read through the list's own adapter and sent to the
                // detail screen under the key mood_id.
                intent.putExtra("mood_id", ((SqureShowBean.SquareshowBean)adapterView.getAdapter().getItem(i)).getMoodId());
                // Request code 1 is shared with the write screen. Any return through
                // onActivityResult reloads the first page.
                startActivityForResult(intent,1);
            }
        });
    }
    /**
     * fab and img_top both smooth-scroll to the first row. img_write opens the compose screen for
     * a result, so returning from it reloads page 1.
     */
    @OnClick({R.id.fab, R.id.img_top,R.id.img_write})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                xlistXiu.smoothScrollToPosition(0);
                break;
            case R.id.img_top:
                xlistXiu.smoothScrollToPosition(0);
                break;
            case R.id.img_write:
                Intent intent = new Intent(_mActivity, SendMessageActivity.class);
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * 从服务器获取数据
     */
    private void getDatafromServer() {
        // Reloads whatever page the field currently holds. Refresh resets page to 1 first,
        // load-more increments it first, and the like and return paths set it back to 1.
        url = Constants.SQURESHOW;
        // The shared client comes from BaseApplication. The handler callbacks below run after this
        // method has returned.
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        // Example: starting from page 1, two load-mores send page 3.
        params.put("page", page);// 分页
        Log.d("params---", params.toString());
        Log.d("url---", url);

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString gives an empty string when status is missing, so that case also takes
                // the failure toast. The list is left as it was.
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // page is not rolled back here, so a failed load-more leaves it already
                // incremented for the next request.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * Example: a non-empty page 2 whose first mood id is not "0" is passed to the adapter with
     * page 2, and load-more stays on. An empty page 3 only turns load-more off, so the rows
     * already shown stay in place.
     */
    private void processResult(String response) {
        if (xlistXiu == null) {
            return;
        }
        gson = BaseApplication.getGson();
        fromjson = gson.fromJson(response.toString(), SqureShowBean.class);
        list = fromjson.getSquareshow();
        if(list.size() > 0){
            // A first entry whose mood id is "0" is handled like an empty page: the adapter is not
            // updated.
            if(!list.get(0).getMoodId().equals("0")){
                listitemadapter.updateAdapter(list, page);
                xlistXiu.setPullLoadEnable(true);//可以加载
            }else{
                xlistXiu.setPullLoadEnable(false);
            }
        }else{
            xlistXiu.setPullLoadEnable(false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views when the view is destroyed. Pending delayed refreshes are removed,
        // and HTTP responses that arrive later are ignored while xlistXiu is null.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }



    /**
     * One dialog instance is created lazily and reused. hideDialog dismisses it only while it is
     * showing.
     */
    private void showPdialog() {
        if (dialog == null) {
            dialog = new ECProgressDialog(_mActivity, R.string.please_wait);
        }
        dialog.show();
    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }






    /**
     * 首次对用户可见的时候，会调用该方法
     *
     * @param savedInstanceState
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // "-1" is used when no id is stored. This value is sent as userId in both the feed and
        // like requests.
        MyId = PrefUtils.getString("userId", "-1", _mActivity);
        imgTop.setVisibility(View.GONE);
        if (!sync) {
            sync = true;
        }
        // Runs after MyId is read, because the first request sends it.
        initData();//初始化数据

    }

    @Override
    public void onRefresh() {
        // After a 1000 ms delay, page is reset to 1 and the request is sent. onLoad stops the
        // refresh header right away, without waiting for the response.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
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
                // Incremented before the request: after page 2 has loaded, this asks for page 3.
                page++;
                getDatafromServer();
                onLoad();
            }
        }, 1000);
    }

    /**
     * Stops both the refresh and load-more indicators whichever one started, and sets the refresh
     * time label.
     */
    private void onLoad() {
        xlistXiu.stopRefresh();
        xlistXiu.stopLoadMore();
        xlistXiu.setRefreshTime("刚刚");
    }

    /**
     * 适配器的点击事件处理
     * @param v                 点击的view
     * @param squareshowBean    被点击的item的数据
     */
    @Override
    public void sendMsg(View v, SqureShowBean.SquareshowBean squareshowBean) {
        // The heart stores the mood id and sends a like. The comment area opens the detail screen
        // with startActivity, so, unlike a row tap, returning from it does not reload the feed.
        switch (v.getId()){
            case R.id.heart_button:
                moodid = squareshowBean.getMoodId();
                dianzan();
                break;
            case R.id.pl_content:
                Intent intent  = new Intent();
                intent.setClass(getActivity(), PhotoItemActivity.class);
                intent.putExtra("mood_id", squareshowBean.getMoodId());
                startActivity(intent);
                break;
        }
    }


    @Override
    public void ClickCycle(View cycleView, SqureShowBean.SquareshowBean.CycleBean cycleBean) {
        // Opens the cycle screen with the tapped cycle's id under the key cycleId.
        Intent intent = new Intent(getActivity(), CycleItemActivity.class);
        intent.putExtra("cycleId", cycleBean.getId());
        startActivity(intent);
    }

    /**
     * 点赞数据
     */
    private void dianzan() {
        // Overwrites the shared url field and posts with the client saved by the last feed fetch.
        url = Constants.MOODPRAISE;
        RequestParams params = new RequestParams();
        params.put("moodId", moodid);//被点赞的
        params.put("userId", MyId);//我的

        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("点赞成功");
                    // A successful like reloads page 1, which also resets any load-more progress
                    // back to the first page.
                    page = 1;
                    getDatafromServer();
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
    public void ClickImg(int position, ArrayList<ViewImageInfo> imageInfoArray) {
        // Opens the image viewer on the tapped image's position within the passed list.
        CCPAppManager.startChattingImageViewAction(_mActivity, position, imageInfoArray);
    }

    @Override
    public void clickUser(String userId) {//查看个人信息

        // Opens the profile screen; the id is sent under the key "&userid=" exactly as written.
        Intent intent = new Intent(getActivity(), PerSonActivity.class);
        intent.putExtra("&userid=", userId);//传递ID
        startActivity(intent);
    }


     /**
     * 从其他页面返回后刷新数据
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the first page after every return from a started activity, whatever the request or result code.
        page = 1;
        getDatafromServer();
    }
}
