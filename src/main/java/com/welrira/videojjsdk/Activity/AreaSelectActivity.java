/*
 * Shows one arena's bookable slots for a date and lets the user pick up to three before moving on
 * to payment. onCreate binds the views, shows a progress dialog and reads arenaId, date and
 * sourceId from the launching intent. It then attaches adapters, posts those ids to the server and
 * labels four date tabs starting from today. When the server reports success, processData parses
 * the reply and feeds the place list and the first place's details into the adapters. Taps on slot
 * cells come back through sendMsg, which keeps orderlist, sumPrice and the row of selected-slot
 * views in step; the booking button hands orderlist and sumPrice to OrderPayActivity.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.AreaSelectTimeItemAdapter;
import com.welrira.videojjsdk.adpter.SelectContentAreaGridAdapter;
import com.welrira.videojjsdk.adpter.SelectNumAreaGridAdapter;
import com.welrira.videojjsdk.bean.SelectAreaBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.Header;
import org.json.JSONObject;

public class AreaSelectActivity extends Activity implements View.OnClickListener, SelectContentAreaGridAdapter.MyItemClickListener {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.txt_todaymday)
    TextView txtTodaymday;
    @Bind(R.id.txt_todaymonthday)
    TextView txtTodaymonthday;
    @Bind(R.id.txt_todaymday1)
    TextView txtTodaymday1;
    @Bind(R.id.txt_todaymonthday1)
    TextView txtTodaymonthday1;
    @Bind(R.id.txt_todaymday2)
    TextView txtTodaymday2;
    @Bind(R.id.txt_todaymonthday2)
    TextView txtTodaymonthday2;
    @Bind(R.id.txt_todaymday3)
    TextView txtTodaymday3;
    @Bind(R.id.txt_todaymonthday3)
    TextView txtTodaymonthday3;
    @Bind(R.id.ll_changci)
    LinearLayout llChangci;
    @Bind(R.id.list_time)
    MyListView listTime;
    @Bind(R.id.ll_content)
    LinearLayout llContent;
    @Bind(R.id.txt_yuding)
    TextView txtYuding;
    @Bind(R.id.gv_content)
    GridView gvContent;
    @Bind(R.id.gv_changci)
    GridView gvChangci;
    @Bind(R.id.txt_gray)
    TextView txtGray;
    @Bind(R.id.ll_haveselected)
    LinearLayout llHaveselected;
    @Bind(R.id.lin_yuding)
    LinearLayout linYuding;
    @Bind(R.id.lin_myyuding)
    LinearLayout linMyyuding;
    private AsyncHttpClient client;
    private String mYear;
    private String mMonth;
    private String mDay;
    private String mWay;
    /**
     * Raw Calendar day-of-week value, 1 for Sunday through 7 for Saturday, used to name the three
     * days after today.
     */
    private int mWay1;
    private String url;
    private ECProgressDialog dialog;
    /**
     * Null until a successful reply reaches processData.
     */
    private List<SelectAreaBean.PlacesBean> place;
    private SelectNumAreaGridAdapter changdiAdapter;
    private AreaSelectTimeItemAdapter timeItemAdapter;
    private SelectContentAreaGridAdapter contentAdapter;
    private List<SelectAreaBean.PlacesBean.DetailsBean> detaillist;
    private SelectAreaBean fromjsomn;
    private String arenaid, date, sourceId;
    /**
     * Slots the user has picked, in tap order; its entries match the child rows of linMyyuding one
     * for one.
     */
    private ArrayList<SelectAreaBean.PlacesBean.DetailsBean> orderlist;
    /**
     * Integer total of the picked slots' prices, raised and lowered only in sendMsg.
     */
    private int sumPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areaselect);
        ButterKnife.bind(this);
        // The dialog stays up until one of the request callbacks hides it.
        showPdialog();
        sumPrice = 0;
        orderlist = new ArrayList<>();
        Intent intent = getIntent();
        arenaid = intent.getStringExtra("arenaId");
        date = intent.getStringExtra("date");
        sourceId = intent.getStringExtra("sourceId");
        Log.d("arenaid", arenaid + date);
        titleBarBackTvName.setText("场地选择");
        // The adapters are built while place and detaillist are still null and are attached before
        // the request goes out, so processData can push the real lists through updateAdapter.
        initadapter();
        getdatafromserver();
        getdate();
    }

    private void initadapter() {
        changdiAdapter = new SelectNumAreaGridAdapter(this, place);
        contentAdapter = new SelectContentAreaGridAdapter(this, place, this);
        timeItemAdapter = new AreaSelectTimeItemAdapter(this, detaillist);
        listTime.setAdapter(timeItemAdapter);
        // Both grids switch to four columns only once data arrives in processData.
        gvChangci.setNumColumns(0);
        gvChangci.setAdapter(changdiAdapter);
        gvContent.setNumColumns(0);
        gvContent.setAdapter(contentAdapter);

    }

    private void getdate() {
        Calendar c = Calendar.getInstance();
        // Pinning the zone to GMT+8 makes the tab dates follow that zone whatever the device's own
        // zone setting is.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        mYear = String.valueOf(c.get(Calendar.YEAR));  //获取当前年份
        // Calendar.MONTH counts from 0, hence the +1.
        mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);  //获取当前月份
        mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));  //获取当前月份的日期号码
        mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK)); //获取当前星期
        mWay1 = c.get(Calendar.DAY_OF_WEEK);
        txtTodaymday.setText("今天");
        txtTodaymonthday.setText(mMonth + "月" + mDay + "日");
        // Tab n shows the weekday for mWay1 + n; on a Saturday (7), tab 1 gets getmWay(8), which
        // wraps to 1 and shows 天.
        txtTodaymday1.setText("周" + getmWay(mWay1 + 1));
        // Advancing the calendar one day at a time lets it handle month ends, so the tab after
        // January 31 reads 2月1日.
        c.add(Calendar.DAY_OF_MONTH, 1);
        txtTodaymonthday1.setText((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日");
        txtTodaymday2.setText("周" + getmWay(mWay1 + 2));
        c.add(Calendar.DAY_OF_MONTH, 1);
        txtTodaymonthday2.setText((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日");
        txtTodaymday3.setText("周" + getmWay(mWay1 + 3));
        c.add(Calendar.DAY_OF_MONTH, 1);
        txtTodaymonthday3.setText((c.get(Calendar.MONTH) + 1) + "月" + c.get(Calendar.DAY_OF_MONTH) + "日");
    }

    // Maps a Calendar day of week (1 = Sunday, wrapping past 7) to its Chinese weekday character
    public String getmWay(int mway1) {
        // A single subtraction of 7 maps inputs 8 to 14 back to 1 to 7, so 9 becomes 2 and returns
        // 一; any value outside 1 to 14 returns an empty string.
        String mway2 = mway1 > 7 ? String.valueOf((mway1 - 7)) : String.valueOf((mway1));
        String mway = "";
        if ("1".equals(mway2)) {
            mway = "天";
        } else if ("2".equals(mway2)) {
            mway = "一";
        } else if ("3".equals(mway2)) {
            mway = "二";
        } else if ("4".equals(mway2)) {
            mway = "三";
        } else if ("5".equals(mway2)) {
            mway = "四";
        } else if ("6".equals(mway2)) {
            mway = "五";
        } else if ("7".equals(mway2)) {
            mway = "六";
        }
        return mway;
    }

    @Override
    @OnClick({R.id.title_bar_back, R.id.txt_yuding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.txt_yuding:
                // Payment starts only when at least one slot is picked. The date, the picked beans
                // under "orders" and the int total under "price" travel in the intent.
                if (orderlist.size() > 0) {
                    Intent intent = new Intent(AreaSelectActivity.this, OrderPayActivity.class);
                    intent.putExtra("date", date);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("orders", orderlist);
                    intent.putExtras(bundle);
                    intent.putExtra("price", sumPrice);
                    startActivity(intent);
                } else {
                    Toast.makeText(AreaSelectActivity.this, "请选择订单", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void getdatafromserver() {
        url = Constants.GETSELECTAREA;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("arenaId", arenaid);
        params.put("date", date);
        params.put("sourceId", sourceId);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a status field equal to "success" counts as success; any other status shows
                // a failure toast. The dialog is hidden on both paths.
                if (response.optString("status").equals("success")) {
                    // The parsed JSONObject is turned back into text so Gson can map it onto
                    // SelectAreaBean.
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

    private void processData(String response) {
        Log.d("response---", response);
        fromjsomn = BaseApplication.getGson().fromJson(response, SelectAreaBean.class);

        // A null bean or a null or empty places list leaves the screen unchanged.
        if (fromjsomn != null && fromjsomn.getPlaces() != null && !fromjsomn.getPlaces().isEmpty()) {
            place = fromjsomn.getPlaces();
            detaillist = fromjsomn.getPlaces().get(0).getDetails();
            gvChangci.setNumColumns(4);
            gvContent.setNumColumns(4);
            gvContent.setHorizontalSpacing(1);
            // The time list, the place grid and the slot grid are refreshed together from the same
            // reply, so they always show the same set of places.
            timeItemAdapter.updateAdapter(detaillist, 1);
            changdiAdapter.updateAdapter(place, 1);
            contentAdapter.updateAdapter(place, 1);

        }
    }

    private void hideDialog() {
        if ((dialog != null) && (dialog.isShowing()))
            dialog.dismiss();
    }

    private void showPdialog() {
        if (dialog == null) {
            // One dialog instance is created and reused on later calls.
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    public void hideKb() {
        // Any exception here is swallowed; for example, getCurrentFocus returns null when no view
        // has focus, and the resulting exception is dropped.
        try {
            ((InputMethodManager) this.getSystemService("input_method")).hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception localException) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 8 with RESULT_OK and a non-null data intent leads to hiding the
        // keyboard.
        if ((requestCode == 8) && (resultCode == RESULT_OK) && (data != null)) {
            data.getStringExtra("userId");
            data.getStringExtra("password");

            hideKb();
        }
    }

    @Override
    public void sendMsg(View v, SelectAreaBean.PlacesBean.DetailsBean bean) {
        if (!bean.getStatus().equals("1")) {
            if (v.isEnabled()) {
                // At most three slots can be held; a fourth tap shows 订单个数已满 and changes nothing.
                if (linMyyuding.getChildCount() < 3) {
                    v.setEnabled(false);
                    linYuding.setVisibility(View.GONE);
                    linMyyuding.setVisibility(View.VISIBLE);
                    linMyyuding.addView(addView1(bean));
                    // Prices must parse as whole numbers, or parseInt throws
                    // NumberFormatException.
                    sumPrice += Integer.parseInt(bean.getPrice());
                    txtYuding.setText(sumPrice + "元提交订单");
                    orderlist.add(bean);
                } else {
                    Toast.makeText(AreaSelectActivity.this, "订单个数已满", Toast.LENGTH_SHORT).show();
                }
            } else {
                if (linMyyuding.getChildCount() > 0) {
                    v.setEnabled(true);
                    // The row is found through the id that addView1 gave it, so bean ids must be
                    // numeric strings that are unique among the picked slots.
                    View rev = linMyyuding.findViewById(Integer.parseInt(bean.getId()));
                    linMyyuding.removeView(rev);
                    sumPrice -= Integer.parseInt(bean.getPrice());
                    // Removal matches the bean by equals, so the same bean instance the adapter
                    // passed on the first tap must come back here.
                    orderlist.remove(bean);
                    txtYuding.setText(sumPrice + "元提交订单");
                    // Once the last row is gone, the prompt area returns and the button text goes
                    // back to 选择场地.
                    if (linMyyuding.getChildCount() == 0) {
                        linYuding.setVisibility(View.VISIBLE);
                        txtYuding.setText("选择场地");
                    }
                }
            }
        }

    }

    /**
     * Builds the row shown for a picked slot; a presettime of "9" shows 9:00-10:00, and the row
     * takes the bean's id so sendMsg can later remove it.
     */
    private View addView1(SelectAreaBean.PlacesBean.DetailsBean bean) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The row is inflated without a parent, so its layout params are set by hand before it is
        // added.
        View view = LayoutInflater.from(this).inflate(R.layout.my_selecteditem, null);
        view.setId(Integer.parseInt(bean.getId()));
        TextView txttime = (TextView) view.findViewById(R.id.txt_matchtime);
        TextView txtarea = (TextView) view.findViewById(R.id.txt_changdi);
        int time = Integer.parseInt(bean.getPresettime());
        txttime.setText(bean.getPresettime() + ":00-" + (time + 1) + ":00");
        txtarea.setText(bean.getName());
        view.setLayoutParams(lp);
        return view;
    }

}
