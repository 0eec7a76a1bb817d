/*
 * Lists either the user's stadium orders or their tickets, chosen by the int extra "code" read
 * from the launching intent. initView binds the views, lets initview pick the title and endpoint
 * from that code, builds the adapter, and then posts the user id with status 0. A success reply is
 * parsed by processData, which either fills the list or, when the list is empty, hides it and
 * shows the no-order text.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.StadiumItemAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.StatiumOrderBean;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class MyStadiumActivity extends BaseActivity {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.list_stadium)
    ListView listStadium;
    @Bind(R.id.txt_noorder)
    TextView txtNoorder;


    private String url;
    /**
     * Taken from the code extra: 1 means stadium orders, 2 means tickets, and the value is -1 when
     * the extra is absent.
     */
    private int type;

    private StatiumOrderBean fromjson;
    private List<StatiumOrderBean.DataBean> list;
    private StadiumItemAdapter adapter;
    private int id;

    @Override
    protected int getLayout() {
        return R.layout.activity_mystadium;
    }

    @Override
    protected void initView() {

        ButterKnife.bind(this);

        type = intent.getIntExtra("code", -1);
        // initview must run before getdatafromserver because it sets url, which the request reads.
        initview();
        initadapter();
        getdatafromserver();

    }

    private void initview() {
        // Each case sets both the title and url from the same code, so a case added here needs
        // both.
        switch (type) {
            case 1://我的场馆
                titleBarBackTvName.setText("我的场馆");
                 url = Constants.MYSTATDIUMORDER;

                break;
            case 2://我的购票

                titleBarBackTvName.setText("我的购票");
                url = Constants.MYTICKET;

                break;


        }


    }

    private void initadapter() {

        adapter = new StadiumItemAdapter(MyStadiumActivity.this, list);

        listStadium.setAdapter(adapter);
    }

    private void getdatafromserver(){
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("status", 0);
        Log.d("url+paras",url+" "+params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

               // A reply without status success changes nothing on screen and shows no message.
               if (response.optString("status").equals("success")){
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

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

    @OnClick({R.id.title_bar_back})
    public void onClick(View view) {
        // Only the back bar is wired, so the switch has a single case, which finishes the
        // activity.
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * Parses the reply with the shared Gson into StatiumOrderBean; a null bean or null data leaves
     * the screen as it was.
     */
    private void processData(String response) {

        fromjson = BaseApplication.getGson().fromJson(response, StatiumOrderBean.class);
        Log.d("fromjson---", fromjson.toString());
        if (fromjson != null && fromjson.getData()!=null) {

            list = fromjson.getData();

            // no orders: show the empty hint instead of the list
            if (list.size()==0){
                txtNoorder.setVisibility(View.VISIBLE);
                listStadium.setVisibility(View.GONE);
                return;
            }

            // With at least one order, the adapter gets the list and the list view is shown in
            // place of the empty text.
            adapter.updateAdapter(list);
            txtNoorder.setVisibility(View.GONE);
            listStadium.setVisibility(View.VISIBLE);
        }
    }




}
