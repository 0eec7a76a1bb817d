/*
 * Shows a venue tab with two swappable lists: a nearby list filled by an AMap cloud search around
 * the device position, and a popular list with a venue-type grid filled from the app server, while
 * a ticket list sits inside both list headers. onCreateView only builds views and clients;
 * initLazyView then runs initData, which wires adapters and listeners in initmyview before
 * starting the server requests, the location client and the ticket request. Each location fix
 * moves mCenterPoint and calls initmap, whose asynchronous answer arrives in onCloudSearched, and
 * that callback decides which list is visible. The field page pages both the cloud query and the
 * ticket request, while apage pages the popular list.
 */
package com.welrira.videojjsdk.base.fragment.four;

import com.welrira.videojjsdk.common.Constants;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.cloud.CloudItem;
import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.cloud.CloudResult;
import com.amap.api.services.cloud.CloudSearch;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.welrira.videojjsdk.Activity.AreaDeailActivity;
import com.welrira.videojjsdk.Activity.ChoiceCityActivity;
import com.welrira.videojjsdk.Activity.HotChangGuanActivity;
import com.welrira.videojjsdk.Activity.SearchActivity;
import com.welrira.videojjsdk.Activity.TicketDeailActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.NearByStadiumAdapter;
import com.welrira.videojjsdk.adpter.StadiumListAdapter;
import com.welrira.videojjsdk.adpter.StadiumTypeAdapter;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.impl.impladpter.TicketListAdapter;
import com.welrira.videojjsdk.bean.HotAreaBean;
import com.welrira.videojjsdk.bean.TicketBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.StaticGridView;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 场馆界面Fragment
 *
 */
public class WechatFourTabFragment extends BaseLazyMainFragment implements View.OnClickListener, XListView.IXListViewListener, CloudSearch.OnCloudSearchListener, AMapLocationListener {

    private RelativeLayout lay_title_left;

    private TextView tv_title_left, tvTitletj, tvTitlerd;
    private LinearLayout mToolbar;
    private Handler mHandler;

    private XListView refreshlistview, list_stadium;
    private ECProgressDialog dialog;
    View view;
    private ImageView btntag;
    private List<TicketBean.TicketsBean> list;
    private TicketBean fromjson;
    private Gson gson;
    private String url;
    private AsyncHttpClient client;
    /**
     * page starts at 0 and is reset to 0 on pull-to-refresh and on every location fix; apage is
     * the page sent for popular venues and is set back to 1 on that list's refresh.
     */
    private int page = 0, apage = 1;
    private View headView, nearHeadView;
    private HotAreaBean areafromjson;
    private List<HotAreaBean.HotBean> arealist;
    private List<HotAreaBean.ArenatypeBean> stadiumTypeList;
    private TextView titlearea;

    private StadiumTypeAdapter stadiumTypeAdapter;
    private StadiumListAdapter stadiumAdapter;
    private NearByStadiumAdapter nearbyAdapter;
    private TicketListAdapter ticketAdapter;

    private StaticGridView stadiumTypegrid;

    private Intent intent;
    private String id;

    private static final int CITYREQUSTCODE = 1;
    /**
     * Name of the city last returned by ChoiceCityActivity; cityid holds its id and is sent as
     * areasId when non-empty.
     */
    private String city = "";

    private String cityid;
    private Bundle bundlea;
    /**
     * Collects every nearby result since the last reset, across pages; onCloudSearched uses its
     * size to tell a search with no results at all from a later page that came back empty.
     */
    private ArrayList<CloudItem> allStadiumList;

    private String tableId;
    private LocationManager locationmanager;
    private String locationProvider;
    /**
     * Centre of the nearby search and the route start sent to AreaDeailActivity; the initial
     * coordinates apply until onLocationChanged overwrites this same object in place.
     */
    private LatLonPoint mCenterPoint = new LatLonPoint(31.215555, 121.344842);
    /**
     * Holds only the latest page of cloud results and is still null when initmyview passes it to
     * NearByStadiumAdapter, so that adapter gets data only through updateAdapter.
     */
    private ArrayList<CloudItem> mCloudItems;
    /**
     * Last nearby venue tapped in refreshlistview.
     */
    private CloudItem item;
    private CloudSearch mCloudSearch;
    /**
     * Latest query sent; onCloudSearched drops any result whose query does not equal this one.
     */
    private CloudSearch.Query mQuery;
    private CloudSearch.SearchBound bound;

