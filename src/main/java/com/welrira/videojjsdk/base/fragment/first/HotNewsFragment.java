/*
 * Shows a news screen built on an XListView whose header holds an auto-turning banner and two
 * tappable sections, each of which opens HotTypeActivity. initLazyView wires the listeners, shows
 * a progress dialog, creates three adapters and a Handler, then posts a request with empty
 * parameters to Constants.GETHOTNEWS. On a "success" status the JSON is parsed into HotNewsBean,
 * the banner and the rmzz and hdtg lists are handed to their views, and the header is attached;
 * any other outcome shows a toast and hides the dialog. Pull-to-refresh repeats the request after
 * a one-second delay and applies the result through processRefreshResult. While the list scrolls,
 * a FirstEvent on the EventBus reports whether the list has moved past half the banner height.
 */
package com.welrira.videojjsdk.base.fragment.first;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.NewsDeailActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.adapter.HotNewsAdapter;
import com.welrira.videojjsdk.base.fragment.first.activity.HotTypeActivity;
import com.welrira.videojjsdk.base.fragment.first.event.FirstEvent;
import com.welrira.videojjsdk.bean.HotNewsBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.CommomUtil;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyListView;
import com.welrira.videojjsdk.view.banner.CBViewHolderCreator;
import com.welrira.videojjsdk.view.banner.ConvenientBanner;
import com.welrira.videojjsdk.view.banner.DefaultTransformer;
import com.welrira.videojjsdk.view.banner.HolderView;
import com.welrira.videojjsdk.view.banner.OnBannerItemClickListener;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * The fragment serves as its own banner-click and pull-refresh listener. The initial load and
 * every refresh share the header views, the parsed response fields and the three adapters.
 */
public class HotNewsFragment extends BaseLazyMainFragment implements OnBannerItemClickListener, XListView.IXListViewListener {

