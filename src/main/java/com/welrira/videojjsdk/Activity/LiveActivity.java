/*
 * Plays a live stream in an embedded fragment beside a comment panel where the user can post
 * comments, reply to a comment and like one. onCreate reads the title, stream url and live id from
 * the intent, and the stored user id from preferences. It then sets up the comment list, starts
 * the first comment fetch and, on a fresh start only, adds the player fragment into live_lin. The
 * send button posts either a new comment or a reply, depending on the reply-mode state that the
 * adapter callback sendMsg sets together with the target comment and user ids. Each successful
 * post or like fetches the whole comment list again, and processData parses it and hands it to the
 * adapter.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.LiveFragment;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.LivePLAdapter;
import com.welrira.videojjsdk.bean.CommentsBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 直播
 */
public class LiveActivity extends FragmentActivity implements View.OnClickListener, XListView.IXListViewListener,LivePLAdapter.MyItemClickListener,LiveFragment.LiveInterface{

    @Bind(R.id.txt_count)
    TextView txtCount;//评论数

    @Bind(R.id.list_pl)
    XListView listPl;

    @Bind(R.id.edit_content)
    EditText editContent;

    @Bind(R.id.txt_plbtn)
    ImageView txtPlbtn;

    private View view;
    private Handler mHandler;
    private ECProgressDialog dialog;
    private AsyncHttpClient client;

    @Bind(R.id.live_lin)
    LinearLayout liveLin;

