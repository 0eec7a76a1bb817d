/*
 * Screen where the current user enters exactly three short tags and saves them on the server.
 * initView reads the stored user id and the "type" extra: type 1 is edit mode, which fetches and
 * prefills the existing tags and hides the skip button, while any other value, including -1 when
 * the extra is absent, shows a skip button that leads to MainActivity. The red button runs
 * validate, then postdatatoserver, which sends either an update keyed by the loaded tag ids or a
 * new set keyed by the user id. The list filled by processResult is the state that links loading
 * and saving.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.MainActivity;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.UserBean;
import com.welrira.videojjsdk.bean.UserTag;
import com.welrira.videojjsdk.utils.CameraUtil.CameraProxy;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SetTagActivity extends BaseActivity {
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.edit_squaretag)
    EditText editSquaretag;
    @Bind(R.id.edit_squaretag1)
    EditText editSquaretag1;
    @Bind(R.id.edit_squaretag2)
    EditText editSquaretag2;
    @Bind(R.id.red_btn)
    TextView redBtn;
    private Intent intent;
    private String imgpath = "";
    private String MyId;
    public AsyncHttpClient client;
    private String url;
    private UserBean userdata;
    private String tag1;
    private String tag2;
    private String tag3;
    private CameraProxy cp;
    private String NickName;
    private String Sex;
    private int type;
    private Gson gson;
    private UserTag fromjson;
    /**
     * Stays null until processResult runs, so a save in first-time mode, or before the fetch
     * returns, always takes the create branch.
     */
    private List<UserTag.TagsBean> list;

    @Override
    protected int getLayout() {
        return R.layout.activity_settag;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // With no stored id, the literal "-1" is what gets sent as userId.
        MyId = PrefUtils.getString("userId", "-1", SetTagActivity.this);
        intent = getIntent();
        type = intent.getIntExtra("type", -1);
        titleBarBackTvName.setText("标签设置");
        redBtn.setText("保存标签");
        // The type chooses the mode: only 1 loads existing tags; everything else is first-time
        // setup with a skip option.
        if (type != 1) {
            tvSave.setVisibility(View.VISIBLE);
            tvSave.setText("跳过");
        } else {
            // getTagfromServer fetches the shared client itself, so calling it before the
            // assignment below does not use a null client.
            getTagfromServer();
            tvSave.setVisibility(View.GONE);
        }
        // postdatatoserver relies on this client in first-time mode, because no fetch has assigned
        // it there.
        client = BaseApplication.getClient();
    }

    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_bar_back, R.id.tv_save, R.id.red_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.tv_save:

                // Skipping opens the main screen and closes this one without saving any tags.
                Intent intent = new Intent(SetTagActivity.this, MainActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.red_btn:
                // A request is only sent when all three fields pass validate; otherwise validate
                // has already shown the reason.
                if (validate())
                    postdatatoserver();
                break;
        }

    }

    /**
     * Checks the fields in order and stops at the first failure, so only one toast appears. Empty
     * means zero length, so spaces count as input. Length is counted in chars and must be at most
     * 5: "abcde" passes and "abcdef" fails.
     */
    private boolean validate() {
        boolean valid = false;
        if (TextUtils.isEmpty(editSquaretag.getText())) {
            ToastUtil.showMessage("请输入标签");
        } else if (editSquaretag.getText().toString().length() > 5) {
            ToastUtil.showMessage("标签不能超过5个字");
        } else {
            if (TextUtils.isEmpty(editSquaretag1.getText())) {
                ToastUtil.showMessage("请输入标签");
            } else if (editSquaretag1.getText().toString().length() > 5) {
                ToastUtil.showMessage("标签不能超过5个字");
            } else {
                if (TextUtils.isEmpty(editSquaretag2.getText())) {
                    ToastUtil.showMessage("请输入标签");
                } else if (editSquaretag2.getText().toString().length() > 5) {
                    ToastUtil.showMessage("标签不能超过5个字");
                } else {
                    valid = true;
                }
            }
        }
        return valid;
    }

    private void getTagfromServer() {
        url = Constants.GETTAG;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        Log.d("params---", params.toString());
        Log.d("url---", url);
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // optString returns an empty string for a missing key, so a reply without "status"
                // shows the failure toast and does not throw.
                if (response.optString("status").equals("success")) {
                    // The whole reply is passed on as text and parsed again into UserTag.
                    processResult(response.toString());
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

    private void processResult(String toString) {
        // The reply can arrive after onActivityDestroy has unbound the views; returning here
        // avoids calling setText on null fields.
        if (editSquaretag == null)
            return;
        gson = BaseApplication.getGson();
        fromjson = gson.fromJson(toString, UserTag.class);
        list = fromjson.getTags();
        // Fields are filled in order, so a reply with two tags fills the first two fields and
        // leaves the third as the user typed it.
        if (list != null && list.size() > 0) {
            if (list.size() >= 1)
                editSquaretag.setText(list.get(0).getName());
            if (list.size() >= 2)
                editSquaretag1.setText(list.get(1).getName());
            if (list.size() >= 3)
                editSquaretag2.setText(list.get(2).getName());
        }
    }

    private void postdatatoserver() {
        RequestParams params = new RequestParams();
        // Existing tags are modified only when all three were loaded from the server
        if (type == 1 && list != null && list.size() > 2) {
            url = Constants.UPDATETAG;
            params.put("tagId1", list.get(0).getId());
            params.put("tagName1", editSquaretag.getText());
            params.put("tagId2", list.get(1).getId());
            params.put("tagName2", editSquaretag1.getText());
            params.put("tagId3", list.get(2).getId());
            params.put("tagName3", editSquaretag2.getText());
        } else {
            // Also used in edit mode when fewer than three tags were loaded: type 1 with two
            // loaded tags still posts to SETTAG with userId.
            url = Constants.SETTAG;
            params.put("userId", MyId);
            params.put("tagName1", editSquaretag.getText());
            params.put("tagName2", editSquaretag1.getText());
            params.put("tagName3", editSquaretag2.getText());
        }
        Log.d("url+paras", url + " " + params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // A reply with any other status produces no message and leaves the screen open.
                if (response.optString("status").equals("success")) {

                    ToastUtil.showMessage("设置成功");
                    // After the first setup the user continues to the main screen; in edit mode
                    // the screen only closes and returns to the screen that opened it.
                    if (type != 1) {
                        Intent intent = new Intent(SetTagActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    } else {
                        finish();
                    }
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
     * Only forwards to the base class.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
