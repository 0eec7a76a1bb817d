/*
 * Shows a ticket order to be paid and submits it to the server. onCreate reads the order values
 * from the launching Intent and the phone number and user id from PrefUtils, fills the views, and
 * posts to Constants.DADDRESS for an address; that address becomes txtShipaddress and the
 * ticketaddress sent later. Tapping txt_yuding posts the order to Constants.ADDTICKEYORDER. On a
 * success status the reply is parsed and PayUtil.payForZFB is called with handler, which opens
 * MainActivity on message 1. A separate Alipay path (pay, getOrderInfo, sign, mHandler) builds and
 * signs an order string locally and reports the result through toasts.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.MainActivity;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.DAddressBean;
import com.welrira.videojjsdk.bean.InSureBean;
import com.welrira.videojjsdk.bean.OrderResultBean;
import com.welrira.videojjsdk.bean.PayResult;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.pay.PayUtil;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.SignUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.myview.RoundImageView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

import org.apache.http.Header;
import org.json.JSONObject;

public class OrderPayTicketActivity extends Activity implements View.OnClickListener {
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
    @Bind(R.id.txt_ticketcount)
    TextView txtTicketcount;
    @Bind(R.id.txt_areaprice)
    TextView txtAreaprice;
    @Bind(R.id.img_ziqu)
    RoundImageView imgZiqu;
    @Bind(R.id.txt_insurename)
    TextView txtInsurename;
    @Bind(R.id.img_peisong)
    RoundImageView imgPeisong;
    @Bind(R.id.rl_insure)
    LinearLayout rlInsure;
    @Bind(R.id.txt_phone)
    TextView txtPhone;
    @Bind(R.id.txt_shipway)
    TextView txtShipway;
    @Bind(R.id.txt_shipaddress)
    TextView txtShipaddress;
    @Bind(R.id.txt_remark)
    TextView txtRemark;
    @Bind(R.id.txt_sumprice)
    TextView txtSumprice;
    @Bind(R.id.img_weixin)
    RoundImageView imgWeixin;
    @Bind(R.id.cbCheckBox)
    CheckBox cbCheckBox;
    @Bind(R.id.img_zhifubao)
    RoundImageView imgZhifubao;
    @Bind(R.id.cbCheckBox1)
    CheckBox cbCheckBox1;
    @Bind(R.id.txt_yuding)
    TextView txtYuding;
    /**
     * date, areaname, ticketcount, price and sumprice hold Intent extras and are null when an
     * extra is absent. onCreate sets them before initview shows them and before the order post
     * reads them.
     */
    private String date;
    private String areaname;
    private String ticketcount;
    private String price;
    private String sumprice;
    /**
     * phonenum and uid come from PrefUtils with an empty-string default. They are read once in
     * onCreate and sent with both requests.
     */
    private String phonenum;
    private String uid;
    private String typeid;
    private String soucreid;
    /**
     * Assigned only in getdatafromserver. postdatetoserver reuses it, so the address request must
     * be made first.
     */
    private AsyncHttpClient client;
    /**
     * Each post overwrites this with its own endpoint, so it holds the endpoint of whichever
     * request ran last.
     */
    private String url;
    private String machs;
    private String areas;

    /**
     * Holds the parsed address reply. Only the first entry's address is read from it.
     */
    private DAddressBean fromjsomn;
    /**
     * Stays null until processData finds a non-empty list. postdatetoserver sends it as
     * ticketaddress whether or not it was set.
     */
    private String address;
    private InSureBean.InsureBean detailsbean;
    private int insurecount;
    /**
     * Created lazily by showPdialog and dismissed by hideDialog, both in the address callbacks and
     * when handler gets message 1.
     */
    private ECProgressDialog dialog;
    /**
     * Holds the parsed order reply; its data supplies the order number passed to PayUtil.
     */
    private OrderResultBean gson;
    /**
     * Passed to PayUtil.payForZFB. On what == 1 it closes the progress dialog, starts MainActivity
     * and finishes this screen; it ignores any other code.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                hideDialog();
                startActivity(new Intent(OrderPayTicketActivity.this, MainActivity.class));
                finish();
            }
        }
    };

    /**
     * The order of steps matters here. ButterKnife.bind must come before any view is touched, the
     * extras must be read before initview displays them, and getdatafromserver assigns the client
     * that the later order post uses.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_orderpayticket);
        ButterKnife.bind(this);
        // Shown before the address request starts. Every callback of that request calls
        // hideDialog.
        showPdialog();
        titleBarBackTvName.setText("订单支付");
        Intent intent = getIntent();
        date = intent.getStringExtra("date");
        areaname = intent.getStringExtra("title");
        ticketcount = intent.getStringExtra("count");
        sumprice = intent.getStringExtra("sumprice");
        phonenum = PrefUtils.getString("phonenum", "", this);
        uid = PrefUtils.getString("userId", "", this);
        typeid = intent.getStringExtra("typeId");
        soucreid = intent.getStringExtra("sourceId");
        machs = intent.getStringExtra("maches");
        areas = intent.getStringExtra("areas");
        price = intent.getStringExtra("price");
        Log.d("stadiumsId", "" + date);
        initview();
        getdatafromserver();
        initEvent();
    }

    /**
     * Each listener pushes the other box into the opposite state. Trace: checking cbCheckBox1
     * unchecks cbCheckBox; cbCheckBox's listener then sets cbCheckBox1 to true, which is already
     * its state, so CompoundButton fires no further callback and the chain stops.
     */
    private void initEvent() {

        // the two checkboxes act as a pair: exactly one of them is checked
        cbCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbCheckBox1.setChecked(false);

                } else {
                    cbCheckBox1.setChecked(true);
                }
            }
        });
        cbCheckBox1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    cbCheckBox.setChecked(false);
                } else {
                    cbCheckBox.setChecked(true);
                }
            }
        });
    }

    /**
     * Runs before initEvent. Checking cbCheckBox here therefore triggers none of the pairing
     * listeners.
     */
    private void initview() {

        txtarea.setText(areaname);
        txtTime.setText(date);
        txtTicketcount.setText(ticketcount);
        // Both price labels show sumprice. The unit price field is never displayed; it is only
        // sent to the server.
        txtAreaprice.setText(sumprice);
        txtPhone.setText(phonenum);
        txtSumprice.setText(sumprice);
        cbCheckBox.setChecked(true);
    }

    /**
     * Back finishes with no result set. ziqu and peisong only swap background images; they leave
     * txtShipway, and everything else sent with the order, unchanged.
     */
    @OnClick({R.id.txt_yuding, R.id.img_ziqu, R.id.img_peisong, R.id.title_bar_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.txt_yuding:
                postdatetoserver();
                break;
            case R.id.img_ziqu:
                imgZiqu.setBackgroundResource(R.mipmap.ziqu_press);
                imgPeisong.setBackgroundResource(R.mipmap.peisong);
                break;
            case R.id.img_peisong:
                imgZiqu.setBackgroundResource(R.mipmap.ziqu);
                imgPeisong.setBackgroundResource(R.mipmap.peisong_press);
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Builds the order form from the fields and posts it on client. matchs and area are included
     * only when their extras were present, ordertype is fixed at 0, and transportation is whatever
     * txtShipway shows at that moment.
     */
    private void postdatetoserver() {
        url = Constants.ADDTICKEYORDER;
        RequestParams params = new RequestParams();
        params.put("userId", uid);
        params.put("typeId", typeid);
        if (machs != null) {
            params.put("matchs", machs);
        }
        if (areas != null) {
            params.put("area", areas);
        }
        params.put("price", price);
        params.put("ordertype", 0);
        params.put("number", ticketcount);
        params.put("payprice", sumprice);
        params.put("phoneNo", phonenum);
        params.put("transportation", txtShipway.getText().toString());
        params.put("ticketaddress", address);
        Log.d("para---", url + "  " + params.toString());
        // Success is judged by the JSON status field, not by the HTTP code. Payment is started
        // only on a success status; any other status shows a toast.
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("下单成功");
                    Log.d("response---", response.toString());
                    processResultData(response.toString());
                } else {
                    ToastUtil.showMessage("失败！");
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * Reparses the full reply with the app's Gson. If that yields a bean, payment starts with the
     * server's order number, the total sumprice and a subject made of the area name, 门票, the count
     * and 张; for example, title A with count 2 gives A门票2张. The payment outcome is delivered to
     * handler.
     */
    private void processResultData(String response) {
        gson = BaseApplication.getGson().fromJson(response, OrderResultBean.class);
        if (gson != null) {
            PayUtil.payForZFB(this, gson.getData().getOrderNo(),sumprice,areaname+"门票"+ticketcount+"张",Constants.FEILISERVER_URL + "alipay/notify" ,handler);
        }
    }

    /**
     * Posts the user id, ticket type id and source id. Every callback ends with hideDialog, so the
     * progress dialog closes on a success status, on a failed status, and on both failure forms
     * (JSON body or plain-text body).
     */
    private void getdatafromserver() {
        url = Constants.DADDRESS;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", uid);
        params.put("ticketTypeId", typeid);
        params.put("sourceId", soucreid);
        Log.d("url--para", url + "  " + params.toString());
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

    /**
     * Only the first entry's address is used. With an empty list, address keeps its previous value
     * and the label is set to it; that value is null on first load, which leaves the label empty.
     */
    private void processData(String response) {

        fromjsomn = BaseApplication.getGson().fromJson(response, DAddressBean.class);
        Log.d("fromjson---", fromjsomn.toString());
        if (fromjsomn != null) {
            if (fromjsomn.getData() != null) {
                if (fromjsomn.getData().size() > 0) {
                    address = fromjsomn.getData().get(0).getAddress();

                }
                txtShipaddress.setText(address);
            }
        }
    }

    /**
     * Does nothing when the dialog was never created or is no longer showing.
     */
    private void hideDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Reuses a single dialog instance across calls, creating it only on the first call.
     */
    private void showPdialog() {
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }

        dialog.show();
    }

    /**
     * getCurrentFocus returns null when no view has focus. The catch absorbs the resulting
     * exception, so in that case the call simply has no effect.
     */
    public void hideKb() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Acts only on request code 8 with RESULT_OK and non-null data. It reads the userId and
        // password extras and then closes the keyboard.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK && intent != null) {
                // 以下两个变量可能为空
                String userId = intent.getStringExtra("userId");
                String password = intent.getStringExtra("password");
                hideKb();
            }
        }
    }

    // ----------------支付宝支付---------
    public static final String PARTNER = "";
    /**
     * These values are read by pay, getOrderInfo and sign. pay stops with a warning dialog when
     * PARTNER, SELLER or RSA_PRIVATE is empty.
     */
    public static final String SELLER = "";
    public static final String RSA_PRIVATE = "";
    public static final String RSA_PUBLIC = "";

    /**
     * The message code that pay's worker thread uses to hand the Alipay result string to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created on the main thread, so it can show toasts for results sent from the pay thread.
     * PayResult parses the raw string carried in msg.obj.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);

                    // 支付宝返回此次支付结果及加签
                    String resultInfo = payResult.getResult();

                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(OrderPayTicketActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(OrderPayTicketActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();

                        } else {
                            // 其他值就判断为支付失败
                            Toast.makeText(OrderPayTicketActivity.this, "支付失败", Toast.LENGTH_SHORT).show();

                        }
                    }
                    break;
                }
                default:
                    break;
            }
        }

        ;
    };

    /**
     * call alipay sdk pay. 调用SDK支付
     */
    public void pay(View v) {
        // 订单
        if (TextUtils.isEmpty(PARTNER) || TextUtils.isEmpty(RSA_PRIVATE) || TextUtils.isEmpty(SELLER)) {
            // The dialog's confirm button finishes the activity. The return stops pay before any
            // order string is built.
            new AlertDialog.Builder(this).setTitle("警告").setMessage("需要配置PARTNER | RSA_PRIVATE| SELLER")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialoginterface, int i) {
                            finish();
                        }
                    }).show();
            return;
        }
        // Uses a fixed test subject, body and 0.01 amount. None of these come from this screen's
        // order fields.
        String orderInfo = getOrderInfo("测试的商品", "该测试商品的详细描述", "0.01");

        // 对订单做RSA 签名
        String sign = sign(orderInfo);
        // If UTF-8 encoding throws, sign keeps its raw value and goes into payInfo unencoded.
        try {
            // 仅需对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的符合支付宝参数规范的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + getSignType();

        // The result string goes back to the main thread in a Message with what = SDK_PAY_FLAG.
        // payInfo is orderInfo, then the quoted sign, then sign_type=RSA.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(OrderPayTicketActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * create the order info. 创建订单信息
     */
    private String getOrderInfo(String subject, String body, String price) {

        // 签约合作者身份ID
        String orderInfo = "partner=" + "\"" + PARTNER + "\"";

        // 签约卖家支付宝账号
        orderInfo += "&seller_id=" + "\"" + SELLER + "\"";

        // 商户网站唯一订单号

        orderInfo += "&out_trade_no=" + "\"" + getOutTradeNo() + "\"";

        // 商品名称
        orderInfo += "&subject=" + "\"" + subject + "\"";

        // 商品详情
        orderInfo += "&body=" + "\"" + body + "\"";

        // 商品金额
        orderInfo += "&total_fee=" + "\"" + price + "\"";

        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + "http://notify.msp.hk/notify.htm" + "\"";

        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";

        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";

        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";

        // 设置未付款交易的超时时间
        orderInfo += "&it_b_pay=\"30m\"";

        // 支付宝处理完请求后，当前页面跳转到商户指定页面的路径
        orderInfo += "&return_url=\"m.alipay.com\"";

        // Each field is written as key="value", in the order above and joined by &; for example
        // partner="P"&seller_id="S"&out_trade_no="…". subject, body and price are inserted as
        // given.
        return orderInfo;
    }

    /**
     * get the out_trade_no for an order. 生成商户订单号
     */
    private String getOutTradeNo() {
        // Ten date digits (month, day, hour, minute, second) are followed by a random int and cut
        // to 15 characters. For example, 0315142530 plus 123456789 gives 031514253012345.
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss", Locale.getDefault());
        Date date = new Date();
        String key = format.format(date);

        Random r = new Random();
        key = key + r.nextInt();
        key = key.substring(0, 15);
        return key;
    }

    /**
     * sign the order info. 对订单信息进行签名
     *
     * @param content 待签名订单信息
     */
    private String sign(String content) {
        // Signs the whole order string with RSA_PRIVATE through SignUtils and returns that
        // signature.
        return SignUtils.sign(content, RSA_PRIVATE);
    }

    /**
     * get the sign type we use. 获取签名方式
     */
    private String getSignType() {
        // pay appends this after the signature, naming RSA as the signing scheme for the order
        // string.
        return "sign_type=\"RSA\"";
    }

}