    private String liveid;
    private String liveurl;
    private String title;
    private List<CommentsBean.CommentBean> commentlist;
    private LivePLAdapter mAdapter;
    /**
     * Read from preferences with a fallback of "-1", and sent as userId in every request.
     */
    private  String userid;
    private String addcommenturl;
    private String url;
    private String weburl;
    private CommentsBean fromjsomn;
    private String addhuifuturl;
    /**
     * Reply mode: sendMsg sets it when the reply icon of a comment is tapped, and addhuifu clears
     * it after either server outcome, so the next send is a plain comment again.
     */
    private boolean ishuifu = false;
    /**
     * Author of the comment being replied to; sent as backUserId.
     */
    private String cuserid;
    /**
     * Shared by reply and like: sendMsg overwrites it on either tap, so whichever was tapped last
     * decides the target.
     */
    private String commentid;
    private String dianzanurl;
    @Bind(R.id.plun_linearLyaout_id)
    LinearLayout plunLinearLyaoutId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Landscape stretches the player container to fill the whole screen and hides the comment
        // panel; portrait shows it.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            liveLin.setLayoutParams(params);
            // GONE rather than INVISIBLE, so the hidden comment panel takes no space and the
            // player gets the whole screen.
            plunLinearLyaoutId.setVisibility(View.GONE);
            Log.i("info", "landscape");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            plunLinearLyaoutId.setVisibility(View.VISIBLE);
            Log.i("info", "portrait");
        }

        Intent mIntent =getIntent();
        title=mIntent.getStringExtra("live_title");
        liveurl=mIntent.getStringExtra("live_url");
        liveid=mIntent.getStringExtra("live_id");
        userid=PrefUtils.getString("userId", "-1", LiveActivity.this.getApplicationContext());
        Log.d("newsid", title+"  "+liveurl+"  "+liveid);
        mHandler = new Handler();
        initadpter();
        getdatafromserver();

        // After recreation, for example on rotation, the fragment manager restores the fragment
        // that was already added; adding it again would stack a second player in live_lin.
        if (savedInstanceState == null) {

            // This activity is passed in as the fragment's callback; it implements
            // LiveFragment.LiveInterface, whose OnBackListener is at the end of this class.
            LiveFragment mLiveFragment=new LiveFragment(this);

            Bundle mBundle =new Bundle();
            mBundle.putString("live_path", liveurl);
            mBundle.putString("title", title);

            mLiveFragment.setArguments(mBundle);

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.live_lin, mLiveFragment);
            transaction.commit();

        }

    }

    //初始化评论数据
    private void initadpter() {
        // commentlist is not fetched yet at this point; processData fills the adapter later
        // through updateAdapter.
        mAdapter = new LivePLAdapter(this, commentlist, this,false);

        listPl.setDrawSelectorOnTop(false);
        // Pull-to-refresh is off and load-more is on, but onLoadMore only closes the footer;
        // comments are refreshed only by getdatafromserver.
        listPl.setPullRefreshEnable(false);
        listPl.setPullLoadEnable(true);
        listPl.setRefreshTime(FileUtils.getTime());
        listPl.setXListViewListener(this);
        listPl.setAdapter(mAdapter);


    }

    @OnClick({R.id.txt_plbtn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.txt_plbtn:
                // An empty input sends nothing, and the reply mode stays as it was.
                if (!TextUtils.isEmpty(editContent.getText())) {

                    if (!ishuifu) {
                        addcomment();
                    }else{
                        addhuifu();
                    }
                }

                break;
        }
    }

    //添加评论
    private void addcomment() {
        addcommenturl=Constants.ADDCOMMETN;
        client = BaseApplication.getClient();
        RequestParams params =new RequestParams();

        params.put("liveId",liveid);
        params.put("userId",userid);
        // Reads the text typed in the input box; on success it is cleared only after the server
        // confirms, so a failed post keeps the typed text.
        params.put("commentContent", editContent.getText());

        Log.d("url-------" , addcommenturl);
        Log.d("para----", params.toString());
        client.post(addcommenturl, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, JSONObject response) {
                        // The request counts as accepted only when the JSON field status equals
                        // "success"; a missing field gives the failure toast.
                        if (response.optString("status").equals("success")) {
                            ToastUtil.showMessage("评论成功");
                            LiveActivity.hideSoftKeyboard(LiveActivity.this);
                            editContent.setText("");

                            // Fetches the whole list again rather than adding the new comment
                            // locally, so the count and order come from the server.
                            getdatafromserver();
                        }else{
                            ToastUtil.showMessage("评论失败！");
                        }

                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtil.showMessage(R.string.NetWork_isError);

                    }
                }

        );
    }
    //添加回复
    private void addhuifu() {
        addhuifuturl=Constants.ADDHUIFU;
        client = BaseApplication.getClient();
        RequestParams params =new RequestParams();

        params.put("liveId",liveid);
        params.put("userId",userid);
        // A reply posts backUserContent with the ids that sendMsg stored, instead of the
        // commentContent used for a plain comment.
        params.put("backUserContent", editContent.getText());
        params.put("backUserId", cuserid);
        params.put("backtocommentId", commentid);

        Log.d("url-------" , addhuifuturl);
        Log.d("para----", params.toString());
        client.post(addhuifuturl, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, JSONObject response) {
                        if (response.optString("status").equals("success")) {
                            ToastUtil.showMessage("回复成功");
                            LiveActivity.hideSoftKeyboard(LiveActivity.this);
                            editContent.setText("");

                            getdatafromserver();

                        }else{
                            ToastUtil.showMessage("回复失败！");
                        }
                        // Cleared on the server's answer, not when the request is sent, so a
                        // second tap while the request is pending still posts as a reply.
                        ishuifu=false;
                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtil.showMessage(R.string.NetWork_isError);
                        ishuifu=false;
                    }
                }

        );
    }
    /**
     * 隐藏键盘
     *
     * @param activity
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard through the window token of the view that has focus.
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
    //请求服务器数据
    private void getdatafromserver() {

        // Sends the same liveId and userId as the posts; the response goes to processData only
        // when its status is "success".
        url = Constants.GETPLLIST;
        client = BaseApplication.getClient();
        RequestParams params =new RequestParams();
        params.put("liveId",liveid);
        params.put("userId",userid);

        Log.d("url-------" , url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, JSONObject response) {
                        if (response.optString("status").equals("success")) {
                            processData(response.toString());
                        }else{
                            ToastUtil.showMessage("获取评论失败！");
                        }

                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtil.showMessage(R.string.NetWork_isError);

                    }
                }

        );

    }

    private void processData(String resultpl) {
        Log.d("response---", resultpl.toString());
        // Gson maps the whole response JSON onto CommentsBean, and the comment array comes back
        // through getComment.
        fromjsomn = BaseApplication.getGson().fromJson(resultpl.toString(),CommentsBean.class);
        if(fromjsomn!=null){
            // With no comment array, the adapter keeps showing its previous list.
            if(fromjsomn.getComment()!=null){

                commentlist=fromjsomn.getComment();
                mAdapter.updateAdapter(commentlist, 1);

            }

        }
    }

    /**
     * Dismisses the dialog only when it exists and is showing; a repeat call does nothing.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showPdialog() {
        // The progress dialog is created once and then reused on each later call.
        if (dialog == null) {
            dialog = new ECProgressDialog(this,
                    R.string.please_wait);

        }
        dialog.show();
    }

    public void hideKb() {
        // Any exception is swallowed, such as when no view has focus and getCurrentFocus gives
        // null.
        try {

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // For request 8, a RESULT_OK with data only hides the keyboard in this method.
            case 8:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        String userId = data.getStringExtra("userId");
                        String cVcode = data.getStringExtra("password");
                        hideKb();
                    }
                }
                break;
        }
    }

    /**
     * Left empty because pull refresh is disabled in initadpter.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
        // Waits 1000 ms and then just stops the footer; no further comments are requested.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onLoad();
            }
        }, 1000);
    }

    private void onLoad() {
        listPl.stopLoadMore();
        // Shows a fixed label for the last refresh time instead of a real timestamp.
        listPl.setRefreshTime("刚刚");
    }

    /***
     * ***********************************************************
     * ************************* 适配器接口回调id 	  *********************
     * ***********************************************************
     * ***********************************************************
     */

    @Override
    public void sendMsg(View v, CommentsBean.CommentBean  bean) {
        // The adapter reports which child view was tapped in a comment row: img_pl starts a reply
        // to that comment, heart_button likes it.
        switch (v.getId()) {
            case R.id.img_pl:

                editContent.setFocusable(true);
                editContent.setFocusableInTouchMode(true);
                editContent.requestFocus();
                // Focusing the input first makes the keyboard toggled below open on this field.
                editContent.findFocus();
                InputMethodManager im = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // toggleSoftInput opens the keyboard when it is hidden and closes it when it is
                // shown.
                im.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                ishuifu=true;

                cuserid=bean.getCuserId();
                commentid=bean.getCommentId();
                break;

            // Sets only commentid, so a reply that is still being composed will go to the comment
            // liked last.
            case R.id.heart_button:
                commentid=bean.getCommentId();
                dianzan();

                break;
        }

    }
    /*
    * 点赞
    * */
    private void dianzan() {

        // A like sends only the comment id and user id; the live id is not part of it.
        dianzanurl=Constants.DIANZAN;
        client = BaseApplication.getClient();
        RequestParams params =new RequestParams();


        params.put("commentId",commentid);
        params.put("userId",userid);

        Log.d("url-------" , dianzanurl);
        Log.d("para----", params.toString());
        client.post(dianzanurl, params, new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(final int statusCode, final Header[] headers, JSONObject response) {
                        if (response.optString("status").equals("success")) {
                            ToastUtil.showMessage("点赞成功");

                            // Also clears the input box on a successful like, which discards any
                            // text being typed.
                            editContent.setText("");

                            // Fetches the list again so the new like shows up from the server's
                            // data.
                            getdatafromserver();
                        }else{
                            ToastUtil.showMessage("点赞失败！");
                        }

                    }
                    @Override
                    public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                        super.onFailure(statusCode, headers, throwable, errorResponse);
                        ToastUtil.showMessage(R.string.NetWork_isError);

                    }
                }

        );
    }

    @Override
    public void OnBackListener(boolean isFinish) {
        // The fragment calls this; only true closes the activity, and false leaves it open.
        if(isFinish){
            finish();
        }
    }
}