    private AMapLocationClient mlocationClient;
    public AMapLocationClientOption mLocationOption = null;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static WechatFourTabFragment newInstance() {
        Bundle args = new Bundle();
        WechatFourTabFragment fragment = new WechatFourTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView( LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only builds views here; no data is requested until initLazyView calls initData.
        View view = inflater.inflate(R.layout.pager_buyticket, container, false);

        initView(view);

        return view;
    }

    /**
     * Looks up the title bar and both lists, inflates the two list headers and creates the
     * location client, its option and the cloud search client; none of them is started yet.
     */
    private void initView(View view) {


        mHandler=new Handler();


        mToolbar = (LinearLayout) view.findViewById(R.id.title_bar);
        tvTitletj = (TextView) view.findViewById(R.id.tv_titletj);
        tvTitlerd = (TextView) view.findViewById(R.id.tv_titlerd);
        btntag = (ImageView) view.findViewById(R.id.btn_mytag);

        lay_title_left = (RelativeLayout) view.findViewById(R.id.lay_title_left);
        tv_title_left = (TextView) view.findViewById(R.id.tv_title_left);

        refreshlistview = (XListView) view.findViewById(R.id.list_ticket);

        list_stadium = (XListView) view.findViewById(R.id.list_stadium);

        // Both headers come from the same layout; only headView's grid and title are kept in
        // fields, so nearHeadView's children are looked up by id where they are needed.
        headView = View.inflate(getActivity(), R.layout.fragment_stadiumhead, null);
        nearHeadView = View.inflate(getActivity(), R.layout.fragment_stadiumhead, null);
        stadiumTypegrid = ((StaticGridView) headView.findViewById(R.id.grid_typestadium));
        titlearea = ((TextView) headView.findViewById(R.id.titlearea));

        // Configured and started only in initlocation; onDestroy relies on this client having been
        // created here.
        mlocationClient = new AMapLocationClient(getActivity());
        mLocationOption = new AMapLocationClientOption();



        // The cloud search client is built once and reused by every later initmap call.
        if (mCloudSearch == null) {
            mCloudSearch = new CloudSearch(getActivity());
        }
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        initData();
    }

    /**
     * Runs once the lazy view is ready; the order matters because the request callbacks call
     * updateAdapter on adapters that initmyview creates.
     */
    public void initData() {
        allStadiumList=new ArrayList<CloudItem>();
        btntag.setVisibility(View.VISIBLE);

        // The dialog shown here is closed by hideDialog from the ticket request, from a failed
        // popular request, or from a cloud result that matches mQuery.
        showPdialog();
        // Each list has its own header view, since a view can have only one parent. Only one list
        // is shown at a time, toggled in onCloudSearched.
        refreshlistview.addHeaderView(nearHeadView);
        list_stadium.addHeaderView(headView);
        tvTitlerd.setText("场馆");

        // The saved area name falls back to "上海"; cityid and tableId fall back to empty, and
        // tableId names the cloud table for every query.
        tv_title_left.setText(PrefUtils.getString("area", "上海", getActivity()));
        cityid = PrefUtils.getString("cityid", "", getActivity());
        tableId=PrefUtils.getString("tableId", "", getActivity());

        mHandler=new Handler();
        tvTitlerd.setOnClickListener(this);
        lay_title_left.setOnClickListener(this);
        btntag.setOnClickListener(this);

       // The listener is set before initlocation can trigger initmap, so no cloud result arrives
       // without a receiver.
       mCloudSearch.setOnCloudSearchListener(this);

        initmyview();
        getchangguanDataFromServer();
        initlocation();
        initdatas();
    }

    /**
     * Asks for high-accuracy fixes every 2 * 60 * 1000 = 120000 ms; each fix is delivered to
     * onLocationChanged.
     */
    private void initlocation() {
        mlocationClient.setLocationListener(this);
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(2 * 60 * 1000);
        mlocationClient.setLocationOption(mLocationOption);
        mlocationClient.startLocation();
    }

    /**
     * Shows a toast with the longitude, then the latitude, of a platform Location.
     */
    private void ShowLocation(Location location) {
        ToastUtil.showMessage("经度" + location.getLongitude() + "纬度" + location.getLatitude());
    }

    /**
     * Builds a 5000-metre circular bound around mCenterPoint and a query on tableId with an empty
     * keyword and 10 items per page at page number page, then sends it asynchronously; the answer
     * comes back in onCloudSearched.
     */
    private void initmap() {
        try {
                  // The bound gets a new point copied from mCenterPoint, so later in-place changes
                  // to mCenterPoint do not move an already-built bound.
                  bound =new CloudSearch.SearchBound(new LatLonPoint(mCenterPoint.getLatitude(),mCenterPoint.getLongitude()),5000);

                     mQuery=new CloudSearch.Query(tableId,"",bound);
                     mQuery.setPageSize(10);
                      mQuery.setPageNum(page);
                CloudSearch.Sortingrules sorting=new CloudSearch.Sortingrules(1);
                      mQuery.setSortingrules(sorting);
                      mCloudSearch.searchCloudAsyn(mQuery);
        } catch (AMapException e) {
            e.printStackTrace();
        }
    }



    /**
     * Wires the popular list, the nearby list, both type grids and both header ticket lists to
     * their adapters and click handlers.
     */
    private void initmyview() {
        list_stadium.setPullLoadEnable(true);
        list_stadium.setRefreshTime(FileUtils.getTime());
        list_stadium.setXListViewListener(new XListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // The 1-second delay keeps the pull-to-refresh header visible before the request
                // starts. The header is then stopped without waiting for the request result.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                                apage = 1;
                                getchangguanDataFromServer();
                                list_stadium.stopRefresh();

                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {

            }
        });
        // arealist is still null here; the popular data arrives later through processAreaResult
        // and updateAdapter.
        stadiumAdapter = new StadiumListAdapter(_mActivity, arealist);
        list_stadium.setAdapter(stadiumAdapter);
        list_stadium.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Tapping the header row yields a null item here, so the null check keeps header
                // taps from being cast to a venue.
                Object item = parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                Intent intent = new Intent(_mActivity, AreaDeailActivity.class);
                intent.putExtra("stadiumsId", ((HotAreaBean.HotBean) item).getId());
                startActivity(intent);
            }
        });

        refreshlistview.setPullLoadEnable(true);
        refreshlistview.setRefreshTime(FileUtils.getTime());
        // The nearby list uses this fragment's own onRefresh and onLoadMore, which page through
        // the cloud search.
        refreshlistview.setXListViewListener(this);
        nearbyAdapter= new NearByStadiumAdapter(getActivity(), mCloudItems);
        refreshlistview.setAdapter(nearbyAdapter);
        refreshlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // As in the popular list, a null item means the header was tapped and nothing
                // opens.
                item = (CloudItem)parent.getAdapter().getItem(position);
                if (item == null) {
                    return;
                }
                Intent intent  = new Intent(getActivity(), AreaDeailActivity.class);
                // Sends the search centre as the start and the venue's cloud point as the end,
                // plus the venue's arenaId custom field and its cloud item id.
                intent.putExtra("fromLatitude" , mCenterPoint.getLatitude());
                intent.putExtra("fromLongitude" , mCenterPoint.getLongitude());
                intent.putExtra("toLatitude" , item.getLatLonPoint().getLatitude());
                intent.putExtra("toLongitude" , item.getLatLonPoint().getLongitude());
                intent.putExtra("stadiumsId", item.getCustomfield().get("arenaId"));
                intent.putExtra("YunTuId", item.getID());
                startActivity(intent);
            }
        });
        // A single type adapter backs both grids, so one updateAdapter call in processAreaResult
        // refreshes the grid in whichever list is visible.
        stadiumTypeAdapter = new StadiumTypeAdapter(getActivity(), stadiumTypeList);
        stadiumTypegrid.setAdapter(stadiumTypeAdapter);
        stadiumTypegrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(_mActivity, HotChangGuanActivity.class);
                intent.putExtra("typeId", ((HotAreaBean.ArenatypeBean) parent.getAdapter().getItem(position)).getId());
                // The city id is added only when one is known, matching how
                // getchangguanDataFromServer sends areasId.
                if (!TextUtils.isEmpty(cityid)) {
                    intent.putExtra("cityid", cityid);
                }
                intent.putExtra("title", ((HotAreaBean.ArenatypeBean) parent.getAdapter().getItem(position)).getName());
                startActivity(intent);
            }
        });
        StaticGridView nearTypegrid = (StaticGridView) nearHeadView.findViewById(R.id.grid_typestadium);
        nearTypegrid.setAdapter(stadiumTypeAdapter);
        // The nearby header grid reuses the popular grid's listener, so a type tap behaves the
        // same in either list.
        nearTypegrid.setOnItemClickListener(stadiumTypegrid.getOnItemClickListener());
        // 门票列表在两个表头里，点开门票详情
        ticketAdapter = new TicketListAdapter(getActivity(), list);
        AdapterView.OnItemClickListener ticketListener = new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(_mActivity, TicketDeailActivity.class);
                // The ticket id string is parsed with Integer.parseInt, so a non-numeric id throws
                // NumberFormatException here; the value travels under the "typeId" key.
                intent.putExtra("typeId", Integer.parseInt(((TicketBean.TicketsBean) parent.getAdapter().getItem(position)).getId()));
                startActivity(intent);
            }
        };
        // Both header ticket lists share ticketAdapter, so processResult fills both at once.
        for (View head : new View[]{headView, nearHeadView}) {
            ListView ticketlist = (ListView) head.findViewById(R.id.list_hotticket);
            ticketlist.setAdapter(ticketAdapter);
            ticketlist.setOnItemClickListener(ticketListener);
        }
    }

    /**
     * Posts the current page to the ticket endpoint; every outcome ends in hideDialog, directly or
     * through processResult.
     */
    private void initdatas() {
        url = Constants.GETTICKETLIST;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("page", page);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString returns an empty string when status is missing, so a reply without
                // status is treated as a failure.
                if (response.optString("status").equals("success")) {
                    processResult(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
                    hideDialog();
                }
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
     * Parses the reply with the shared Gson into TicketBean and replaces the ticket list, always
     * updating with page 1.
     */
    private void processResult(JSONObject response) {
        gson = BaseApplication.getGson();
        Log.d("response---", response.toString());
        fromjson = gson.fromJson(response.toString(), TicketBean.class);
        list = fromjson.getTickets();
        ticketAdapter.updateAdapter(list, 1);
        // Load-more on the nearby list is turned off when the ticket list is empty or its first id
        // is "0"; for example a first id of "12" turns it on.
        if (list.size() > 0) {
            if (!list.get(0).getId().equals("0")) {
                refreshlistview.setPullLoadEnable(true);
            } else {
                refreshlistview.setPullLoadEnable(false);
            }
        } else {
            refreshlistview.setPullLoadEnable(false);
        }

        hideDialog();
    }

    /**
     * After a 1-second delay, starts the cloud search over from page 0 with an emptied
     * accumulator, then stops the pull indicators without waiting for the result.
     */
    @Override
    public void onRefresh() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                        page = 0;
                        allStadiumList.clear();
                        initmap();
                        onLoad();

            }
        }, 1000);
    }

    /**
     * Moves to the next page with the same centre, for example from page 0 to page 1, and stops
     * the indicators right after sending the query.
     */
    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=page+1;
                        initmap();
                        onLoad();
            }
        }, 1000);
    }

    /**
     * Stops both pull indicators on the nearby list and shows "刚刚" as its refresh time.
     */
    private void onLoad() {
        refreshlistview.stopRefresh();
        refreshlistview.stopLoadMore();
        refreshlistview.setRefreshTime("刚刚");
    }

    /**
     * The search icon opens SearchActivity; the city area opens ChoiceCityActivity and expects its
     * answer in onActivityResult under CITYREQUSTCODE.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_mytag:
                Intent intent = new Intent(_mActivity,SearchActivity.class);
                startActivity(intent);
                break;

            case R.id.lay_title_left:
                Intent intent1 = new Intent(_mActivity, ChoiceCityActivity.class);
                startActivityForResult(intent1, CITYREQUSTCODE);
                break;
        }
    }

    /**
     * Posts apage, plus areasId when a city id is known; a success status goes to
     * processAreaResult, while only the network-failure path calls hideDialog.
     */
    private void getchangguanDataFromServer() {
        //获取热门场馆和场馆类型
        url = Constants.GETHOTCHANGGUAN;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("page", apage);
        if (!TextUtils.isEmpty(cityid)) {
            params.put("areasId", cityid);
        }
        Log.d("url-----", url);
        Log.d("paras-----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processAreaResult(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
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
     * Gson is fetched here too because this reply may arrive before processResult has set the
     * field.
     */
    private void processAreaResult(JSONObject response) {
        if (gson == null) {
            gson = BaseApplication.getGson();
        }
        Log.d("response---", response.toString());
        areafromjson = gson.fromJson(response.toString(), HotAreaBean.class);
        arealist = areafromjson.getHot();
        stadiumTypeList = areafromjson.getArenatype();
        // The popular list is updated only when it is non-empty and its first id is not "0"; it is
        // passed apage so the adapter knows which page it gets.
        if (arealist.size() > 0 && !arealist.get(0).getId().equals("0")) {
                stadiumAdapter.updateAdapter(arealist, apage);
        }
        // Venue types are pushed with page 1 whenever the reply contains any.
        if  (stadiumTypeList.size() > 0) {
            stadiumTypeAdapter.updateAdapter(stadiumTypeList, 1);
        }
    }

    /**
     * Does nothing if the dialog was never created or is already dismissed, so several callbacks
     * can each call it.
     */
    private void hideDialog() {

        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Creates the dialog on first use and reuses it afterwards.
     */
    private void showPdialog() {

        if (dialog == null) {
            dialog = new ECProgressDialog(_mActivity, R.string.please_wait);
        }
        dialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2 from the city picker is handled; cityid is replaced even when the
        // returned name is empty, but both values are saved only when the name is non-empty.
        if (requestCode == CITYREQUSTCODE && resultCode == 2) {
            city = data.getStringExtra("cityname");
            cityid = data.getStringExtra("cityid");
            tv_title_left.setText(city);
            if (!TextUtils.isEmpty(city)){
                PrefUtils.putString("area", city, getActivity());
                PrefUtils.putString("cityid", cityid, getActivity());
            }
            // Reloads popular venues and types for the newly chosen city id.
            getchangguanDataFromServer();
        }
    }


    /**
     * Accepts only a successful result whose query equals mQuery; every other result is ignored
     * and leaves the dialog as it is.
     */
    @Override
    public void onCloudSearched(CloudResult cloudResult, int resultCode) {
        if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
            if (cloudResult != null && cloudResult.getQuery() != null) {
                if (cloudResult.getQuery().equals(mQuery)) {
                    mCloudItems = cloudResult.getClouds();
                    // A non-empty page is appended to allStadiumList, passed to the nearby adapter
                    // with the current page number, and the nearby list replaces the popular list.
                    if (mCloudItems.size()>0){
                        ((TextView) nearHeadView.findViewById(R.id.titlearea)).setText("附近的场馆");
                        allStadiumList.addAll(mCloudItems);
                        nearbyAdapter.updateAdapter(mCloudItems, page);
                        if (mCloudItems.size() > 0) {
                            refreshlistview.setPullLoadEnable(true);
                        } else {
                            refreshlistview.setPullLoadEnable(false);
                        }
                        list_stadium.setVisibility(View.GONE);
                        refreshlistview.setVisibility(View.VISIBLE);
                    } else if (allStadiumList.size()==0){
                        titlearea.setText("热门场馆");
                        ToastUtil.showMessage("未搜索到附近的场馆");
                        list_stadium.setVisibility(View.VISIBLE);
                        refreshlistview.setVisibility(View.GONE);
                    }

                    // The dialog is closed in both branches, including when an empty later page
                    // leaves the lists unchanged.
                    hideDialog();
                }
            }
        }
    }

    @Override
    public void onCloudItemDetailSearched(CloudItemDetail cloudItemDetail, int resultCode) {

    }

    /**
     * A null location is ignored and an error code of 0 means a successful fix; other codes are
     * only logged, so the search centre keeps its last value.
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();//获取当前定位结果来源，如网络定位结果，详见定位类型表
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息

                // Each successful fix moves the search centre and reruns the cloud search from the
                // first page. With the 2-minute interval set in initlocation, this repeats for
                // as long as the client runs.
                mCenterPoint.setLongitude(amapLocation.getLongitude());
                mCenterPoint.setLatitude(amapLocation.getLatitude());
                page = 0;
                allStadiumList.clear();
                initmap();
            } else {
                //显示错误信息ErrCode是错误码，errInfo是错误信息，详见错误码表。
                Log.e("AmapError", "location Error, ErrCode:"
                        + amapLocation.getErrorCode() + ", errInfo:"
                        + amapLocation.getErrorInfo());
            }
        }
    }


    /**
     * Releases the location client, which stops the periodic fixes that would otherwise keep
     * calling initmap.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mlocationClient.onDestroy();
    }
}
