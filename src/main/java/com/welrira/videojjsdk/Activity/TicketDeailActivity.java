/*
 * Shows one ticket's details, chosen by the "typeId" extra of the launching Intent. onCreate binds
 * the views, shows a progress dialog, starts a POST for the ticket data and loads a description
 * page into the WebView, with both requests keyed by that id. The HTTP callback runs later: it
 * fills the title, area, time and price texts from the first ticket in the reply, and it closes
 * the dialog whether the call succeeds or fails. Tapping the booking text opens PlaceDeailActivity
 * with the same typeId, and the back bar finishes the screen.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.TicketBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class TicketDeailActivity extends Activity implements View.OnClickListener{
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
    @Bind(R.id.web_content)
    WebView webContent;
    @Bind(R.id.txt_yuding)
    TextView txtYuding;
    /**
     * Created lazily by showPdialog and reused after that. hideDialog accepts it being null or
     * already hidden.
     */
    private ECProgressDialog dialog;
    /**
     * Set once in onCreate, then used for the POST, the WebView URL and the booking Intent.
     */
    private int typeid;
    private String weburl;
    private String url;
    private AsyncHttpClient client;
    private TicketBean fromjsomn;
    /**
     * The first entry of the reply's tickets list. It is assigned only when that list is
     * non-empty.
     */
    private TicketBean.TicketsBean ticketdetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ticket_detail);
        ButterKnife.bind(this);
        // The dialog is shown before the request starts so that it covers the wait. Every callback
        // of the request calls hideDialog.
        showPdialog();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // When the extra is absent, typeid is 0, and 0 is still sent to the server and appended to
        // the page URL.
        typeid =getIntent().getIntExtra("typeId",0);
        Log.d("typeid",""+typeid);
        titleBarBackTvName.setText("票务详情");
        // This call only queues the request and returns at once. The views are filled later in the
        // callback, so loadwebview starts without waiting.
        getdatafromserver();
        loadwebview();
    }

    @OnClick({R.id.title_bar_back, R.id.txt_yuding})
    public void onClick(View view) {
        // Both the @OnClick annotation and the binder route here, and the view id decides which
        // action runs.
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.txt_yuding:
                Intent intent=new Intent(this, PlaceDeailActivity.class);
                // The same id is passed on, so the booking screen works on the ticket type shown
                // here.
                intent.putExtra("typeId",typeid);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void loadwebview() {
        // typeid is appended as decimal text; for example, typeid 5 gives the constant followed by
        // "5".
        weburl= Constants.GETTICKETCONTENT+typeid;
        Log.d("weburl------",weburl);
        webContent.loadUrl(weburl);
    }

    private void getdatafromserver() {
        url= Constants.GETTICKETDETAIL;
        client= BaseApplication.getClient();
        RequestParams parame=new RequestParams();
        parame.put("typeId",typeid);
        Log.d("url-------",url);
        Log.d("para----",parame.toString());
        client.post(url,parame,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString returns an empty string when "status" is missing, so such a reply
                // takes the else branch instead of throwing.
                if (response.optString("status").equals("success")) {

                    processData(response.toString());

                } else {
                    ToastUtil.showMessage("登录失败！");

                }

                // This sits after both branches so the dialog closes whatever the status was.
                hideDialog();
            }

            // The three failure overloads cover a JSON object body, a plain string body and a JSON
            // array body. Each one shows the network error and closes the dialog, which would
            // otherwise stay up.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    private void processData(String s) {
        fromjsomn = BaseApplication.getGson().fromJson(s, TicketBean.class);
        // If the parse yields null, or the tickets list is missing or empty, the views are left
        // unchanged and keep their layout text.
        if (fromjsomn != null && fromjsomn.getTickets() != null && !fromjsomn.getTickets().isEmpty()) {
            ticketdetail = fromjsomn.getTickets().get(0);
            ImageLoader.getInstance().displayImage(ticketdetail.getImage(),
                    ticketImage, DemoUtils.getChatDisplayImageOptions());
            // A null name, area or time is shown as an empty string rather than passing null to
            // setText.
            txtTickettitle.setText(ticketdetail.getName()==null?"":ticketdetail.getName());
            txtTicketareaname.setText(ticketdetail.getAreaname()==null?"":ticketdetail.getAreaname());
            txtTickettime.setText(ticketdetail.getPlayingtime()==null?"":ticketdetail.getPlayingtime());
            // The ternary applies only to the non-null case: a price of 80 shows as "80元起", and a
            // null price shows empty.
            txtLowestprice.setText(ticketdetail.getLowestprice()==null?"":ticketdetail.getLowestprice()+"元起");
        }

    }


    /**
     * 隐藏progress dialog
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void showPdialog() {
        // The dialog is built once, so repeated calls show the same instance.
        if (dialog == null) {
            dialog = new ECProgressDialog(this,
                    R.string.please_wait);
        }
        dialog.show();
    }

    public  void hideKb(){
        try {
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The resulting exception is
            // caught and ignored, so the call then does nothing.
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.SHOW_FORCED);
        }catch (Exception ex){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 returning RESULT_OK with a non-null Intent gets past this check.
        // That path ends by hiding the keyboard.
        if (requestCode==8&&resultCode== Activity.RESULT_OK&&data!=null){
            String feiliusername=data.getStringExtra("userId");
            String password=data.getStringExtra("password");


            hideKb();
        }
    }
}
