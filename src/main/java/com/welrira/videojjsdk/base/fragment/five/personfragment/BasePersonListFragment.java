/*
 * Shared machinery for the paged lists: a subclass supplies the URL, adapter, JSON parsing, list
 * update and tap handling, and may add request fields or change whose userId is sent. onCreateView
 * wires the XListView and fires the first request behind a progress dialog; refresh, load more and
 * a returning screen all go through getDatafromServer after setting page. The response handler
 * hides the dialog on both success and failure.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * The paged list of the profile and collection tabs, as in focusToMeFragment: POST userId and
 * page, pull to refresh, load more; page 1 replaces the rows and an empty page stops loading more.
 * A screen opened from a row reloads the list from page 1 when it returns.
 */
public abstract class BasePersonListFragment<T> extends Fragment implements XListView.IXListViewListener {
    protected XListView listNews;
    /**
     * Page to request, starting at 1; set before each request and read again when the reply
     * arrives.
     */
    private int page = 1;
    private ECProgressDialog dialog;
    /**
     * Created in onCreateView and used to delay refresh and load more by one second.
     */
    private Handler mHandler;

    protected abstract String getUrl();

    protected abstract BaseAdapter createAdapter();

    protected abstract List<T> parseList(String response);

    protected abstract void updateList(List<T> list, int page);

    protected abstract void onItemClick(T item);

    /**
     * Defaults to the logged-in user from preferences, "-1" if none; tabs that show another person
     * override it.
     */
    protected String getUserId() {
        return PrefUtils.getString("userId", "-1", getActivity());
    }

    /**
     * Hook for extra request fields, called after userId and page are put.
     */
    protected void putParams(RequestParams params) {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_news, null);
        listNews = (XListView) view.findViewById(R.id.list_refresh);
        listNews.setPullLoadEnable(true);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        // createAdapter runs once per view creation; subclasses keep the returned adapter for
        // updateList.
        listNews.setAdapter(createAdapter());
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list's own header row has no item.
                T item = (T) parent.getAdapter().getItem(position);
                if (item != null) {
                    BasePersonListFragment.this.onItemClick(item);
                }
            }
        });
        mHandler = new Handler();
        // Reset so a recreated view starts from page 1 again.
        page = 1;
        showPdialog();
        getDatafromServer();
        return view;
    }

    private void getDatafromServer() {
        RequestParams params = new RequestParams();
        params.put("userId", getUserId());
        params.put("page", page);
        putParams(params);
        BaseApplication.getClient().post(getUrl(), params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    List<T> list = parseList(response.toString());
                    // Example: after two load-mores page is 3 and updateList gets 3; a refresh
                    // sets it back to 1 so the rows are replaced.
                    updateList(list, page);
                    // Any non-empty page, including page 1 after a refresh, turns load more back
                    // on.
                    listNews.setPullLoadEnable(list.size() > 0);
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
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

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request and result codes are ignored, so any screen started for a result triggers this
        // reload.
        page = 1;
        getDatafromServer();
    }

    private void showPdialog() {
        // One dialog per fragment, created on first use.
        if (dialog == null) {
            dialog = new ECProgressDialog(getActivity(), R.string.please_wait);
        }
        dialog.show();
    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        // page is set at once; the request itself goes out one second later.
        page = 1;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatafromServer();
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the delay, so the delayed request asks for the next page.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatafromServer();
                onLoad();
            }
        }, 1000);
    }

    /**
     * Stops both the header and footer animations, whichever was running, and stamps the refresh
     * time; it runs right after the request is sent.
     */
    private void onLoad() {
        listNews.stopLoadMore();
        listNews.stopRefresh();
        listNews.setRefreshTime("刚刚");
    }
}
