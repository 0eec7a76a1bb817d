/*
 * Runs a password-reset screen. The user enters a phone number, asks the server for a verification
 * code, then submits that code with a new password typed twice. onClick is the single entry for
 * the four bound controls and dispatches by view id: code requests go through getvalidatecode, and
 * submission goes through validate and then AddUser. Both network calls use the shared
 * AsyncHttpClient from BaseApplication and report results through toasts. phoneNumber, passWord
 * and validatecode are refreshed from the edit texts on each click and read later by AddUser and
 * its callback.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.WelriRaUserBean;
import com.welrira.videojjsdk.utils.DES3;
import com.welrira.videojjsdk.utils.LoginUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;
import org.json.JSONObject;

public class FindPwdActivity extends Activity{
    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.activity_regist_name_edt)
    EditText activityRegistNameEdt;

    @Bind(R.id.activity_regist_validate_edt)
    EditText activityRegistValidateEdt;

    @Bind(R.id.btn_validate)
    Button btnValidate;
    @Bind(R.id.get_validatecode)
    LinearLayout getValidatecode;
    @Bind(R.id.activity_regist_pass_edt)
    EditText activityRegistPassEdt;
    @Bind(R.id.activity_regist_pass_edt_agin)
    EditText activityRegistPassEdtAgin;
    @Bind(R.id.red_btn)
    TextView redBtn;
    /**
     * These hold trimmed input snapshots that are overwritten on each relevant click. AddUser and
     * its success callback read them, so they carry the values from the last validate call.
     */
    private String phoneNumber;
    private String passWord;
    private String passWordone;
    private String validatecode;
    /**
     * The launching intent is kept so the success callback can attach the phone and password to it
     * as result extras.
     */
    private Intent intent;
    public AsyncHttpClient client;
    private WelriRaUserBean fromjson;
    private static final String TAG = "RegistActivity";




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because the binder looks up each field's
        // view in it and fails on any missing id.
        setContentView(R.layout.activity_findpwd);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        client=BaseApplication.getClient();
        intent=this.getIntent();
        // The title labels and submit text are set in code rather than in the layout.
        titleBackTvName.setText("返回");
        titleBarBackTvName.setText("找回密码");
        redBtn.setText("确定");
    }

    /**
     * Any failure is swallowed, including a null getCurrentFocus when no view has focus, so hiding
     * the keyboard cannot crash the screen.
     */
    private void hideKb() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }
    @OnClick({R.id.title_back_tvName, R.id.red_btn,
            R.id.get_validatecode, R.id.btn_validate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.red_btn:
                validate();
                break;
            case R.id.title_back_tvName:
                finish();
                break;
            // The get_validatecode row and btn_validate run the same code request, so either
            // control works. An empty trimmed phone number only shows a prompt and sends nothing.
            case R.id.get_validatecode:
                phoneNumber = activityRegistNameEdt.getText().toString().trim();
                if(!TextUtils.isEmpty(phoneNumber)) {
                    getvalidatecode();
                }else {
                    ToastUtil.showMessage("请输入手机号");
                }
                break;
            case R.id.btn_validate:
                phoneNumber = activityRegistNameEdt.getText().toString().trim();
                if(!TextUtils.isEmpty(phoneNumber)) {
                    getvalidatecode();
                }else {
                    ToastUtil.showMessage("请输入手机号");
                }
        }
    }
    /**
     * Posts the trimmed phone number to the code endpoint. The status field of the JSON reply
     * decides which toast is shown.
     */
    private void getvalidatecode() {
        String phone=null;
        try {
            phone = DES3.encode(phoneNumber);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d("phone",phone);
        final String url = Constants.GETVALIDATETOFIND;
        Log.d("url------",url);
        RequestParams params = new RequestParams();
        params.put("phoneNum", phoneNumber);
        Log.d("para------",params.toString() );
        client.post(url,params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString returns an empty string when status is missing, so such a reply falls
                // to the failure toast instead of throwing.
                if (response.optString("status").equals("success")){
                    //验证码发送结果
                    //验证码倒计时
                    LoginUtil.waitCodeAsyn(btnValidate);
                    ToastUtil.showMessage("验证码已发送至您的手机,请及时查看");
                }else{
                    ToastUtil.showMessage("获取验证码失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // This overload handles failures whose error body parsed as a JSON object. The
                // toast takes a string resource id.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }
    /**
     * Checks run in a fixed order and stop at the first problem they report: password presence and
     * length, then phone and code presence, then the confirmation's presence, length and equality.
     * AddUser is reached only when the password has 6 to 20 characters, phone and code are
     * non-empty, and the confirmation equals the password. For example, "abc12" stops at the
     * length check because 5 < 6.
     */
    private void validate() {
        phoneNumber = activityRegistNameEdt.getText().toString().trim();
        passWord = activityRegistPassEdt.getText().toString().trim();
        validatecode = activityRegistValidateEdt.getText().toString().trim();
        passWordone=activityRegistPassEdtAgin.getText().toString().trim();
        if(TextUtils.isEmpty(passWord)) {
            ToastUtil.showMessage("请输入密码");
        } else if(passWord.length()<6) {
            ToastUtil.showMessage("密码不能少于6位");
        } else {
            if(passWord.length()>20) {
                ToastUtil.showMessage("密码不能多于20位");
            } else if(TextUtils.isEmpty(phoneNumber)) {
                ToastUtil.showMessage("请输入手机号");
                return;
            } else if(TextUtils.isEmpty(validatecode)) {
                ToastUtil.showMessage("请输入验证码");
                return;
            }
            if(TextUtils.isEmpty(passWordone)) {
                ToastUtil.showMessage("请输入第二次密码");
            }else if(passWordone.length()<6) {
                ToastUtil.showMessage("第二次密码不能少于6位");
            }else if(passWordone.length()>20) {
                ToastUtil.showMessage("第二次密码不能多于20位");
            }else if (!passWordone.equals(passWord)){
                ToastUtil.showMessage("两次密码不一致");
            }
            else {
                AddUser();
            }
        }
    }
    /**
     * Returns the MD5 digest of the string's UTF-8 bytes as 32 lowercase hex digits. Both checked
     * exceptions are rethrown unchecked, since the algorithm and charset are expected to exist.
     */
    public static String md5(String string){
        byte[] hash;
        try {
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash)
        {
            // Masking with 0xFF turns a signed byte such as -1 into 255, and bytes under 16 get a
            // leading zero so each byte gives two digits. For example, 0x0A gives "0a" and -1
            // gives "ff".
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }
        return hex.toString();
    }
    /**
     * Sends the phone, the code and a hash of the new password to the reset endpoint. The hash is
     * md5 of the password followed by the phone number: password "secret1" with phone "555" hashes
     * the string "secret1555". The raw password is not among the request parameters.
     */
    private void AddUser() {
        final String url = Constants.FINDPWD;
        String passwodmd5=md5(passWord+phoneNumber);
        RequestParams params = new RequestParams();
        params.put("phoneNum", phoneNumber);
        params.put("passWord", passwodmd5);
        params.put("code", validatecode);
        Log.d("url------",url);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if (response.optString("status").equals("success")){
                    ToastUtil.showMessage(response.optString("status"));
                    // On success, the launching intent carries userId and password back as the
                    // activity result before the screen closes.
                    setResult(Activity.RESULT_OK, intent.putExtra("userId", phoneNumber)
                            .putExtra("password",passWord));
                    ToastUtil.showMessage("修改密码成功");
                    finish();
                } else {
                    ToastUtil.showMessage("修改密码失败");
                }
                // responsedata runs for both status outcomes. It also runs after finish, which
                // only schedules the close, so the reply is parsed either way.
                responsedata(response.toString());
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }
    /**
     * Parses the whole reply with the shared Gson into a WelriRaUserBean and keeps it in fromjson.
     * Here the object is only logged.
     */
    private void responsedata(String response) {
        //获取共享的Gson
        Gson gson = BaseApplication.getGson();
        //开始将结果转为对象
        fromjson = gson.fromJson(response, WelriRaUserBean.class);
        Log.d("feiliuserbean", fromjson.toString());

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the screen explicitly, and the default key handling still runs
        // afterwards.
        if (keyCode==event.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }



}
