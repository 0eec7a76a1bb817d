/*
 * Shows the current user's received likes as a paged pull-to-refresh list. Creating the view reads
 * the stored user id, shows a progress dialog, installs the adapter and posts the first page
 * request. A reply whose status is "success" is parsed with Gson into ReceivePraiseBean and handed
 * to the adapter with the page number, and every outcome of that request dismisses the dialog.
 * Pull-down resets page to 1 and pull-up increments it, both fetching after a one-second delay on
 * the fragment's Handler. Tapping an item opens a screen chosen by the item's type and, when the
 * item is unread, posts a read-state update.
 */
package com.welrira.videojjsdk.base.fragment.five.personfragment;

import com.welrira.videojjsdk.common.Constants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.NewsDeailActivity;
import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.fragment.first.activity.HotTypeActivity;
import com.welrira.videojjsdk.base.fragment.five.adapter.receivePraiseAdapter;
import com.welrira.videojjsdk.bean.ReceivePraiseBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *我收到的赞
 */

public  class MyReceivePraiseragment extends Fragment implements XListView.IXListViewListener{
    /**
     * Bound and cleared by the matching ViewBinder, so it is null after onDestroyView;
     * processResult checks for that.
     */
    @Bind(R.id.list_refresh)
    XListView listNews;
    /**
     * Inflated once and kept while the fragment instance lives; later onCreateView calls bind to
     * this same view.
     */
    private View view;
    private String url;
    private String userId;
    private AsyncHttpClient client;
    private Gson gson;
    /**
     * One-based page sent with each list request; onRefresh sets it to 1, onLoadMore adds 1, and
     * each result reaches the adapter together with it.
     */
    private int page=1;
    /**
     * Item last tapped; UpdateDatatoServer reads its pid and type from here, so this must be set
     * before that call.
     */
    private ReceivePraiseBean.PraiseBean moodBean;
    private Handler mHandler;
    private ECProgressDialog dialog;
    private ReceivePraiseBean fromjson;
    /**
     * Replaced by each response's list rather than accumulated; it is still null when the adapter
     * is first created.
     */
    private List<ReceivePraiseBean.PraiseBean> praiselist;
    private receivePraiseAdapter newAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On view re-creation the cached view is reused, but binding and initVisible still run, so
        // the adapter is rebuilt and the list refetched with whatever page value the fragment
        // still holds.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        // Falls back to "-1" when no user id is stored, and that value is then sent as the userId
        // parameter.
        userId= PrefUtils.getString("userId","-1",getActivity());
        initVisible();
        LogUtil.d("userId---------",userId);
        return view;
    }
    private void initVisible() {
        // Load-more starts enabled; processResult turns it off after an empty page.
        listNews.setPullLoadEnable(true);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        // Each outcome of the list request reaches hideDialog, which closes this dialog.
        showPdialog();
        initAdapter();
        // Created before initData so the delayed refresh and load-more posts have a main-thread
        // handler; a new one is made per view creation.
        mHandler = new Handler();
        initData();
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed fetches so none runs after unbinding has set listNews to null.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        ButterKnife.unbind(this);
    }
    @OnClick({})
    public void onClick(View view) {
        Intent intent = new Intent(getActivity(), HotTypeActivity.class);
        view.getId();
    }
    private void initAdapter() {
        // The adapter is built before the first fetch and then fed page results through
        // updateAdapter.
        newAdapter=new receivePraiseAdapter(getActivity(), praiselist);
        listNews.setAdapter(newAdapter);
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Keeps the tapped bean in the field so UpdateDatatoServer can read its pid and
                // type.
                moodBean=(ReceivePraiseBean.PraiseBean)parent.getAdapter().getItem(position);
                /**
                 * 新闻是 news
                 * 周期晒是 cyclemood
                 * 热身晒是 mood
                 * 周期晒评论 cyclemoodp
                 * 热身晒评论 moodp
                 *  视频 vod
                 * */
              if (moodBean.getType().equals("news")){
                  // News items pass their id as an int extra, so getId must hold a decimal integer
                  // string or parseInt throws NumberFormatException.
                  Intent intent = new Intent();
                  intent.setClass(getActivity(), NewsDeailActivity.class);
                  intent.putExtra("news_id", Integer.parseInt(moodBean.getId()));

                  startActivityForResult(intent, 1);
              }else if (moodBean.getType().equals("cyclemood")||moodBean.getType().equals("cyclemoodp")) {
                  // Cycle posts and their comments share this screen with code 1; plain mood posts
                  // below go to the same screen without the code extra.
                  Intent intent=new Intent();
                  intent.setClass(getActivity(), PhotoItemActivity.class);
                  intent.putExtra("code", 1);
                  intent.putExtra("mood_id", moodBean.getId());
                  startActivityForResult(intent, 1);
              }else if (!moodBean.getType().equals("vod")){
                  if (moodBean.getType().equals("mood")||moodBean.getType().equals("moodp")){
                      Intent intent1 = new Intent();
                      intent1.setClass(getActivity(), PhotoItemActivity.class);
                      intent1.putExtra("mood_id", moodBean.getId());
                      startActivityForResult(intent1, 1);
                  }
              }
                // Posts the read update for every tapped unread item whatever its type; the list
                // itself is not changed here, and only types that opened a screen get the page-1
                // reload in onActivityResult.
                if (moodBean.getReaded().equals("0")){
                    UpdateDatatoServer();
                }
            }
        });

    }

    //更新已读状态
    private void UpdateDatatoServer() {
        // Sends the tapped item's pid and type; the reply only logs or shows a toast and leaves
        // the list as it is.
        url=Constants.UPDATEPRAISESTADUSTOSERVER;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("pid",moodBean.getPid());
        params.put("type",moodBean.getType());
        Log.d("url-----",url);
        Log.d("params-----",params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    Log.d("stadus-----","修改状态成功");
                } else {
                    ToastUtil.showMessage("失败");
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

    private void initData() {
        getDatafromServer();
    }

    private void getDatafromServer() {
        // userId and the current page are copied into the params when the request is built, so
        // page changes made afterwards do not affect this request.
        url=Constants.GETRECEIVEPRAISE;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("userId",userId);
        params.put("page",page);
        Log.d("url-----",url);
        Log.d("params-----",params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // A reply counts as success only when its status string is exactly "success";
                // anything else, including a missing status read as an empty string, shows a
                // toast.
                if (response.optString("status").equals("success")){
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
    private void processResult(JSONObject response) {
        Log.d("response-----",response.toString());
        // A reply can arrive after onDestroyView set listNews to null; then the body is ignored
        // and only the dialog closed.
        if (listNews == null) {
            hideDialog();
            return;
        }
        gson= BaseApplication.getGson();
        // The response is turned back into text and parsed as a whole into ReceivePraiseBean.
        fromjson=gson.fromJson(response.toString(),ReceivePraiseBean.class);
        praiselist=fromjson.getPraise();
        // An empty page disables pull-up so no further pages are asked for until a refresh, while
        // page keeps its incremented value; for example, an empty page 3 leaves page at 3, and
        // pull-down then sets it to 1 and re-enables pull-up once a non-empty page 1 arrives.
        if (praiselist.size()==0){
            listNews.setPullLoadEnable(false);
        }else {
            listNews.setPullLoadEnable(true);
        }
        // The adapter receives only this page's list and its number; this method does not combine
        // pages itself.
        newAdapter.updateAdapter(praiselist,page);
        hideDialog();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
       // Any return from the started screens reloads from the first page whatever the result code,
       // so read state and counts are refreshed.
       page=1;
       getDatafromServer();
    }
    private void showPdialog() {
        // Created lazily once and reused for later shows.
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
        // The page resets at once, while the fetch runs one second later on the main thread.
        page = 1;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatafromServer();
                // onLoad runs right after the request is sent, so the refresh header closes before
                // the reply arrives.
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // For example, after page 2 has loaded, pulling up sets page to 3 and requests it a second
        // later; a failed request leaves page at 3.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatafromServer();
                onLoad();
            }
        },1000);
    }

    /**
     * Closes both the refresh and the load-more indicators and sets the shown refresh time to a
     * fixed label.
     */
    private void onLoad() {
        listNews.stopLoadMore();
        listNews.stopRefresh();
        listNews.setRefreshTime("刚刚");
    }
}
