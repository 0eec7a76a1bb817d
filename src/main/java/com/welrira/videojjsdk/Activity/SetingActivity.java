/*
 * Settings screen that shows the cache size, clears the cache, opens the feedback screen, checks
 * for a new app version and logs out. The view binder sends clicks to onClick, which dispatches on
 * the view id. checkUpdate posts to the server, and processData parses the reply into ApkInfoBean
 * and compares its version number with the installed version code. Only when they differ does
 * showUpdateDialog offer a download, which DownLoadApkService carries out with the url from the
 * reply. logout broadcasts a "logout" action, erases stored user data and closes the screen.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.AdviceActivity;
import com.welrira.videojjsdk.bean.ApkInfoBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.service.DownLoadApkService;
import com.welrira.videojjsdk.utils.CommomUtil;
import com.welrira.videojjsdk.utils.DialogUtil;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import org.apache.http.Header;
import org.json.JSONObject;

public class SetingActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.clean_cache_tvName)
    TextView cleanCacheTvName;
    @Bind(R.id.setting_about)
    RelativeLayout settingAbout;
    @Bind(R.id.clean_cache)
    RelativeLayout cleanCache;
    @Bind(R.id.setting_update)
    RelativeLayout settingUpdate;
    @Bind(R.id.red_btn)
    TextView redBtn;
    private SharedPreferences settings;
    public static final int CONFIG_TYPE_SERVERIP = 1;
    public static final int CONFIG_TYPE_APPKEY = 2;
    public static final int CONFIG_TYPE_TOKEN = 3;
    public static final int CONFIG_TYPE_GROUP_NAME = 4;
    public static final int CONFIG_TYPE_GROUP_NOTICE = 5;
    private ECProgressDialog dialog;

    private ApkInfoBean fromjson;
    private ApkInfoBean.UpdateinfoBean updateinfo;
    private String url;
    private AsyncHttpClient client;

    @Override
    protected int getLayout() {
        return R.layout.settings_layout;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titleBarBackTvName.setText("设置");
        redBtn.setText("退出示例应用");
        // The size is measured once when the screen opens; clearing the cache does not measure it
        // again.
        cleanCacheTvName.setText(FileUtils.getCacheSize(this) + " MB");
    }

    @Override
    protected void onActivityDestroy() {

    }

    @Override
    @OnClick({R.id.red_btn, R.id.title_bar_back, R.id.setting_update, R.id.setting_about, R.id.clean_cache})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.red_btn:
                logout();
                break;
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.setting_update://检测更新
                checkUpdate();
                break;
            case R.id.setting_about://反馈意见
                Intent mainintent = new Intent(this, AdviceActivity.class);
                startActivity(mainintent);
                break;
            case R.id.clean_cache:
                FileUtils.cleanCache(getApplicationContext());
                ToastUtil.showMessage("清理缓存完成");
                // Shows zero directly after cleanCache instead of calling getCacheSize again.
                cleanCacheTvName.setText("0.0 MB");
                break;

        }
    }

    private void checkUpdate() {
        url = Constants.GETAPKINFO;
        RequestParams params = new RequestParams();
        // Sends the fixed value 1 as the "type" of the version info being requested.
        params.put("type", 1);
        client = BaseApplication.getClient();
        client.post(url, params, new JsonHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                // A reply with a status other than "success" shows nothing to the user.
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

    /**
     * 显示更新对话框
     */
    private void showUpdateDialog(String desc, String tag, final String url) {

        // The url parameter hides the field of the same name and must be final because the
        // anonymous listener uses it; the download service only starts when the user confirms.
        DialogUtil
                .showCommonDialog(SetingActivity.this, Gravity.CENTER, false,
                        desc, tag, new DialogUtil.MakeSureClick() {

                            @Override
                            public void onMakeSureClickListener() {
                                ToastUtil.showMessage("开始下载新版本...");
                                Intent intent = new Intent(SetingActivity.this, DownLoadApkService.class);
                                intent.putExtra("url", url);
                                startService(intent);
                            }
                        });

    }

    private void processData(String toString) {
        // The reply is parsed again from its JSON text into ApkInfoBean.
        fromjson = BaseApplication.getGson().fromJson(toString, ApkInfoBean.class);
        Log.d("fromjson---", fromjson.toString() + "---" + CommomUtil.getVersionCode(getApplicationContext()));
        if (fromjson != null) {
            updateinfo = fromjson.getUpdateinfo();
            if (updateinfo != null) {
                // Any difference, not only a higher server number, shows the dialog: an installed
                // code of 12 against a server value of "11" still asks the user to update.
                if (CommomUtil.getVersionCode(getApplicationContext()) != Integer.parseInt(updateinfo.getVersionNumber())) {
                    showUpdateDialog(updateinfo.getDesc(), updateinfo.getTag(), updateinfo.getUrl());

                } else {
                    ToastUtil.showMessage("当前已是最新版本");
                }
            }
        }
    }


    /**
     * The broadcast goes out first so that any registered receiver for "logout" can react. Then
     * the "userinfo" preferences are cleared synchronously with commit, the PrefUtils store is
     * cleared, and the Umeng analytics agent is told the process is ending before the screen
     * closes.
     */
    private void logout() {
        Intent intent = new Intent();
        intent.setAction("logout");
        sendBroadcast(intent);
        settings = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        settings.edit().clear().commit();
        PrefUtils.removeAll(this);
        MobclickAgent.onKillProcess(this);
        finish();

    }

    /**
     * Static helper that needs a view with focus in act, because it takes the window token from
     * that view.
     */
    public static void hideSoftKeyboard(Activity act) {
        InputMethodManager im = (InputMethodManager) act.getSystemService(INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
    }

    /**
     * Dismisses the progress dialog only if it was created and is showing.
     */
    private void hideDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * The dialog is created on first use and reused after that.
     */
    private void showPdialog() {
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    /**
     * Any exception is swallowed, including the one raised when no view has focus and
     * getCurrentFocus returns null.
     */
    public void hideKb() {
        try {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);

        } catch (Exception e) {

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on request code 8 with RESULT_OK and a non-null intent; in that case it just
        // hides the keyboard.
        if (requestCode == 8 && resultCode == RESULT_OK && data != null) {
            data.getStringExtra("userId");
            data.getStringExtra("password");
            hideKb();

        }
    }
}
