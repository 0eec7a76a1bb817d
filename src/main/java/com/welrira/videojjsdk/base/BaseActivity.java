/*
 * Shared activity setup: onCreate fills the intent, the application-wide HTTP client and Gson, and
 * the stored user id and name, then sets the layout from getLayout and only then calls initView,
 * so subclasses can use these fields and find views there. onDestroy calls onActivityDestroy
 * before the framework teardown. A single progress dialog is created lazily and reused.
 */
package com.welrira.videojjsdk.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.PrefUtils;

/**
 * 页面基类：设置布局后调用 initView，销毁时调用 onActivityDestroy
 */
public abstract class BaseActivity extends FragmentActivity {

    protected Intent intent;
    protected AsyncHttpClient client;
    protected Gson gson;
    /** 当前登录用户 id，未登录为 "-1" */
    protected String MyId;
    protected String MyName;
    protected Bundle savedInstanceState;

    private ECProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.savedInstanceState = savedInstanceState;
        intent = getIntent();
        client = BaseApplication.getClient();
        gson = BaseApplication.getGson();
        // Read once at creation; a later login or logout is not seen until the activity is created
        // again.
        MyId = PrefUtils.getString("userId", "-1", this);
        MyName = PrefUtils.getString("username", "", this);
        setContentView(getLayout());
        initView();
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so subclass cleanup still works on a live activity.
        onActivityDestroy();
        super.onDestroy();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void onActivityDestroy();

    public void showPDialog(int msgRes) {
        // The message is fixed when the dialog is first created; later calls with another msgRes
        // show the first message.
        if (pDialog == null) {
            pDialog = new ECProgressDialog(this, msgRes);
        }
        pDialog.show();
    }

    /**
     * Does nothing if the dialog was never created or is not showing.
     */
    public void hintDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }
}
