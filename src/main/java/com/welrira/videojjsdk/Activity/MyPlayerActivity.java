/*
 * Hosts a LiveFragment that plays a live stream. The activity reads the stream title and URL from
 * the intent, passes them to the fragment as arguments with livetype 1, and adds the fragment to
 * the live_lin container. In landscape the container is stretched to fill the screen. The fragment
 * reports back through OnBackListener, and the activity finishes when told to.
 */
package com.welrira.videojjsdk.Activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welrira.videojjsdk.LiveFragment;
import com.welrira.videojjsdk.R;

/**
 * 直播播放主界面
 */
public class MyPlayerActivity extends FragmentActivity implements View.OnClickListener,LiveFragment.LiveInterface {

    @Bind(R.id.live_lin)
    LinearLayout liveLin;
    private String title,liveurl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myplayer);
        // Must follow setContentView so liveLin is found; the orientation check below uses it.
        ButterKnife.bind(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);//隐藏软键盘


        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            liveLin.setLayoutParams(layoutParams);
            Log.i("info", "landscape");
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            Log.i("info", "portrait");
        }


        Intent intent = getIntent();
        title = intent.getStringExtra("live_title");
        liveurl = intent.getStringExtra("live_url");
        Log.d("newsid", title + "  " + liveurl);
        // Only on first creation; after a recreation the fragment manager restores the existing
        // fragment, and adding another would stack a second player.
        if (savedInstanceState == null) {
            // Passes this activity as the LiveInterface so the fragment can call OnBackListener.
            LiveFragment mLiveFragment = new LiveFragment(this);
            Bundle mBundle = new Bundle();
            mBundle.putString("live_path", liveurl);
            mBundle.putString("title", title);
            mBundle.putInt("livetype",1);
            mLiveFragment.setArguments(mBundle);
            getSupportFragmentManager().beginTransaction().add(R.id.live_lin, mLiveFragment).commit();
        }

    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void OnBackListener(boolean isFinish) {
        // false keeps the activity open.
        if(isFinish){
            finish();
        }
    }
}
