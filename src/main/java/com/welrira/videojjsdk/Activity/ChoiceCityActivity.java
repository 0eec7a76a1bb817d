/*
 * Lets the user pick a city and returns it to the caller with result code 2 and the extras cityid
 * and cityname. On start it fires a one-shot high-accuracy location request and two POST requests:
 * one for hot cities shown in a grid, one for the province list that fills two linked wheels,
 * provinces on the first and that province's cities on the second. Location progress and panel
 * visibility pass through mHandler, whose message codes 0 to 3 move the hint between locating,
 * found and failed and reveal the wheel panel. A city comes from a hot-city tap, the located city,
 * or the wheels via the save or ok button.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.HotCityAdapter;
import com.welrira.videojjsdk.adpter.ShipAddressAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.CityBean;
import com.welrira.videojjsdk.bean.HotBean;
import com.welrira.videojjsdk.bean.ShipAddressBean;
import com.welrira.videojjsdk.selectcityview.WheelView;
import com.welrira.videojjsdk.selectcityview.adapter.ArrayWheelAdapter;
import com.welrira.videojjsdk.selectcityview.listener.OnWheelChangedListener;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.StaticGridView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class ChoiceCityActivity extends BaseActivity implements OnWheelChangedListener, AMapLocationListener {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.btok)
    TextView btok;
    @Bind(R.id.citys_one)
    WheelView citysOne;
    @Bind(R.id.citys_two)
    WheelView citysTwo;
    @Bind(R.id.locateHint)
    TextView locateHint;
    @Bind(R.id.lng_city)
    TextView lngCity;
    @Bind(R.id.pbLocate)
    ProgressBar pbLocate;
    @Bind(R.id.grid_hotcity)
    StaticGridView gridHotcity;
    /**
     * Shared by both requests; each overwrites it just before posting.
     */
    private String url;

    private String nickname;
    private String phonenum;
    private List<ShipAddressBean.DataBean> shiplist;
    private String detailaddress;
    private CityBean fromjson;
    private CharSequence area;
    private String youbian;
    private String areaid;
    private ShipAddressBean.DataBean bean;
    private int type;
    private List<CityBean.ProvincesBean> provincelist;
    private String[] city;
    private String[] state;
    private String cityid;
    private ArrayWheelAdapter<String> cadapter;
    private ArrayWheelAdapter<String> sadapter;
    private String currentCitycityid;
    private View view;
    /**
     * Starts empty so lngCity shows nothing until a fix arrives; the lng_city click branch treats
     * empty text as no selection.
     */
    private String currentCity = "";
    public AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption locationOption;

    private String lastCity;
    private List<HotBean.CitysBean> citylist;
    private HotBean hotfromjson;
    private HotCityAdapter hotadapter;
    private ShipAddressAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_choicecity;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titleBarBackTvName.setText("选择城市");
        tvSave.setVisibility(View.VISIBLE);
        tvSave.setText("完成");
        btok.setVisibility(View.GONE);
        citylist = new ArrayList<HotBean.CitysBean>();

        type = intent.getIntExtra("type", -1);
        // The wheel panel starts hidden and becomes visible only when setdata posts message 3, so
        // the wheels cannot be used before province data exists.
        view = findViewById(R.id.show_select_table);

        view.setVisibility(View.GONE);
        // Both wheels report changes to onChanged, which only acts on the province wheel.
        citysOne.setVisibleItems(8);
        citysOne.addChangingListener(this);
        citysTwo.setVisibleItems(8);
        citysTwo.addChangingListener(this);
        lastCity = PrefUtils.getString("area", "", ChoiceCityActivity.this);

        initAmap();

        // initAdapter runs before the hot-city request so hotadapter exists when processHotData
        // calls updateAdapter; citylist is created above so the adapter starts with an empty,
        // non-null list.
        initAdapter();

        gethotareafromserver();
        getareafromserver();
    }

    private void gethotareafromserver() {
        url = Constants.GETHOTCITYS;
        RequestParams params = new RequestParams();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a status of "success" is processed; any other status leaves the grid
                // unchanged with no message, while request failures show the network error toast.
                if (response.optString("status").equals("success")) {
                    processHotData(response.toString());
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
     * Gson maps the whole response into HotBean; the grid is updated only when the citys list is
     * present and non-empty, so an empty list keeps the current items.
     */
    private void processHotData(String response) {
        hotfromjson = BaseApplication.getGson().fromJson(response, HotBean.class);
        Log.d("fromjson---", hotfromjson.toString());
        if (hotfromjson != null && hotfromjson.getCitys() != null) {
            citylist = hotfromjson.getCitys();
            if (citylist.size() > 0) {
                hotadapter.updateAdapter(citylist, 1);
            }
        }
    }

    private void initAdapter() {
        hotadapter = new HotCityAdapter(ChoiceCityActivity.this, citylist);
        gridHotcity.setAdapter(hotadapter);
        gridHotcity.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item comes from the grid's adapter; cityId is stored first because
                // finishactibity reads the cityid field rather than taking it as a parameter.
                cityid = ((HotBean.CitysBean) parent.getAdapter().getItem(position)).getCityId();
                finishactibity(((HotBean.CitysBean) parent.getAdapter().getItem(position)).getName());

            }
        });
    }

    private void initAmap() {
        mLocationClient = new AMapLocationClient(this.getApplicationContext());
        locationOption = new AMapLocationClientOption();
//设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(this);
//获取一次定位结果
        locationOption.setOnceLocation(true);

        initOption();
//设置定位参数
        mLocationClient.setLocationOption(locationOption);
//启动定位
        mLocationClient.startLocation();

        // Message 0 puts the hint into the locating state with the progress bar shown, right after
        // the request starts.
        mHandler.sendEmptyMessage(0);
    }

    private void initOption() {
        // Address data is what lets AMapLocation.getCity return the city name that the success
        // path shows in lngCity.
        locationOption.setNeedAddress(true);
        //设置是否使用缓存定位
        locationOption.setLocationCacheEnable(true);
        locationOption.setOnceLocationLatest(true);
    }

    private void datasRefresh() {
        if (provincelist.size() > 0) {
            // setdata sets the wheel adapters, so it runs on the UI thread; its closing "show panel"
            // step goes through mHandler.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Names are copied in list order, so a province wheel index is also an index
                    // into provincelist, which onClick and setdata rely on.
                    state = new String[provincelist.size()];
                    for (int i = 0; i < provincelist.size(); i++) {
                        state[i] = provincelist.get(i).getProvince();
                        if (!TextUtils.isEmpty(lastCity)) {
                            if (provincelist.get(i).getProvince().trim().equals(lastCity)) {
                            }
                        }

                    }
                    setdata(0, 0, 0);
                }
            });
        }

    }

    /**
     * Rebuilds both wheel adapters from provincelist: province names at stateCode, and the cities
     * of that province at cityCode. Example: with provinces A (cities a1, a2) and B (city b1),
     * setdata(1, 0, 0) shows A and B with B selected and the city wheel as [b1] at index 0.
     */
    private void setdata(int stateCode, int cityCode, int areasCode) {
        sadapter = new ArrayWheelAdapter<String>(getApplicationContext(), state);
        sadapter.setTextColor(Color.BLACK);
        sadapter.setTextSize(20);
        citysOne.setViewAdapter(sadapter);
        citysOne.setCurrentItem(stateCode);
        // city has one entry per detail in the same order, so citysTwo's current item also picks
        // the detail whose cityId is returned.
        city = new String[provincelist.get(stateCode).getDetails().size()];
        for (int i = 0; i < provincelist.get(stateCode).getDetails().size(); i++) {
            city[i] = provincelist.get(stateCode).getDetails().get(i).getCityname();
        }
        cadapter = new ArrayWheelAdapter<String>(getApplicationContext(), city);
        cadapter.setTextColor(Color.BLACK);
        cadapter.setTextSize(20);
        citysTwo.setViewAdapter(cadapter);
        citysTwo.setCurrentItem(cityCode);

        // Message 3 reveals the wheel panel; it is sent every time the wheels are rebuilt,
        // including on each province change.
        Message msg = mHandler.obtainMessage();
        msg.what = 3;
        mHandler.sendMessage(msg);
    }

    private void initview() {
        // locateProcess 1 means locating, 2 means a city was found, and any other value shows the
        // failed state with a retry label in lngCity.
        if (locateProcess == 1) {
            locateHint.setText("定位中...");
            pbLocate.setVisibility(View.VISIBLE);
        } else if (locateProcess == 2) {
            locateHint.setText("当前定位城市");
            lngCity.setText(currentCity);
            pbLocate.setVisibility(View.GONE);
        } else {
            locateHint.setText("定位失败，请手动选择");
            lngCity.setText("重新定位");
        }
    }

    //定位三种状态
    private int locateProcess = 1;
    /**
     * A Handler built with the default constructor binds to the looper of the thread creating the
     * activity's fields, the main thread, so initview and the panel visibility change run on the
     * UI thread whichever thread sends the message.
     */
    Handler mHandler = new Handler() {
        public void dispatchMessage(android.os.Message msg) {
            switch (msg.what) {
                case 0:
                    locateProcess = 1;
                    initview();
                    break;
                case 1:
                    // msg.obj is set only by onLocationChanged, and only for code 1.
                    AMapLocation loc = (AMapLocation) msg.obj;
                    currentCity = loc.getCity();
                    locateProcess = 2;
                    initview();
                    break;
                case 2:
                    locateProcess = 3;
                    initview();
                    break;
                case 3:
                    view.setVisibility(View.VISIBLE);
                    break;

            }
        }

        ;
    };

    private void getareafromserver() {
        // Posts an empty parameter set; on success processData fills the wheels, with the same
        // status and failure handling as the hot-city request.
        url = Constants.GETCITYS;
        RequestParams params = new RequestParams();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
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
        // The null check makes a second call harmless, since the client is cleared after
        // onDestroy.
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
            mLocationClient = null;
            locationOption = null;
        }
    }

    @OnClick({R.id.lng_city, R.id.title_bar_back, R.id.tv_save, R.id.btok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btok:
                // Takes the city name and, by the same two wheel indices, its cityId from the
                // selected province's details; needs the wheels filled, since cadapter and
                // provincelist are null until province data arrives.
                String city = cadapter.getItemText(citysTwo.getCurrentItem()).toString();
                List<CityBean.ProvincesBean.DetailsBean> detaillist = provincelist.get(citysOne.getCurrentItem()).getDetails();
                cityid = detaillist.get(citysTwo.getCurrentItem()).getCityId();

                finishactibity(city);

                break;
            case R.id.lng_city:
                // The located text is compared with province names, and a match returns that
                // province's provinceId as cityid; with no match or no province list, nothing
                // happens and the activity stays open.
                if (TextUtils.isEmpty(lngCity.getText().toString())) {
                    ToastUtil.showMessage("请选择城市");
                } else if (provincelist != null) {
                    for (int i = 0; i < provincelist.size(); i++) {
                        if (provincelist.get(i).getProvince().trim().equals(lngCity.getText().toString().trim())) {
                            cityid = provincelist.get(i).getProvinceId();
                            finishactibity(lngCity.getText().toString());
                            break;
                        }
                    }

                }

                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_save:
                // Before province data has loaded, cadapter is null and the tap is ignored.
                if (cadapter == null) {
                    break;
                }
                String city1 = cadapter.getItemText(citysTwo.getCurrentItem()).toString();
                List<CityBean.ProvincesBean.DetailsBean> detaillist1 = provincelist.get(citysOne.getCurrentItem()).getDetails();
                cityid = detaillist1.get(citysTwo.getCurrentItem()).getCityId();
                finishactibity(city1);

                break;
        }
    }

    /**
     * Callers must set cityid first; this only packages it with the given name under result code 2
     * and closes the activity.
     */
    private void finishactibity(String city) {
        Intent intent = new Intent();
        intent.putExtra("cityid", cityid);
        intent.putExtra("cityname", city);
        setResult(2, intent);
        finish();
    }

    private void processData(String response) {
        fromjson = BaseApplication.getGson().fromJson(response, CityBean.class);
        Log.d("fromjson---", fromjson.toString());
        // Only a non-null provinces list replaces provincelist and refreshes the wheels; otherwise
        // the wheels keep their state and the panel stays hidden if never shown.
        if (fromjson != null && fromjson.getProvinces() != null) {
            provincelist = fromjson.getProvinces();
            datasRefresh();
        }
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // A province change reloads the city wheel with its first city selected; a city-wheel
        // change needs no work because onClick reads citysTwo's current item directly.
        if (wheel == citysOne) {
            setdata(citysOne.getCurrentItem(), 0, 0);
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // An error code of 0 means success and sends message 1; a non-null location with any other
        // code sends nothing, leaving the hint in the locating state, and a null location sends
        // message 2, the failed state.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                Message msg = mHandler.obtainMessage();
                msg.obj = aMapLocation;
                msg.what = 1;
                mHandler.sendMessage(msg);

                Log.d("------", aMapLocation.toString());
                Log.d("city---", aMapLocation.getCity());

            }
        } else {

            Message msg = mHandler.obtainMessage();
            msg.what = 2;
            mHandler.sendMessage(msg);

        }
    }


}
