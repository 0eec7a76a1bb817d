/*
 * Lists, in pages, the comments received by the user stored under "userId" in preferences, and
 * opens a screen chosen by a tapped comment's type. getDatafromServer posts userId and the shared
 * page counter. processResult parses the reply with Gson, sets whether load-more is allowed and
 * passes the list to the adapter. A tap stores the clicked item in moodBean, opens a news, photo
 * or video screen, and then calls UpdateDatatoServer, which reads that same field to send the
 * item's commentId and type. For "vod" items whose ismobile is not "2", getvideosource fetches the
 * video details first, and processResultvideo starts the player with the first entry.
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
import com.welrira.videojjsdk.base.fragment.five.adapter.receiveCommentAdapter;
import com.welrira.videojjsdk.base.fragment.thrid.activity.VideoLiveActivity;
import com.welrira.videojjsdk.bean.ReceiveCommentBean;
import com.welrira.videojjsdk.bean.VideoDetailBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.live.VideoPlayerActivity;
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

public class MyReceiveCommentFragment extends Fragment implements XListView.IXListViewListener {
    @Bind(R.id.list_refresh)
    XListView listNews;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated layout is cached in view and reused when the view is created again; bind
        // runs each time because onDestroyView unbinds listNews.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_news, null);
        }
        ButterKnife.bind(this,view);
        // Uses "-1" when no userId is stored, and sends it to the server unchanged.
        userId = PrefUtils.getString("userId", "-1",getActivity());
        // Runs on every view creation: it shows the dialog, builds a new adapter and Handler, and
        // requests the current page.
        initVisible();
        LogUtil.d("userId---------", userId);
        return view;
    }

    private void initVisible() {
        listNews.setPullLoadEnable(true);
        listNews.setRefreshTime(FileUtils.getTime());
        listNews.setXListViewListener(this);
        showPdialog();
        initAdapter();
        // mHandler is set only here; onDestroyView, onRefresh and onLoadMore all need it.
        mHandler = new Handler();
        initData();

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes pending delayed refresh or load-more runnables so onLoad does not run on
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
    /**
     * Holds only the list from the latest response, not everything shown.
     */
    private List<ReceiveCommentBean.CommentBean> commentlist;
    private receiveCommentAdapter newAdapter;
    /**
     * Shared state: the item click handler sets it and UpdateDatatoServer reads it, so it must be
     * set before that call.
     */
    private ReceiveCommentBean.CommentBean moodBean;
    private AsyncHttpClient client;
    private String url;
    /**
     * Kept separate from url, which the list and status requests overwrite.
     */
    private String sourceurl;
    private String userId;
    private ECProgressDialog dialog;
    private ReceiveCommentBean fromjson;
    private Gson gson;
    private Handler mHandler;
    /**
     * Page sent with each list request: it starts at 1, goes back to 1 on refresh or activity
     * result, and increases by one on each load-more.
     */
    private int page=1;
    private void initAdapter() {
        newAdapter=new receiveCommentAdapter(getActivity(), commentlist);
        listNews.setAdapter(newAdapter);
        listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               moodBean= (ReceiveCommentBean.CommentBean) parent.getAdapter().getItem(position);
                // The route depends on type: "news" opens the news screen, "cyclemood" and "mood"
                // open the photo screen (with code 1 only for "cyclemood"), and "vod" opens a
                // video screen.
                if(moodBean.getType().equals("news")){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), NewsDeailActivity.class);
                    // Integer.parseInt throws NumberFormatException if the id is not a plain
                    // decimal number, and the tap then ends before the status update.
                    intent.putExtra("news_id",Integer.parseInt(moodBean.getMoodId()));
                    startActivityForResult(intent,1);
                }else if(moodBean.getType().equals("cyclemood")){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), PhotoItemActivity.class);
                    intent.putExtra("code",1);
                    intent.putExtra("mood_id",moodBean.getMoodId());
                    // All screens opened from the list use request code 1, so onActivityResult
                    // reloads page 1 when they return.
                    startActivityForResult(intent,1);
                }else if(moodBean.getType().equals("vod")){
                    // ismobile "2" opens the live screen directly with vodid; any other value
                    // fetches details first, which start a screen later.
                    if(moodBean.getIsmobile().equals("2")){
                        Intent intent=new Intent();
                        intent.setClass(getActivity(), VideoLiveActivity.class);
                        intent.putExtra("vodid",moodBean.getMoodId());
                        startActivityForResult(intent,1);
                    }else {
                        getvideosource(moodBean.getMoodId());
                    }
                }
                else if(moodBean.getType().equals("mood")){
                    Intent intent=new Intent();
                    intent.setClass(getActivity(), PhotoItemActivity.class);
                    intent.putExtra("mood_id",moodBean.getMoodId());
                    startActivityForResult(intent,1);
                }

                // Runs for every tapped item, even when no type matched or the video details have
                // not arrived, and uses the moodBean set just above.
                UpdateDatatoServer();
            }
        });
    }
    private void getvideosource(String vodid) {
        sourceurl= Constants.GETVIDEODETAIL;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("vodId",vodid);
        // client is fetched from BaseApplication again here, so the field always holds the client
        // used by the most recent request.
        Log.d("sourceurl---",sourceurl.toString());
        Log.d("params----",params.toString());
        client.post(sourceurl, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("response----",response.toString());
                // optString gives an empty string when status is missing, so such a reply shows
                // the failure toast.
                if (response.optString("status").equals("success")){
                   processResultvideo(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                // Hides the dialog in both branches; hideDialog does nothing if none is showing.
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

    private VideoDetailBean videoresource;
    private List<com.welrira.videojjsdk.bean.VideoDetailBean.VodBean> videobean;
    private void processResultvideo(JSONObject response) {
        // Gson is fetched only if processResult has not already set it.
        if(gson==null) {
            gson = BaseApplication.getGson();
        }
        videoresource=gson.fromJson(response.toString(),VideoDetailBean.class);
        videobean=videoresource.getVod();
        Log.d("bean------",String.valueOf(videobean));
        // Only the first vod entry is used; a null or empty list opens nothing and shows no
        // message.
        if(videobean!=null && !videobean.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoPlayerActivity.class);
            intent.putExtra("live_title", videobean.get(0).getTitle());
            intent.putExtra("live_id", videobean.get(0).getId());
            intent.putExtra("live_url", videobean.get(0).getUrl());
            intent.putExtra("live_downurl", videobean.get(0).getDownloadurl());
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", videobean.get(0));
            intent.putExtras(bundle);
            // Started without a request code, so returning from the player does not trigger
            // onActivityResult or a reload.
            startActivity(intent);
        }
    }

    private void initData() {
      getDatafromServer();
    }

    private void UpdateDatatoServer() {
        // Reuses the url field; getDatafromServer sets it again before each list request, so they
        // do not conflict.
        url= Constants.UPDATESTADUSTOSERVER;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        // Sends the commentId and type of the last clicked item.
        params.put("commentId",moodBean.getCommentId());
        params.put("type",moodBean.getType());
        Log.d("params-----",params.toString());
        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Success is only logged; the list is not changed here.
                if (response.optString("status").equals("success")){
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

    private void getDatafromServer() {
        url= Constants.GETRECEIVECOMMENT;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("userId",userId);
        // The page counter is read when the request is built, so a load-more that runs before an
        // earlier reply sends the newer value.
        params.put("page",page);
        Log.d("params-----",params.toString());
        client.post(url, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A reply whose status is missing or not "success" shows a toast and hides the
                // dialog without touching the list.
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
        // The whole response is mapped onto ReceiveCommentBean, and only its comment list is used.
        fromjson=gson.fromJson(response.toString(),ReceiveCommentBean.class);
        commentlist=fromjson.getComment();
        // The reply may arrive after onDestroyView has set listNews to null; then only the dialog
        // is hidden and the adapter is not updated.
        if (listNews == null) {
            hideDialog();
            return;
        }
        // An empty page disables load-more; for example, if page 4 returns 0 comments, pulling up
        // stops loading until a refresh sets page back to 1.
        if(commentlist.size()==0){
            listNews.setPullLoadEnable(false);
        }else {
            listNews.setPullLoadEnable(true);
        }
        // The adapter receives both the list and the page number the reply was requested for.
        newAdapter.updateAdapter(commentlist,page);
        hideDialog();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from the first page after any started screen returns, whatever the request or
        // result code.
        page=1;
        getDatafromServer();
    }
    private void showPdialog() {
        // The dialog is built once and shown again on later calls.
        if (dialog == null) {
            dialog = new ECProgressDialog(getActivity(), R.string.please_wait);
        }
        dialog.show();
    }
    private void hideDialog() {
        // These checks make extra calls harmless when no dialog exists or it is already dismissed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onRefresh() {
        page=1;
        // The request is sent 1000 ms later on the main-thread Handler; onLoad follows at once, so
        // the indicators stop before the reply arrives.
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
        // Incremented before the delayed request, so the first load-more after the initial load
        // sends page 2.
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
        // Sets the refresh-time label to a fixed string instead of a formatted time.
        listNews.setRefreshTime("刚刚");
    }


}
