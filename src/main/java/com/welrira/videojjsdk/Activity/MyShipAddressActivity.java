/*
 * Shows the user's shipping addresses in a list and lets them add, edit, delete or pick the
 * default one, with each change going through the server. initView binds the views, builds the
 * adapter and loads the list. Every successful load goes through processData, which parses the
 * reply with the shared Gson and hands the list to the adapter. Row actions arrive from the
 * adapter through sendMsg: setting a default or deleting posts a request and reloads on success,
 * while adding or editing opens AddShipAddressActivity and reloads when it returns RESULT_OK.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.ShipAddressAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.ShipAddressBean;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements the adapter's click callback, so each row's buttons reach sendMsg together with that
 * row's bean.
 */
public class MyShipAddressActivity extends BaseActivity implements ShipAddressAdapter.ShipClickListener {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_address)
    ListView listAddress;
    @Bind(R.id.red_btn)
    TextView redBtn;
    private String url;
    /**
     * Stays null until the first successful load, so the adapter is built over null and filled
     * later through updateAdapter.
     */
    private List<ShipAddressBean.DataBean> shiplist;
    private ShipAddressAdapter adapter;

    private static final int REQUST_CODE = 1;
    private ShipAddressBean fromjson;
    /**
     * Address id chosen as the new default; sendMsg sets it before updateDatatoServer reads it.
     */
    private int id;

    @Override
    protected int getLayout() {
        return R.layout.activity_myshipaddress;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titleBarBackTvName.setText("我的收货地址");
        redBtn.setText("添加新地址");
        // The adapter must exist before the load, since processData updates it when the reply
        // arrives.
        initadapter();
        getdatafromserver();

    }

    private void initadapter() {
        adapter = new ShipAddressAdapter(MyShipAddressActivity.this, shiplist, this);
        listAddress.setAdapter(adapter);

    }

    private void getdatafromserver() {
        url = Constants.GETSHIPADDRESS;
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        Log.d("url+paras", url + " " + params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Any status other than success leaves the list as it was and shows no message.
                if (response.optString("status").equals("success")) {
                    processData(response.toString());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_bar_back, R.id.red_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.red_btn:
                onSave();
                break;
        }
    }

    private void onSave() {
        Intent intent = new Intent(MyShipAddressActivity.this, AddShipAddressActivity.class);
        startActivityForResult(intent, REQUST_CODE);
    }

    /**
     * Parses the whole reply into ShipAddressBean; when the bean or its data list is null, the
     * adapter keeps its old rows.
     */
    private void processData(String response) {

        fromjson = BaseApplication.getGson().fromJson(response, ShipAddressBean.class);
        Log.d("fromjson---", fromjson.toString());
        if (fromjson != null && fromjson.getData() != null) {

            shiplist = fromjson.getData();
            adapter.updateAdapter(shiplist);

        }
    }

    @Override
    public void sendMsg(View view, ShipAddressBean.DataBean bean) {

        switch (view.getId()) {
            case R.id.check_moren:
                // make this address the default one
                id = bean.getId();
                // The progress dialog is dismissed when the answer or the failure comes.
                showPDialog(R.string.tab_loading);
                updateDatatoServer();
                break;
            case R.id.txt_delete:
                showDialogs(bean);
                break;
            case R.id.txt_edit:
                // Editing reuses the add screen: type 1 and the serialized bean tell it which
                // address to change, and the shared request code makes onActivityResult reload the
                // list.
                Intent intent = new Intent(MyShipAddressActivity.this, AddShipAddressActivity.class);
                intent.putExtra("type", 1);
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", bean);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUST_CODE);
                break;


        }

    }

    /**
     * Posts the user id, the id field and defaults=1; on success it starts a fresh load of the
     * list.
     */
    private void updateDatatoServer() {
        url = Constants.UPDATEADDRESS;
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("id", id);
        params.put("defaults", 1);
        Log.d("url+paras", url + " " + params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    getdatafromserver();

                }
                // Runs on both outcomes, so the dialog opened in sendMsg closes even when the
                // status is not success, and it closes before the reload finishes.
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }

            // Covers failures whose body is not JSON, so the dialog is still closed and the
            // message is still shown.
            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });
    }

    /**
     * Asks with a two-item list rather than yes/no buttons: index 0 deletes and index 1 cancels.
     */
    private void showDialogs(final ShipAddressBean.DataBean bean) {

        new AlertDialog.Builder(MyShipAddressActivity.this).setItems(new String[]{"删除", "取消"},

                new DialogInterface.OnClickListener() {

                    @Override

                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {

                            case 0:
                                // Choosing an item closes the list dialog by itself, so only the
                                // cancel case dismisses it explicitly.
                                deleteaddress(bean.getId());

                                break;

                            case 1:

                                dialog.dismiss();
                                break;


                        }

                    }

                }).show();

    }

    /**
     * The parameter shadows the id field, so deleting never changes the id kept for the default
     * request.
     */
    private void deleteaddress(int id) {
        url = Constants.DELETEADDRESS;
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("id", id);

        Log.d("url+paras", url + " " + params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    // After the success toast the list is reloaded so the deleted row disappears;
                    // no row is removed locally.
                    Toast.makeText(MyShipAddressActivity.this, "删除成功", Toast.LENGTH_SHORT).show();
                    getdatafromserver();

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK reloads; backing out of the add or edit screen leaves the list untouched.
        if (RESULT_OK == resultCode) {
            switch (requestCode) {
                case REQUST_CODE:

                    getdatafromserver();

                    break;
            }
        }
    }
}
