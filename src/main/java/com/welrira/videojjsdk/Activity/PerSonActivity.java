/*
 * Shows another user's profile: onCreate builds three tabbed pages, reads the shown user's id from
 * the intent and the viewer's id from preferences, then posts both to the user-info endpoint.
 * processData fills the header views from the parsed response and sets isguanzhu, which
 * focusToServer later reads to pick the follow or unfollow request and flips on success. Both
 * request handlers check txtGuanzhu for null first, so responses arriving after onDestroy has
 * unbound the views change nothing.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.fragment.five.adapter.personAdapter;
import com.welrira.videojjsdk.base.fragment.five.personfragment.CycleListFragment;
import com.welrira.videojjsdk.base.fragment.five.personfragment.fansFragment;
import com.welrira.videojjsdk.base.fragment.five.personfragment.invitationFragment;
import com.welrira.videojjsdk.bean.UserInfoBean;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;

import org.apache.http.Header;
import org.json.JSONObject;

public class PerSonActivity extends FragmentActivity {

    @Bind(R.id.img_vip)
    ImageView imgVip;
    @Bind(R.id.img_userhead)
    ImageView imgUserhead;
    @Bind(R.id.img_sex)
    ImageView imgSex;
    @Bind(R.id.txt_name)
    TextView txtName;
    @Bind(R.id.txt_tag)
    TextView txtTag;
    @Bind(R.id.edit_tag1)
    TextView editTag1;
    @Bind(R.id.edit_tag2)
    TextView editTag2;
    @Bind(R.id.edit_tag3)
    TextView editTag3;
    @Bind(R.id.rl_tag)
    LinearLayout rlTag;
    @Bind(R.id.txt_guanzhu)
    TextView txtGuanzhu;
    @Bind(R.id.tabLayout)
    TabLayout tabLayout;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    @Bind(R.id.lin_back)
    LinearLayout linBack;
    /**
     * True while the viewer follows the shown user; set from the server's attention field in
     * processData, flipped only by a successful focusToServer response, and decides the status
     * value that request sends.
     */
    private boolean isguanzhu;
    private ArrayList<Fragment> fragments;
    private personAdapter pagerAdapter;

    @Bind(R.id.img_backgroud)
    ImageView imgBackgroud;
    @Bind(R.id.img_back)
    ImageView imgBack;

    /**
     * Mirrors attentionid; it is set once in onCreate from the intent extra and read through
     * getShownUserId.
     */
    private String userId;
    /**
     * The viewer's own id from preferences; "-1" when none is stored.
     */
    private String MyId;
    private String attentionid;
    private String url;
    private AsyncHttpClient client;

    public String getShownUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String attentionimg;

    private String attentionname;

    private UserInfoBean userdata;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucentStatusBar(this, false);
        setContentView(R.layout.activity_person);
        ButterKnife.bind(this);
        // The pages are kept in the same order as the three titles passed to the adapter below, so
        // page and tab title match by position.
        fragments = new ArrayList<>();
        fragments.add(0, new invitationFragment());
        fragments.add(1, new CycleListFragment());
        fragments.add(2, new fansFragment());

        pagerAdapter = new personAdapter(getSupportFragmentManager(), fragments, this, new String[]{"帖子", "圈子", "粉丝"});
        viewpager.setAdapter(pagerAdapter);
        // Called after setAdapter so the tabs are built from the adapter that is already in place.
        tabLayout.setupWithViewPager(viewpager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);

        // The extra key is the literal text shown, symbols included, and must match whatever the
        // caller put in the intent.
        attentionid = getIntent().getStringExtra("&userid=");
        setUserId(attentionid);

        client = BaseApplication.getClient();
        MyId = PrefUtils.getString("userId", "-1", getApplicationContext());
        // Runs last because the request reads client, MyId and attentionid, all assigned just
        // above.
        getUserInfoFromServer();

    }

    private void getUserInfoFromServer() {
        url = Constants.GETUSERINFOBYID;
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("attentionToId", attentionid);

        Log.d("url+paras", url + " " + params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a response whose status field is "success" is parsed; any other status
                // leaves the views as laid out and shows nothing.
                if (txtGuanzhu != null && response.optString("status").equals("success")) {
                    processData(response.toString());

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                // On failure only a toast is shown; the header and follow label keep their layout
                // defaults.
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private void processData(String response) {
        // The whole response object is parsed into UserInfoBean, so its fields are read from the
        // top level of the response.
        userdata = BaseApplication.getGson().fromJson(response, UserInfoBean.class);
        Log.d("userdata---", userdata.toString());
        if (userdata != null) {
            // Only the value "n" hides the badge; any other value shows it.
            if (userdata.getIsV().equals("n")) {
                imgVip.setVisibility(View.GONE);
            } else {
                imgVip.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(userdata.getNickName())) {
                try {
                    // The nickname arrives URL-encoded; for example "Tom%20Lee" displays as "Tom
                    // Lee". UTF-8 is always supported, so the catch branch is not reached in
                    // practice.
                    txtName.setText(URLDecoder.decode(userdata.getNickName(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (!TextUtils.isEmpty(userdata.getHeadImage())) {
                GlideUtils.showIcon(this, userdata.getHeadImage(), imgUserhead);
                // The same head image is loaded twice: as the round icon and, blurred, as the page
                // background.
                GlideUtils.showBlurImage(this, userdata.getHeadImage(), imgBackgroud);
            }
            // Gender 0 shows the woman icon; every other value shows the man icon.
            if (userdata.getGender() == 0) {
                imgSex.setBackgroundResource(R.mipmap.icon_woman);
            } else {
                imgSex.setBackgroundResource(R.mipmap.icon_man);
            }

            // Up to three tags fill the three fixed slots in order. Extra tags are ignored, and
            // empty slots keep their layout text; for example, two tags fill editTag1 and editTag2
            // only.
            if (userdata.getTag() != null) {
                if (userdata.getTag().size() > 0) {
                    editTag1.setText(userdata.getTag().get(0).getName());
                }
                if (userdata.getTag().size() > 1) {
                    editTag2.setText(userdata.getTag().get(1).getName());
                }
                if (userdata.getTag().size() > 2) {
                    editTag3.setText(userdata.getTag().get(2).getName());
                }
            }
            // "n" means the viewer does not follow this user yet, so the label offers to follow;
            // any other value offers to unfollow.
            if (userdata.getAttention().equals("n")) {
                isguanzhu = false;
                txtGuanzhu.setText("+ 关注");
            } else {
                isguanzhu = true;
                txtGuanzhu.setText("取消关注");
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound views. Responses that arrive after this point skip updating those
        // fields.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.lin_back, R.id.txt_guanzhu})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lin_back:
                finish();
                break;
            case R.id.txt_guanzhu:
                focusToServer();
                break;
        }
    }

    /**
     * Sends status 1 while isguanzhu is true and 0 otherwise, and flips the label and flag only
     * when the server answers "success". For example, while following, a tap sends 1, and on
     * success the label becomes "+ 关注" and isguanzhu becomes false. Because the flag changes only
     * on that response, taps made before it arrives send the same status again.
     */
    private void focusToServer() {
        url = Constants.ATTENTIONADDORCANCEL;
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        params.put("attentionToId", attentionid);
        if (isguanzhu) {
            params.put("status", 1);
        } else {
            params.put("status", 0);
        }
        Log.d("url+paras", url + " " + params.toString());
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Same guard as the info request: after unbind, or on a non-success status,
                // neither the label nor the flag changes.
                if (txtGuanzhu != null && response.optString("status").equals("success")) {
                    if (isguanzhu) {
                        txtGuanzhu.setText("+ 关注");
                        ToastUtil.showMessage("取消关注成功");
                        isguanzhu = false;
                    } else {
                        txtGuanzhu.setText("取消关注");
                        ToastUtil.showMessage("关注成功");
                        isguanzhu = true;
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

}
