/*
 * Shows the details of one venue, picked by the stadiumsId extra, with a walking route map, an
 * HTML description tab and a paged comment tab. Loading runs as a chain: initView sets up the map
 * and list, loadwebview starts the description page, the page-finished callback requests the venue
 * detail, and processData then requests the first comment page. The progress dialog opened in
 * initView is closed by the detail and comment responses. Fields such as page, allpllist,
 * iscollect and detailsbean are shared by the click handlers, the network callbacks and the map
 * and scroll listeners.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.overlay.WalkRouteOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkRouteResult;
import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.AreaCommentPLAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.AreaCommentBean;
import com.welrira.videojjsdk.bean.AreaDetailBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.CommomUtil;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyScrollView;
import com.welrira.videojjsdk.view.xlistview.MyXListView;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements the list, scroll, route-search and map-click callbacks itself, so this instance is
 * registered as the listener for each; the touch, refresh, bus, drive and ride callbacks are left
 * empty.
 */
public class AreaDeailActivity extends BaseActivity implements View.OnClickListener,XListView.IXListViewListener, MyScrollView.OnScrollListener, RouteSearch.OnRouteSearchListener, AMap.OnMapClickListener {

    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.route_map)
    MapView routeMap;
    private AMap aMap;  //地图对象

    private ECProgressDialog dialog;
    @Bind(R.id.img_area)
    ImageView imgArea;
    @Bind(R.id.txt_stadiumname)
    TextView txtStadiumname;
    @Bind(R.id.txt_phonenum)
    TextView txtPhonenum;
    @Bind(R.id.txt_address)
    TextView txtAddress;

    /**
     * Running collection of every non-empty comment page received since the last reset. The
     * comment tab only checks whether it is empty, to choose between the list and the placeholder.
     * It is cleared after a comment is posted.
     */
    private List<AreaCommentBean.CommentsBean> allpllist;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.web_infomation)
    WebView webInfomation;
    @Bind(R.id.list_pl)
    MyXListView listPl;
    @Bind(R.id.lin_notpl)
    LinearLayout linNotpl;
    @Bind(R.id.scrollView)
    MyScrollView scrollView;
    private String addcommenturl;
    @Bind(R.id.edit_content)
    EditText editContent;
    @Bind(R.id.txt_plbtn)
    ImageView txtPlbtn;
    @Bind(R.id.plun_linearLyaout_id)
    LinearLayout plunLinearLyaoutId;
    /**
     * 当前页码
     **/
    private int page = 1;
    private AreaDetailBean fromjsomn;
    private AreaDetailBean.DetailsBean detailsbean;

    /**
     * Holds only the most recent page's comments, replaced on each response and handed to the
     * adapter together with the page number.
     */
    private List<AreaCommentBean.CommentsBean> pllist;

    private String stadiumsId;

    private AsyncHttpClient client;
    private String url;
    private AreaCommentBean areacommentbean;
    private Handler mHandler;
    private AreaCommentPLAdapter mAdapter;
    @Bind(R.id.img_guanzhu)
    ImageView imgGuanzhu;
    private String yuntuid;
    /**
     * Collect state as the string "1" or "0", set from the detail response and after each
     * successful add or cancel; it is null until the detail arrives.
     */
    private String iscollect;
    private String userid;
    /**
     * Header image height in pixels, measured once after the first layout and used by
     * onScrollChanged as the fade range for the title bar.
     */
    private int imageHeight;
    private String weburl;

    private double fromLatitude;//出发点纬度
    private double fromLongitude;//出发点经度
    private double toLatitude;//终点纬度
    private double toLongitude;//终点经度

    /**
     * Built once in initView from the coordinate extras and reused for the markers, the route
     * query and the extras sent to BasicMapActivity.
     */
    private LatLonPoint mStartPoint ;//起点
    private LatLonPoint mEndPoint ;//终点
    private RouteSearch mRouteSearch;
    private WalkRouteResult mWalkRouteResult;
    private final int ROUTE_TYPE_WALK = 3;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.rl_titlebar)
    RelativeLayout rlTitleBar;

    @Override
    protected int getLayout() {
        return R.layout.activity_areadetail;
    }

    /**
     * Runs setup in a fixed order: bind views, read the intent extras, configure the tabs, prepare
     * the map and markers, start the walking route search, then start loading the description and
     * comments and register the header-measure listener.
     */
    @Override
    protected void initView() {

        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this, false);

        //默认隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        showPdialog();

        mHandler = new Handler();
        titleBarBackTvName.setText("场地详情");
        imgBack.setBackgroundResource(R.mipmap.icon_backwhite);
        allpllist = new ArrayList<AreaCommentBean.CommentsBean>();
        Intent intent = getIntent();
        stadiumsId = intent.getStringExtra("stadiumsId");
        // A missing coordinate extra falls back to 0, so the matching point gets latitude or
        // longitude 0 rather than being null.
        fromLatitude = intent.getDoubleExtra("fromLatitude",0);
        fromLongitude = intent.getDoubleExtra("fromLongitude",0);
        toLatitude = intent.getDoubleExtra("toLatitude",0);
        toLongitude = intent.getDoubleExtra("toLongitude",0);
        yuntuid = intent.getStringExtra("YunTuId");
        // Without a yuntuid the map is hidden and, further down, no route search is started.
        if(TextUtils.isEmpty(yuntuid)){
            routeMap.setVisibility(View.GONE);
        }
        routeMap.onCreate(savedInstanceState);
        mStartPoint = new LatLonPoint(fromLatitude,fromLongitude);
        mEndPoint = new LatLonPoint(toLatitude,toLongitude);
        // A missing stored user id falls back to "-1", and that value is then sent as userId in
        // the detail, collect and comment requests.
        userid = PrefUtils.getString("userId", "-1", getApplicationContext());
        Log.d("stadiumsId", stadiumsId + " ");
        plunLinearLyaoutId.setVisibility(View.GONE);
        // Position 0 shows the web description; any other position shows the comment input and
        // either the list or the empty placeholder, depending on allpllist. Example: with no
        // comments loaded, selecting tab 1 shows linNotpl and hides listPl.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    linNotpl.setVisibility(View.GONE);
                    webInfomation.setVisibility(View.VISIBLE);
                    listPl.setVisibility(View.GONE);
                    plunLinearLyaoutId.setVisibility(View.GONE);
                } else {

                    webInfomation.setVisibility(View.GONE);
                    plunLinearLyaoutId.setVisibility(View.VISIBLE);

                    if (allpllist.size() > 0) {
                        listPl.setVisibility(View.VISIBLE);
                        linNotpl.setVisibility(View.GONE);
                    } else {
                        listPl.setVisibility(View.GONE);
                        linNotpl.setVisibility(View.VISIBLE);
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        initmap();
        //设置起点及终点的marker
        setfromandtoMarker();
        if(!TextUtils.isEmpty(yuntuid)){
            searchRouteResult(ROUTE_TYPE_WALK, 0);
        }

        initdata();
        initListeners();
    }

    /**
     * The MapView is told about each lifecycle step; onResume, onPause and onSaveInstanceState
     * forward here, and onDestroy is forwarded in onActivityDestroy.
     */
    @Override
    protected void onResume() {
        super.onResume();
        routeMap.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        routeMap.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        routeMap.onSaveInstanceState(outState);
    }

    //设置起点及终点的marker
    private void setfromandtoMarker() {
        // When a route search runs, aMap.clear() in onWalkRouteSearched erases these markers, so
        // they remain only when yuntuid is empty and the map is hidden.
        aMap.addMarker(new MarkerOptions()
                .position(CommomUtil.convertToLatLng(mStartPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.start)));
        aMap.addMarker(new MarkerOptions()
                .position(CommomUtil.convertToLatLng(mEndPoint))
                .icon(BitmapDescriptorFactory
                        .fromResource(R.mipmap.end)));
    }

    /**
     * aMap is fetched from the MapView only once; this activity becomes both the map-click
     * listener and the receiver of route-search results.
     */
    private void initmap() {
        if (aMap == null) {
            aMap = routeMap.getMap();
        }
        aMap.setOnMapClickListener(this);

        mRouteSearch = new RouteSearch(this);
        mRouteSearch.setRouteSearchListener(this);
    }

    /**
     * 开始搜索路径规划方案
     */
    public void searchRouteResult(int routeType, int mode) {
        // The search is asynchronous: calculateWalkRouteAsyn returns at once and the outcome
        // arrives in onWalkRouteSearched. Only ROUTE_TYPE_WALK (3) builds a query; any other type
        // does nothing, and mode is passed unchanged to the walk query.
        if (mStartPoint == null) {
            ToastUtil.showMessage("定位中，稍后再试...");
            return;
        }
        if (mEndPoint == null) {
            ToastUtil.showMessage("终点未设置");
        }
        final RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(
                mStartPoint, mEndPoint);
        if (routeType == ROUTE_TYPE_WALK) {
                RouteSearch.WalkRouteQuery query = new RouteSearch.WalkRouteQuery(fromAndTo, mode);
                mRouteSearch.calculateWalkRouteAsyn(query);
        }

    }

    private void initListeners() {

        // 布局完成后获取图片高度并开始监听滚动
        ViewTreeObserver vto = imgArea.getViewTreeObserver();
        // The scroll listener is attached only after the image has been laid out, so
        // onScrollChanged never works from an unmeasured imageHeight. The layout listener removes
        // itself on its first call, so the height is read once.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                imgArea.getViewTreeObserver()
                        .removeGlobalOnLayoutListener(this);
                imageHeight = imgArea.getHeight();
                scrollView.setScrollListener(AreaDeailActivity.this);


            }
        });


    }

    /**
     * The MapView is destroyed before unbinding because ButterKnife.unbind sets routeMap to null.
     */
    @Override
    protected void onActivityDestroy() {
        routeMap.onDestroy();
        ButterKnife.unbind(this);


    }

    /**
     * The adapter must exist before loadwebview, because the page-finished callback leads to
     * processCommentData, which calls mAdapter.updateAdapter.
     */
    private void initdata() {
        initadpter();
        loadwebview();

    }

    private void initadpter() {
        // pllist has not been assigned yet here; comment rows reach the adapter later through
        // updateAdapter. Pull-to-refresh is off and load-more is on, so paging is driven only by
        // onLoadMore.
        mAdapter = new AreaCommentPLAdapter(this, pllist);
        listPl.setDrawSelectorOnTop(false);
//设置是否启动下拉刷新功能
        listPl.setPullRefreshEnable(false);
//设置是否启动加载更多功能
        listPl.setPullLoadEnable(true);
        listPl.setRefreshTime(FileUtils.getTime());
        listPl.setXListViewListener(this);
        listPl.setAdapter(mAdapter);

    }

    /**
     * Posts the arena id and the current page; on a success status the body goes to
     * processCommentData. Both outcomes close the progress dialog, and a non-success status or a
     * network failure leaves the list as it was.
     */
    private void getcommentlistfromserver() {

        url = Constants.GETCOMMENTLIST;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("arenaId", stadiumsId);
        //当前页
        params.put("page", page);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {


                if (response.optString("status").equals("success")) {
                    String s = response.toString();
                    processCommentData(s);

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

    /**
     * Each non-empty page is appended to allpllist and hides the placeholder, while pllist is
     * replaced by that page alone. Example: page 1 with 10 comments then page 2 with none leaves
     * allpllist at 10 entries and hands an empty pllist with page 2 to the adapter. A null comment
     * list changes nothing.
     */
    private void processCommentData(String s) {

        areacommentbean = BaseApplication.getGson().fromJson(s, AreaCommentBean.class);
        Log.d("areacommentbean---",areacommentbean.toString());

        if (areacommentbean != null && areacommentbean.getComments() != null) {
            if (areacommentbean.getComments().size() > 0) {
                allpllist.addAll(areacommentbean.getComments());
                linNotpl.setVisibility(View.GONE);
            }

            pllist = areacommentbean.getComments();
            mAdapter.updateAdapter(pllist,page);
        }
    }

    /**
     * Single handler for the six clickable views wired in the view binder; the branch is chosen by
     * view id.
     */
    @OnClick({R.id.txt_phonenum,R.id.txt_plbtn,R.id.title_bar_back,R.id.img_guanzhu,R.id.route_map,R.id.txt_yuding})
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.txt_phonenum:

                Intent intent = new Intent(Intent.ACTION_DIAL);
                // Dials the number text the view currently shows, which processData fills from the
                // detail response; ACTION_DIAL opens the dialer with the number and places no
                // call.
                Uri data = Uri.parse("tel:" + txtPhonenum.getText().toString());
                intent.setData(data);
                startActivity(intent);


                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.img_guanzhu:
                // iscollect is null until the detail response arrives, so a tap before then counts
                // as not collected and calls addCollect.
                if ("1".equals(iscollect)) {
                    cancelCollect();

                } else {

                    addCollect();
                }
                break;
            case R.id.txt_plbtn:
                // An empty input sends nothing; otherwise the text is posted by addcomment.
                if (!TextUtils.isEmpty(editContent.getText())) {

                    addcomment();

                }

                break;
            case R.id.route_map:
                // Same extras as onMapClick, so tapping this view and tapping the map surface open
                // the same full map; title and address stay null until the detail response sets
                // detailsbean.
                Intent intent1  = new Intent(this, BasicMapActivity.class);
                intent1.putExtra("fromLatitude", mStartPoint.getLatitude());
                intent1.putExtra("fromLongitude", mStartPoint.getLongitude());
                intent1.putExtra("toLatitude", mEndPoint.getLatitude());
                intent1.putExtra("toLongitude", mEndPoint.getLongitude());
                intent1.putExtra("title", detailsbean == null ? null : detailsbean.getArenaName());
                intent1.putExtra("address", detailsbean == null ? null : detailsbean.getAddress());

                startActivity(intent1);
                break;
            case R.id.txt_yuding:
                // 预订：今天这个场馆的场地
                Intent intent2 = new Intent(this, AreaSourceDeailActivity.class);
                intent2.putExtra("arenaId", stadiumsId);
                // The booking screen receives the venue id and the current day from the device
                // clock, formatted as year-month-day.
                intent2.putExtra("date", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date()));
                startActivity(intent2);
                break;
            default:
                break;
        }

    }

    /**
     * Sends type 3 with the user, venue and yuntuId. On "success" the icon and iscollect switch to
     * collected; a "fail" status shows the server's info text, and any other status is reported as
     * already collected. This request does not touch the progress dialog.
     */
    private void addCollect() {
        url = Constants.ADDCOLLECT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("type", 3);
        params.put("userId", userid);
        params.put("objectId", stadiumsId);

        params.put("yuntuId", yuntuid);

        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("收藏成功");

                    imgGuanzhu.setBackgroundResource(R.mipmap.icon_cancelguanzhu);
                    iscollect = "1";
                } else if (response.optString("status").equals("fail")) {
                    ToastUtil.showMessage(response.optString("info"));
                } else {
                    ToastUtil.showMessage("您已经收藏");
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
     * Mirrors addCollect: only a "success" status switches the icon back and sets iscollect to
     * "0"; every other status shows one failure message.
     */
    private void cancelCollect() {
        url = Constants.CANCELCOLLECT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("type", 3);
        params.put("userId", userid);
        params.put("objectId", stadiumsId);
        params.put("yuntuId", yuntuid);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("取消收藏成功");
                    imgGuanzhu.setBackgroundResource(R.mipmap.icon_guanzhu);
                    iscollect = "0";
                } else {
                    ToastUtil.showMessage("取消失败!");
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
     * Posts the current input text with imageNum 0. On success the keyboard is hidden, allpllist
     * is emptied and page 1 is requested again, so paging restarts from the beginning.
     */
    private void addcomment() {
        addcommenturl = Constants.ADDCOMMENT;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();

        params.put("arenaId", stadiumsId);
        params.put("userId", userid);

        params.put("content",editContent.getText());
        params.put("imageNum",0);
        Log.d("url-------", addcommenturl);
        Log.d("para----", params.toString());
        client.post(addcommenturl, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // On success the keyboard is hidden, the input is cleared and hidden, and the
                // comments are shown again from the first page.
                if (response.optString("status").equals("success")) {

                    ToastUtil.showMessage("评论成功");
                    hideSoftKeyboard(AreaDeailActivity.this);
                    editContent.setText("");
                    plunLinearLyaoutId.setVisibility(View.GONE);
                    page = 1;
                    allpllist.clear();
                    listPl.setVisibility(View.VISIBLE);
                    getcommentlistfromserver();

                } else {

                    ToastUtil.showMessage("评论失败！");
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
     * Hides the keyboard using the window token of whichever view currently has focus in the given
     * activity.
     */
    public static void hideSoftKeyboard(Activity activity) {

        InputMethodManager inputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);

        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), 0);

    }

    /**
     * The description URL is the AREADESC prefix followed by the venue id. The detail and comment
     * loads wait for this page, since MyWebViewClient starts the detail request when the page
     * finishes.
     */
    private void loadwebview() {

        weburl = Constants.AREADESC + stadiumsId;
        Log.d("weburl------", weburl);
        webInfomation.loadUrl(weburl);
        webInfomation.setWebViewClient(new MyWebViewClient());


    }

    /**
     * Posts the arena and user ids; the response carries both the venue details and this user's
     * collect state. Both outcomes close the progress dialog.
     */
    private void getdatafromserver() {
        url = Constants.GETAREADETAIL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();

        params.put("arenaId", stadiumsId);
        params.put("userId", userid);
        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                if (response.optString("status").equals("success")) {
                    String s = response.toString();
                    processData(s);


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

    /**
     * Sets the collect icon and iscollect from the response and fills the header text and image
     * from the first details entry. The comment request at the end runs in every case, even when
     * parsing produced null.
     */
    private void processData(String s) {

        fromjsomn = BaseApplication.getGson().fromJson(s, AreaDetailBean.class);
        if (fromjsomn != null) {
            if (fromjsomn.getIscollect().equals("1")) {
                imgGuanzhu.setBackgroundResource(R.mipmap.icon_cancelguanzhu);
                iscollect = "1";
            } else {
                imgGuanzhu.setBackgroundResource(R.mipmap.icon_guanzhu);
                iscollect = "0";
            }

            if (fromjsomn.getDetails() != null) {
                detailsbean = fromjsomn.getDetails().get(0);
                txtStadiumname.setText(detailsbean.getArenaName() == null ? "" : detailsbean.getArenaName());
                txtPhonenum.setText(detailsbean.getPhoneNo() == null ? "" : detailsbean.getPhoneNo().get(0));

                // When the phone list has two or more entries the second replaces the first; for
                // ["a","b"] the view shows b, and that text is what the dial intent in onClick
                // uses.
                if(detailsbean.getPhoneNo() != null &&detailsbean.getPhoneNo().size() >1){
                    txtPhonenum.setText(detailsbean.getPhoneNo() == null ? "" : detailsbean.getPhoneNo().get(1));
                }

                txtAddress.setText(detailsbean.getAddress() == null ? "" : detailsbean.getAddress());
                // 订单支付页显示的场馆名
                PrefUtils.putString("areaname", detailsbean.getArenaName(), this);
                if (detailsbean.getImage() != null) {
                    Glide.with(this)
                            .load(detailsbean.getImage())
                            .placeholder(R.mipmap.tubiaodefault)
                            .into(imgArea);


                }
            }

        }

        getcommentlistfromserver();
    }

    private void hideDialog() {
        if (dialog == null) {
            return;
        }
        if (this.dialog.isShowing()) {
            this.dialog.dismiss();
        }
    }

    /**
     * 显示等待对话框
     */

    private void showPdialog() {
        // The dialog is created on first use and then reused, so later calls show the same
        // instance.
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    // 隐藏键盘
    public void hideKb() {
        // Any exception, such as no view having focus, is swallowed and the keyboard is left as it
        // is.
        try {
            InputMethodManager manager = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            manager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onRefresh() {


    }

    /**
     * Each load-more gesture increments page before the delayed fetch, so the first gesture
     * requests page 2. After one second the request is sent and the load-more footer is stopped at
     * once; the response is applied later in processCommentData.
     */
    @Override
    public void onLoadMore() {
        page++;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getcommentlistfromserver();
                onLoad();
            }
        }, 1000);

    }

    private void onLoad() {
        listPl.stopLoadMore();

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);


    }

    @Override
    public void OnToutchEventDown() {

    }

    @Override
    public void OnToutchEventUp() {

    }

    @Override
    public void OnToutchEventMove(float index) {

    }

    @Override
    public void onScrollChanged(MyScrollView myScrollerView, int x, int y, int oldx, int oldy) {
        // The bar fades in over the image height. With imageHeight 400 and y 100, scale is 0.25
        // and alpha 63.75, cast to 63. At y 0 or less the bar is fully transparent, and beyond 400
        // it is fully opaque.
        if (y <= 0) {   //设置标题的背景颜色
            rlTitleBar.setBackgroundColor(Color.argb(0, 250, 250, 250));
        } else if (y > 0 && y <= imageHeight) { //滑动距离小于banner图的高度时，设置背景颜色透明度渐变
            float scale = (float) y / imageHeight;
            float alpha = (255 * scale);
            rlTitleBar.setBackgroundColor(Color.argb((int) alpha, 250, 250, 250));
        } else {    //滑动到banner下面设置普通颜色

            rlTitleBar.setBackgroundColor(Color.argb(255, 250, 250, 250));
        }
        // Up to half the image height (200 in the example, integer division) the white back icon
        // shows and the title is hidden; further down the orange icon and the title show.
        if (y <= imageHeight/2) {   //设置返回图标及标题的显示
            imgBack.setBackgroundResource(R.mipmap.icon_backwhite);
            titleBarBackTvName.setVisibility(View.GONE);
        } else {
            imgBack.setBackgroundResource(R.mipmap.icon_backorange);
            titleBarBackTvName.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {

    }

    @Override
    public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int i) {

    }

    /**
     * aMap.clear() runs first, so every earlier overlay, the start and end markers included, is
     * removed whatever the outcome. Only errorCode 1000 with a non-empty path list draws a route,
     * using the first path; a null result or path list toasts that nothing was found, an empty
     * list leaves the map cleared, and any other code is shown in a toast.
     */
    @Override
    public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
        aMap.clear();// 清理地图上的所有覆盖物
        if (errorCode == 1000) {
            if (result != null && result.getPaths() != null) {
                if (result.getPaths().size() > 0) {
                    mWalkRouteResult = result;
                    WalkPath walkPath = mWalkRouteResult.getPaths()
                            .get(0);
                    WalkRouteOverlay walkRouteOverlay = new WalkRouteOverlay(
                            this, aMap, walkPath,
                            mWalkRouteResult.getStartPos(),
                            mWalkRouteResult.getTargetPos());
                    // Clears whatever this overlay had drawn, adds the route, then fits the camera
                    // to span the route.
                    walkRouteOverlay.removeFromMap();
                    walkRouteOverlay.addToMap();
                    walkRouteOverlay.zoomToSpan();
                } else if (result != null && result.getPaths() == null) {
                    ToastUtil.showMessage("对不起，没有搜索到相关数据");
                }

            } else {
                ToastUtil.showMessage("对不起，没有搜索到相关数据");
            }
        } else {
            ToastUtil.showMessage("错误码:" + errorCode);
        }
    }

    @Override
    public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {

    }

    /**
     * Tapping anywhere on the map opens BasicMapActivity with the same extras as the route_map
     * click; the tapped position itself is not used.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        Intent intent  = new Intent(this, BasicMapActivity.class);
        intent.putExtra("fromLatitude", mStartPoint.getLatitude());
        intent.putExtra("fromLongitude", mStartPoint.getLongitude());
        intent.putExtra("toLatitude", mEndPoint.getLatitude());
        intent.putExtra("toLongitude", mEndPoint.getLongitude());
        intent.putExtra("title", detailsbean == null ? null : detailsbean.getArenaName());
        intent.putExtra("address", detailsbean == null ? null : detailsbean.getAddress());

        startActivity(intent);
    }

    /**
     * Leaves URL handling to the WebView and uses the page-finished event to continue the loading
     * chain.
     */
    private class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //交给webView自己处理，这也是此方法的默认处理
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Starts the detail request and returns the outer scroll view to the top; each
            // finished page load sends another detail request.
            getdatafromserver();
            scrollView.smoothScrollTo(0, 0);

        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);

        }


        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

    }


}
