/*
 * Fragment with two pager tabs, 热点 at index 0 (HotNewsFragment) and 资讯 at index 1 (NewsFragment),
 * built lazily in initData after onCreateView has found the views. Tapping a title and swiping a
 * page both set istij and show the underline view under the chosen title. The fragment stays
 * registered with EventBus from onCreateView until onDestroy. FirstEvent messages show or hide the
 * background image depending on which tab is current. Activity results with request code 1 are
 * forwarded to one of the two child fragments.
 */
package com.welrira.videojjsdk.base.fragment.first;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.ContentAdapter;
import com.welrira.videojjsdk.base.BaseLazyMainFragment;
import com.welrira.videojjsdk.base.fragment.first.event.FirstEvent;
import com.welrira.videojjsdk.base.fragment.second.adapter.SheQuAdapter;
import com.welrira.videojjsdk.bean.NewBean;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.MyViewPager;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//所有新闻的fragment,热点+资讯
public class AllNewsFragment extends BaseLazyMainFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {
	private static final String TAG = "AllNewsFragment";
	

	private TextView tvTitletj;
	private TextView tvTitlerd;
	private View view1;
	private View view2;
	private MyViewPager vp_fragmen;
	/**
	 * True while the first tab is current; onMessageEvent uses it to pick which pair of messages
	 * it reacts to.
	 */
	private boolean istij=true;
	private ImageView img_backgroud;

	private ContentAdapter contentadapter;
	 private String url;
	    private AsyncHttpClient client;
	    private ArrayList<Fragment> fragments;
	private Gson gson;
	private NewBean fromjson;
	private List<NewBean.NewskindBean> newkinds;
	private NewBean.NewskindBean kindbean;

	/**
	 * Arguments are an empty bundle; nothing is read from them.
	 */
	public static AllNewsFragment newInstance() {
		Bundle args = new Bundle();
		AllNewsFragment fragment = new AllNewsFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        StatusBarUtil.translucentStatusBar(getActivity(), false);
		View view = inflater.inflate(R.layout.fragment_allnews, container, false);
		// Registered here and unregistered in onDestroy; events are delivered on the main thread.
		EventBus.getDefault().register(this);
		initView(view);
		return  view;
	}

	private void  initView(View view) {
		tvTitletj= (TextView) view.findViewById(R.id.tv_titletj);
		tvTitlerd= (TextView) view.findViewById(R.id.tv_titlerd);
		img_backgroud= (ImageView) view.findViewById(R.id.img_backgroud);
		view1=view.findViewById(R.id.view1);
		view2=view.findViewById(R.id.view2);
		vp_fragmen=(MyViewPager)view.findViewById(R.id.vp_fragment_container);
	}

	@Override
	protected void initLazyView(@Nullable Bundle savedInstanceState) {
		initData();
	}
	public void initData() {
		tvTitletj.setText("热点");
		tvTitlerd.setText("资讯");
		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.GONE);
		tvTitletj.setOnClickListener(this);
		tvTitlerd.setOnClickListener(this);
		// The list order fixes the tab indices: onClick, onPageSelected and onActivityResult all
		// assume hot news at 0 and news at 1.
		fragments=new ArrayList<Fragment>();
		fragments.add(0,new HotNewsFragment());
		fragments.add(1,new NewsFragment());
		// The child fragment manager ties the pages to this fragment's lifecycle.
		vp_fragmen.setAdapter(new SheQuAdapter(getChildFragmentManager(),fragments));
		// Keeps the title state in step when the user swipes instead of tapping.
		vp_fragmen.addOnPageChangeListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()){
			// Sets the state directly, then moves the pager; onPageSelected then applies the same
			// settings again if the page actually changed.
			case R.id.tv_titletj:
				istij=true;
				view1.setVisibility(View.VISIBLE);
				view2.setVisibility(View.GONE);
				vp_fragmen.setCurrentItem(0);
				break;
			case R.id.tv_titlerd:
				istij=false;
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.VISIBLE);
				vp_fragmen.setCurrentItem(1);
				break;
			default:
				break;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Any position other than 0 counts as the second tab.
		if (position==0){
			istij=true;
			view1.setVisibility(View.VISIBLE);
			view2.setVisibility(View.GONE);
		}else{
			istij=false;
			view1.setVisibility(View.GONE);
			view2.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}
	 @Override
	    public void onActivityResult(int requestCode, int resultCode, Intent data) {
	        super.onActivityResult(requestCode, resultCode, data);
	        // Only request code 1 is forwarded: RESULT_OK goes to the hot-news child and
	        // Constants.RESULT_CODE to the news child. The fragments list must already be built by
	        // initData.
	        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
	            fragments.get(0).onActivityResult(requestCode, resultCode, data);
	        }
	        if (requestCode == 1&&resultCode == Constants.RESULT_CODE){
				fragments.get(1).onActivityResult(requestCode, resultCode, data);
		 	 }
	    }

	private void getTypeDatafromserver() {
		url = Constants.NEWSHOT;
		client = BaseApplication.getClient();
		RequestParams params=new RequestParams();
		Log.d("url--", url);
		client.post(url, params,new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if (response.optString("status").equals("success")) {
					processResult(response);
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

	private void processResult(JSONObject response) {
		// 解析json对象
		gson = BaseApplication.getGson();
		fromjson = gson.fromJson(response.toString(), NewBean.class);
		if (fromjson != null) {
			newkinds = fromjson.getNewskind();
			if (newkinds != null) {
				contentadapter.updateAdapter(newkinds, 1);
			}
		}
	}

	/**
	 * With the first tab current, "0" shows the background image and "1" hides it. On the second
	 * tab, "2" and "3" do the same, and any other message leaves the image unchanged. For example,
	 * message "2" while istij is true does nothing.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMessageEvent(FirstEvent event) {
		if (istij){
			if (event.getMsg().equals("0")){
				img_backgroud.setVisibility(View.VISIBLE);
			}else if (event.getMsg().equals("1")){
				img_backgroud.setVisibility(View.GONE);
			}
		}else{
			if (event.getMsg().equals("2")){
				img_backgroud.setVisibility(View.VISIBLE);
			}else if (event.getMsg().equals("3")){
				img_backgroud.setVisibility(View.GONE);
			}
		}


	}
	@Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateView, so the bus no longer holds this fragment.
        EventBus.getDefault().unregister(this);
    }

}
