/*
 * Hosts five tab fragments in one container and switches among them by showing one and hiding the
 * previous one, so each tab keeps its state. current indexes both TAB_IDS and mFragments and is
 * saved across recreation. A logout broadcast opens LoginActivity and closes this screen, and fine
 * location permission is requested at start if it is missing.
 */
package com.welrira.videojjsdk;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.welrira.videojjsdk.Activity.LoginActivity;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.first.AllNewsFragment;
import com.welrira.videojjsdk.base.fragment.five.WechatFiveTabFragment;
import com.welrira.videojjsdk.base.fragment.four.WechatFourTabFragment;
import com.welrira.videojjsdk.base.fragment.second.SheQuFragment;
import com.welrira.videojjsdk.base.fragment.thrid.LiveingFragment;
import com.welrira.videojjsdk.common.Constants;

import me.yokeyword.fragmentation.SupportActivity;
import me.yokeyword.fragmentation.SupportFragment;

/**
 * 主界面：资讯、社区、直播、场馆、我的 五个标签页，切换时只显示/隐藏
 */
public class MainActivity extends SupportActivity implements BaseLazyMainFragment.OnBackToFirstListener, View.OnClickListener {

    /**
     * The order must match mFragments, because index i in each array refers to the same tab.
     */
    private static final int[] TAB_IDS = {R.id.tab_main_news, R.id.tab_main_shequ, R.id.tab_main_live, R.id.tab_main_venue, R.id.tab_main_me};
    private SupportFragment[] mFragments = new SupportFragment[5];
    private int current;

    // 个人资料页退出登录时发出 Constants.LOGOUT
    private BroadcastReceiver logoutReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            startActivity(new Intent(MainActivity.this, LoginActivity.class));
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // A first start creates all five roots and loads them with index 0 shown.
        if (savedInstanceState == null) {
            mFragments[0] = AllNewsFragment.newInstance();
            mFragments[1] = new SheQuFragment();
            mFragments[2] = new LiveingFragment();
            mFragments[3] = WechatFourTabFragment.newInstance();
            mFragments[4] = WechatFiveTabFragment.newInstance();
            loadMultipleRootFragment(R.id.fl_main_container, 0, mFragments);
        } else {
            // After recreation the fragments already exist in the fragment manager, so looking
            // them up avoids adding duplicate copies.
            mFragments[0] = findFragment(AllNewsFragment.class);
            mFragments[1] = findFragment(SheQuFragment.class);
            mFragments[2] = findFragment(LiveingFragment.class);
            mFragments[3] = findFragment(WechatFourTabFragment.class);
            mFragments[4] = findFragment(WechatFiveTabFragment.class);
            current = savedInstanceState.getInt("main_tab");
        }
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        findViewById(TAB_IDS[current]).setSelected(true);
        // From API 33 the receiver is registered as not exported, so only broadcasts from inside
        // the app reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(logoutReceiver, new IntentFilter(Constants.LOGOUT), Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(logoutReceiver, new IntentFilter(Constants.LOGOUT));
        }
        // 场馆页要定位附近的场馆
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        }
    }

    @Override
    public void onClick(View v) {
        // The loop checks every id, and at most one id matches the clicked view.
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                showTab(i);
            }
        }
    }

    private void showTab(int position) {
        // Clicking the tab that is already shown is ignored.
        if (position == current) {
            return;
        }
        showHideFragment(mFragments[position], mFragments[current]);
        findViewById(TAB_IDS[current]).setSelected(false);
        findViewById(TAB_IDS[position]).setSelected(true);
        // current is updated last because the lines above still need the old index to hide and
        // deselect the previous tab.
        current = position;
    }

    @Override
    public void onBackToFirstFragment() {
        // Called by a child fragment to return to the news tab.
        showTab(0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this back so the same tab is selected after recreation.
        outState.putInt("main_tab", current);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        unregisterReceiver(logoutReceiver);
    }
}
