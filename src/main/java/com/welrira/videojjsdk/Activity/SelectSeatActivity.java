/*
 * Lets the user pick a session, a stand and a price from three grids, set a ticket count from 1 to
 * 3, check stock with the server and then open OrderPayTicketActivity. onCreate binds the views,
 * shows a progress dialog and calls getdatafromserver, whose reply goes to processData to fill or
 * hide each grid. Picking a session or a stand stores it in maches or areas and reloads the grids
 * with that filter, while picking a price sets price and the shown total. The book button runs
 * validate, then validatenum posts the choices, and processnumData compares the returned stock
 * with count before starting the order screen.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.SelectSeatAreaGridAdapter;
import com.welrira.videojjsdk.adpter.SelectSeatGridAdapter;
import com.welrira.videojjsdk.bean.SelectsBean;
import com.welrira.videojjsdk.bean.TicketNumBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 选座页面
 */
public class SelectSeatActivity extends Activity implements View.OnClickListener {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    /**
     * In all three grids a chosen cell is marked by disabling it, and validate reads that state
     * back.
     */
    @Bind(R.id.gv_changci)
    GridView gvChangci;
    @Bind(R.id.gv_area)
    GridView gvArea;
    @Bind(R.id.gv_price)
    GridView gvPrice;
    private SelectSeatGridAdapter changciadapter;
    private SelectSeatAreaGridAdapter areaadapter;
    /**
     * The price grid uses the same adapter class as the stand grid.
     */
    private SelectSeatAreaGridAdapter priceadapter;

    @Bind(R.id.txt_jian)
    TextView txtJian;
    @Bind(R.id.edit_inputcount)
    EditText editInputcount;
    @Bind(R.id.txt_jia)
    TextView txtJia;
    @Bind(R.id.txt_price)
    TextView txtPrice;
    @Bind(R.id.txt_danwei)
    TextView txtDanwei;
    @Bind(R.id.txt_yuding)
    TextView txtYuding;

    /**
     * Read once from editInputcount's starting text in onCreate and changed afterwards only by the
     * minus and plus buttons, so text typed into the field is not read back into count.
     */
    private int count;
    private ECProgressDialog dialog;
    /**
     * Taken from the typeId and sourceId extras, 0 when absent. Both are sent with every grid
     * load, and typeId is also sent with the stock check.
     */
    private int typeid;
    private int sourceid;
    private String title;
    private String url;
    private SelectsBean fromjsomn;
    /**
     * The current session, price and stand lists stay null until the first successful load, so the
     * adapters start out with null data.
     */
    private List<String> listchangci;
    private List<String> listprice;
    private List<String> listarea;
    /**
     * Both stay null until a cell is clicked, and while null they are left out of both requests
     * and out of the order intent.
     */
    private String maches;
    private String areas;
    /**
     * The unit price of the chosen price cell. 0 means none is chosen, which makes minus and plus
     * show a toast instead of changing count.
     */
    private int price;
    private TicketNumBean numbean;
    private int ticketnum;
    private AsyncHttpClient client;
    private String sumprice;

