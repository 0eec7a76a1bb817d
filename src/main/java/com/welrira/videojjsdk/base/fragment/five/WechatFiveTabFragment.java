/*
 * Builds a profile tab that shows the stored user's name, sex icon, avatar and blurred background,
 * loads the user's tags and per-entry indicator flags from the server, and opens the matching
 * activity for each tapped entry. onCreateView inflates the layout and binds the views. The
 * lazy-init hook then runs initData, which reads cached user values from preferences, fills the
 * header and fires two asynchronous POST requests whose handlers update the tag texts and the
 * indicator images. Each handler first checks a bound field for null, so a response that arrives
 * after the views are unbound does nothing. Returning from any activity started for a result
 * reruns initData.
 */
package com.welrira.videojjsdk.base.fragment.five;

import com.welrira.videojjsdk.common.Constants;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.DownloadManagerActivity;
import com.welrira.videojjsdk.Activity.MyUserInfoActivity;
import com.welrira.videojjsdk.Activity.PerSonActivity;
import com.welrira.videojjsdk.Activity.SetTagActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.five.activity.BigVOuthenActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.ManagerApplyActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.MyCollectionActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.MyMoodActivity;
import com.welrira.videojjsdk.base.fragment.five.activity.SystemInfoActivity;
import com.welrira.videojjsdk.bean.UserTag;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.glide.GlideUtils;
import com.welrira.videojjsdk.view.filterMenu.FilterMenu;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Also implements View.OnClickListener, so onClick is both the interface method and the
 * ButterKnife target for thirteen ids.
 */
public class WechatFiveTabFragment extends BaseLazyMainFragment implements View.OnClickListener {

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
    @Bind(R.id.ll_myguanzhu)
    LinearLayout llMyguanzhu;
    @Bind(R.id.rl_mycollect)
    LinearLayout rlMycollect;
    @Bind(R.id.re_video)
    LinearLayout reVideo;
    @Bind(R.id.re_bigvouthen)
    LinearLayout reBigvouthen;
    @Bind(R.id.ll_myback)
    LinearLayout llMyback;
    @Bind(R.id.ll_syscteminfo)
    LinearLayout llSyscteminfo;
    @Bind(R.id.ll_guanzhutome)
    LinearLayout llGuanzhutome;
    @Bind(R.id.ll_myzhan)
    LinearLayout llMyzhan;
    @Bind(R.id.re_shengqing)
    LinearLayout reShengqing;
    @Bind(R.id.img_back)
    ImageView imgBack;
    @Bind(R.id.rl_setting)
    RelativeLayout rlSetting;
    @Bind(R.id.ll_mymood)
    LinearLayout llmymood;
    @Bind(R.id.img_guanzhutome)
    ImageView imgGuanzhutome;
    @Bind(R.id.img_myback)
    ImageView imgMyback;
    @Bind(R.id.img_myzhan)
    ImageView imgMyzhan;
    @Bind(R.id.img_shengqing)
    ImageView imgShengqing;
    @Bind(R.id.img_syscteminfo)
    ImageView imgSyscteminfo;
    @Bind(R.id.img_background)
    ImageView imgBackground;


    View view;

    /**
     * User id read from preferences in initData, or "-1" when none is stored; it is sent as userId
     * in both requests and passed to the person screen.
     */
    private String MyId;
    /**
     * One request code shared by every startActivityForResult call here; onActivityResult does not
     * check it and reloads whichever screen returned.
     */
    private int REQUEST_CODE = 1;
    private String nickname;

    private String sex;
    private String imgurl;
    /**
     * url and client are overwritten by each request method, but the handlers never read them, so
     * the two requests running at once do not interfere.
     */
    private String url;
    private AsyncHttpClient client;

