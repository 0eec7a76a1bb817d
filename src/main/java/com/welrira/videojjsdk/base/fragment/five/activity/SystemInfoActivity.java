/*
 * Shows a static page with a title and a back control that finishes the activity; nothing is
 * loaded.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.view.View;
import android.widget.TextView;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;

/**
 * 系统消息。服务器没有系统消息的接口，页面只显示暂无消息
 */
public class SystemInfoActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        return R.layout.activity_systeminfo;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_bar_back_tvName)).setText("系统消息");
        findViewById(R.id.title_bar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Nothing is opened on this page, so there is nothing to release.
     */
    @Override
    protected void onActivityDestroy() {
    }
}