    /**
     * Reads the launch extras, sets up empty grids and starts the first load. The item listeners
     * registered here drive every later reload.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectseat);
        ButterKnife.bind(this);
        // getdatafromserver's callbacks dismiss this dialog, and later reloads run without one.
        showPdialog();
        // Keeps the keyboard closed on entry even though editInputcount is editable.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        Intent intent = getIntent();
        typeid = intent.getIntExtra("typeId", 0);
        sourceid = intent.getIntExtra("sourceId", 0);
        title = intent.getStringExtra("title");
        Log.d("typeid", typeid + "");
        titleBarBackTvName.setText("选座");
        txtTitle.setText(title);
        // Precondition: the layout must give editInputcount integer text, or parseInt throws here.
        // For example, a starting text of "1" gives count 1.
        count = Integer.parseInt(editInputcount.getText().toString());
        price = 0;
        // The adapters must exist before the first load, since processData calls updateAdapter on
        // them.
        initgradview();
        getdatafromserver();
        gvArea.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Disabling the clicked cell and passing its position to updateAdapter record the
                // choice. validate counts a group as chosen when one of its txt_selectitem cells
                // is disabled.
                view.setEnabled(false);
                areaadapter.updateAdapter(listarea, 1, position);
                areas = (String) parent.getAdapter().getItem(position);
                // A reload with the new stand can change all three lists, and any non-empty price
                // list resets price, so a price has to be picked again.
                getdatafromserver();
            }
        });
        gvPrice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setEnabled(false);
                priceadapter.updateAdapter(listprice, 1, position);
                // Price cells must hold integer text. For example, cell "120" with count 2 shows a
                // total of 240.
                price = Integer.parseInt(parent.getAdapter().getItem(position).toString());
                txtPrice.setText(String.valueOf(count * price));
            }
        });

        gvChangci.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setEnabled(false);
                changciadapter.updateAdapter(listchangci, 1, position);
                maches = (String) parent.getAdapter().getItem(position);
                // A reload with the new session filters the stand and price lists the same way a
                // stand click does.
                getdatafromserver();
            }
        });
    }

    private void initgradview() {
        changciadapter = new SelectSeatGridAdapter(this, listchangci, -1);
        areaadapter = new SelectSeatAreaGridAdapter(this, listarea, -1);
        priceadapter = new SelectSeatAreaGridAdapter(this, listprice, -1);
        gvChangci.setAdapter(changciadapter);
        gvArea.setAdapter(areaadapter);
        gvPrice.setAdapter(priceadapter);
    }

    /**
     * Handles the four views wired through ButterKnife's debouncing listener.
     */
    @Override
    @OnClick({R.id.title_bar_back, R.id.txt_jian, R.id.txt_jia, R.id.txt_yuding})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.txt_jian:
                if (price > 0) {
                    // count moves only inside 1 to 3. At 1, minus leaves it at 1. For example,
                    // count 2 with price 80 becomes 1 with a total of 80.
                    if (count > 1 && count <= 3) {
                        count--;
                    }
                    // The field and the total are rewritten even when count did not change.
                    editInputcount.setText(String.valueOf(count));
                    txtPrice.setText(String.valueOf(count * price));
                } else {
                    Toast.makeText(this, "请选择票价", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_jia:

                if (price > 0) {
                    // At 3, plus leaves count at 3. For example, count 1 with price 50 becomes 2
                    // with a total of 100.
                    if (count < 3 && count >= 1) {
                        count++;
                    }
                    editInputcount.setText(String.valueOf(count));
                    txtPrice.setText(String.valueOf(count * price));
                } else {
                    Toast.makeText(this, "请选择票价", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.txt_yuding:
                validate();
                break;
            default:
                break;
        }
    }

    /**
     * These flags are reset at the start of each validate call and set to true when a group has
     * a selected cell.
     */
    private boolean isselectchangci = false;
    private boolean isselectarea = false;
    private boolean isselectprice = false;

    /**
     * Checks session, then stand, then price, and stops with that group's toast at the first
     * visible group without a choice. A GONE group is skipped, so a type without sessions or
     * stands can still pass.
     */
    private void validate() {
        isselectchangci = false;
        isselectarea = false;
        isselectprice = false;
        if (gvChangci.getVisibility() != View.GONE) {
            // getChildCount covers only the cells the GridView currently has laid out, so a
            // disabled cell scrolled out of view is not found.
            for (int i = 0; i < gvChangci.getChildCount(); i++) {
                View childAt = gvChangci.getChildAt(i);
                TextView txtselect = (TextView) childAt.findViewById(R.id.txt_selectitem);
                LogUtil.d(txtselect.getText().toString());
                if (!txtselect.isEnabled()) {
                    isselectchangci = true;
                    break;
                }
            }
            if (!isselectchangci) {
                Toast.makeText(this, "请选择场次", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (gvArea.getVisibility() != View.GONE) {
            for (int i = 0; i < gvArea.getChildCount(); i++) {
                View childAt = gvArea.getChildAt(i);
                TextView txtselect = (TextView) childAt.findViewById(R.id.txt_selectitem);
                LogUtil.d(txtselect.getText().toString());
                if (!txtselect.isEnabled()) {
                    isselectarea = true;
                    break;
                }
            }
            if (!isselectarea) {
                Toast.makeText(this, "请选择看台", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        if (gvPrice.getVisibility() != View.GONE) {
            for (int i = 0; i < gvPrice.getChildCount(); i++) {
                View childAt = gvPrice.getChildAt(i);
                TextView txtselect = (TextView) childAt.findViewById(R.id.txt_selectitem);
                LogUtil.d(txtselect.getText().toString());
                if (!txtselect.isEnabled()) {
                    isselectprice = true;
                    break;
                }
            }
            if (!isselectprice) {
                Toast.makeText(this, "请选择价格", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        // Stock is checked only after every visible group has a choice.
        validatenum();
    }

    /**
     * Asks the server for the stock left for the chosen type, price, session and stand. No
     * progress dialog is shown here, and only a reply whose status is "success" reaches
     * processnumData.
     */
    private void validatenum() {
        url = Constants.FINDTICKETNUM;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("typeId", typeid);
        params.put("price", price);
        if (maches != null) {
            params.put("maches", maches);
        }
        if (areas != null) {
            // Here the stand is sent under the key "area", while getdatafromserver sends it as
            // "areas".
            params.put("area", areas);
        }
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processnumData(response.toString());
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
     * Parses the reply with the application's Gson. The stock arrives as a string and is turned
     * into an int. For example, num "2" with count 3 shows the shortage toast, while num "5" with
     * count 3 opens the order screen.
     */
    private void processnumData(String string) {


        numbean = BaseApplication.getGson().fromJson(string, TicketNumBean.class);


        if (numbean != null) {
            ticketnum = Integer.parseInt(numbean.getTicketnum().getNum());
            if (ticketnum <= 0) {
                Toast.makeText(this, "库存不足", Toast.LENGTH_SHORT).show();
            } else if (ticketnum < count) {
                Toast.makeText(this, "库存不足", Toast.LENGTH_SHORT).show();
            } else {
                // The total shown on screen goes as "sumprice", the unit price as "price".
                sumprice = txtPrice.getText().toString();
                Intent intent = new Intent(SelectSeatActivity.this, OrderPayTicketActivity.class);
                intent.putExtra("date", numbean.getTicketnum().getStarttime());
                intent.putExtra("title", title);
                // Every number goes in as a String extra, so it reads back as a string and not as
                // an int.
                intent.putExtra("count", String.valueOf(count));
                intent.putExtra("sumprice", sumprice);
                intent.putExtra("typeId", String.valueOf(typeid));
                intent.putExtra("sourceId", String.valueOf(sourceid));
                if (maches != null) {
                    intent.putExtra("maches", maches);
                }
                if (areas != null) {
                    intent.putExtra("areas", areas);
                }
                intent.putExtra("price", String.valueOf(price));
                startActivity(intent);
            }
        }

    }

    /**
     * Loads the choice lists for the type and source, filtered by the session and stand chosen so
     * far. The success callback and both failure overloads call hideDialog, so the first-load
     * dialog closes however the request ends.
     */
    private void getdatafromserver() {
        url = Constants.GETSELECT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("typeId", typeid);
        params.put("sourceId", sourceid);
        if (maches != null) {
            params.put("maches", maches);
        }
        if (areas != null) {
            params.put("areas", areas);
        }
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A reply whose status is anything other than "success" leaves the grids as they
                // were and shows only a toast.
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
     * A group that arrives null or empty is hidden with GONE and shown again when a later load
     * fills it; validate skips it while hidden. The session and stand lists are replaced only when their content
     * changes, which keeps the current highlight. The price list is always replaced, which clears
     * the price highlight and the chosen price.
     */
    private void processData(String string) {
        // If parsing yields null, every grid and list stays as it was.
        fromjsomn = BaseApplication.getGson().fromJson(string, SelectsBean.class);
        if (fromjsomn != null) {
            if (fromjsomn.getMatches() != null) {
                if (fromjsomn.getMatches().size() > 0) {
                    gvChangci.setVisibility(View.VISIBLE);
                    // List.equals compares element by element, so a reply with the same session
                    // names in the same order leaves listchangci and its highlight untouched.
                    if (!fromjsomn.getMatches().equals(listchangci)) {
                        listchangci = fromjsomn.getMatches();
                        changciadapter.updateAdapter(listchangci, 1, -1);
                    }
                } else {
                    gvChangci.setVisibility(View.GONE);
                }

            } else {
                gvChangci.setVisibility(View.GONE);
            }

            if (fromjsomn.getAreas() != null) {
                if (fromjsomn.getAreas().size() > 0) {
                    gvArea.setVisibility(View.VISIBLE);
                    // The same content check as for sessions keeps the chosen stand highlighted
                    // when the list comes back unchanged.
                    if (!fromjsomn.getAreas().equals(listarea)) {
                        listarea = fromjsomn.getAreas();
                        areaadapter.updateAdapter(listarea, 1, -1);
                    }
                } else {
                    gvArea.setVisibility(View.GONE);
                }
            } else {
                gvArea.setVisibility(View.GONE);
            }
            if (fromjsomn.getPrice() != null) {
                if (fromjsomn.getPrice().size() > 0) {
                    gvPrice.setVisibility(View.VISIBLE);
                    listprice = fromjsomn.getPrice();
                    // Once price is reset, minus and plus prompt for a price again until a new
                    // price cell is clicked.
                    price = 0;
                    priceadapter.updateAdapter(listprice, 1, -1);
                } else {
                    gvPrice.setVisibility(View.GONE);
                }
            } else {
                gvPrice.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Does nothing when the dialog was never created or is already dismissed, so each load
     * callback can call it.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Creates the dialog on the first call only and reuses it after that.
     */
    private void showPdialog() {
        if (null == dialog) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }


    /**
     * 隐藏键盘
     */
    public void hideKb() {
        // getCurrentFocus returns null when no view has focus. The catch absorbs that and any
        // other exception, so the method returns quietly.
        try {
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on request code 8 with RESULT_OK and a non-null data intent, and in that case
        // hides the keyboard.
        if (requestCode == 8) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String phone = data.getStringExtra("userId");
                    String oldpwd = data.getStringExtra("password");
                    hideKb();
                }
            }
        }
    }
}