    /**
     * Filled by the ViewBinder during ButterKnife.bind and set back to null by unbind in
     * onDestroyView; processResult checks it for null to tell that the view is gone.
     */
    @Bind(R.id.list_huodong)
    XListView listHuodong;
    private View view;
    private View headview;
    private LinearLayout linRedian, linHuati, linHuodong,linAll;
    private ConvenientBanner convenientBanner;
    private MyListView listRedian, listHuati;
    private HotNewsAdapter rdadapter, huatiAdapter, hdAdapter;
    private AsyncHttpClient client;
    private String url;
    private Gson gson;
    private HotNewsBean fromjson;
    private List<HotNewsBean.AdsBean> banner1list;
    private HotNewsBean.NewsBean newslist;
    /**
     * All three lists stay null until a successful response arrives; each load replaces them with
     * the newly parsed lists instead of merging.
     */
    private List<HotNewsBean.NewsBean.YchtBean> rdlist, htlist, hdlist;
    private Handler mHandler;
    private int page = 1;
    private ECProgressDialog dialog;
    private String imgurl;
    /**
     * Banner height in pixels, set in initLazyView from 270dp; the scroll listener compares the
     * list's offset against half of it.
     */
    private int imgheight;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_hotnews, null);
        ButterKnife.bind(this, view);
        // The header is inflated with no parent and is not attached here; processResult adds it to
        // listHuodong only after data arrives, so the list starts without the banner or sections.
        headview = View.inflate(getActivity(), R.layout.fragment_hotnewshead, null);
        linAll= (LinearLayout) headview.findViewById(R.id.lin_all);
        convenientBanner = (ConvenientBanner) headview.findViewById(R.id.convenientBanner);
        linRedian = (LinearLayout) headview.findViewById(R.id.lin_redian);
        listRedian = (MyListView) headview.findViewById(R.id.list_redian);
        linHuati = (LinearLayout) headview.findViewById(R.id.lin_huati);
        // The topic section and its list are hidden from the start; nothing in this class makes
        // them visible again or gives their adapter data.
        linHuati.setVisibility(View.GONE);
        listHuati = (MyListView) headview.findViewById(R.id.list_huati);
        listHuati.setVisibility(View.GONE);
        linHuodong = (LinearLayout) headview.findViewById(R.id.lin_huodong);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the delayed refresh runnable still pending from onRefresh, so it cannot run after
        // the views are unbound on the next line.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }

    @OnClick({})
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), HotTypeActivity.class);
        switch (view.getId()) {
        }
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // On a screen where 1dp is 3px this gives 810, putting the event threshold at 405px of
        // scroll.
        imgheight  = CommomUtil.dip2px(getActivity(),270);

        listHuodong.setPullLoadEnable(false);
        listHuodong.setRefreshTime(FileUtils.getTime());
        listHuodong.setXListViewListener(this);

        // Tracks the scroll offset and posts a FirstEvent once past half the banner height
        listHuodong.setOnScrollListener(new XListView.OnXScrollListener() {
            private  int mCurrentfirstVisibleItem = 0;
            // Keyed by adapter position, each record keeps the height and top of the row that was
            // first visible at that position, so getScrollY can add up the heights of the rows
            // above the current one.
            private SparseArray recordSp = new SparseArray(0) ;
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                mCurrentfirstVisibleItem = firstVisibleItem;
                View firstView = view.getChildAt(0);
                if (null!=firstView) {
                    ItemRecod itemRecord = (ItemRecod) recordSp.get(firstVisibleItem);
                    if (null == itemRecord) {
                        itemRecord = new ItemRecod();
                    }
                    itemRecord.height = firstView.getHeight();
                    itemRecord.top = firstView.getTop();
                    recordSp.append(firstVisibleItem, itemRecord);
                    // Posted on every scroll callback that has a child view, not only when
                    // crossing the threshold: "0" once the offset reaches half the banner height,
                    // "1" below it.
                    int h = getScrollY();
                    if (h >= imgheight/2){
                        EventBus.getDefault().post(new FirstEvent("0"));
                    }else{
                        EventBus.getDefault().post(new FirstEvent("1"));
                    }
                }
            }
            // Estimates the list's scroll offset in pixels. For example, if rows 0 and 1 were
            // recorded with heights 300 and 200 and row 2 is now first with top -50, the sum is
            // 300 + 200 - (-50) = 550.
            private int getScrollY() {
                int height = 0;
                for (int i = 0; i < mCurrentfirstVisibleItem; i++) {
                    // This assumes every index below the current one was recorded earlier. If a
                    // fling skips an index, get returns null and that row is left out of the sum.
                    ItemRecod itemRecod = (ItemRecod)recordSp.get(i) ;
                    if (null != itemRecod) {
                        height += itemRecod.height ;
                    }
                }
                ItemRecod itemRecod = (ItemRecod)recordSp.get(mCurrentfirstVisibleItem) ;
                if (null == itemRecod) {
                    // A position not yet recorded counts as top 0, so only the heights of the rows
                    // above it are returned.
                    itemRecod = new ItemRecod() ;
                }
                return height-itemRecod.top ;
            }

            @Override
            public void onXScrolling(View view) {

            }
            class ItemRecod{
                int height = 0 ;
                int top = 0 ;
            }
        });

        // Each header section opens HotTypeActivity and passes its section title as the "title"
        // extra.
        linRedian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //热点追踪
                Intent intent = new Intent(getActivity(), HotTypeActivity.class);
                intent.putExtra("title", "热点追踪");
                startActivity(intent);
            }
        });
        linHuodong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent  intent2 = new Intent(getActivity(), HotTypeActivity.class);
                intent2.putExtra("title", "产业新闻");
                startActivity(intent2);
            }
        });
        // The dialog must be showing before the request so the callbacks' hideDialog can dismiss
        // it, and the Handler must exist before a pull triggers onRefresh.
        showPdialog();
        initAdapter();
        mHandler = new Handler();
        initData();
    }

    private void initAdapter() {
        //实例化HotNewsAdapter
        rdadapter = new HotNewsAdapter(getActivity(), rdlist);
        listRedian.setAdapter(rdadapter);
        huatiAdapter = new HotNewsAdapter(getActivity(), htlist);
        listHuati.setAdapter(huatiAdapter);
        hdAdapter = new HotNewsAdapter(getActivity(), hdlist);
        listHuodong.setAdapter(hdAdapter);
        //热门推荐item的点击事件
        listRedian.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //详情页
                Intent intent = new Intent(_mActivity, NewsDeailActivity.class);
                // The row's id is held as a string and parsed to the int "news_id" extra that
                // NewsDeailActivity receives.
                int news_id = Integer.parseInt(((HotNewsBean.NewsBean.YchtBean) parent.getAdapter().getItem(position)).getId());
                intent.putExtra("news_id", news_id);
                _mActivity.startActivity(intent);
            }
        });
        //业内话题item的点击事件
        listHuati.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //详情页
                Intent intent = new Intent(_mActivity, NewsDeailActivity.class);
                int news_id = Integer.parseInt(((HotNewsBean.NewsBean.YchtBean) parent.getAdapter().getItem(position)).getId());
                intent.putExtra("news_id", news_id);
                _mActivity.startActivity(intent);
            }
        });
        //活动通告item的点击事件
        listHuodong.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // After addHeaderView(headview), position 0 is the header; the list's wrapping
                // adapter returns null for it because the header was added without data, so a tap
                // there is ignored.
                Object item = parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                //详情页
                Intent intent = new Intent(_mActivity, NewsDeailActivity.class);
                int news_id = Integer.parseInt(((HotNewsBean.NewsBean.YchtBean) item).getId());
                intent.putExtra("news_id", news_id);
                _mActivity.startActivity(intent);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts automatic page turning on every resume, with 5000 as the interval argument; the
        // pages themselves come later from initBanner.
        convenientBanner.startTurning(5000);
    }

    private void initBanner(List<HotNewsBean.AdsBean> imageList) {
        // Each call replaces the banner pages with a fresh HolderView per page and makes this
        // fragment the click target; both the first load and every refresh call it.
        convenientBanner.setPages(new CBViewHolderCreator<HolderView>() {
            @Override
            public HolderView createHolder() {
                return new HolderView();
            }
        }, imageList)
                .setPageTransformer(new DefaultTransformer())
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setOnItemClickListener(this);

    }

    /**
     * 隐藏软键盘
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }


    private void initData() {
        getDatafromServer();
    }

    private void getDatafromServer() {
        url = Constants.GETHOTNEWS;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString returns an empty string when "status" is absent, so a missing key goes
                // to the failure branch instead of throwing.
                if (response.optString("status").equals("success")) {
                    processResult(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
                    hideDialog();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    private void processResult(final JSONObject response) {
        Log.d("response-----", response.toString());
        // A null list means ButterKnife.unbind has already run, so the response arrived after the
        // view was destroyed and nothing is touched.
        if (listHuodong == null) {
            hideDialog();
            return;
        }
        linRedian.setVisibility(View.VISIBLE);
        linHuodong.setVisibility(View.VISIBLE);
        gson = BaseApplication.getGson();
        // If no Gson instance is available, parsing is skipped, yet the header is still attached
        // and the dialog dismissed.
        if (gson != null) {
            linAll.setVisibility(View.VISIBLE);
            fromjson = gson.fromJson(response.toString(), HotNewsBean.class);
            banner1list = fromjson.getAds();
            newslist = fromjson.getNews();
            if (null != banner1list) {
                initBanner(banner1list);
            }
            if (null != newslist) {
                rdlist = newslist.getRmzz();
                htlist = newslist.getYcht();
                hdlist = newslist.getHdtg();
                rdadapter.updateAdapter(rdlist,1);
                hdAdapter.updateAdapter(hdlist,1);
            }
        }
        // The header is attached only here, after the adapters have their data.
        listHuodong.addHeaderView(headview);
        hideDialog();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on every activity result, whatever the request and result codes are.
        getDatafromServer();
    }

    private void showPdialog() {
        // The dialog is created once and reused for every later show.
        if (dialog == null)
            dialog = new ECProgressDialog(_mActivity, R.string.please_wait);
        dialog.show();
    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onBannerItemClick(int position) {
        // The position indexes banner1list, the list last passed to initBanner. For a click URL
        // such as "detail?id=42", the text after the first "=" is "42", which becomes the news id
        // 42.
        if (!TextUtils.isEmpty(banner1list.get(position).getClickUrl())){
            Intent  intent = new Intent(getActivity(),NewsDeailActivity.class);
            imgurl = banner1list.get(position).getClickUrl();
            int id = Integer.parseInt(imgurl.substring(imgurl.indexOf("=")+1));
            intent.putExtra("news_id",id);
            startActivity(intent);
        }
    }

    @Override
    public void onRefresh() {
        // Waits 1000 ms, then sends the request and calls onLoad right away, so the refresh
        // indicator stops before the response arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                refreshFromServer();
                onLoad();
            }
        }, 1000);

    }

    @Override
    public void onLoadMore() {
    }

    private void refreshFromServer() {
        url = Constants.GETHOTNEWS;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processRefreshResult(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
                    hideDialog();
                }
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
     * Clears the old lists in place, then replaces rdlist and hdlist with the parsed lists. htlist
     * is cleared but not reassigned. Unlike processResult, this method neither checks listHuodong
     * nor adds the header again.
     */
    private void processRefreshResult(JSONObject response) {
        if (rdlist != null) rdlist.clear();
        if (htlist != null) htlist.clear();
        if (hdlist != null) hdlist.clear();
        gson = BaseApplication.getGson();
        if (gson != null) {

            linAll.setVisibility(View.VISIBLE);

            fromjson = gson.fromJson(response.toString(), HotNewsBean.class);
            banner1list = fromjson.getAds();
            newslist = fromjson.getNews();
            if (null != banner1list) {
                initBanner(banner1list);
            }
            if (null != newslist) {
                rdlist = newslist.getRmzz();
                hdlist = newslist.getHdtg();
                rdadapter.updateAdapter(rdlist,1);
                hdAdapter.updateAdapter(hdlist,1);
            }
        }
        hideDialog();
    }

    //完成更新
    private void onLoad() {
            // Ends the pull-to-refresh state and resets the shown refresh time to a fixed label
            // instead of the time from FileUtils.getTime.
            listHuodong.stopRefresh();
            listHuodong.setRefreshTime("刚刚");
    }
}
