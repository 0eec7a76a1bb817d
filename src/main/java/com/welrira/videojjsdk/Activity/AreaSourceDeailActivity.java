/*
 * Lists the areas (sources) of one venue on one date, both taken from the launching Intent.
 * onCreate binds the views, shows a progress dialog, attaches an adapter to the list, and then
 * posts arenaId and date to the server. The response handler parses the JSON with the shared Gson
 * into AreaSourceBean, passes a non-empty source list to the adapter, and closes the dialog
 * whether the request succeeds or fails. When a row's booking view is tapped, the adapter calls
 * sendMsg, which opens AreaSelectActivity with the venue, the date and the chosen sourceId.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.AreaSourceDetailAdapter;
import com.welrira.videojjsdk.bean.AreaSourceBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AreaSourceDeailActivity extends Activity implements View.OnClickListener, AreaSourceDetailAdapter.MyItemClickListener {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_webselect)
    MyListView listWebselect;
    private String arenaid;//场馆id
    private String date;
    private AreaSourceBean fromjsomn;//网络请求到的场地信息
    private List<AreaSourceBean.SourceBean> list;//网络请求到的场地信息
    private AreaSourceDetailAdapter adapter;
    private String weburl;
    private String url;//后台数据的地址
    /**
     * Created on first use by showPdialog and reused after that; hideDialog dismisses it only
     * while it is showing.
     */
    private ECProgressDialog dialog;
    private AsyncHttpClient client;


    /**
     * Order matters: ButterKnife.bind must run before the bound views are used, and initlistview
     * must create the adapter before getdatafromserver, whose callback calls
     * adapter.updateAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.areasource_detail);
        ButterKnife.bind(this);
        showPdialog();
        Intent intent = getIntent();
        arenaid = intent.getStringExtra("arenaId");
        date = intent.getStringExtra("date");
        Log.d("arenaid", arenaid + date);
        titleBarBackTvName.setText("场地详情");
        initlistview();
        getdatafromserver();
    }

    /**
     * The adapter is built before any data arrives, while list has not been assigned yet; rows
     * reach it later through updateAdapter in processData.
     */
    private void initlistview() {
        adapter = new AreaSourceDetailAdapter(this, list, AreaSourceDeailActivity.this);
        listWebselect.setAdapter(adapter);
    }

    @OnClick(R.id.title_bar_back)
    @Override
    public void onClick(View v) {
        // Only the back bar is handled here; clicks on views with any other id do nothing.
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;

        }
    }

    private void getdatafromserver() {
        url = Constants.GETAREASOURCE;
        // Uses the client shared through BaseApplication instead of creating a new one for this
        // request.
        client = BaseApplication.getClient();
        RequestParams para = new RequestParams();
        para.put("arenaId", arenaid);
        para.put("date", date);
        Log.d("url-------", url);
        Log.d("para----", para.toString());
        // Both callbacks end with hideDialog, so the dialog opened in onCreate closes whichever
        // way the request ends.
        client.post(url, para, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // If status is missing or not "success", a failure toast is shown instead of
                // parsing the body.
                if (response.optString("status").equals("success")) {
                    // The response object is turned back into a string so that Gson can map the
                    // whole body onto AreaSourceBean.
                    processData(response.toString());
                } else {
                    ToastUtil.showMessage("失败！");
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

    /**
     * When the parsed bean or its source list is null, or the list is empty, the adapter is left
     * untouched and the list keeps its current rows.
     */
    private void processData(String response) {
        fromjsomn = BaseApplication.getGson().fromJson(response, AreaSourceBean.class);
        if (fromjsomn != null && fromjsomn.getSource() != null) {
            list = fromjsomn.getSource();
            if (list != null && list.size() > 0) {
                adapter.updateAdapter(list, 1);
            }


        }
    }

    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showPdialog() {
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    /**
     * Any exception, for example when no view has focus and getCurrentFocus returns null, is
     * caught and ignored, so hiding the keyboard cannot crash the screen.
     */
    public void hideKb() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(this.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only when the request code is 8, the result is RESULT_OK and data is present; it
        // reads the userId and password extras and then hides the keyboard.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK && data != null) {
                String userId = data.getStringExtra("userId");
                String password = data.getStringExtra("password");
                hideKb();
            }
        }
    }

    @Override
    public void sendMsg(View v, AreaSourceBean.SourceBean bean) {
        switch (v.getId()) {
            case R.id.web_yuding:
                Intent intent = new Intent(this, AreaSelectActivity.class);
                intent.putExtra("arenaId", arenaid);
                intent.putExtra("date", date);
                intent.putExtra("sourceId", bean.getSourceId());
                startActivity(intent);
        }
    }
}
