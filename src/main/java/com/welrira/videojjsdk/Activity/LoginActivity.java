/*
 * Runs the login screen, which can log in with an account and password or through the QQ and
 * WEIXIN platforms. The account login hashes the password together with the username and posts
 * both to the login endpoint. The third-party login first runs OAuth verification through
 * UMShareAPI, then fetches the user profile and posts its token, name and icon to a second
 * endpoint. Both paths save the account on a "success" status and pass the response and the
 * handler to LoginUtil.goMainActivity. The handler reacts to message 1 by opening the next screen.
 * The username and password fields are shared state: they are set from the inputs, the intent
 * extras or an activity result, and login() then reads them.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.MainActivity;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.LoginUtil;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 登陆界面
 */
public class LoginActivity extends Activity implements View.OnClickListener {

    private ImageView img_weixinlogin,img_qqlogin;//微信，qq登陆
    private EditText phone_edt, pwd_edt;//手机号，密码输入框
    private TextView login_btn,txt_regist,txt_findpwd;//登陆按钮，注册入口，找回密码入口
    private ECProgressDialog dialog;//加载框
    private AsyncHttpClient client;//网络访问api
    /**
     * url, username and password are overwritten by each login path; login() reads username and
     * password, so they must be assigned before it is called.
     */
    private String url, username, password, phonenumber, pwd, account;//请求地址,用户输入用户名，密码
    /**
     * Backed by the private "userinfo" file; only the "account" key is read here, and
     * putsharepreference writes it.
     */
    private SharedPreferences settings;//临时保存数据，用户登陆界面用户名保存

    private UMShareAPI mShareAPI;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucentStatusBar(this, false);
        setContentView(R.layout.activity_login);
        // Must exist before any click or activity result, since both the OAuth buttons and
        // onActivityResult call into it.
        mShareAPI = UMShareAPI.get(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏软键盘
        settings = this.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        // Read before initView, which copies this value into the phone field; an empty string
        // leaves the field blank.
        account = settings.getString("account", "");//获取用户上次保存的用户名
        initView();
        phonenumber = getIntent().getStringExtra("userId");
        pwd = getIntent().getStringExtra("password");
        // Auto-login runs only when both extras are non-empty. It skips loginvalidate, so there is
        // no length check, no keyboard hiding and no progress dialog; hideDialog later handles the
        // missing dialog.
        if (!TextUtils.isEmpty(phonenumber) && !TextUtils.isEmpty(pwd)) {
            password = pwd;
            username = phonenumber;
            pwd_edt.setText(pwd);
            phone_edt.setText(phonenumber);
            login();
        }
        // Listeners are attached after a possible auto-login, so the request is already in flight
        // when the buttons become active.
        setLintener();
    }


    /**
     * 初始化控件
     */
    private void initView() {
        phone_edt = (EditText) findViewById(R.id.ET_phone);
        phone_edt.setText(account);
        pwd_edt = (EditText) findViewById(R.id.ET_userPass);

        login_btn = (TextView) findViewById(R.id.red_btn);
        login_btn.setText("登录");

        txt_regist = (TextView)findViewById(R.id.txt_regist);

        txt_findpwd = (TextView)findViewById(R.id.txt_findpwd);

        img_weixinlogin = (ImageView)findViewById(R.id.iv_login_weixin);
        img_qqlogin = (ImageView)findViewById(R.id.iv_login_qq);
    }


