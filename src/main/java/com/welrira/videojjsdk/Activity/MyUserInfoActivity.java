/*
 * Profile and settings screen. It shows the avatar, nickname, gender and cache size read from
 * preference storage, and it launches editors, a gender picker, a photo picker, an update check
 * and logout. Avatar and gender changes go to the same user-update endpoint through the shared
 * async HTTP client; on success the new value is saved to preferences and setViewDate redraws the
 * screen from them. The photo flow runs from showPhotoSelect through CameraProxy and
 * onActivityResult (which forwards to cp.onResult) back into onSuccess, which uploads the cropped
 * file. The update check compares the installed version code with the server's number and can
 * start DownLoadApkService.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.fragment.five.activity.AdviceActivity;
import com.welrira.videojjsdk.bean.ApkInfoBean;
import com.welrira.videojjsdk.bean.UserBean;
import com.welrira.videojjsdk.service.DownLoadApkService;
import com.welrira.videojjsdk.utils.CameraUtil.CameraProxy;
import com.welrira.videojjsdk.utils.CameraUtil.CameraResult;
import com.welrira.videojjsdk.utils.CommomUtil;
import com.welrira.videojjsdk.utils.DialogUtil;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileNotFoundException;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implementing CameraResult lets CameraProxy report back through onSuccess with a cropped image
 * path or onFail with a message.
 */
