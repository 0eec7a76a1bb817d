/*
 * Lists the attention entries the server returns for the stored user id as a paged pull-to-refresh
 * list. Creating the view shows a progress dialog, installs FocusListItemAdapter and posts the
 * first page request. A reply whose status is "success" is parsed into MyFansBean, and its
 * attention list is given to the adapter with the page number. Pull-down resets page to 1 and
 * pull-up increments it, each fetching after a one-second delay on the fragment's Handler. Tapping
 * an entry opens that person's screen by id, and any activity result refetches the current page.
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

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.fragment.first.activity.HotTypeActivity;
import com.welrira.videojjsdk.base.fragment.five.adapter.FocusListItemAdapter;
import com.welrira.videojjsdk.bean.MyFansBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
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

public class focusToMeFragment extends Fragment implements XListView.IXListViewListener{
    /**
     * Bound and cleared by the matching ViewBinder, so it is null after onDestroyView;
     * processResult checks for that.
     */
    @Bind(R.id.list_refresh)
    XListView listNews;
    private View view;
    private String url;
    private AsyncHttpClient client;
    private Gson gson;
    /**
     * One-based page sent with each request; onRefresh sets it to 1 and onLoadMore adds 1.
     */
    private int page=1;
    private ECProgressDialog dialog;
    private boolean isVisible;
    private boolean isViewPrepare;
    private boolean isAlreadlyload;
    private MyFansBean fromjson;
    private Handler mHandler;
    private List<MyFansBean.AttentionBean> fansList;
    private FocusListItemAdapter newAdapter;
    private String userId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cached view is reused on re-creation, but binding and initVisible still run, so the
        // adapter is rebuilt and the list refetched with the current page value.
        if (view == null)
            view = inflater.inflate(R.layout.fragment_news, null);
        ButterKnife.bind(this, view);
        isViewPrepare = true;
        userId= PrefUtils.getString("userId","-1",getActivity());
        initVisible();
        return view;
    }
    private void initVisible() {
        listNews.setPullLoadEnable(true);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        // Each outcome of the list request reaches hideDialog, which closes this dialog.
        showPdialog();
        initAdapter();
        // Created before initData so the delayed refresh and load-more posts have a main-thread
        // handler.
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
        newAdapter=new FocusListItemAdapter(getActivity(), fansList);
        listNews.setAdapter(newAdapter);
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry is read through the list's adapter, and its id decides whose
                // person screen opens.
                MyFansBean.AttentionBean attentionBean =(MyFansBean.AttentionBean)parent.getAdapter().getItem(position);
                CCPAppManager.startToPersonActivity(getActivity(), attentionBean.getId());
            }
        });

    }
    private void initData() {
        getDatafromServer();
    }

    private void getDatafromServer() {
        url=Constants.GETMEFOUCES;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        // The stored user id is read again here rather than taken from the userId field, falling
        // back to "-1" when none is stored.
        params.put("userId",PrefUtils.getString("userId","-1",getActivity()));
        params.put("page",page);
        Log.d("url---",url);
        Log.d("prara--",params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // Only an exact "success" status is accepted; a missing status reads as an empty
                // string and shows a toast.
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
        // A reply arriving after the view was destroyed is ignored apart from closing the dialog.
        if (listNews == null) {
            hideDialog();
            return;
        }
        gson= BaseApplication.getGson();
        fromjson=gson.fromJson(response.toString(),MyFansBean.class);
        fansList=fromjson.getAttention();
        // The adapter gets this page's list before load-more is toggled; an empty page disables
        // pull-up while page keeps its incremented value.
        newAdapter.updateAdapter(fansList,page);
        if (fansList.size()>0){
            listNews.setPullLoadEnable(true);
        }else {
            listNews.setPullLoadEnable(false);
        }
        hideDialog();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // page is not reset here, so the most recently requested page is fetched again; with page
        // 3 current, only page 3 is reloaded.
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
                // onLoad runs right after the request is sent, so the indicator closes before the
                // reply arrives.
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        // For example, after page 1, pulling up sets page to 2 and requests it a second later; a
        // failed request leaves page at 2.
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
