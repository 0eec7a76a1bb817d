/*
 * Lets the user edit their nickname and post it to the server. initView binds the views, then
 * fills the title, the button label and the edit box, which starts out holding MyName. Tapping the
 * red button runs onSave. onSave URL-encodes the typed name and posts it with MyId. If the reply's
 * status is "success", the reply is parsed, the decoded nickname is saved in preferences under
 * "username", Constants.RESULT_CODE is returned to the caller and the screen closes. A failed
 * request shows a network-error toast and leaves the screen open.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.UserBean;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import org.apache.http.Header;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.red_btn)
    TextView redBtn;
    @Bind(R.id.edit_myname)
    EditText editMyname;
    private String setType, URL_TYPE;
    /**
     * Holds the endpoint that onSave assigns just before posting.
     */
    private String url;
    private int code;
    private UserBean userdata;// 获取服务器上用户的数据
    private String GroupName;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initView() {
        // The views must be bound before setDate runs, because setDate writes straight into the
        // bound fields.
        ButterKnife.bind(this);
        setDate();
    }


    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }


    @OnClick({R.id.title_bar_back, R.id.red_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
            case R.id.red_btn:
                onSave();
                break;
        }
    }

    private void setDate() {
        titleBarBackTvName.setText("我的昵称");
        redBtn.setText("保存");
        // The box opens holding the current name, so saving without edits posts that same name
        // back.
        editMyname.setText(MyName);
    }

    private void onSave() {

        url = Constants.UPDATEUSERINFO;
        String myname = editMyname.getText().toString();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        try {
            // The name is percent-encoded as UTF-8, so "a b" becomes "a+b". processData decodes
            // the server's returned value the same way. If encoding throws, no nickName is added
            // and the request goes out without it.
            params.put("nickName", URLEncoder.encode(myname, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        Log.d("url+paras", url + " " + params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // optString gives "" when "status" is missing, so the equals check runs and fails.
                // Any status other than "success" leaves the screen open with no message.
                String status = response.optString("status");
                if (status.equals("success")) {
                    processData(response.toString());
                    // The result is set before finish so the calling screen receives
                    // Constants.RESULT_CODE.
                    setResult(Constants.RESULT_CODE);
                    ToastUtil.showMessage("修改成功");
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // Every failed request shows the same message whatever the status code.
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void processData(String data) {
        // The whole reply body is parsed with the shared Gson instance into a UserBean.
        userdata = BaseApplication.getGson().fromJson(data, UserBean.class);
        Log.d("userdata---", userdata.toString());
        if (userdata == null) {
            return;
        }
        if (userdata.data != null) {
            try {
                // The stored nickname is decoded from its URL form, so "a+b" is saved as "a b".
                // Nothing is saved when data is null.
                PrefUtils.putString("username", URLDecoder.decode(userdata.data.nickName.toString(), "UTF-8"), this);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }


        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }
}