public class MyUserInfoActivity extends Activity implements CameraResult{

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.activity_main_info_img_ico)
    ImageView activityMainInfoImgIco;
    @Bind(R.id.activity_main_information_head)
    RelativeLayout activityMainInformationHead;
    @Bind(R.id.tv_this)
    TextView tvThis;
    @Bind(R.id.TV_name)
    TextView TVName;
    @Bind(R.id.activity_main_information_name)
    RelativeLayout activityMainInformationName;
    @Bind(R.id.my_user_sex)
    TextView myUserSex;//我的性别
    @Bind(R.id.activity_main_information_gender)
    RelativeLayout activityMainInformationGender;
    @Bind(R.id.now_parent_citys)
    TextView nowParentCitys;
    @Bind(R.id.activity_main_information_area)
    RelativeLayout activityMainInformationArea;
    @Bind(R.id.now_parent_tag)
    TextView nowParentTag;
    @Bind(R.id.activity_main_tag_area)
    RelativeLayout activityMainTagArea;
    @Bind(R.id.setting_about)
    RelativeLayout settingAbout;
    @Bind(R.id.clean_cache_tvName)
    TextView cleanCacheTvName;
    @Bind(R.id.clean_cache)
    RelativeLayout cleanCache;
    @Bind(R.id.setting_update)
    RelativeLayout settingUpdate;
    @Bind(R.id.red_btn)
    TextView redBtn;
    /**
     * Holds the Intent that launched this screen and is reused to start other screens, so its
     * original extras travel with them. The "type" extra added for the tag screen also stays on it
     * for every later launch.
     */
    private Intent intent;
    /**
     * Created in onCreate before any click can happen. onActivityResult calls it on every result,
     * so it must never be null there.
     */
    private CameraProxy cp;
    private AlertDialog dialog;
    /**
     * Filled by setViewDate from preferences, defaulting to "-1". updateSex sends this cached
     * value.
     */
    private String userid;
    private SharedPreferences settings;
    private String NickName;
    private UserBean userdata;
    private String imgurl;
    private AlertDialog dialogs;
    private String Sex;
    /**
     * Public and taken from BaseApplication in onCreate, then fetched again in checkUpdate. Every
     * request in this class goes through it.
     */
    public AsyncHttpClient client;
    private String url;
    private ApkInfoBean fromjson;
    private ApkInfoBean.UpdateinfoBean updateinfo;
    private String mobilephone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_information);
        // Binding must follow setContentView, because the generated binder looks up the ids in the
        // inflated layout.
        ButterKnife.bind(this);
        intent = getIntent();
        titleBarBackTvName.setText("个人资料");
        redBtn.setText("退出星辰运动");
        client = BaseApplication.getClient();
        // The activity is passed twice: once as the host that starts the picker or camera, and
        // once as the CameraResult callback.
        cp = new CameraProxy(this, this);
        // Needs the bound views, so it runs last in onCreate.
        setViewDate();
    }

    //显示缓存大小和用户资料
    private void setViewDate() {
        // The size comes from FileUtils and is shown with an " MB" suffix. Clearing the cache
        // later just writes "0.0 MB" here without measuring again.
        cleanCacheTvName.setText(FileUtils.getCacheSize(this) + " MB");
        userid = PrefUtils.getString("userId", "-1", getApplicationContext());
        NickName = PrefUtils.getString("username", "", getApplicationContext());
        String sexs = PrefUtils.getString("sex", "男", getApplicationContext());
        // updateSex stores "1" or "0". Only "1" gives the first label; any other stored text,
        // including this call's default, gives the second.
        Sex = sexs.equals("1") ? "男" : "女";
        TVName.setText(NickName);
        myUserSex.setText(Sex);
        imgurl = PrefUtils.getString("userimg", "", getApplicationContext());
        // With no stored image URL, Glide is not called and the layout's own image stays in place.
        if (!TextUtils.isEmpty(imgurl)) {
            GlideUtils.showIcon(this, imgurl, activityMainInfoImgIco);//显示头像

        }
    }

    /**
     * The binder routes all ten listed ids to this method. An id added here also needs a case in
     * the switch, or its click falls into default and does nothing.
     */
    @OnClick({R.id.activity_main_information_area,//地址管理
            R.id.activity_main_information_head,//头像
            R.id.activity_main_information_name,//名字
            R.id.activity_main_information_gender,//性别
            R.id.activity_main_tag_area,//擅长领域
            R.id.red_btn,//退出登录
            R.id.setting_about,
            R.id.title_bar_back,
            R.id.clean_cache,
            R.id.setting_update,
    })
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                // Reports RESULT_OK to whichever screen started this one for a result.
                setResult(RESULT_OK);
                finish();
                break;

            case R.id.activity_main_information_head://头像
                showPhotoSelect();
                break;
            case R.id.activity_main_information_name://名字
                // Reuses the launch Intent with a new target class. Request code 8 makes
                // onActivityResult call setViewDate, so an edited name is read back from
                // preferences.
                intent.setClass(getApplicationContext(), UserInfoActivity.class);
                startActivityForResult(intent, 8);
                break;
            case R.id.activity_main_information_gender://性别
                selectGender();
                break;

            case R.id.activity_main_information_area://收货地址
                intent.setClass(getApplicationContext(), MyShipAddressActivity.class);
                startActivity(intent);
                break;
            case R.id.activity_main_tag_area://擅长领域
                intent.setClass(getApplicationContext(), SetTagActivity.class);
                // The extra is put on the shared field intent, so it stays set for any later
                // launch that reuses intent.
                intent.putExtra("type", 1);
                startActivity(intent);
                break;

            case R.id.red_btn://退出登录
                logout();
                break;

            case R.id.setting_about://意见反馈
                // This local Intent shadows the field, so the feedback screen starts without the
                // extras carried by the launch Intent.
                Intent intent = new Intent(this, AdviceActivity.class);
                startActivity(intent);
                break;
            case R.id.clean_cache://清理缓存
                FileUtils.cleanCache(getApplicationContext());
                ToastUtil.showMessage("清理缓存完成");
                cleanCacheTvName.setText("0.0 MB");
                break;

            case R.id.setting_update://检查更新
                checkUpdate();
                break;
            default:
                break;
        }
    }

    /**
     * 检查更新
     */
    private void checkUpdate() {


        // Posts type=1 to the APK-info endpoint. The reply is handled only when its status is
        // "success"; any other status is ignored without a message.
        url = Constants.GETAPKINFO;
        RequestParams params = new RequestParams();
        params.put("type", 1);
        client = BaseApplication.getClient();
        client.post(url, params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    processDataUpdate(response.toString());
                    return;
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void processDataUpdate(String response) {
        // Gson maps the whole success response onto ApkInfoBean. Only its updateinfo part is used
        // below.
        fromjson = BaseApplication.getGson().fromJson(response, ApkInfoBean.class);//版本
        Log.d("fromjson---", fromjson.toString() + "---" + CommomUtil.getVersionCode(getApplicationContext()));//获取当前版本
        if (fromjson != null) {
            updateinfo = fromjson.getUpdateinfo();
            if (updateinfo != null) {
                // Any difference triggers the dialog, whether the server number is higher or
                // lower. For example, installed 12 against "13" shows the dialog, and against "12"
                // it shows the toast. parseInt throws NumberFormatException if versionNumber is
                // not a whole number.
                if (CommomUtil.getVersionCode(getApplicationContext()) != Integer.parseInt(updateinfo.getVersionNumber())) {//版本号不相同
                    //提示更新
                    showUpdateDialog(updateinfo.getDesc(), updateinfo.getTag(), updateinfo.getUrl());
                } else {//相同不更新
                    ToastUtil.showMessage("当前已是最新版本");
                }
            }
        }
    }

    private void showUpdateDialog( String desc, String tag, String url) {
        // Confirming starts DownLoadApkService with the download URL. The url parameter shadows
        // the field of the same name.
        DialogUtil.showCommonDialog(this, 17, false,desc, tag, new DialogUtil.MakeSureClick() {
            @Override
            public void onMakeSureClickListener() {
                ToastUtil.showMessage("开始下载新版本...");
                Intent intent = new Intent(MyUserInfoActivity.this, DownLoadApkService.class);
                intent.putExtra("url", url);
                startService(intent);
            }
        });

    }

    /**
     * Order matters. The "logout" broadcast goes out first so receivers react while the data still
     * exists, then both preference stores are wiped, the analytics agent is told the process is
     * ending, and the screen closes.
     */
    private void logout() {
        Intent intent = new Intent();
        intent.setAction("logout");
        sendBroadcast(intent);
        settings = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // commit writes synchronously, so the "userinfo" file is already empty before finish runs.
        settings.edit().clear().commit();
        PrefUtils.removeAll(this);
        MobclickAgent.onKillProcess(this);
        finish();
    }


    /**
     * 显示要选择是从相册还是拍照选择图片
     */
    private void showPhotoSelect() {
        // Item index 0 picks from the album and index 1 takes a photo. Both pass CameraProxy an
        // output path in the external cache directory, named from the current time in milliseconds
        // so each pick gets a new file.
        dialog = new AlertDialog.Builder(this).setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        cp.getPhoto2AlbumCrop(new File(getExternalCacheDir(), System.currentTimeMillis()+"" + ".jpg").getAbsolutePath());
                        break;
                    case 1:
                        cp.getPhoto2CameraCrop(new File(getExternalCacheDir(), System.currentTimeMillis()+"" + ".jpg").getAbsolutePath());
                        break;
                }
            }

        }).show();
    }

    //选择性别
    private void selectGender() {

        // Kept in a field so that updateSex, called from either row's listener, can dismiss it.
        dialogs = new AlertDialog.Builder(this).create();
        LayoutInflater inflater = getLayoutInflater();
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        View view = inflater.inflate(R.layout.my_dialog_layout, null);
        RelativeLayout relative_man = (RelativeLayout) view.findViewById(R.id.my_dialog_man);
        RelativeLayout relative_women = (RelativeLayout) view.findViewById(R.id.my_dialog_wemon);

        relative_man.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" stands for male and "0" for female, matching what setViewDate and the
                // request expect.
                updateSex("1");
            }
        });
        relative_women.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateSex("0");
            }
        });
        view.setLayoutParams(params);
        dialogs.setView(view);
        dialogs.show();
    }
    //修改性别
    private void updateSex(final String sex) {
        RequestParams params = new RequestParams();
        params.put("userId", userid);
        params.put("gender", sex);//1是男0是女
        // The preference and the label change only when status is "success". The server's Message
        // is shown as a toast on every reply, successful or not.
        client.post(Constants.UPDATEUSERINFO, params, new JsonHttpResponseHandler(){

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    PrefUtils.putString("sex", sex, getApplicationContext());
                    myUserSex.setText(sex.equals("1") ? "男" : "女");
                }
                ToastUtil.showMessage(response.optString("Message"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);

            }
        });
        // Dismissed right after the request is queued, before any reply, so the dialog closes even
        // if the update later fails.
        dialogs.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to CameraProxy first, which calls onSuccess or onFail for its own
        // picker and crop requests. Request 8 then reloads the profile whatever resultCode it
        // returned with.
        cp.onResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 8:
                setViewDate();
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void UpdateAvater(String imgPath) {
        RequestParams params = new RequestParams();
        // userId is read again from preferences here instead of using the cached userid field.
        params.put("userId", PrefUtils.getString("userId", "-1", getApplicationContext()));

        try {
            // If the file cannot be found, the exception is only printed and the request is still
            // posted with just userId.
            params.put("file", new File(imgPath));//图片
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        client.post(Constants.UPDATEUSERINFO, params, new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    // processData parses the reply as UserBean, stores data.headImage under
                    // "userimg" and calls setViewDate, which reloads the avatar from that URL.
                    processData(response.toString());
                }
                ToastUtil.showMessage(response.optString("Message"));

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void processData(String response) {
        userdata = BaseApplication.getGson().fromJson(response, UserBean.class);//用户
        Log.d("userdata---", userdata.toString());
        if (userdata != null) {
            if (userdata.data != null) {
                PrefUtils.putString("userimg", userdata.data.headImage,this);
                setViewDate();
            }

        }
    }

    @Override
    public void onSuccess(String path) {
        UpdateAvater(path);//更新头像
    }


    @Override
    public void onFail(String msg) {
        // Shows CameraProxy's failure text as it is; the avatar and the preferences are left
        // unchanged.
        ToastUtil.showMessage(msg);
    }

}
