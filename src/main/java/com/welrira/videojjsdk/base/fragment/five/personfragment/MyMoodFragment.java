/*
 * Shows the moods of the user whose id is stored under "userId" in preferences as a paged
 * pull-to-refresh list loaded from the server. onCreateView binds the list and calls initVisible,
 * which shows a progress dialog, attaches the adapter and click handler, creates the Handler and
 * sends the first request. Every request goes through getDatafromServer with the shared page
 * counter. processResult parses the reply with Gson, passes the list to the adapter, sets whether
 * load-more is allowed and hides the dialog. Refresh resets page to 1, load-more adds one, and
 * returning from the detail screen reloads page 1.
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

import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.fragment.first.activity.HotTypeActivity;
import com.welrira.videojjsdk.base.fragment.five.adapter.invitationListItemAdapter;
import com.welrira.videojjsdk.bean.MyMoodsBean;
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
 * The list calls onRefresh and onLoadMore through the IXListViewListener interface, because
 * initVisible registers this fragment.
 */
public class MyMoodFragment extends Fragment implements XListView.IXListViewListener {
    @Bind(R.id.list_refresh)
    XListView listNews;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is kept in view and reused if the fragment's view is created again;
        // bind still runs each time because onDestroyView unbinds listNews.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_news, null);
        }
        ButterKnife.bind(this,view);
        isViewPrepare = true;
        // Falls back to "-1" when no userId is stored, and that value is sent to the server
        // unchanged.
        userId = PrefUtils.getString("userId", "-1",getActivity());
        // Runs on every onCreateView, so each view creation shows the dialog, builds a new adapter
        // and Handler, and requests whatever page is current.
        initVisible();
        LogUtil.d("userId---------", userId);
        return view;
    }
    private boolean isAlreadlyload;
    private boolean isVisible;
    private boolean isViewPrepare;
    private void initVisible() {
        listNews.setPullLoadEnable(true);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        showPdialog();
        initAdapter();
        // mHandler only exists after this line; onDestroyView, onRefresh and onLoadMore all use
        // it.
        mHandler = new Handler();
        initData();
        isAlreadlyload = true;
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending delayed refresh or load-more runnables, which would call onLoad on
        // listNews after unbind has set it to null.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @OnClick({})
    public void onClick(View v) {
        Intent intent=new Intent(getActivity(),HotTypeActivity.class);
        switch (v.getId()){
            case R.id.btn_carflow:
                break;
        }
    }
    private View view;
    private List<MyMoodsBean.MyMoodBean> moodlist;
    private invitationListItemAdapter newAdapter;
    private MyMoodsBean.MyMoodBean moodBean;
    private AsyncHttpClient client;
    private String url;
    private String userId;
    private ECProgressDialog dialog;
    private MyMoodsBean fromjson;
    private Gson gson;
    private Handler mHandler;
    /**
     * Page sent with each request: it starts at 1, goes back to 1 on refresh or activity result,
     * and increases by one on each load-more.
     */
    private int page=1;
    private void initAdapter() {
        newAdapter=new invitationListItemAdapter(getActivity(), moodlist);
        listNews.setAdapter(newAdapter);
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               // The bean comes from the adapter; moodlist holds only the list from the latest
               // response.
               moodBean= (MyMoodsBean.MyMoodBean) parent.getAdapter().getItem(position);
                // Tag "1" opens the detail screen with mood_id only, and any other tag also passes
                // code 1; both use request code 1, so onActivityResult reloads on return.
                if(moodBean.getTag().equals("1")){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), PhotoItemActivity.class);
                    intent.putExtra("mood_id",moodBean.getMoodId());
                    startActivityForResult(intent,1);
                }else{
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), PhotoItemActivity.class);
                    intent.putExtra("code",1);
                    intent.putExtra("mood_id",moodBean.getMoodId());
                    startActivityForResult(intent,1);
                }
            }
        });
    }

    private void initData() {
      getDatafromServer();
    }

    private void getDatafromServer() {
        url= Constants.GETMYMOOD;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("userId",userId);
        params.put("page",page);
        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString returns an empty string when status is absent, so a reply without
                // status takes the failure branch.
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
        Log.d("response-----", response.toString());
        gson=BaseApplication.getGson();
        // The whole response is mapped onto MyMoodsBean, and only its mood list is used
        // afterwards.
        fromjson=gson.fromJson(response.toString(),MyMoodsBean.class);
        moodlist=fromjson.getMyMood();
        newAdapter.updateAdapter(moodlist,page);
        // The reply can arrive after onDestroyView has set listNews to null; in that case only the
        // dialog is hidden.
        if(listNews == null){
            hideDialog();
            return;
        }
        // An empty page turns load-more off; for example, if page 3 returns 0 entries, pulling up
        // stops loading, and page stays 3 until a refresh sets it to 1.
        if(moodlist.size()>0){
            listNews.setPullLoadEnable(true);
        }else {
            listNews.setPullLoadEnable(false);
        }
        hideDialog();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page whatever the request or result code, so changes made on the
        // detail screen show up.
        page=1;
        getDatafromServer();
    }


    private void showPdialog() {
        // The dialog is created once and reused by later calls.
        if (dialog == null) {
            dialog = new ECProgressDialog(getActivity(), R.string.please_wait);
        }
        dialog.show();
    }
    private void hideDialog() {
        // The checks let this run when no dialog was ever made or it is already hidden, so
        // repeated calls do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        page=1;
        // The request runs 1000 ms later on the main-thread Handler; onLoad runs right after the
        // request is queued, so the indicators stop before the reply arrives.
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
        // Incremented before the request, so it asks for the next page: after the first load page
        // is 1, and the first load-more sends 2.
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getDatafromServer();
                onLoad();
            }
        }, 1000);
    }
    private void onLoad() {
        listNews.stopLoadMore();
        listNews.stopRefresh();
        // Replaces the last refresh-time label with a fixed string.
        listNews.setRefreshTime("刚刚");
    }
}
