/*
 * Base for the main screen's pages. The constructor stores the activity, takes the shared Gson,
 * reads the saved user id and inflates a common layout at once. Subclasses fill the page in
 * initData and may pass action names to registerReceiver. The internal receiver drops itself on
 * the first broadcast it gets and hands intents that carry an action to handleReceiver.
 */
package com.welrira.videojjsdk.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.google.gson.Gson;

/**
 * 视图BasePage 是程序主界面的父界面、标签 一个registerbroadcast
 */
public abstract class BasePager {
    public Activity mActivity;
    public View mRootView;
    public TextView tvTitletj;
    public TextView tvTitlerd;
    public FrameLayout flContent;
    public LinearLayout titlebar;
    public ImageView btntag;

    public String MyId;
    public Gson gson;
    public Intent intent;

    private InternalReceiver internalReceiver;

    public BasePager(Activity activity) {
        mActivity = activity;
        gson = BaseApplication.getGson();
        intent = new Intent();
        // Falls back to "-1" when no "userId" value is saved.
        MyId=PrefUtils.getString("userId","-1",activity.getApplicationContext());
        initView();// 先实例化画面的视图。
    }

    /**
     * Runs from the constructor, so an override of initView executes before the subclass's own
     * field initializers.
     */
    public void initView() {
        mRootView = View.inflate(mActivity, R.layout.base_pager, null);
        titlebar= (LinearLayout) mRootView.findViewById(R.id.title_bar);
        tvTitletj= (TextView) mRootView.findViewById(R.id.tv_titletj);
        tvTitlerd= (TextView) mRootView.findViewById(R.id.tv_titlerd);
        flContent= (FrameLayout) mRootView.findViewById(R.id.fl_content);
        btntag= (ImageView) mRootView.findViewById(R.id.btn_mytag);
    }

    /**
     * 初始化数据, 子类必须实现
     */
    public abstract void initData();

    /**
     * 动态注册广播
     */
    protected final void registerReceiver(String[] actions) {
        // A null array registers nothing and leaves any earlier registration as it is.
        if (actions != null) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }

            // The same receiver instance is reused for every call, so one pager owns at most one
            // receiver object.
            if(internalReceiver == null){
                internalReceiver = new InternalReceiver();
            }
            mActivity.registerReceiver(internalReceiver, filter);
        }
    }

    /**
     * Empty by default; it is reached only for a non-null intent whose action is non-null.
     */
    protected void handleReceiver(Context context, Intent intent) {
        //需要处理的子类自己重写

    }

    // 收到一次广播后即注销
    private class InternalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Unregistering before dispatch ends the registration even if handleReceiver throws;
            // call registerReceiver again to hear the next broadcast.
            context.unregisterReceiver(this);
            if (intent != null && intent.getAction() != null) {
                handleReceiver(context, intent);
            }
        }
    }
}
