/*
 * Detail form of the big-V verification: personal identity inputs plus three optional sections,
 * each opened or closed by tapping its header row. onClick keeps each section's check box and
 * container in step. A checked box goes with a VISIBLE container and an unchecked box with a GONE
 * one, as long as the two start in matching states. The red button, labelled as the confirm step,
 * is routed to onClick along with the three header rows.
 */
package com.welrira.videojjsdk.base.fragment.five.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;

/**
 * 个人、品牌认证
 */
public class BigVOuthenDetailActivity extends BaseActivity {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.edit_realname)
    EditText editRealname;
    @Bind(R.id.edit_realphone)
    EditText editRealphone;
    @Bind(R.id.edit_realidcard)
    EditText editRealidcard;
    @Bind(R.id.img_idcardjust)
    ImageView imgIdcardjust;
    @Bind(R.id.img_idcardagainst)
    ImageView imgIdcardagainst;
    /**
     * linOuthcircle, linOuthbigv and linOuthplayer are the tappable headers, and the matching
     * fields ending in "hide" are the containers that onClick shows or hides.
     */
    @Bind(R.id.lin_outhcircle)
    LinearLayout linOuthcircle;
    @Bind(R.id.edit_circlename)
    EditText editCirclename;
    @Bind(R.id.lin_outhcirclehide)
    LinearLayout linOuthcirclehide;
    @Bind(R.id.lin_outhbigv)
    LinearLayout linOuthbigv;
    @Bind(R.id.edit_bigvrealname)
    EditText editBigvrealname;
    @Bind(R.id.edit_bigvrealphone)
    EditText editBigvrealphone;
    @Bind(R.id.lin_outhbigvhide)
    LinearLayout linOuthbigvhide;
    @Bind(R.id.lin_outhplayer)
    LinearLayout linOuthplayer;
    @Bind(R.id.edit_certificatename)
    EditText editCertificatename;
    @Bind(R.id.edit_registnumber)
    EditText editRegistnumber;
    @Bind(R.id.lin_outhplayerhide)
    LinearLayout linOuthplayerhide;
    @Bind(R.id.red_btn)
    TextView redBtn;
    /**
     * These boxes record which sections are open. The user changes them through the header rows,
     * and onClick reads and sets them.
     */
    @Bind(R.id.check_circle)
    CheckBox checkCircle;
    @Bind(R.id.check_bigv)
    CheckBox checkBigv;
    @Bind(R.id.check_outhplayer)
    CheckBox checkOuthplayer;
    private String url;
    private String advicecontent;
    private String phonenum;


    @Override
    protected int getLayout() {
        return R.layout.activity_bigvohtuendetail;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // The title and button label are set in code, so the layout's text is replaced.
        titleBarBackTvName.setText("大V认证");
        redBtn.setText("确认提交");
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN|WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }




    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }

    /**
     * Each header case reads its box's current state and sets the opposite, so repeated taps
     * alternate between open and closed.
     */
    @OnClick({R.id.red_btn,R.id.lin_outhcircle,R.id.lin_outhbigv,R.id.lin_outhplayer})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.red_btn:

                break;
            case R.id.lin_outhcircle:
                // For example, with the box unchecked, a tap checks it and makes linOuthcirclehide
                // VISIBLE. A second tap unchecks it and sets the container to GONE, which also
                // frees its layout space.
                if(!checkCircle.isChecked()){
                    checkCircle.setChecked(true);
                    linOuthcirclehide.setVisibility(View.VISIBLE);
                }else{
                    checkCircle.setChecked(false);
                    linOuthcirclehide.setVisibility(View.GONE);

                }
                break;
            case R.id.lin_outhplayer:
                // This follows the same toggle pattern for the third section. The sections do not
                // affect one another, so any combination can be open at once.
                if(!checkOuthplayer.isChecked()){
                    checkOuthplayer.setChecked(true);
                    linOuthplayerhide.setVisibility(View.VISIBLE);
                }else{
                    checkOuthplayer.setChecked(false);
                    linOuthplayerhide.setVisibility(View.GONE);

                }
                break;
            case R.id.lin_outhbigv:
                // This follows the same toggle pattern for the second section. Its box and
                // container change together in each branch.
                if(!checkBigv.isChecked()){
                    checkBigv.setChecked(true);
                    linOuthbigvhide.setVisibility(View.VISIBLE);
                }else{
                    checkBigv.setChecked(false);
                    linOuthbigvhide.setVisibility(View.GONE);

                }
                break;

        }
    }

    /**
     * Hides the input method for the view that currently holds focus in the given activity.
     */
    public static void hideSoftKeyboard(Activity activity) {InputMethodManager inputMethodManager =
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
