/*
 * Shows a venue's detail page: onCreate shows a progress dialog, reads typeId from the intent and
 * posts it to the place-detail endpoint. processData fills the header from the first ticket in the
 * response and hands the source list to the adapter. A tap on a row's booking button comes back
 * through sendMsg, which opens SelectSeatActivity with the source id, the type id and the first
 * ticket's name. Every response path hides the dialog.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.PlaceDetailAdapter;
import com.welrira.videojjsdk.bean.TicketSource;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class PlaceDeailActivity extends Activity implements View.OnClickListener,PlaceDetailAdapter.MyItemClickListener {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.ticket_image)
    ImageView ticketImage;
    @Bind(R.id.frame_head)
    FrameLayout frameHead;
    @Bind(R.id.txt_tickettitle)
    TextView txtTickettitle;
    @Bind(R.id.txt_ticketareaname)
    TextView txtTicketareaname;
    @Bind(R.id.txt_tickettime)
    TextView txtTickettime;
    @Bind(R.id.txt_lowestprice)
    TextView txtLowestprice;
    @Bind(R.id.list_webselect)
    MyListView listWebselect;
    private String weburl;
    private String url;
    private AsyncHttpClient client;
    /**
     * Last parsed response; sendMsg reads its first ticket's name, so booking taps rely on
     * processData having filled it.
     */
    private TicketSource fromjsomn;
    private List<TicketSource.SourceBean> list;
    private TicketSource.TicketsBean ticketdetail;
    /**
     * The intent's "typeId" extra, or 0 when it is missing; it is sent to the server and passed on
     * to seat selection.
     */
    private int typeid;
    private ECProgressDialog dialog;
    private PlaceDetailAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.place_detail);
        ButterKnife.bind(this);
        // The dialog is shown before the request starts, and each success and failure handler
        // hides it.
        showPdialog();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
       typeid = getIntent().getIntExtra("typeId",0);
        Log.d("typeid", ""+typeid);
        titleBarBackTvName.setText("场地详情");
        initlistview();
        getdatafromserver();
    }

    private void initlistview() {
        // list is still null here; rows appear only after processData calls updateAdapter. The
        // activity is passed in as both context and row-click listener.
        adapter = new PlaceDetailAdapter(this,list,this);
        listWebselect.setAdapter(adapter);
    }

    @OnClick({R.id.title_bar_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }
    /**
     * Fetches the shared client and posts typeId; success with a non-"success" status shows a
     * toast instead of parsing.
     */
    private void getdatafromserver() {
        url = Constants.GETPLACEDETAIL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("typeId", typeid);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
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

            // Covers failures whose body arrives as plain text rather than a JSON object, so the
            // dialog is hidden in that case too.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }
    private void processData(String response) {
        fromjsomn = BaseApplication.getGson().fromJson(response, TicketSource.class);
        // getTickets() is checked for null and for being empty, so get(0) has at least one
        // ticket.
        if (fromjsomn != null && fromjsomn.getTickets() != null && !fromjsomn.getTickets().isEmpty()) {
            ticketdetail = fromjsomn.getTickets().get(0);
            ImageLoader.getInstance().displayImage(ticketdetail.getImage(), ticketImage, DemoUtils.getChatDisplayImageOptions());
            txtTickettitle.setText(ticketdetail.getName() == null ? "" : ticketdetail.getName());
            txtTicketareaname.setText(ticketdetail.getAreaname() == null ? "" : ticketdetail.getAreaname());
            txtTickettime.setText(ticketdetail.getPlayingtime() == null ? "": ticketdetail.getPlayingtime());
            // The price gets a suffix; for example "80" displays as "80元起", and a null price shows
            // empty text.
            txtLowestprice.setText(ticketdetail.getLowestprice() == null ? "" : (ticketdetail.getLowestprice() + "元起"));
            list = fromjsomn.getSource();
            // The adapter is updated only when at least one source exists; otherwise it keeps its
            // earlier contents.
            if (list != null && list.size() > 0) {
                adapter.updateAdapter(list, 1);
            }
        }
    }
    private void hideDialog() {
        // Does nothing when the dialog was never created or is already dismissed, so every
        // response path can call it.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showPdialog() {
        // The dialog is created once and reused on later calls.
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    public void hideKb() {
        // Any exception is swallowed, including the case where no view has focus, so the call then
        // does nothing.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 with RESULT_OK and a non-null intent reaches the keyboard hide;
        // every other result is ignored.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String userId = data.getStringExtra("userId");
                    String passWord = data.getStringExtra("password");
                    hideKb();
                }
            }
        }
    }

    @Override
    public void sendMsg(View v, TicketSource.SourceBean bean) {
        switch (v.getId()){
            case R.id.web_yuding:
                Intent intent = new Intent(this,SelectSeatActivity.class);
                intent.putExtra("sourceId",Integer.parseInt(bean.getId()));
                intent.putExtra("typeId",typeid);
                intent.putExtra("title",fromjsomn.getTickets().get(0).getName());
                startActivity(intent);
                break;
        }
    }
}
