/*
 * Shows one circle as a header, with its name, tags, images and member strip, above a
 * pull-to-refresh list of its posts that loads page by page. `initView` reads the launch extras
 * and builds two header views. It then wires the adapters through `initadpter` and starts
 * `getdatafromserver`. Each successful reply goes through `processResult`, which keeps the parsed
 * bean in `fromjson`. The fab, add and whole-circle handlers return early until that field is set.
 * Pull-down and pull-up post a delayed reload on `mHandler` that resets or increments `page`. A
 * result code 8 from a screen opened with request 1 also reloads the first page.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrira.videojjsdk.Activity.PhotoItemActivity;
import com.welrira.videojjsdk.Activity.SendMessageActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.second.adapter.CycleGridItemAdapter;
import com.welrira.videojjsdk.base.fragment.second.adapter.CycleListItemAdapter;
import com.welrira.videojjsdk.bean.CyclesShowBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.HorizontalListView;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Listens for row callbacks from `CycleListItemAdapter` (`sendMsg`, `ClickImg`, `clickUser`), for
 * XListView refresh and load-more gestures, and for header and button clicks.
 */
public class CycleItemActivity extends BaseActivity implements CycleListItemAdapter.MyItemClickListener, XListView.IXListViewListener, View.OnClickListener {

    @Bind(R.id.list_cycle)
    XListView listCycle;
    /**
     * Holds only the posts from the most recent reply. `allcycleshowlist` is the list that grows
     * across pages.
     */
    private List<CyclesShowBean.CycleshowBean> cycleshowlist;

    private String imgurl;
    private View titlelayout;
    private View headtwo;
    private ImageView imgCycle;
    private ImageView img_backgroud;
    private ImageView img_back;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    private LinearLayout lin_add;
    private TextView txt_cyclename;
    private TextView txt_tag1;
    private TextView txt_tag2;
    private TextView txt_tag3;
    private TextView txt_personcount;
    private LinearLayout lin_cycleall;
    private HorizontalListView list_person;
    private RelativeLayout rl_allperson;
    /**
     * Circle id, sent with every request and forwarded to the detail, member and composer screens.
     */
    private String cycleId;
    private String title;
    private Handler mHandler;
    private String moodid;
    @Bind(R.id.item_photo_id)
    LinearLayout itemPhotoId;
    private ECProgressDialog pdialog;
    private CycleGridItemAdapter mAdapter;
    private String url;
    private String dianzanurl;
    private ImageView img_nopl;
    private TextView txtcontent;
    private CycleListItemAdapter cycleadapter;
    private List<CyclesShowBean.CycleuserBean> cycleuserlist;
    private List<CyclesShowBean.CycleBean> cycle;
    private String cycleuserNum;
    /**
     * Member flag derived from `fromjson`'s `myin`: false for 0, true for anything else. It stays
     * null until the first reply is processed.
     */
    private Boolean isMyin;
    /**
     * One-based page number sent to the server. `onRefresh` and result code 8 reset it to 1, and
     * `onLoadMore` increments it.
     */
    private int page=1;
    /**
     * Stays true until posts first exist, so the empty-state header is removed at most once.
     */
    private  Boolean isFirst=true;
    /**
     * Grows by each non-empty page. Only its size is read here, to decide on the empty-state
     * header.
     */
    private List<CyclesShowBean.CycleshowBean> allcycleshowlist;
    /**
     * Last parsed reply, null until a successful response arrives. This is why several click
     * handlers check it before reading `myin`.
     */
    private CyclesShowBean fromjson;

    @Override
    protected int getLayout() {
        return R.layout.item_cycle_layout;
    }

