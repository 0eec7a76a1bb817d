/*
 * Intro step of the big-V verification flow. It sets the title, labels the red button as the next
 * step, and on that button's tap opens BigVOuthenDetailActivity. This activity is not finished, so
 * it stays on the back stack beneath the detail form.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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

public class BigVOuthenActivity extends BaseActivity {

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
    private String url;
    private String advicecontent;
    private String phonenum;


    @Override
    protected int getLayout() {
        return R.layout.activity_bigvohtuen;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The title is set in code, and the detail screen sets the same title.
        titleBarBackTvName.setText("大V认证");
        redBtn.setText("下一步");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }




    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Only the red button is routed here, and this class has no handler for the back bar.
     */
    @OnClick({R.id.red_btn})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.red_btn:
                startActivity(new Intent(this, BigVOuthenDetailActivity.class));
                break;

        }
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
}
