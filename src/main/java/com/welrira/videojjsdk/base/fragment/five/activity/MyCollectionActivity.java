/*
 * Shows the user's saved items as two swipeable pages under a fixed tab bar. initView binds the
 * views, builds the list of fragments, wraps it in a pager adapter together with the tab titles,
 * and links the tab bar to the pager. The back button finishes the activity.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.five.adapter.personAdapter;
import com.welrira.videojjsdk.base.fragment.five.personfragment.invitationCollectFragment;
import com.welrira.videojjsdk.base.fragment.five.personfragment.stadiumCollectFragment;

import java.util.ArrayList;

public class MyCollectionActivity extends BaseActivity {

    @Bind(R.id.title_bar_back)//返回按钮
            LinearLayout titleBarBack;
    @Bind(R.id.title_back_tvName)//标题
            TextView titleBackTvName;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    private String phonenum;
    private String advicecontent;
    private String url;
    /**
     * Index 0 is the posts fragment and index 1 is the venues fragment, matching the title array
     * by position.
     */
    private ArrayList<Fragment> fragments;
    private personAdapter pagerAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_mycollection;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        titleBarBackTvName.setText("我的收藏");
        fragments = new ArrayList<>();
        fragments.add(0, new invitationCollectFragment());
        fragments.add(1, new stadiumCollectFragment());
        // The titles array is paired with the fragments by position, so reordering one of them
        // requires reordering the other.
        pagerAdapter = new personAdapter(getSupportFragmentManager(), fragments, MyCollectionActivity.this, new String[]{"帖子", "场馆"});
        viewpager.setAdapter(pagerAdapter);
        // The TabLayout builds its tabs from the pager adapter's page titles and stays in step
        // with swipes.
        tabLayout.setupWithViewPager(viewpager);
        // In fixed mode both tabs are visible at once and share the width of the bar, instead of
        // scrolling.
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

    }

    @Override
    protected void onActivityDestroy() {

        ButterKnife.unbind(this);
    }

    @OnClick({R.id.title_bar_back})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_back:
                finish();
                break;
        }
    }

    /**
     * The activity must have a focused view, or getCurrentFocus returns null and the chained call
     * throws.
     */
    public static void hideSoftKeyboard(Activity context) {
        InputMethodManager inputManger = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManger.hideSoftInputFromWindow(context.getCurrentFocus()
                .getWindowToken(), 0);
    }
}
