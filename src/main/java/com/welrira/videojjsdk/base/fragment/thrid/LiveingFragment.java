/*
 * Shows a paged grid of entries and a banner of live entries, and opens the matching player when
 * the user taps either. initData sends two posts through the shared AsyncHttpClient: one for
 * banner entries and one for the grid page described by the type, page and order fields. Their
 * JSON responses are parsed with Gson into beans, which are fed to initBanner and to the
 * LivesAdapter. Tabs, the two sort labels, pull-to-refresh and load-more all change those fields
 * and call initData again. A grid tap either starts VideoLiveActivity directly or fetches detail
 * first, while a banner tap fetches live sources, lets the user pick one in an action sheet and
 * then starts a player.
 */
package com.welrira.videojjsdk.base.fragment.thrid;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.LiveActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.thrid.activity.SendLiveActivity;
import com.welrira.videojjsdk.base.fragment.thrid.activity.VideoLiveActivity;
import com.welrira.videojjsdk.base.impl.impladpter.LivesAdapter;
import com.welrira.videojjsdk.bean.AdsBean;
import com.welrira.videojjsdk.bean.LiveSource;
import com.welrira.videojjsdk.bean.Livebean;
import com.welrira.videojjsdk.bean.VideoDetailBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.live.VideoPlayerActivity;
import com.welrira.videojjsdk.storage.GroupSqlManager;
import com.welrira.videojjsdk.ui.group.GroupService;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.StaticGridView;
import com.welrira.videojjsdk.view.banner.CBViewHolderCreator;
import com.welrira.videojjsdk.view.banner.ConvenientBanner;
import com.welrira.videojjsdk.view.banner.DefaultTransformer;
import com.welrira.videojjsdk.view.banner.LiveingHolderView;
import com.welrira.videojjsdk.view.banner.OnBannerItemClickListener;
import com.welrira.videojjsdk.view.myview.ActionSheetDialog;
import com.welrira.videojjsdk.view.pulltorefresh.PullToRefreshLayout;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Acts as its own banner-click, pull-to-refresh and group-apply listener, so those callbacks
 * arrive as methods on this instance.
 */
public class LiveingFragment extends BaseLazyMainFragment implements OnBannerItemClickListener, PullToRefreshLayout.OnRefreshListener, GroupService.OnApplyGroupCallbackListener {

    @Bind(R.id.pull_icon)
    ImageView pullIcon;
    @Bind(R.id.refreshing_icon)
    ImageView refreshingIcon;
    @Bind(R.id.state_tv)
    TextView stateTv;
    @Bind(R.id.state_iv)
    ImageView stateIv;
    @Bind(R.id.head_view)
    RelativeLayout headView;
    @Bind(R.id.convenientBanner)
    ConvenientBanner convenientBanner;
    @Bind(R.id.grid_person)
    StaticGridView gridPerson;
    @Bind(R.id.pullup_icon)
    ImageView pullupIcon;
    @Bind(R.id.loading_icon)
    ImageView loadingIcon;
    @Bind(R.id.loadstate_tv)
    TextView loadstateTv;
    @Bind(R.id.loadstate_iv)
    ImageView loadstateIv;
    @Bind(R.id.loadmore_view)
    RelativeLayout loadmoreView;
    @Bind(R.id.refresh_view)
    PullToRefreshLayout refreshView;
    @Bind(R.id.img_video)
    ImageView imgVideo;
    @Bind(R.id.txt_time)
    TextView txtTime;
    @Bind(R.id.txt_line)
    TextView txtLine;
    @Bind(R.id.txt_sentiment)
    TextView txtSentiment;
    @Bind(R.id.tab_type)
    TabLayout tabType;
    @Bind(R.id.refresh)
    LinearLayout refresh;
    /**
     * Reassigned from BaseApplication.getClient() before each request rather than kept from the
     * first one.
     */
    private AsyncHttpClient client;
    /**
     * Shared by the banner and grid requests; each one sets it just before posting.
     */
    private String url;
    private ECProgressDialog dialog;
    /**
     * Assigned only inside processResultAd and processResult, so processResultvideo and
     * processResultlive rely on one of those having run before their own response arrives.
     */
    private Gson gson;
    private Livebean fromjson;
    /**
     * Holds the last page of grid entries received; it is still null when the adapter is created,
     * so the grid starts empty until the first response.
     */
    private List<Livebean.VodlistBean> list;
    private Livebean.VodlistBean livebean;
    private AdsBean adfromjson;
    private List<AdsBean.LivesBean> listad;
    private View view;
    private LivesAdapter adapter;
    private Handler mHandler;
    private LiveSource liveresource;
    private String sourceurl;
    private List<LiveSource.LivestreamingsBean> bean;
    private ActionSheetDialog dialogs;
    /**
     * Category sent with each grid request; tab positions 0 to 3 set it to 1 to 4, and before any
     * tab is selected it keeps its default of 0.
     */
    private int type;
    /**
     * Page sent with each grid request; tab, sort and refresh changes reset it to 1, and only
     * load-more increases it.
     */
    private int page = 1;
    /**
     * Sort key sent with each grid request: 1 for sentiment, which is the default, and 2 for time,
     * as set in onClick.
     */
    private int order = 1;
    private String groupId;
    private VideoDetailBean videoresource;
    private List<VideoDetailBean.VodBean> videobean;
    private String vodid;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout attributes are not resolved against
        // container; binding must come after inflation because the binder looks up ids inside this
        // view.
        view = inflater.inflate(R.layout.activity_lives, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in onCreateView so the fragment stops holding the destroyed views.
        ButterKnife.unbind(this);
    }