    /**
     * 监听
     */
    private void setLintener() {
        login_btn.setOnClickListener(this);
        txt_regist.setOnClickListener(this);
        txt_findpwd.setOnClickListener(this);
        img_weixinlogin.setOnClickListener(this);
        img_qqlogin.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.red_btn:
                // loginvalidate copies the trimmed inputs into username and password and shows the
                // progress dialog only when it returns true.
                if (loginvalidate()) {
                    login();
                }
                break;

            case R.id.txt_regist:
                Intent intent = new Intent(LoginActivity.this, GetValidateCodeActivity.class);
                startActivity(intent);
                break;

            case R.id.txt_findpwd:
                Intent intent1 = new Intent(LoginActivity.this, GetValidateCodeActivity.class);
                // Registration and password recovery open the same screen; only this "type" extra
                // tells them apart.
                intent1.putExtra("type", "findpwd");
                startActivity(intent1);
                break;
            case R.id.iv_login_weixin:
                SHARE_MEDIA weixin = SHARE_MEDIA.WEIXIN;
                // The outcome arrives in umAuthListener, which depends on onActivityResult
                // forwarding results to mShareAPI.
                mShareAPI.doOauthVerify(this, weixin, umAuthListener);
                break;
            case R.id.iv_login_qq:
                SHARE_MEDIA qq = SHARE_MEDIA.QQ;
                mShareAPI.doOauthVerify(this, qq, umAuthListener);
                break;
        }
    }

    /**
     * Does nothing when no dialog has been created yet or when it is not showing.
     */
    private void hideDialog() {
        if (dialog != null) {
            if (dialog != null && dialog.isShowing())
                dialog.dismiss();
        }
    }

    private void login() {
        url = Constants.APPLOGIN;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        // The hash input is the password followed by the username. For example, password "123456"
        // and username "13800000000" hash the string "12345613800000000".
        String md5Pwd = FindPwdActivity.md5(password + username);
        params.put("userName", username);
        params.put("passWord", md5Pwd);

        Log.d("url-------",url);

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString returns an empty string when "status" is absent, so a missing key
                // takes the failure branch.
                if (response.optString("status").equals("success")) {
                    putsharepreference();
                    LoginUtil.goMainActivity(LoginActivity.this, handler, response);
                    PrefUtils.putString("phonenum", username, LoginActivity.this);
                } else {
                    ToastUtil.showMessage("登录失败！");
                    // The dialog is hidden on both success and failure after this branch.
                    issure = false;
                }
                hideDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Transport or HTTP errors show only the network error text and close the dialog;
                // the preferences are left unchanged.
                ToastUtil.showMessage(R.string.NetWork_isError);
                hideDialog();
            }
        });
    }

    /**
     * Handles the OAuth verify step. Its success toast appears before any server login, and the
     * profile request chains into umAuthinfoListener.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        /**
         * @desc 授权成功的回调
         * @param platform 平台名称
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            Toast.makeText(getApplicationContext(), "登录成功", Toast.LENGTH_SHORT).show();
            mShareAPI.getPlatformInfo(LoginActivity.this, platform, umAuthinfoListener);
        }

        /**
         * @desc 授权错误的回调
         * @param platform 平台名称
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "登录失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 授权取消的回调
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "登录取消", Toast.LENGTH_SHORT).show();
        }
    };


    private UMAuthListener umAuthinfoListener = new UMAuthListener() {
        /**
         * @desc 获取用户信息成功的回调
         * @param platform 平台名称
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // Each platform keys its profile fields differently: QQ supplies openid, screen_name
            // and profile_image_url, and WEIXIN supplies unionid, nickname and headimgurl. Any
            // other platform posts nothing.
            if(platform == SHARE_MEDIA.QQ){
                if(data != null){
                    String thirdToken = data.get("openid");
                    String screen_name = data.get("screen_name");
                    String icon = data.get("profile_image_url");
                    postDatatoserver(thirdToken,screen_name,icon);
                    Log.d("data----------",data.toString());
                }
            }else if(platform == SHARE_MEDIA.WEIXIN){
                String thirdToken = data.get("unionid");
                String screen_name = data.get("nickname");
                String icon = data.get("headimgurl");
                postDatatoserver(thirdToken,screen_name,icon);
            }

        }

        /**
         * @desc 获取用户信息错误的回调
         * @param platform 平台名称
         * @param t 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "获取信息失败", Toast.LENGTH_SHORT).show();
        }

        /**
         * @desc 获取用户信息取消的回调
         * @param platform 平台名称
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "获取信息取消", Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Posts the third-party identity to APPTHREADLOGIN. On success it follows the same steps as
     * login(): save the account, hand off to LoginUtil and store the phone number.
     */
    private void postDatatoserver(String opeinid,String screen_name,String imageurl){
        url = Constants.APPTHREADLOGIN;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("thirdToken", opeinid);
        try {
            // The display name is URL-encoded as UTF-8 before it is sent; if encoding throws, the
            // name parameter is left out and the request still goes out.
            params.put("name", URLEncoder.encode(screen_name , "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        params.put("icon",imageurl);
        Log.d("url-------",url);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")) {
                    putsharepreference();
                    LoginUtil.goMainActivity(LoginActivity.this, handler, response);
                    PrefUtils.putString("phonenum", username, LoginActivity.this);
                } else {
                    ToastUtil.showMessage("登录失败！");
                    issure = false;
                    // In this path the dialog is hidden only on a non-success status.
                    hideDialog();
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
     * Stores the current username under "account" so the next launch prefills it, and drops any
     * stored "password" key. commit writes synchronously before the screen change.
     */
    private void putsharepreference() {
        SharedPreferences.Editor editor = settings.edit();
        editor.putString("account", username);
        editor.remove("password");
        editor.commit();
    }

    /**
     * The checks run in order, and only the first failing one shows a message: empty account, then
     * empty password, then a password under 6 characters. For example, "12345" passes the first
     * two checks and fails the length check. Only a full pass hides the keyboard and shows the
     * dialog.
     */
    private boolean loginvalidate() {
        boolean flag = false;
        username = phone_edt.getText().toString().trim();
        password = pwd_edt.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showMessage("请输入账号");
        } else if (TextUtils.isEmpty(password)) {
            ToastUtil.showMessage("请输入密码");
        } else if (password.length() < 6) {
            ToastUtil.showMessage("密码不能少于6位");
        } else {
            flag = true;
            hideKb();
            showPdialog();
        }
        return flag;
    }

    /**
     * The dialog is created once and reused on later logins.
     */
    private void showPdialog() {
        if (dialog == null) {
            dialog = new ECProgressDialog(this, R.string.please_wait);
        }
        dialog.show();
    }

    public void hideKb() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus can return null when nothing has focus; the resulting exception is
            // swallowed and the keyboard stays as it is.
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }



    private boolean issure = false;
    /**
     * Created with the main thread's looper when the activity is constructed, so its messages are
     * handled on the main thread.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            if (msg.what == 1) {
                //跳转主界面
                hideDialog();
                // Defaults to false, so without the flag the user goes to MainActivity. When it is
                // true, SetTagActivity opens once and the flag is cleared so later logins skip it.
                // Both paths finish this screen.
                boolean isfirstuser = PrefUtils.getBoolean("isFirstUse", false, LoginActivity.this);
                if (!isfirstuser) {
                    startActivity(new Intent(LoginActivity.this, MainActivity.class));
                    LoginActivity.this.finish();
                } else {
                    startActivity(new Intent(LoginActivity.this, SetTagActivity.class));
                    PrefUtils.putBoolean("isFirstUse", false, LoginActivity.this);
                    LoginActivity.this.finish();
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding this is what lets the UMShareAPI callbacks above fire after the platform
        // screen returns.
        mShareAPI.onActivityResult(requestCode, resultCode, data);
        // Request code 8 with RESULT_OK carries "userId" and "password" extras. These are logged
        // in directly without loginvalidate, so the dialog is shown here instead. It is shown
        // before the asynchronous response arrives, because that response is handled later on the
        // main thread.
        if (requestCode == 8 && resultCode == RESULT_OK) {
            if (data != null) {
                String username = data.getStringExtra("userId");
                String password = data.getStringExtra("password");
                this.password = password;
                this.username = username;
                pwd_edt.setText(password);
                phone_edt.setText(username);
                hideKb();
                login();
                showPdialog();
            }
        }
    }
}
