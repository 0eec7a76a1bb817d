/*
 * Shows one circle's details and lets the user join, leave or edit it. initView reads the circle
 * id and membership flag from the launching intent, shows a wait dialog, attaches the hot-mood
 * adapter and posts the first request. processResult parses the JSON reply into CycleDetailBean
 * and fills the header, tags, introduction and list. onClick opens the image viewer or the editor
 * (request code 1, after which onActivityResult reloads), or posts a join or quit request. The
 * quit button's label doubles as the membership state that onClick reads.
 */
package com.welrira.videojjsdk.base.fragment.second.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.CreateSquareActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.second.adapter.CycleUserGridtemAdapter;
import com.welrira.videojjsdk.bean.CycleDetailBean;
import com.welrira.videojjsdk.common.CCPAppManager;
import com.welrira.videojjsdk.common.dialog.ECAlertDialog;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.ui.chatting.ViewImageInfo;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.MyListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONObject;

public class CycleDetailActivity extends BaseActivity {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.img_cycle)
    ImageView imgCycle;
    @Bind(R.id.txt_title)
    TextView txtTitle;
    @Bind(R.id.lin_edit)
    LinearLayout linEdit;
    @Bind(R.id.txt_personcount)
    TextView txtPersoncount;
    @Bind(R.id.txt_moodcount)
    TextView txtMoodcount;
    @Bind(R.id.tag1)
    TextView tag1;
    @Bind(R.id.tag2)
    TextView tag2;
    @Bind(R.id.tag3)
    TextView tag3;
    @Bind(R.id.txt_introduce)
    TextView txtIntroduce;
    @Bind(R.id.list_hotmood)
    MyListView listHotmood;
    @Bind(R.id.txt_addcycle)
    TextView txtAddcycle;
    @Bind(R.id.txt_outcycle)
    TextView txtOutcycle;
    /**
     * Holds the circles from the last parsed reply. Every read uses element 0.
     */
    private List<CycleDetailBean.CyclesBean> cycle;
    private List<CycleDetailBean.CycletagBean> cycletag;
    private String cycleId;
    /**
     * Holds the whole reply from the latest processResult call.
     */
    private CycleDetailBean fromjson;
    /**
     * Holds the hot moods shown in listHotmood. It stays null until a reply carries a recommend
     * list.
     */
    private List<CycleDetailBean.RecommendBean> cyclehotmoodlist;
    private int page = 1;

    private Handler mHandler;
    /**
     * url is overwritten with the endpoint of whichever request was posted last.
     */
    private String title, url, imgurl;
    private CycleUserGridtemAdapter mAdapter;
    private ECProgressDialog pdialog;
    /**
     * Holds the value of the "myin" extra. It is -1 when the extra is missing, and only 1 counts
     * as already a member.
     */
    private int isMyIn;

    @Override
    protected int getLayout() {
        return R.layout.activity_cycledetail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // cycleId is read once here and reused by the details, join, quit and edit calls.
        cycleId = intent.getStringExtra("cycleId");
        isMyIn = intent.getIntExtra("myin", -1);
        titleBarBackTvName.setText("圈子详情");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The wait dialog is dismissed by hintDialog in every callback of getdatafromserver, so it
        // stays up until that first request finishes.
        showPDialog(R.string.please_wait);
        // Picks the button label from isMyIn. For example, with no extra the value is -1, so the
        // join label is shown. onClick later compares the text against the quit label, so the two
        // strings must stay identical.
        if (isMyIn == 1) {
            txtOutcycle.setText("退出圈子");
        } else {
            txtOutcycle.setText("加入圈子");
        }
        mHandler = new Handler();
        // initadpter must run before getdatafromserver, because the reply callback reaches
        // processResult, which calls mAdapter.updateAdapter.
        initadpter();
        getdatafromserver();


    }

    private void initadpter() {
        // cyclehotmoodlist is still unassigned here, so the adapter starts with a null list and is
        // filled later through updateAdapter.
        mAdapter = new CycleUserGridtemAdapter(this, cyclehotmoodlist);
        listHotmood.setAdapter(mAdapter);
        listHotmood.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The rows are the circle's hot moods; a tap opens the mood's author.
                CycleDetailBean.RecommendBean recommendBean = (CycleDetailBean.RecommendBean) parent.getAdapter().getItem(position);
                String userId = recommendBean.getUserId();
                CCPAppManager.startToPersonActivity(CycleDetailActivity.this, userId);
            }
        });
    }


    private void getdatafromserver() {
        // Posts cycleId and the current user's MyId. The reply's owner, cycles, cycletag and
        // recommend data are read by processResult through CycleDetailBean.
        url = Constants.GETCYCLEUSER;
        client = BaseApplication.getClient();
        RequestParams paramas = new RequestParams();
        paramas.put("cycleId", cycleId);
        paramas.put("userId", MyId);
        Log.d("url-------", url);
        Log.d("para----", paramas.toString());
        client.post(url, paramas, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a reply whose status is "success" is parsed. optString gives an empty
                // string when status is missing, so that case and any other status leave the
                // screen unchanged but still close the wait dialog.
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                }
                hintDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONArray response) {
                hintDialog();
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, String responseString) {
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                ToastUtil.showMessage(R.string.NetWork_isError);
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

    private void processResult(String response) {
        fromjson = gson.fromJson(response, CycleDetailBean.class);
        Log.d("fromjson----", response);
        if (fromjson != null) {
            cycle = fromjson.getCycles();
            // An owner value of 1 shows the edit row and hides both join and quit. Any other value
            // hides only the edit row and leaves join and quit as initView set them.
            if (fromjson.getOwner() == 1) {
                linEdit.setVisibility(View.VISIBLE);
                txtOutcycle.setVisibility(View.GONE);
                txtAddcycle.setVisibility(View.GONE);
            } else {
                linEdit.setVisibility(View.GONE);
            }
            // A non-null list must hold at least one entry, since only element 0 is read here and
            // below.
            if (cycle != null) {
                txtTitle.setText(cycle.get(0).getName());
                txtMoodcount.setText(cycle.get(0).getMoodnum());
                txtPersoncount.setText(cycle.get(0).getNumber());
                // If the image path is empty or null, imgCycle keeps whatever the layout shows.
                if (!TextUtils.isEmpty(cycle.get(0).getImage())) {
                    GlideUtils.showRoundCornerImage(this, cycle.get(0).getImage(), imgCycle);
                }

            }
            cycletag = fromjson.getCycletag();
            // Fills up to three tag views in order. For example, with two tags, tag1 and tag2 are
            // set while tag3 keeps its earlier text; tags beyond the third are not shown.
            if (cycletag != null) {
                if (cycletag.size() > 0) {
                    tag1.setText(cycletag.get(0).getName());
                }
                if (cycletag.size() > 1) {
                    tag2.setText(cycletag.get(1).getName());
                }
                if (cycletag.size() > 2) {
                    tag3.setText(cycletag.get(2).getName());
                }
            }
            if (cycle != null) {
                txtIntroduce.setText(cycle.get(0).getIntroduce());
            }
            cyclehotmoodlist = fromjson.getRecommend();
            // A null or empty recommend list skips updateAdapter, so rows from an earlier load
            // stay visible after a reload.
            if (cyclehotmoodlist != null && cyclehotmoodlist.size() > 0) {
                mAdapter.updateAdapter(cyclehotmoodlist, 1);
            }
        }

    }


    @Override
    protected void onActivityDestroy() {
        // Clears the bound view fields through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.img_cycle, R.id.lin_edit, R.id.title_bar_back, R.id.txt_outcycle, R.id.txt_addcycle})
    public void onClick(View view) {
        // All five bound views arrive here, and the view id selects the action.
        switch (view.getId()) {
            case R.id.img_cycle:
                if (cycle == null) {
                    break;
                }
                ArrayList<ViewImageInfo> arrayList = new ArrayList<ViewImageInfo>();
                // Uses the first cycle's image as both arguments of ViewImageInfo; nothing happens
                // if the details have not loaded yet, since cycle is then null.
                ViewImageInfo viewImageInfo = new ViewImageInfo(cycle.get(0).getImage(), cycle.get(0).getImage());
                arrayList.clear();
                arrayList.add(viewImageInfo);
                CCPAppManager.startChattingImageViewAction(this, 0, arrayList);
                break;
            case R.id.lin_edit:
                // onActivityResult checks request code 1 and reloads the details after an edit.
                Intent intent = new Intent(this, CreateSquareActivity.class);
                intent.putExtra("type", "edit");
                intent.putExtra("cycleId", cycleId);
                startActivityForResult(intent, 1);
                break;
            case R.id.title_bar_back:
                finish();
                break;
            // This button only closes the screen. Join requests go through txt_outcycle when it
            // shows the join label.
            case R.id.txt_addcycle:
                finish();
                break;
            case R.id.txt_outcycle:
                // The label decides the action. The quit label asks for confirmation and quits
                // only from the dialog's button; any other label sends a join request at once.
                if (txtOutcycle.getText().equals("退出圈子")) {
                    ECAlertDialog buildAlert = ECAlertDialog.buildAlert(this, "是否退出", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            quitCycleToServer();
                        }
                    });
                    buildAlert.show();
                } else {
                    addCycleToServer();
                }
                break;
        }
    }

    private void addCycleToServer() {
        url = Constants.JOINCYCLE;
        client = BaseApplication.getClient();
        RequestParams paramas = new RequestParams();
        paramas.put("cycleId", cycleId);
        paramas.put("userId", MyId);
        // The apply message is a fixed prefix plus whatever text txtTitle holds at that moment,
        // which is the loaded circle name once the details have arrived.
        paramas.put("applycontent", "申请加入" + txtTitle.getText());
        Log.d("url-------", url);
        Log.d("para----", paramas.toString());
        client.post(url, paramas, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Any status other than success is reported with the already-joined message.
                if (response.optString("status").equals("success")) {
                    Toast.makeText(CycleDetailActivity.this, "申请已发送", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showMessage("您已加入");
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

    private void quitCycleToServer() {
        // This is only called from the confirmation dialog. A reply with any status other than
        // success shows the quit-failed message.
        url = Constants.QUITCYCLE;
        client = BaseApplication.getClient();
        RequestParams paramas = new RequestParams();
        paramas.put("cycleId", cycleId);
        paramas.put("userId", MyId);
        Log.d("url-------", url);
        Log.d("para----", paramas.toString());
        client.post(url, paramas, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    Toast.makeText(CycleDetailActivity.this, "您已经成功退出", Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtil.showMessage("退出失败");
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

    public static void hideSoftKeyboard(Activity activity) {
        // Requires a focused view in the activity, since the window token is taken from
        // activity.getCurrentFocus().
        InputMethodManager localInputMethodManager = (InputMethodManager) activity
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        localInputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus()
                .getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK fetches the details again. A cancelled edit leaves
        // the screen as it was.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    getdatafromserver();
                }
                break;

        }
    }
}
