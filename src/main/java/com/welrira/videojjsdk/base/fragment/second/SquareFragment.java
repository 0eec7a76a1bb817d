/*
 * Shows the cycles screen: a single row of recommended cycles in a grid and a list of the user's
 * own cycles, both filled from one POST to Constants.MUCYCLE that sends the stored userId.
 * initLazyView sets up the views, the list adapter and the Handler, then issues the first request.
 * processResult parses the JSON reply with Gson, resizes the grid so every recommended item sits
 * in one row, and pushes the user's cycles into the list adapter. Pull-to-refresh and returning
 * from a started activity re-run the same request. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.welrira.videojjsdk.base.fragment.second;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.CreateSquareActivity;
import com.welrira.videojjsdk.Activity.SearchActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.second.activity.AllRecomendCycleActivity;
import com.welrira.videojjsdk.base.fragment.second.activity.CycleItemActivity;
import com.welrira.videojjsdk.base.fragment.second.adapter.SquareListItemAdapter;
import com.welrira.videojjsdk.adpter.SearchCycleitemAdapter;
import com.welrira.videojjsdk.bean.Cycle;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyListView;
import com.welrira.videojjsdk.view.ObservableScrollView;
import com.welrira.videojjsdk.view.ScrollViewListener;
import com.welrira.videojjsdk.view.VpSwipeRefreshLayout;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 圈子
 */
