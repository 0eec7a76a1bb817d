/*
 * Feedback screen: the user types advice and an optional phone number, and the red submit button
 * posts them with the current user id to a server endpoint. onClick routes each tap. For the
 * submit button it first runs valedate, which copies both fields' text into member strings and
 * rejects empty advice, and only then does getdatafromserver build the request from those strings.
 * A success status shows a thank-you toast and closes the screen, while other replies and network
 * failures show an error toast. Each of the three overridden callbacks then calls hintDialog, and
 * the back bar simply finishes the activity.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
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
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 *意见反馈
 */
public class AdviceActivity extends BaseActivity {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.edit_advice)
    EditText editAdvice;
    @Bind(R.id.edit_phonenum)
    EditText editPhonenum;
    @Bind(R.id.red_btn)
    TextView redBtn;
    private String url;
    /**
     * advicecontent and phonenum are written by valedate and read by getdatafromserver, so a
     * request carries the text that was on screen at the last validation.
     */
    private String advicecontent;
    private String phonenum;


    @Override
    protected int getLayout() {
        return R.layout.activity_advice;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The label "提交" is set in code, so the layout's own text for this button is replaced.
        redBtn.setText("提交");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

    }

    /**
     * client and MyId are fields inherited from BaseActivity. The client comes from
     * BaseApplication each time, and the request is asynchronous, so this method returns before
     * any callback runs.
     */
    private void getdatafromserver() {
        url = Constants.ADVICETOSERVER;
        client=BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("userId",MyId);
        params.put("content",advicecontent);
        // The telephone key is added only for non-empty input. A blank phone box sends just userId
        // and content, while "13800000000" adds telephone=13800000000.
        if(!TextUtils.isEmpty(phonenum)){
            params.put("telephone",phonenum);
        }
        Log.d("url-------",url);
        Log.d("para----",params.toString());

        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {

                    // optString returns an empty string when status is absent, so a reply without
                    // a status field takes the failure toast instead of throwing.
                    if (response.optString("status").equals("success")) {
                        ToastUtil.showMessage("您的宝贵意见已经意见反馈给我们");
                        // finish does not stop this callback, so hintDialog below still runs after
                        // the screen starts closing.
                        AdviceActivity.this.finish();
                    } else {
                        ToastUtil.showMessage("获取失败！");
                    }

                hintDialog();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                // This covers an error response whose body parsed as JSON.
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });

    }


    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.red_btn,R.id.title_bar_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.red_btn:
                if(valedate()){
                    getdatafromserver();
                }

                break;
            case R.id.title_bar_back:
                AdviceActivity.this.finish();
                break;
        }
    }
    //上传信息的时候要验证信息的有效性
    private boolean valedate(){
        advicecontent=editAdvice.getText().toString();
        phonenum=editPhonenum.getText().toString();
        if(TextUtils.isEmpty(advicecontent)){
           ToastUtil.showMessage("内容不能为空");
            return false;
        }
        return true;
    }
    /**
     * Hides the input method for the view that currently holds focus in the given activity.
     */
    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(
                activity.getCurrentFocus().getWindowToken(), 0);
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
