/*
 * Lets the user change the account password. onCreate binds the views, sets the title texts and
 * takes the shared HTTP client. A tap on the red button runs validate, which reads and trims the
 * three inputs and checks them, showing a toast and returning at most failures; if all checks pass
 * it calls updatePwd. updatePwd reads the stored phone number, hashes the old and new passwords
 * with md5 after appending that phone number, and posts them. On a success status it shows a toast
 * and finishes, and in every reply case it parses and logs the response.
 */
package com.welrira.videojjsdk.Activity;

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
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.WelriRaUserBean;
import com.welrira.videojjsdk.common.Constants;
import com.welrira.videojjsdk.utils.PrefUtils;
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

/**
 * Password change screen: it checks the three inputs before calling updatePwd, which sends the change.
 */
public class UpdatePwdActivity extends Activity {
    private static final String TAG = "RegistActivity";
    /**
     * Assigned in onCreate and used by updatePwd, so a request can only be made after onCreate has
     * run.
     */
    public AsyncHttpClient client;
    /**
     * Holds the most recent parsed reply from the password request.
     */
    private WelriRaUserBean fromjson;



    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.edt_oldpass)
    EditText edtOldpass;
    @Bind(R.id.edit_newpass)
    EditText editNewpass;
    @Bind(R.id.edit_newpassagin)
    EditText editNewpassagin;
    @Bind(R.id.red_btn)
    TextView redBtn;
    /**
     * These fields hold the trimmed inputs from the last validate call, and updatePwd hashes them.
     */
    private String passWord;
    private String passWordagin;
    private String validatecode;
    private String oldpwd;



    private Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updatepwd);
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The client comes from the application, so this screen shares it rather than owning its
        // own.
        client = BaseApplication.getClient();

        intent = getIntent();
        titleBackTvName.setText("返回");
        titleBarBackTvName.setText("修改密码");
        redBtn.setText("确定");

    }

    /**
     * 隐藏软键盘
     */
    private void hideKb() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.SHOW_FORCED);
        } catch (Exception ex) {

        }
    }

    @OnClick({R.id.red_btn, R.id.title_back_tvName})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.red_btn:
                validate();
                break;
            case R.id.title_back_tvName:
                finish();
                break;
            default:
                break;
        }
    }

    //验证信息
    private void validate() {
        // Trimming drops leading and trailing spaces; for example, " abc123 " is checked and
        // hashed as "abc123".
        oldpwd=edtOldpass.getText().toString().trim();
        passWord = editNewpass.getText().toString().trim();
        passWordagin= editNewpassagin.getText().toString().trim();
        // The old password is only checked for being empty and has no length rule.
        if (TextUtils.isEmpty(oldpwd)){
            ToastUtil.showMessage("请输入密码");
            return;
        }
        // Length is measured after trimming, so an empty new password also stops here, and so does
        // "12345".
        if (passWord.length() < 6) {

            ToastUtil.showMessage("密码不能少于6位");
            return;
        }
        if (passWord.length() > 20) {

            ToastUtil.showMessage("密码不能多于20位");
        }
        if (TextUtils.isEmpty(passWordagin)){
            ToastUtil.showMessage("请输入第二次密码");
            return;
        }
        if (passWordagin.length() < 6) {
            ToastUtil.showMessage("第二次密码不能少于6位");

            return;
        }
        if (passWordagin.length() > 20) {
            ToastUtil.showMessage("第二次密码不能多于20位");
            return;
        }
        // Both strings are already trimmed, so "abc123" and "abc123 " count as equal.
        if (!passWordagin.equals(passWord)){
            ToastUtil.showMessage("两次密码不一致");
            return;

        }
        updatePwd();


    }

    /**
     * Returns the MD5 digest of the UTF-8 bytes of s as 32 lowercase hex characters. A null s
     * throws a NullPointerException at getBytes.
     */
    public static String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance(MD5);
            digest.update(s.getBytes("UTF-8"));
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuilder hexString = new StringBuilder(2 * messageDigest.length);
            for (byte aMessageDigest : messageDigest) {
                // Masking turns the signed byte into 0..255; without it a byte of -1 would print
                // as "ffffffff".
                int b = aMessageDigest & 0xFF;
                // Values below 16 get a leading zero so that every byte takes two digits; for
                // example, 10 becomes "0a".
                if (b < 16) {
                    hexString.append("0");
                }
                hexString.append(Integer.toHexString(b));
            }
            return hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            // Java platforms are required to support MD5 and UTF-8, so these wrappers turn checked
            // exceptions that are not expected into unchecked ones.
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }
    }

    /**
     * Sends the new password the way FindPwdActivity does, with the old one in place of the code.
     */
    private void updatePwd() {
        // If no phone number was stored, this is an empty string, and the hashes then cover the
        // password alone.
        String phone = PrefUtils.getString("phonenum", "", this);
        RequestParams params = new RequestParams();
        params.put("phoneNum", phone);
        // The phone number is appended before hashing, so the same password gives different hashes
        // for different numbers; for example, password abc123 with phone 555 hashes the text
        // "abc123555".
        params.put("oldPassWord", md5(oldpwd + phone));
        params.put("passWord", md5(passWord + phone));
        client.post(Constants.FINDPWD, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // On success the activity finishes, but the rest of this callback still runs.
                if (response.optString("status").equals("success")) {
                    ToastUtil.showMessage("修改密码成功");
                    finish();
                } else {
                    ToastUtil.showMessage("修改密码失败");
                }
                // Runs after both branches, so the reply is parsed and logged whether or not the
                // change succeeded.
                responsedata(response.toString());
            }

            // Only the JSON object failure form is overridden here, so failures delivered as a
            // string or an array show no toast from this class.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void responsedata(String rawJsonResponse) {
        Gson gson = BaseApplication.getGson();
        // The reply is parsed with the shared Gson instance and the result is kept in fromjson
        // before being logged.
        fromjson = gson.fromJson(rawJsonResponse, WelriRaUserBean.class);
        Log.d("feiliuserbean",fromjson.toString());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key finishes the activity and is then still passed on to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
