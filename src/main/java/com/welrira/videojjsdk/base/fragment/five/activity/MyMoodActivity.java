/*
 * Hosts one of five personal lists, choosing it from the integer "code" in the launching intent.
 * initView sets the matching title and, on a fresh start only, adds the matching fragment into the
 * container view. Codes 1 to 5 open posts, fans, follows, replies and received likes, in that
 * order. The back button finishes the activity.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.five.personfragment.MyMoodFragment;
import com.welrira.videojjsdk.base.fragment.five.personfragment.MyReceiveCommentFragment;
import com.welrira.videojjsdk.base.fragment.five.personfragment.MyReceivePraiseragment;
import com.welrira.videojjsdk.base.fragment.five.personfragment.focusToMeFragment;
import com.welrira.videojjsdk.base.fragment.five.personfragment.myfansFragment;

public class MyMoodActivity extends BaseActivity {

    @Bind(R.id.title_bar_back)//返回按钮
            LinearLayout titleBarBack;
    @Bind(R.id.title_back_tvName)//标题
            TextView titleBackTvName;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.ll_mymood)
    LinearLayout llMymood;
    private String phonenum;
    private String advicecontent;
    private String url;
    private MyMoodFragment invitation;
    /**
     * This is read once in initView and decides both the title and the fragment.
     */
    private int code;

    @Override
    protected int getLayout() {
        return R.layout.activity_mymood;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The default is -1 when the extra is absent. Any value outside 1 to 5 leaves the title
        // unset and the container empty.
        code = getIntent().getIntExtra("code", -1);
        if (code == 1) {
            titleBarBackTvName.setText("我的帖子");
            // After recreation the fragment manager restores the earlier fragment, so adding a new
            // one here would stack a second fragment in the container.
            if (savedInstanceState == null) {
                invitation = new MyMoodFragment();
                // commit schedules the transaction, so the fragment is attached after initView
                // returns rather than at once.
                getSupportFragmentManager().beginTransaction().add(R.id.ll_mymood, invitation).commit();
            }
        } else if (code == 2) {
            titleBarBackTvName.setText("我的粉丝");
            if (savedInstanceState == null) {
                myfansFragment fanfragment = new myfansFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.ll_mymood, fanfragment).commit();
            }
        } else if (code == 3) {
            titleBarBackTvName.setText("我的关注");
            if (savedInstanceState == null) {
                focusToMeFragment focusfragment = new focusToMeFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.ll_mymood, focusfragment).commit();
            }
        } else if (code == 4) {
            titleBarBackTvName.setText("回复我的");
            if (savedInstanceState == null) {
                MyReceiveCommentFragment receiveCommentFragment = new MyReceiveCommentFragment();
                getSupportFragmentManager().beginTransaction().add(R.id.ll_mymood, receiveCommentFragment).commit();
            }

        } else if (code == 5) {
            titleBarBackTvName.setText("收到的赞");
            if (savedInstanceState == null) {
                MyReceivePraiseragment receivePraiseFragment = new MyReceivePraiseragment();
                getSupportFragmentManager().beginTransaction().add(R.id.ll_mymood, receivePraiseFragment).commit();
            }
        }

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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment manager hands the result to the fragment that started the screen.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The activity must have a focused view; otherwise getCurrentFocus returns null and
     * getWindowToken throws.
     */
    public static void hideSoftKeyboard(Activity context) {
        InputMethodManager inputManger = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManger.hideSoftInputFromWindow(context.getCurrentFocus()
                .getWindowToken(), 0);
    }
}