    private Bundle bundle;
    /**
     * Shows the tapped menu position in a toast; collapse and expand do nothing.
     */
    FilterMenu.OnMenuChangeListener listener = new FilterMenu.OnMenuChangeListener() {

        @Override
        public void onMenuItemClick(View view, int position) {
            Toast.makeText(getActivity(), "Touched position " + position, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onMenuCollapse() {

        }

        @Override
        public void onMenuExpand() {

        }
    };
    /**
     * The empty arguments bundle makes getArguments return non-null.
     */
    public static WechatFiveTabFragment newInstance() {
        Bundle args = new Bundle();
        WechatFiveTabFragment fragment = new WechatFiveTabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.pager_my, container, false);
        // Bound views stay valid until onDestroyView unbinds them. A callback that arrives after
        // that skips its view updates.
        ButterKnife.bind(this, view);
        return view;
    }

    private void initView(View view) {

    }



    /**
     * Lazy-load hook of the base class; first display and return from a child screen both go
     * through initData.
     */
    @Override
    protected void initLazyView(@Nullable Bundle savedInstanceState) {
        initData();
    }

    /**
     * Rereads the cached profile, redraws the header, then starts both requests. The header step
     * touches bound views synchronously, so this must run only while the view is bound.
     */
    public void initData() {
        MyId = PrefUtils.getString("userId", "-1", _mActivity);
        imgurl = PrefUtils.getString("userimg", "", _mActivity);
        nickname = PrefUtils.getString("username", "", _mActivity);
        // The default is "男" when nothing is stored; initmyView picks the man icon only for "1",
        // so this default yields the woman icon.
        sex = PrefUtils.getString("sex", "男", _mActivity);
        initmyView();
        getTagfromServer();
        getInfoFromServer();
    }

    /*
    获取各入口的提示标记，决定是否显示对应的提示图标
     */
    public void getInfoFromServer() {
        // The response keys comment, attention, praise and fans each control one indicator image.
        url = Constants.GETNEWINFOFROMSERVER;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        Log.d("params---", params.toString());
        Log.d("url---", url);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // The four indicator images are bound and unbound together, so this single null
                // test covers all of them.
                if (imgMyback == null) {
                    return;
                }
                // optString returns "" for a missing key, so a response without status shows the
                // failure toast, and a missing flag hides its image just like any value other than
                // "y".
                if (response.optString("status").equals("success")) {
                    if (response.optString("comment").equals("y")) {
                        imgMyback.setVisibility(View.VISIBLE);
                    } else {
                        imgMyback.setVisibility(View.GONE);
                    }
                    if (response.optString("attention").equals("y")) {
                        imgShengqing.setVisibility(View.VISIBLE);
                    } else {
                        imgShengqing.setVisibility(View.GONE);
                    }
                    if (response.optString("praise").equals("y")) {
                        imgMyzhan.setVisibility(View.VISIBLE);
                    } else {
                        imgMyzhan.setVisibility(View.GONE);
                    }
                    if (response.optString("fans").equals("y")) {
                        imgGuanzhutome.setVisibility(View.VISIBLE);
                    } else {
                        imgGuanzhutome.setVisibility(View.GONE);
                    }


                } else {
                    ToastUtil.showMessage("获取失败！");
                }
            }


            // Shows a generic network error toast; the indicator images keep whatever visibility
            // they had before.
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    /**
     * Fills the header from the fields initData has just read.
     */
    private void initmyView() {
        txtName.setText(nickname);
        if(sex.equals("1")){
            imgSex.setBackgroundResource(R.mipmap.icon_man);
        }else{
            imgSex.setBackgroundResource(R.mipmap.icon_woman);
        }

        // With no stored image URL, the avatar and background are left as they are and keep any
        // image from an earlier load; otherwise the same URL feeds both views.
        if (!TextUtils.isEmpty(imgurl)) {
            GlideUtils.showIcon(getActivity(), imgurl, imgUserhead);
            GlideUtils.showBlurImage(getActivity(), imgurl, imgBackground);
        }
    }

    /**
     * Fetches the user's tags; on success, processResult turns the whole JSON object back into
     * text and Gson parses it into UserTag.
     */
    private void getTagfromServer() {
        url = Constants.GETTAG;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId", MyId);
        Log.d("params---", params.toString());
        Log.d("url---", url);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // editTag1 is unbound together with editTag2 and editTag3, so this check guards
                // all three tag views.
                if (editTag1 == null) {
                    return;
                }
                if (response.optString("status").equals("success")) {
                    processResult(response.toString());
                } else {
                    ToastUtil.showMessage("获取失败！");
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
            }
        });
    }

    private UserTag fromjson;

    /**
     * Reached only on the success path after the null check, so the tag views are bound here.
     * Example: for tags [A, B], the slots show A, B and empty, and tag1, tag2 and tag3 are saved
     * as A, B and "", so the stored copy matches the screen.
     */
    private void processResult(String response) {
        gson = BaseApplication.getGson();
        fromjson = gson.fromJson(response.toString(), UserTag.class);
        // Only the first three tags are shown and saved. Further entries are ignored. With fewer
        // tags, the slots beyond them are cleared along with their saved "tagN" values. An
        // empty list clears all three; a null list changes nothing.
        list = fromjson.getTags();
        if (list != null) {
            // Each slot is filled when the list reaches it and cleared otherwise.
            if (list.size() >= 1) {
                editTag1.setText(list.get(0).getName());
                PrefUtils.putString("tag1", list.get(0).getName(), getActivity());
            } else {
                editTag1.setText("");
                PrefUtils.putString("tag1", "", getActivity());
            }
            if (list.size() >= 2) {
                editTag2.setText(list.get(1).getName());
                PrefUtils.putString("tag2", list.get(1).getName(), getActivity());
            } else {
                editTag2.setText("");
                PrefUtils.putString("tag2", "", getActivity());
            }
            if (list.size() >= 3) {
                editTag3.setText(list.get(2).getName());
                PrefUtils.putString("tag3", list.get(2).getName(), getActivity());
            } else {
                editTag3.setText("");
                PrefUtils.putString("tag3", "", getActivity());
            }
        }
    }

    private Gson gson;
    private List<UserTag.TagsBean> list;

    /**
     * Dispatches on the clicked view's id. Screens opened with startActivityForResult trigger a
     * full reload through onActivityResult when they finish; those opened with startActivity do
     * not.
     */
    @Override
    @OnClick({R.id.img_userhead, R.id.ll_guanzhutome, R.id.ll_myback, R.id.ll_myguanzhu, R.id.ll_mymood, R.id.ll_myzhan, R.id.ll_syscteminfo, R.id.re_bigvouthen, R.id.re_shengqing, R.id.re_video, R.id.rl_mycollect, R.id.rl_setting, R.id.rl_tag})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.img_userhead:
                // 进入个人信息详细界面
                Intent intent = new Intent(getActivity(), PerSonActivity.class);
                // The id travels under the key "&userid=", so the receiving screen has to read it
                // with that same key.
                intent.putExtra("&userid=", MyId);
                startActivity(intent);
                break;

            // The five MyMoodActivity entries differ only in the integer "code" extra and in
            // whether a result is awaited: codes 2, 4 and 5 reload this screen on return, while 3
            // and 1 do not.
            case R.id.ll_guanzhutome:
                Intent intent1 = new Intent(getActivity(), MyMoodActivity.class);
                intent1.putExtra("code", 2);
                startActivityForResult(intent1, REQUEST_CODE);
                break;
            case R.id.ll_myback:
                Intent intent2 = new Intent(getActivity(), MyMoodActivity.class);
                intent2.putExtra("code", 4);
                startActivityForResult(intent2, REQUEST_CODE);
                break;
            case R.id.ll_myguanzhu:
                Intent intent3 = new Intent(getActivity(), MyMoodActivity.class);
                intent3.putExtra("code", 3);
                startActivity(intent3);
                break;
            case R.id.ll_mymood:
                Intent intent4 = new Intent(getActivity(), MyMoodActivity.class);
                intent4.putExtra("code", 1);
                startActivity(intent4);
                break;
            case R.id.ll_myzhan:
                Intent intent5 = new Intent(getActivity(), MyMoodActivity.class);
                intent5.putExtra("code", 5);
                startActivityForResult(intent5, REQUEST_CODE);
                break;
            // The system info, manager apply, collection, settings and tag screens are all
            // awaited, so returning from any of them refreshes the header, tags and indicators.
            case R.id.ll_syscteminfo:
                // 系统消息界面
                Intent intent6 = new Intent(getActivity(), SystemInfoActivity.class);
                startActivityForResult(intent6, REQUEST_CODE);
                break;
            case R.id.re_shengqing:
                // 经纪人审核界面
                Intent intent7 = new Intent(_mActivity, ManagerApplyActivity.class);
                startActivityForResult(intent7, REQUEST_CODE);
                break;
            // The certification and offline screens use startActivity, so returning from them
            // leaves the current data unchanged.
            case R.id.re_bigvouthen:
                // 大V认证
                startActivity(new Intent(_mActivity, BigVOuthenActivity.class));
                break;
            case R.id.re_video:
                // 离线资源的页面
                Intent intent8 = new Intent(_mActivity, DownloadManagerActivity.class);
                startActivity(intent8);
                break;
            case R.id.rl_mycollect:
                Intent intent9 = new Intent(_mActivity, MyCollectionActivity.class);
                startActivityForResult(intent9, REQUEST_CODE);
                break;
            case R.id.rl_setting:
                // 设置界面
                Intent intent10 = new Intent(_mActivity, MyUserInfoActivity.class);
                startActivityForResult(intent10, REQUEST_CODE);
                break;
            case R.id.rl_tag:
                Intent intent11 = new Intent(_mActivity, SetTagActivity.class);
                // When the tag screen returns, onActivityResult refetches the tags, so edits made
                // there appear in editTag1 to editTag3.
                intent11.putExtra("type", 1);//我的界面传过来 1 标识
                startActivityForResult(intent11, REQUEST_CODE);
                break;

        }
    }

    /**
     * resultCode and data are not checked, so even a cancelled child screen triggers initData.
     * That rereads the preferences, picking up a changed name, sex or avatar, and repeats both
     * requests.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        initData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. Any in-flight HTTP callback that arrives after this skips
        // its view updates.
        ButterKnife.unbind(this);
    }
}