public class SquareFragment extends BaseLazyMainFragment implements ScrollViewListener ,SwipeRefreshLayout.OnRefreshListener{
    @Bind(R.id.grid)
    GridView grid;
    @Bind(R.id.list_tuijian)
    MyListView listTuijian;
    @Bind(R.id.scroll)
    ObservableScrollView scroll;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.img_uploadimage)
    ImageView imgUploadimage;
    @Bind(R.id.lin_search)
    LinearLayout linSearch;
    @Bind(R.id.refresh)
    VpSwipeRefreshLayout refresh;
    @Bind(R.id.lin_createcycle)
    LinearLayout lin_createcycle;
    @Bind(R.id.img_top)
    ImageView imgTop;
    private SearchCycleitemAdapter adapter;
    private SquareListItemAdapter squareListItemAdapter;
    private String url,MyId;
    private View view;
    private AsyncHttpClient client;
    private ECProgressDialog dialog;
    private Gson gson;
    /**
     * Holds the last parsed reply and is replaced on each successful load.
     */
    private Cycle fromjson, fromjson1;
    private List<Cycle.RecommendcyclesBean> recommendcycleslist;
    private List<Cycle.MycyclesBean> mycycleslist;
    private Cycle.RecommendcyclesBean recommendcycle;
    private Cycle.MycyclesBean mycycle;
    private int page = 1;

    /**
     * Inflates without a parent, so the layout root gets no params from container; binding must
     * come before refresh is used on the next line.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.activity_square, null);
        ButterKnife.bind(this, view);
        refresh.setOnRefreshListener(this);
        refresh.setColorScheme(R.color.blue, R.color.green, R.color.lgtyellow,
                R.color.ccp_green);
        return view;

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields and drops a pending refresh; a response that arrives after
        // this is ignored by processResult while grid is null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    /**
     * The create-cycle screen is started for result with request code 1 so that onActivityResult
     * reloads the data when it closes.
     */
    @OnClick({R.id.img_uploadimage, R.id.lin_search,R.id.lin_createcycle})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.img_uploadimage:
                intent = new Intent(getActivity(), AllRecomendCycleActivity.class);
                startActivity(intent);
                break;
            case R.id.lin_search:
                intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("type",1);
                startActivity(intent);
                break;
            case R.id.lin_createcycle:
                intent=new Intent(getActivity(), CreateSquareActivity.class);
                startActivityForResult(intent,1);
                break;
        }
    }

    /**
     * The progress dialog shown here is hidden by the request callbacks. mHandler must be created
     * here before any pull-to-refresh, because onRefresh posts to it without a null check.
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        showPdialog();
        mHandler = new Handler();
        fab.hide();
        // The back-to-top image stays hidden until onScrollChanged sees an offset above 25 px;
        // tapping it scrolls back to 0, 0.
        imgTop.setVisibility(View.GONE);
        imgTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                scroll.scrollTo(0, 0);
            }
        });
        // When no userId is stored, "-1" is used and still sent to the server.
        MyId = PrefUtils.getString("userId", "-1", _mActivity);
        scroll.setScrollViewListener(this);
        // The list adapter has to exist before initData, because processResult calls updateAdapter
        // on it.
        initlistAdapter();
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The item is read back from the grid's adapter at position i, and its id, image
                // and name are passed to CycleItemActivity.
                recommendcycle = (Cycle.RecommendcyclesBean) adapterView.getAdapter().getItem(i);
                Intent intent = new Intent(getActivity(), CycleItemActivity.class);
                intent.putExtra("cycleId", recommendcycle.getId());
                intent.putExtra("imgurl", recommendcycle.getImage());
                intent.putExtra("title", recommendcycle.getName());
                startActivity(intent);

            }
        });
        initData();
    }

    //隐藏软键盘
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    private void initlistAdapter() {
        // mycycleslist is still null on the first call; entries arrive later through updateAdapter
        // in processResult.
        squareListItemAdapter = new SquareListItemAdapter(getActivity(), mycycleslist);
        listTuijian.setAdapter(squareListItemAdapter);
        listTuijian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                mycyclesBean = (Cycle.MycyclesBean) parent.getAdapter().getItem(i);
                Intent intent = new Intent(getActivity(), CycleItemActivity.class);
                intent.putExtra("cycleId", mycyclesBean.getId());
                intent.putExtra("imgurl", mycyclesBean.getImage());
                intent.putExtra("title", mycyclesBean.getName());
                startActivity(intent);
            }
        });

    }

    private void initData() {
        getDatafromServer();
    }
    /**
     * Every load path ends here: the first view, pull-to-refresh and return from another activity.
     * Each call reassigns url and client and sends userId as the only parameter.
     */
    private void getDatafromServer() {
        url = Constants.MUCYCLE;
        client = BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("userId",MyId);
        Log.d("params---",params.toString());
        Log.d("url---",url);
        client.post(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString gives an empty string when status is absent, so such a reply takes the
                // failure toast instead of throwing.
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // Runs after either branch. On a refresh the dialog was never shown again, so the
                // isShowing check makes this do nothing.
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
    private void processResult(String response) {
        // If onDestroyView has already unbound the fields, grid is null and the reply is dropped.
        if (grid == null) {
            return;
        }
        gson = BaseApplication.getGson();
        fromjson = gson.fromJson(response.toString(), Cycle.class);
        mycycleslist = fromjson.getMycycles();
        recommendcycleslist = fromjson.getRecommendcycles();
        if (recommendcycleslist != null) {
            if (recommendcycleslist.size() > 0) {
                imgUploadimage.setVisibility(View.VISIBLE);
                grid.setVisibility(View.VISIBLE);
                // Each column is 250 px with 6 px spacing, so the width is 256 px per item and the
                // column count equals the item count, keeping all items in one row. With 3 items
                // the grid is 768 px wide and its content needs 3 × 250 + 2 × 6 = 762 px.
                int s = recommendcycleslist.size();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        s * 256, LinearLayout.LayoutParams.WRAP_CONTENT);
                grid.setLayoutParams(params);// 重点
                grid.setColumnWidth(250);// 重点
                grid.setHorizontalSpacing(6);
                // NO_STRETCH keeps columns at 250 px instead of widening them into the leftover
                // space.
                grid.setStretchMode(GridView.NO_STRETCH);
                grid.setNumColumns(recommendcycleslist.size());// 重点
                adapter = new SearchCycleitemAdapter(getActivity(), recommendcycleslist);
                grid.setAdapter(adapter);
            } else {
                // An empty recommendation list hides the grid but keeps the upload image visible;
                // a null list leaves both views as they were.
                imgUploadimage.setVisibility(View.VISIBLE);
                grid.setVisibility(View.GONE);
            }
        }

        if (mycycleslist != null) {
            // An empty or missing list of the user's own cycles leaves the list showing its
            // previous contents.
            if (mycycleslist.size() > 0) {
                squareListItemAdapter.updateAdapter(mycycleslist, 1);
            }
        }
    }

    /**
     * Created in initLazyView; onRefresh posts to it and onDestroyView removes its pending tasks.
     */
    private  Handler mHandler;

    @Override
    public void onRefresh() {
        // The spinner stops after a fixed 2000 ms, before the reload starts, so it does not track
        // the request. A second pull within that time posts another task and sends a second
        // request.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 加载完后调用该方法
                refresh.setRefreshing(false);
                initData();
            }
        }, 2000);
    }

    //返回后重新加载数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads after every result, whatever requestCode and resultCode are, including when the
        // create-cycle screen is cancelled.
        getDatafromServer();
    }

    @Override
    public void onScrollChanged(ObservableScrollView view, int l, int t, int oldl, int oldt) {
        // t is the new vertical scroll offset in pixels, so the back-to-top image appears only
        // once the content has moved more than 25 px.
        if (t <= 25) {
            imgTop.setVisibility(View.GONE);
        } else {
            imgTop.setVisibility(View.VISIBLE);
        }
    }

    private Cycle.MycyclesBean mycyclesBean;

    private void showPdialog() {
        // The dialog is built once against _mActivity and reused by later calls.
        if (dialog == null)
            dialog = new ECProgressDialog(_mActivity, R.string.please_wait);
        dialog.show();

    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