    /**
     * Switching sort starts again from page 1 under the new order.
     */
    @OnClick({R.id.txt_time, R.id.txt_sentiment, R.id.img_video})
    public void onClick(View view) {
        // The sentiment and time labels swap colours so that the active sort key is shown in
        // txt_lab_color; the video image only starts SendLiveActivity and leaves paging alone.
        switch (view.getId()) {
            case R.id.txt_sentiment:
                order = 1;
                page = 1;
                txtSentiment.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_lab_color));
                txtTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.livegray));
                initData();
                break;
            case R.id.txt_time:
                order = 2;
                page = 1;
                txtSentiment.setTextColor(ContextCompat.getColor(getActivity(), R.color.livegray));
                txtTime.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_lab_color));
                initData();
                break;
            case R.id.img_video:
                startActivity(new Intent(_mActivity, SendLiveActivity.class));
                break;
        }
    }

    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        // The progress dialog is shown only here; later initData calls still call hideDialog but
        // never reopen it.
        showPdialog();
        refreshView.setOnRefreshListener(this);
        mHandler = new Handler();
        // list is still null at this point; the adapter gets its data later through updateAdapter.
        adapter = new LivesAdapter(_mActivity, list);
        gridPerson.setAdapter(adapter);
        tabType.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Maps tab position to type as 0→1, 1→2, 2→3, 3→4; any other position leaves type
                // and page untouched and sends nothing. Each change restarts at page 1 and reloads
                // both the banner and the grid.
                if (tab.getPosition() == 0) {
                    type = 1;
                    page = 1;
                    initData();
                } else if (tab.getPosition() == 1) {
                    type = 2;
                    page = 1;
                    initData();
                } else if (tab.getPosition() == 2) {
                    type = 3;
                    page = 1;
                    initData();
                } else if (tab.getPosition() == 3) {
                    type = 4;
                    page = 1;
                    initData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        gridPerson.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The tapped entry is read back from the adapter by position, and its image URL is
                // saved under "imgurl" before either path starts.
                livebean = (Livebean.VodlistBean) adapterView.getAdapter().getItem(i);
                PrefUtils.putString("imgurl", livebean.getImage(), getActivity());
                // An entry whose ismobile is "2" opens VideoLiveActivity with only its id; every
                // other value goes through getvideosource, which fetches detail before opening
                // VideoPlayerActivity.
                if (livebean.getIsmobile().equals("2")) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), VideoLiveActivity.class);
                    intent.putExtra("vodid", livebean.getId());
                    startActivity(intent);
                } else {
                    getvideosource(livebean.getId());
                }
            }
        });

        // The first load runs once the lazy view is ready and sends type 0, page 1 and order 1
        // unless a tab callback has already changed them.
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        convenientBanner.startTurning(5000);
    }


    /**
     * Rebuilds the banner pages from the given list on each ad response, with the plain and
     * focused indicator images aligned right; taps come back to onBannerItemClick as a position
     * into this same list.
     */
    private void initBanner(List<AdsBean.LivesBean> imageList) {
        //设置广告图
        convenientBanner.setPages(
                new CBViewHolderCreator<LiveingHolderView>() {
                    @Override
                    public LiveingHolderView createHolder() {
                        return new LiveingHolderView();
                    }
                }, imageList)
                .setPageTransformer(new DefaultTransformer())
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                //广告点击事件
                .setOnItemClickListener(this);
    }

    /**
     * Posts vodId to the video detail endpoint. A "success" status hands the response to
     * processResultvideo, while any other status or a network failure shows a toast; every outcome
     * hides the progress dialog.
     */
    private void getvideosource(String vodid) {
        sourceurl = Constants.GETVIDEODETAIL;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("vodId", vodid);
        Log.d("sourceurl---", sourceurl.toString());
        Log.d("params----", params.toString());
        client.post(sourceurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("response----", response.toString());
                if (response.optString("status").equals("success")) {
                    processResultvideo(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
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

    private void processResultvideo(JSONObject response) {
        // Uses the Gson instance left by an earlier list or ad response; this method does not set
        // it.
        videoresource = gson.fromJson(response.toString(), VideoDetailBean.class);
        videobean = videoresource.getVod();
        Log.d("bean------", String.valueOf(videobean));
        // Only the first element is used. A null or empty list opens nothing.
        if (videobean != null && !videobean.isEmpty()) {
            Intent intent = new Intent();
            intent.setClass(getActivity(), VideoPlayerActivity.class);
            // Title, id, play URL and download URL are sent as separate extras, and the whole
            // first entry is also added as a Serializable under "bean".
            intent.putExtra("live_title", videobean.get(0).getTitle());
            intent.putExtra("live_id", videobean.get(0).getId());
            intent.putExtra("live_url", videobean.get(0).getUrl());
            intent.putExtra("live_downurl", videobean.get(0).getDownloadurl());
            Bundle bundle = new Bundle();
            bundle.putSerializable("bean", videobean.get(0));
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Builds the same request as getvideosource but keys it by title and sends it to the
     * live-source endpoint; isMobile is passed through to choose the player later. Unlike the
     * other requests, it does not hide the progress dialog.
     */
    private void getlivesource(String title, final String isMobile) {
        sourceurl = Constants.GETLIVESOURCE;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("title", title);
        Log.d("sourceurl---", sourceurl.toString());
        Log.d("params----", params.toString());
        client.post(sourceurl, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                Log.d("response----", response.toString());
                if (response.optString("status").equals("success")) {
                    processResultlive(response, isMobile);
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void processResultlive(JSONObject response, String isMobile) {
        // Stores the parsed stream list in the bean field, which showDialog reads instead of
        // taking it as a parameter.
        liveresource = gson.fromJson(response.toString(), LiveSource.class);
        bean = liveresource.getLivestreamings();
        Log.d("bean------", String.valueOf(bean));

        showDialog(isMobile);
    }

    private void showDialog(final String isMobile) {
        // With at least one source, each source is offered by name in a sheet that cannot be
        // cancelled and is not dismissed by a touch outside it; a null or empty list shows the
        // not_live toast instead.
        if (bean != null && bean.size() > 0) {
            dialogs = new ActionSheetDialog(_mActivity);
            ActionSheetDialog builder = dialogs.builder();
            builder.setCancelable(false).setCanceledOnTouchOutside(false);
            for (int i = 0; i < bean.size(); i++) {
                // Copied into a final local so that each sheet item's listener keeps its own
                // entry; the which index passed to onClick is not used.
                final LiveSource.LivestreamingsBean live = bean.get(i);
                builder.addSheetItem(bean.get(i).getSource(), ActionSheetDialog.SheetItemColor.Blue,
                        new ActionSheetDialog.OnSheetItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                showLive(live, isMobile);
                            }
                        });
            }
            dialogs.show();
        } else {
            ToastUtil.showMessage(R.string.not_live);
        }
    }

    private void showLive(LiveSource.LivestreamingsBean live, String ismobile) {
        Intent intent = new Intent();
        // isMobile "1" opens VideoPlayerActivity with livetype 1, and any other value opens
        // LiveActivity; both receive the chosen source's title, id, URL and islive value.
        if (ismobile.equals("1")) {
            intent.setClass(_mActivity, VideoPlayerActivity.class);
            intent.putExtra("livetype", 1);
        } else {
            intent.setClass(_mActivity, LiveActivity.class);
        }
        intent.putExtra("live_title", live.getTitle());
        intent.putExtra("live_id", live.getId());
        intent.putExtra("live_url", live.getUrl());
        intent.putExtra("islive", live.getIslive());
        _mActivity.startActivity(intent);
    }

    /**
     * Asks the input method manager to hide the keyboard for the window of the currently focused
     * view, so a focused view must exist when it is called.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager = (InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * The banner and grid requests run side by side and finish independently, so either may update
     * the screen first, and the first to finish dismisses the progress dialog.
     */
    private void initData() {
        getAdDataFromServer();
        getDatafromServer();
    }

    private void getAdDataFromServer() {
        // The banner request sends no parameters, so tab, sort and page have no effect on it.
        url = Constants.GETHOMELIVES;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processResultAd(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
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

    private void getDatafromServer() {
        url = Constants.GETHOMEVODS;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // The grid query is built from these three fields as they are when the request is sent;
        // changing them after posting does not alter this request.
        params.put("type", type);
        params.put("page", page);
        params.put("order", order);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processResult(response);
                } else {
                    ToastUtil.showMessage("获取失败！");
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

    private void processResultAd(JSONObject response) {
        //解析json,并处理解析结果
        Log.d("response-----", response.toString());
        // Takes the shared Gson from BaseApplication; a null lives list leaves the banner as it
        // was.
        gson = BaseApplication.getGson();
        adfromjson = gson.fromJson(response.toString(), AdsBean.class);
        listad = adfromjson.getLives();
        if (listad != null) {
            initBanner(listad);
        }
    }

    private void processResult(JSONObject response) {
        //解析json,并处理解析结果
        Log.d("response-----", response.toString());
        gson = BaseApplication.getGson();
        fromjson = gson.fromJson(response.toString(), Livebean.class);
        // The entries go to the adapter together with the current page number; a null vodlist
        // leaves the grid unchanged.
        list = fromjson.getVodlist();
        if (list != null) {
            adapter.updateAdapter(list, page);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from any activity reloads only the grid, with the current type, page and
        // order; the banner is not refreshed.
        getDatafromServer();
    }

    private void showPdialog() {
        // Created once and reused on later calls.
        if (dialog == null)
            dialog = new ECProgressDialog(_mActivity, R.string.please_wait);
        dialog.show();
    }

    private void hideDialog() {
        // Called by each response handler; the isShowing check makes every call after the first do
        // nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onBannerItemClick(int position) {
        // position indexes listad, the same list given to initBanner, so a newer ad response
        // changes what later taps refer to. The image URL is saved under "imgurl", as grid taps
        // do.
        PrefUtils.putString("imgurl", listad.get(position).getImage(), getActivity());
        getlivesource(listad.get(position).getTitle(), listad.get(position).getIsmobile());
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Resets to page 1 at once, then after a 1000 ms delay reloads the banner and grid and
        // calls refreshFinish(0); that call does not wait for the responses.
        page = 1;
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                initData();
                refreshView.refreshFinish(0);
            }

        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // Advances the page before the same 1000 ms delay, so the grid asks for the next page; for
        // example, page 1 becomes 2 on the first load-more after a reset. The banner is reloaded
        // as well.
        page++;
        new Handler() {
            @Override
            public void handleMessage(Message msg) {
                initData();
                refreshView.loadmoreFinish(0);
            }
        }.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void onApplyGroup(boolean success) {
        // On success, marks groupId as joined in the local store and then opens its chat; on
        // failure nothing happens.
        if (success) {
            GroupSqlManager.updateJoinStatus(groupId, true);
            CCPAppManager.startChattingAction(getActivity(), groupId, "");
        }
    }
}
