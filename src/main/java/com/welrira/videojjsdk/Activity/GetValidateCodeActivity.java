/*
 * Asks the server to send a verification code to the entered phone number. The type extra decides
 * the endpoint and the parameter form, and a missing type counts as registration. On a success
 * status the screen opens GETRegistPwdActivity with the phone and the type and then closes itself;
 * any other outcome shows a toast.
 */
package com.welrira.videojjsdk.Activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.common.Constants;
import com.welrira.videojjsdk.utils.DES3;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 注册 / 找回密码第一步：输入手机号获取验证码，成功后到 GETRegistPwdActivity 填验证码和密码。
 * extra type 为 "findpwd" 时是找回密码
 */
public class GetValidateCodeActivity extends Activity implements View.OnClickListener {

    private EditText phone_edt;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_getvalidatecode);
        type = getIntent().getStringExtra("type");
        // With this default, type is never null, so the equals calls below cannot throw.
        if (type == null) {
            type = "regist";
        }
        ((TextView) findViewById(R.id.title_bar_back_tvName)).setText(type.equals("findpwd") ? "找回密码" : "注册");
        phone_edt = (EditText) findViewById(R.id.edit_validatephone);
        findViewById(R.id.title_bar_back).setOnClickListener(this);
        findViewById(R.id.red_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.red_btn:
                String phone = phone_edt.getText().toString().trim();
                // The input is trimmed first, so a field of only spaces counts as empty and sends
                // no request.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtil.showMessage("请输入手机号");
                } else {
                    getvalidatecode(phone);
                }
                break;
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    private void getvalidatecode(final String phone) {
        String url;
        RequestParams params = new RequestParams();
        // Password recovery sends the plain number as phoneNum, while registration sends it
        // DES3-encoded as phoneNo.
        if (type.equals("findpwd")) {
            url = Constants.GETVALIDATETOFIND;
            params.put("phoneNum", phone);
        } else {
            url = Constants.GETREGISTCODE;
            try {
                params.put("phoneNo", DES3.encode(phone));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        BaseApplication.getClient().post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString gives an empty string when status is missing, so such a reply takes
                // the failure branch.
                if (response.optString("status").equals("success")) {
                    Intent intent = new Intent(GetValidateCodeActivity.this, GETRegistPwdActivity.class);
                    intent.putExtra("phonenum", phone);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    // Finishing here means going back from the next screen skips this one.
                    finish();
                } else {
                    ToastUtil.showMessage("获取验证码失败");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // HTTP failures end here with a network error toast and no navigation.
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }
}