    @Override
    protected void initView() {
        // Binding has to happen before `fab` and `listCycle` are used below, because ButterKnife
        // fills those fields.
        ButterKnife.bind(this);
        StatusBarUtil.translucentStatusBar(this, false);
        mHandler = new Handler();

        // The launch extras supply the header image URL and the circle id that `getdatafromserver`
        // sends.
        imgurl = intent.getStringExtra("imgurl");
        cycleId = intent.getStringExtra("cycleId");
        title = intent.getStringExtra("title");
        this.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The dialog opened here is closed by `hintDialog` in both the success and the failure
        // callbacks of the request.
        showPDialog(R.string.please_wait);
        allcycleshowlist=new ArrayList<>();
        // The header is inflated without a parent and added to the list later, so its children are
        // looked up through `titlelayout`, not the activity.
        titlelayout = View.inflate(this, R.layout.item_cycle_layout_head, null);
        imgCycle = (ImageView) titlelayout.findViewById(R.id.img_cycle);
        img_backgroud = (ImageView) titlelayout.findViewById(R.id.img_backgroud);
        img_back = (ImageView) titlelayout.findViewById(R.id.img_back);
        lin_add = (LinearLayout) titlelayout.findViewById(R.id.lin_add);
        txt_cyclename = (TextView) titlelayout.findViewById(R.id.txt_cyclename);
        txt_tag1 = (TextView) titlelayout.findViewById(R.id.txt_tag1);
        txt_tag2 = (TextView) titlelayout.findViewById(R.id.txt_tag2);
        txt_tag3 = (TextView) titlelayout.findViewById(R.id.txt_tag3);
        txt_personcount = (TextView) titlelayout.findViewById(R.id.txt_personcount);
        lin_cycleall = (LinearLayout) titlelayout.findViewById(R.id.lin_cycleall);
        list_person = (HorizontalListView) titlelayout.findViewById(R.id.list_person);
        rl_allperson = (RelativeLayout) titlelayout.findViewById(R.id.rl_allperson);

        //给控件添加监听
        img_back.setOnClickListener(this);
        fab.setOnClickListener(this);
        lin_add.setOnClickListener(this);
        rl_allperson.setOnClickListener(this);
        // The whole-circle row opens the same detail screen as `lin_add`, passing along the member
        // flag and the circle id.
        lin_cycleall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fromjson == null) {
                    return;
                }
                Intent detailIntent = new Intent(CycleItemActivity.this, CycleDetailActivity.class);
                detailIntent.putExtra("myin",fromjson.getMyin() );
                detailIntent.putExtra("cycleId", cycleId);
                CycleItemActivity.this.startActivity(detailIntent);
            }
        });

        // This second header is the empty-state placeholder. `processResult` removes it from the
        // list once any post has arrived.
        headtwo = View.inflate(this, R.layout.layout_cyclenotpl, null);
        img_nopl = (ImageView) headtwo.findViewById(R.id.img_nopl);
        txtcontent = (TextView) headtwo.findViewById(R.id.txt_content);
        txtcontent.setText("快来发一条吧!");
        img_nopl.setBackgroundResource(R.mipmap.icon_nothing);

        // Adding the headers in this order puts the circle header at position 0 and the
        // placeholder at 1. Posts therefore start at position 2 until `headtwo` is removed.
        listCycle.addHeaderView(titlelayout);
        listCycle.addHeaderView(headtwo);
        initadpter();
        // Shows the launch image right away. `processResult` later loads the circle's own image
        // into `imgCycle` when the reply has one.
        if (!TextUtils.isEmpty(imgurl)) {
            ImageLoader.getInstance().displayImage(imgurl, imgCycle, DemoUtils.getChatDisplayImageOptions());
        }
        getdatafromserver();
    }


    private void initadpter() {

        //适配器
        mAdapter = new CycleGridItemAdapter(this, cycleuserlist);
        list_person.setAdapter(mAdapter);
        //圈子incident列表
        cycleadapter = new CycleListItemAdapter(CycleItemActivity.this, cycleshowlist, CycleItemActivity.this, CycleItemActivity.this,isMyin);

        // Both gestures start enabled. `processResult` turns pull-up off when a page comes back
        // empty or missing.
        listCycle.setPullLoadEnable(true);
        listCycle.setPullRefreshEnable(true);
        listCycle.setRefreshTime(FileUtils.getTime());
        listCycle.setXListViewListener(CycleItemActivity.this);
        listCycle.setAdapter(cycleadapter);

        listCycle.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.d("position---------------",position+"");
                // The headers (the circle's header and, until a post arrives, the empty-state one)
                // are ignored. Other rows are cast to CycleshowBean through the list's own wrapping
                // adapter, which accounts for the headers.
                if (position < ((ListView) parent).getHeaderViewsCount()) {
                } else {
                    Intent intent = new Intent();
                    intent.setClass(CycleItemActivity.this, PhotoItemActivity.class);
                    intent.putExtra("code", 1);
                    intent.putExtra("myin", fromjson.getMyin());
                    String mood_id = ((CyclesShowBean.CycleshowBean) (parent.getAdapter().getItem(position))).getMoodId();

                    intent.putExtra("mood_id", mood_id);
                    // Request code 1 links this launch to `onActivityResult`, where result code 8
                    // reloads the first page.
                    startActivityForResult(intent, 1);
                }
            }
        });

    }

    /**
     * 获取消息的数据
     */
    private void getdatafromserver() {

        //获取消息的网络接口
        url = Constants.CYCLESSHOW;

        // `client`, `MyId` and `gson` are not declared in this class. The request sends the user
        // id, circle id and current page as form parameters.
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("cycleId", cycleId);
        params.put("page", page);

        Log.d("url-------", url);
        Log.d("para----", params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // `optString` returns an empty string when "status" is absent, so such a reply
                // takes the toast branch instead of throwing. Either way the list keeps its
                // current rows.
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });


    }
    /**
     * 解析获得圈子的详细数据
     */
    private void processResult(String response) {
        // The reply is serialised back to text and parsed again with Gson. The `listCycle` check
        // skips all view updates once the views have been unbound.
        fromjson = gson.fromJson(response, CyclesShowBean.class);
        Log.d("fromjson----", response);
        if (fromjson != null && listCycle != null) {
            isMyin=valedateIsowner();
            cycleuserlist = fromjson.getCycleuser();
            cycleshowlist=fromjson.getCycleshow();
            // The member count is read from the first entry of the count list and wrapped in
            // brackets, so 12 is shown as "(12)".
            cycleuserNum = fromjson.getCycleuserNum().get(0).getNum();
            cycle = fromjson.getCycle();
            //加载数据源到各个视图上
            txt_personcount.setText("("+cycleuserNum+")");
            if (cycle!=null){
                txt_cyclename.setText(cycle.get(0).getName());
                if (cycle.get(0).getTag()!=null){
                    // Up to three tags fill tag1 to tag3 in order. For tags ["a","b"], only tag1
                    // and tag2 change, and tag3 keeps whatever text it had.
                    if (cycle.get(0).getTag().size()>0){
                        txt_tag1.setText(cycle.get(0).getTag().get(0));
                    }
                    if (cycle.get(0).getTag().size()>1){
                        txt_tag2.setText(cycle.get(0).getTag().get(1));
                    }
                    if (cycle.get(0).getTag().size()>2){
                        txt_tag3.setText(cycle.get(0).getTag().get(2));
                    }
                }
                if (!TextUtils.isEmpty(cycle.get(0).getImage())){
                    // The circle's one image feeds both the blurred background and the icon.
                    GlideUtils.showBlurImage(this,cycle.get(0).getImage(),img_backgroud);
                    GlideUtils.showIcon(this,cycle.get(0).getImage(),imgCycle);
                }



            }
            // A non-empty page keeps pull-up on, and an empty or missing list turns it off. For
            // example, if page 3 returns [], load-more stops at that point.
            if (cycleshowlist!=null){
                if (cycleshowlist.size()>0){
                    allcycleshowlist.addAll(cycleshowlist);
                    listCycle.setPullLoadEnable(true);
                }else {
                    listCycle.setPullLoadEnable(false);
                }
                // The batch goes to the adapter together with the current page number and the
                // freshly derived member flag.
                cycleadapter.updateAdapter(cycleshowlist,page,isMyin);
            }else{
                listCycle.setPullLoadEnable(false);
            }
            // For a first reply with 5 posts, `headtwo` is removed and `isFirst` becomes false.
            // Any later reply takes the else branch. A first reply with no posts leaves the
            // placeholder visible.
            if (allcycleshowlist.size()>0 && isFirst){
                listCycle.removeHeaderView(headtwo);
                isFirst=false;
            }else{
                txtcontent.setVisibility(View.VISIBLE);
                img_nopl.setVisibility(View.VISIBLE);
            }

            // The member strip is updated only when the reply lists members. An empty or missing
            // list leaves the strip as it was.
            if (cycleuserlist!=null&&cycleuserlist.size()>0){
                mAdapter.updateAdapter(cycleuserlist,1);
            }
        }
    }


    @Override
    protected void onActivityDestroy() {
        // Drops pending refresh and load-more runnables so they cannot start a request after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fab:
                if (fromjson == null) {
                    break;
                }
                // Posting requires `myin` to be exactly 1, whereas `valedateIsowner` counts any
                // non-zero value as a member.
                if (fromjson.getMyin() == 1) {
                    Intent intent = new Intent(CycleItemActivity.this, SendMessageActivity.class);
                    intent.putExtra("code", 1);
                    intent.putExtra("cycleid", cycleId);
                    // This uses the same request code 1 as the post-detail screen, so a result
                    // code 8 from the composer also reloads the first page.
                    startActivityForResult(intent, 1);
                } else {
                    ToastUtil.showMessage("您当前不是圈成员!");
                }
                break;
            case R.id.img_back:
                this.finish();
                break;
            case R.id.lin_add:
                if (fromjson == null) {
                    break;
                }
                Intent detailIntent = new Intent(CycleItemActivity.this, CycleDetailActivity.class);
                detailIntent.putExtra("myin", fromjson.getMyin());
                detailIntent.putExtra("cycleId", cycleId);
                startActivity(detailIntent);
                break;
            case R.id.rl_allperson://查看圈子下的所有成员
                // The member list needs only the circle id, so this opens even before the first
                // reply arrives.
                Intent userIntent = new Intent(CycleItemActivity.this, CycleUserActivity.class);
                userIntent.putExtra("cycleId", cycleId);
                startActivity(userIntent);
                break;
        }
    }

    private Boolean valedateIsowner() {

        // Maps `myin` 0 to false and every other value to true. It reads `fromjson` directly, so
        // it is called only after parsing.
        if (fromjson.getMyin() == 0) {
            return false;
        } else {
            return true;
        }

    }


    public static void hideSoftKeyboard(Activity activity) {
        // Hides the soft keyboard for whichever view currently holds focus in the given activity.
        InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }
    @Override
    public void sendMsg(View v,CyclesShowBean.CycleshowBean item) {
        // Called by the list adapter for taps inside a post row, and dispatched on the id of the
        // tapped child view.
        switch (v.getId()) {
            case R.id.heart_button:

                // A heart tap only records the post id in the `moodid` field. The comment-content
                // branch below declares its own local `moodid`, so it leaves this field unchanged.
                moodid =item.getMoodId();
                break;
            case R.id.pl_content:
                Intent intent = new Intent();
                intent.setClass(this, PhotoItemActivity.class);
                intent.putExtra("code", 1);
                intent.putExtra("myin", fromjson.getMyin());
                String moodid =item.getMoodId();

                intent.putExtra("mood_id", moodid);
                startActivityForResult(intent, 1);
                break;
        }
    }

    //圈子incident中图片加载的点击事件
    @Override
    public void ClickImg(int index, ArrayList<ViewImageInfo> imageInfos) {
        // Opens the image viewer at the tapped index within that post's images.
        CCPAppManager.startChattingImageViewAction(this, index, imageInfos);
    }

    //圈子中头像的点击事件
    @Override
    public void clickUser(String userid) {
        // Opens the profile screen for the tapped user id.
        CCPAppManager.startToPersonActivity(this, userid);
    }

    //详情页返回后按结果刷新数据
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1){
            switch (resultCode) {
                // Only result code 8 from request 1 triggers a reload, from the first page.
                case 8:
                    page = 1;
                    getdatafromserver();
                    break;
            }
        }

    }

    //实现xlistview的上下拉刷新
    @Override
    public void onRefresh() {
        // The reload runs one second after the gesture. `onLoad` then stops the indicator at once,
        // without waiting for the network reply.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                page=1;
                getdatafromserver();
                onLoad();
            }
        }, 1000);
    }

    @Override
    public void onLoadMore() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After page 2 has loaded, a pull-up sets page to 3 and requests it. If that page
                // comes back empty, `processResult` disables further pull-up.
                page++;
                getdatafromserver();
                onLoad();
            }
        }, 1000);
    }
    private void onLoad() {
        // Both indicators are stopped whichever gesture started the reload, and the refresh time
        // is set to the fixed text shown.
        listCycle.stopRefresh();
        listCycle.stopLoadMore();
        listCycle.setRefreshTime("刚刚");
    }
}
