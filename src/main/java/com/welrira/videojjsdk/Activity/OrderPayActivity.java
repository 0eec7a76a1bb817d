/*
 * Shows an order payment screen for booked slots and submits the order. onCreate reads the date,
 * the order list and the base price from the launching Intent, and the area name, phone number and
 * user id from preferences. It then fills the labels, wires the listeners and requests the
 * available insurance from the server; the progress dialog shown first is dismissed when that
 * request answers. The insurance toggle, the +/- buttons and the count field keep the total label
 * at count times insurance price plus base price. The booking button posts that total, the
 * optional insurance and each order entry.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.InSureBean;
import com.welrira.videojjsdk.bean.SelectAreaBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as its own click listener so that the bound onClick handles the back, book, minus and plus
 * views.
 */
public class OrderPayActivity extends Activity implements View.OnClickListener {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.txtarea)
    TextView txtarea;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.txt_areaprice)
    TextView txtAreaprice;
    @Bind(R.id.togbtnishead)
    ToggleButton togbtnishead;
    @Bind(R.id.cbCheckBox)
    CheckBox cbCheckBox;
    @Bind(R.id.cbCheckBox1)
    CheckBox cbCheckBox1;
    @Bind(R.id.txt_yuding)
    TextView txtYuding;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.txt_insurename)
    TextView txtInsurename;
    @Bind(R.id.txt_jian)
    TextView txtJian;
    @Bind(R.id.edit_inputcount)
    EditText editInputcount;
    @Bind(R.id.txt_jia)
    TextView txtJia;
    @Bind(R.id.rl_insure)
    RelativeLayout rlInsure;
    @Bind(R.id.txt_sumprice)
    TextView txtSumprice;
    private ECProgressDialog dialog;
    private String date;
    private String phonenum;
    private String areaname;
    private List<SelectAreaBean.PlacesBean.DetailsBean> orderlist;
    /**
     * Base price from the Intent, or -1 if the extra is missing; it is added to every total shown.
     */
    private int price;
    private InSureBean fromjsomn;
    /**
     * First insurance entry from the server; it stays null until processData finds one, and while
     * it is null the toggle keeps the insurance row hidden.
     */
    private InSureBean.InsureBean detailsbean;
    private String url;
    private AsyncHttpClient client;
    private String uid;
    /**
     * Number of insurance units; it starts at 1 in onCreate, is refreshed from the count field by
     * typedCount, and is what the booking request sends as premiumNum.
     */
    private int insurecount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpay);
        // Must follow setContentView, because the generated binder looks up every bound view in
        // the layout that was just set.
        ButterKnife.bind(this);
        // Shown before the insurance request starts; each callback of getdatafromserver dismisses
        // it.
        showPdialog();
        titleBarBackTvName.setText("订单支付");
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        orderlist = (List<SelectAreaBean.PlacesBean.DetailsBean>) intent.getSerializableExtra("orders");
        price = intent.getIntExtra("price", -1);
        areaname = PrefUtils.getString("areaname", "", this);
        phonenum = PrefUtils.getString("phonenum", "", this);
        uid = PrefUtils.getString("userId", "", this);
        insurecount = 1;
        Log.d("stadiumsId", date + orderlist.toString());
        // initview runs before initEvent, so its setChecked(true) on cbCheckBox fires no listener.
        // The network call comes last so the views are ready when its callback updates
        // txtInsurename.
        initview();
        initEvent();
        getdatafromserver();
    }

    private void initEvent() {
        togbtnishead.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Showing the insurance row requires a loaded insurance entry; until one loads, or
                // when the toggle is off, the total falls back to the base price. Example: base
                // 100, insurance price "20" and field "3" give 3 × 20 + 100 = 160.
                if (b && detailsbean != null) {
                    rlInsure.setVisibility(View.VISIBLE);
                    insurecount = typedCount();
                    txtSumprice.setText(String.valueOf(insurecount * Integer.parseInt(detailsbean.getPrice()) + price));
                } else {
                    rlInsure.setVisibility(View.GONE);
                    txtSumprice.setText(String.valueOf(price));
                }
            }
        });
        cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The two check boxes act as a pair: checking one clears the other, and clearing
                // one checks the other. setChecked fires only on a real change, so the echo from
                // the partner's listener stops after one round.
                if (b) {
                    cbCheckBox1.setChecked(false);
                } else {
                    cbCheckBox1.setChecked(true);
                }
            }
        });
        cbCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cbCheckBox.setChecked(false);
                } else {
                    cbCheckBox.setChecked(true);
                }
            }
        });
    }

    private void initview() {
        txtarea.setText(areaname);
        txtTime.setText(date);
        txtAreaprice.setText(String.valueOf(price));
        txtPhone.setText(phonenum);
        txtSumprice.setText(String.valueOf(price));
        rlInsure.setVisibility(View.GONE);
        cbCheckBox.setChecked(true);
    }

    @Override
    @OnClick({R.id.txt_jian, R.id.txt_jia, R.id.title_bar_back, R.id.txt_yuding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.txt_yuding:
                postdatetoserver();
                break;
            case R.id.txt_jia:
                // Reads the typed count first so the step starts from any value edited by hand;
                // for example, field "4" becomes 5 and the total is recomputed from 5.
                insurecount = typedCount();
                insurecount++;
                editInputcount.setText(String.valueOf(insurecount));
                txtSumprice.setText(String.valueOf(insurecount * Integer.parseInt(detailsbean.getPrice()) + price));
                break;
            case R.id.txt_jian:
                insurecount = typedCount();
                // Counts below 1 are never reached by the minus button: at 1 a click leaves both
                // the field and the total unchanged.
                if (insurecount > 1) {
                    insurecount--;
                    editInputcount.setText(String.valueOf(insurecount));
                    txtSumprice.setText(String.valueOf(insurecount * Integer.parseInt(detailsbean.getPrice()) + price));
                }

                break;
        }
    }

    private void postdatetoserver() {
        url = Constants.PAYORDER;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", uid);
        // Both prices send the text of the total label, so they carry whatever total the last
        // toggle or button click displayed.
        params.put("payprice", txtSumprice.getText().toString());
        params.put("totalprice", txtSumprice.getText().toString());
        params.put("phoneNo", phonenum);
        // Insurance fields are added only while the insurance row is shown, which the toggle
        // allows only after an entry has loaded. premiumNum sends insurecount as last updated by
        // the toggle or buttons, not a fresh read of the field.
        if (rlInsure.getVisibility() == View.VISIBLE) {
            params.put("premiumId", detailsbean.getId());
            params.put("premium", detailsbean.getPrice());
            params.put("premiumNum", insurecount);
        }
        // Order entries are sent as numbered pairs starting at 1, alongside their count: two
        // orders give number=2, arenadetailid1, price1, arenadetailid2 and price2.
        params.put("number", orderlist.size());
        if (orderlist.size() > 0) {
            for (int i = 0; i < orderlist.size(); i++) {
                params.put("arenadetailid" + (i + 1), orderlist.get(i).getId());
                params.put("price" + (i + 1), orderlist.get(i).getPrice());
            }
        }

        Log.d("para---", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("response---", response.toString());
                // Any status other than success shows the failure toast; the dialog is dismissed
                // in both branches.
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("下单成功");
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

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    private void getdatafromserver() {
        url = Constants.GETINSURE;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // The request carries no parameters; the reply's status decides whether it is parsed.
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

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    private void processData(String result) {
        // Gson maps the whole response body onto InSureBean. Only the first insurance entry is
        // kept, and an empty or absent list leaves detailsbean and the name label unchanged.
        fromjsomn = BaseApplication.getGson().fromJson(result, InSureBean.class);
        Log.d("fromjson---", fromjsomn.toString());
        if (fromjsomn != null && fromjsomn.getInsure() != null && !fromjsomn.getInsure().isEmpty()) {
            detailsbean = fromjsomn.getInsure().get(0);
            txtInsurename.setText(detailsbean.getName() == null ? "" : detailsbean.getName());
        }
    }

    /**
     * The insurance count typed in the field; an emptied field keeps the last count.
     */
    private int typedCount() {
        // Used by the toggle and both buttons before they compute a total, so the field text is
        // the source of the count.
        return editInputcount.getText().length() == 0 ? insurecount : Integer.parseInt(editInputcount.getText().toString());
    }

    private void hideDialog() {
        // Checks isShowing so that callbacks arriving after the dialog has closed do nothing.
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
        // Any exception, such as no view holding focus, is caught and ignored, and the keyboard is
        // left as it is.
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 8 with RESULT_OK and a non-null Intent is handled; for that result the
        // soft keyboard is hidden.
        if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            if (null != data) {
                String userIdStr = data.getStringExtra("userId");
                String passwordStr = data.getStringExtra("password");
                hideKb();
            }
        }
    }
}
