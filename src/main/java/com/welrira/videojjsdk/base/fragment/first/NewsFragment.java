/*
 * News tab: onCreateView inflates the pull-to-refresh list and a separate header holding the
 * banner and the category grid; the first visible showing (initLazyView) wires adapters and
 * listeners, adds the header and requests the data. One POST returns ads, categories and the news
 * list, each applied only when present; a tap on a category or news row opens its screen, and
 * scrolling posts EventBus messages for the title bar. Pull to refresh repeats the request after a
 * one-second delay; load more is turned off.
 */
package com.welrira.videojjsdk.base.fragment.first;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;

import com.welrira.videojjsdk.Activity.NewsDeailActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.ContentAdapter;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.adapter.BottomNewsGridItemAdapter;
import com.welrira.videojjsdk.base.fragment.first.activity.NewsTypeActivity;
import com.welrira.videojjsdk.base.fragment.first.event.FirstEvent;
import com.welrira.videojjsdk.bean.NewBean;
import com.welrira.videojjsdk.common.Constants;
import com.welrira.videojjsdk.utils.CommomUtil;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.StaticGridView;
import com.welrira.videojjsdk.view.banner.CBViewHolderCreator;
import com.welrira.videojjsdk.view.banner.ConvenientBanner;
import com.welrira.videojjsdk.view.banner.DefaultTransformer;
import com.welrira.videojjsdk.view.banner.NewsHolderView;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 资讯：广告轮播、新闻分类和新闻列表（news/newsinfo，不带参数）
 */
public class NewsFragment extends BaseLazyMainFragment implements XListView.IXListViewListener {

    private XListView listNews;
    private View headview;
    private ConvenientBanner convenientBanner;
    private StaticGridView gridKind;
    private ContentAdapter kindAdapter;
    private BottomNewsGridItemAdapter newsAdapter;
    /**
     * Last parsed response; replaced on every successful load.
     */
    private NewBean fromjson;
    private Handler mHandler = new Handler();
    /**
     * Banner height from dip2px of 270, halved in onScroll as the title bar threshold.
     */
    private int imgheight;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, container, false);
        listNews = (XListView) view.findViewById(R.id.list_refresh);
        // The header is inflated apart from the fragment layout and only added to the list in
        // initLazyView.
        headview = View.inflate(getActivity(), R.layout.fragment_newskindhead, null);
        convenientBanner = (ConvenientBanner) headview.findViewById(R.id.convenientBanner);
        gridKind = (StaticGridView) headview.findViewById(R.id.grid_newskind);
        return view;
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        imgheight = CommomUtil.dip2px(getActivity(), 270);
        // Both adapters start with no data and are filled by processResult.
        kindAdapter = new ContentAdapter(getActivity(), null);
        gridKind.setAdapter(kindAdapter);
        gridKind.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid has no header rows, so the position maps straight to a category.
                NewBean.NewskindBean kind = (NewBean.NewskindBean) parent.getAdapter().getItem(position);
                Intent intent = new Intent(_mActivity, NewsTypeActivity.class);
                intent.putExtra("title", kind.getName());
                intent.putExtra("imgurl", kind.getImage());
                intent.putExtra("kindid", kind.getId());
                startActivity(intent);
            }
        });
        // Older Android versions accept ListView headers only before setAdapter, so the header
        // must be added first.
        listNews.addHeaderView(headview);
        newsAdapter = new BottomNewsGridItemAdapter(getActivity(), null, false);
        listNews.setAdapter(newsAdapter);
        // No paging for this list, which is why onLoadMore is empty.
        listNews.setPullLoadEnable(false);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // parent.getAdapter() is the header-wrapping adapter, so the position already
                // counts the header rows.
                Object item = parent.getAdapter().getItem(position);
                // 头部视图没有对应的新闻
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, NewsDeailActivity.class);
                // The detail screen gets the id as an int, parsed from the bean's string id.
                intent.putExtra("news_id", Integer.parseInt(((NewBean.ListBean) item).getId()));
                startActivity(intent);
            }
        });
        // 和热点页一样：滚过广告一半高度时标题栏显示背景
        listNews.setOnScrollListener(new XListView.OnXScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // firstVisibleItem above 1 means the header has scrolled away; otherwise the
                // header top decides: with imgheight 540, a top of -270 or lower posts "2",
                // anything higher posts "3".
                if (firstVisibleItem > 1 || -headview.getTop() >= imgheight / 2) {
                    // Posted on every onScroll call, even when the state has not changed.
                    EventBus.getDefault().post(new FirstEvent("2"));
                } else {
                    EventBus.getDefault().post(new FirstEvent("3"));
                }
            }

            @Override
            public void onXScrolling(View view) {
            }
        });
        getDatafromServer();
    }

    private void getDatafromServer() {
        BaseApplication.getClient().post(Constants.NEWSHOT, new RequestParams(), new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only status "success" is parsed; any other status, or none, shows a toast and
                // keeps the data on screen.
                if (response.optString("status").equals("success")) {
                    processResult(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void processResult(JSONObject response) {
        // The response object is turned back into a string and mapped onto NewBean by Gson.
        fromjson = BaseApplication.getGson().fromJson(response.toString(), NewBean.class);
        // Each part is applied only when present, so a reply missing one leaves that part of the
        // screen as it was.
        if (fromjson.getAds() != null) {
            convenientBanner.setPages(new CBViewHolderCreator<NewsHolderView>() {
                @Override
                public NewsHolderView createHolder() {
                    return new NewsHolderView();
                }
            }, fromjson.getAds())
                    .setPageTransformer(new DefaultTransformer())
                    .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                    .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        }
        if (fromjson.getNewskind() != null) {
            // Passed page 1 each time, as this request has no paging.
            kindAdapter.updateAdapter(fromjson.getNewskind(), 1);
        }
        if (fromjson.getList() != null) {
            newsAdapter.updateAdapter(fromjson.getList(), 1);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts banner paging on each resume, every 5000 ms.
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onRefresh() {
        // After the one-second delay the request is sent and the refresh header is stopped
        // straight away, not when the reply arrives.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatafromServer();
                listNews.stopRefresh();
                listNews.setRefreshTime("刚刚");
            }
        }, 1000);
    }

    /**
     * Left empty since setPullLoadEnable(false) keeps load more off.
     */
    @Override
    public void onLoadMore() {
    }
}
