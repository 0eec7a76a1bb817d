/*
 * Shows one news category in a pull-to-refresh list. The title extra from the launching Intent
 * picks a numeric category code and a header icon. initView builds the header, the handler and the
 * adapter, then posts the first request. Refresh and load-more change page after a one-second
 * delay and fetch again. Each accepted reply is parsed into NewsBean and its list goes to the
 * adapter, and load-more stays enabled only while the last page returned items.
 */
package com.welrira.videojjsdk.base.fragment.first.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.Activity.NewsDeailActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.impl.impladpter.NewsAdapter;
import com.welrira.videojjsdk.bean.NewsBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * 热点追踪、原创话题等分类新闻列表
 */
public class HotTypeActivity extends BaseActivity implements XListView.IXListViewListener {
	@Bind(R.id.title_back_tvName)
	TextView titleBackTvName;
	@Bind(R.id.title_bar_back)
	LinearLayout titleBarBack;
	@Bind(R.id.title_bar_back_tvName)
	TextView titleBarBackTvName;
	@Bind(R.id.tv_save)
	TextView tvSave;
	@Bind(R.id.list_news)
	XListView listNews;

	private String url;
	private ECProgressDialog pdialog;
	private NewsBean fromjson;
	private List<NewsBean.ListBean> newlist;

	private View titlelayout;
	private ImageView titleimg1;
	private TextView titletype1;
	private String title;
	private NewsAdapter mAdapter;
	/**
	 * Sent with every request. Refresh resets it to 1, and each load-more raises it before
	 * fetching, so after the first page two load-mores request pages 2 and 3.
	 */
	private int page = 1;// 加载更多时更新这个参数

	private Handler mHandler;
	/**
	 * Category code posted as "newtype". initView sets it to 2, 0 or 1 from the title.
	 */
	private int newtype;

	@Override
	protected int getLayout() {
		return R.layout.activity_hottype;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		StatusBarUtil.translucentStatusBar(this, false);
		mHandler = new Handler();
		titlelayout=View.inflate(this, R.layout.news_title, null);
		titleimg1 = (ImageView) titlelayout.findViewById(R.id.title_img);
		titletype1 = (TextView) titlelayout.findViewById(R.id.title_type);
		
		title = intent.getStringExtra("title");
		// Only the bar text is rewritten: "产业新闻" shows as "产业详情", while the header label below
		// keeps the raw title.
		titleBarBackTvName.setText("产业新闻".equals(title)?"产业详情":title);
		titletype1.setText(title);
		// The comparisons trim the title, so surrounding spaces still match. Any other title, such
		// as "产业新闻", falls through to newtype 1. The title extra must be non-null here.
		if (title.trim().equals("热点追踪")) {
			newtype = 2;
			titleimg1.setBackgroundResource(R.mipmap.icon_redian);
		} else if (title.trim().equals("原创话题")) {
			newtype = 0;
			titleimg1.setBackgroundResource(R.mipmap.icon_huati);
		} else {
			newtype = 1;
			titleimg1.setBackgroundResource(R.mipmap.icon_huodong);
		}
	
		// The header is added before initadpter sets the adapter, which ListView requires on older
		// platform versions.
		listNews.addHeaderView(titlelayout);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// The dialog is shown once here, and hintDialog in either response callback closes it.
		showPDialog(R.string.please_wait);
		initadpter();
		getdatafromserver();


	}

	private void initadpter() {
		// newlist is still null at this point, and rows arrive later through updateAdapter.
		// Pull-to-load stays off until a non-empty page comes back.
		mAdapter = new NewsAdapter(this, newlist);
		listNews.setPullLoadEnable(false);
		listNews.setRefreshTime(FileUtils.getTime());
		listNews.setXListViewListener(this);
		listNews.setAdapter(mAdapter);
		listNews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The item is read from the list's own adapter, not from mAdapter, because
				// position counts the header row.
				Object item = parent.getAdapter().getItem(position);
				// 头部和底部视图没有对应的新闻
				if (item == null) {
					return;
				}
				Intent intent = new Intent(HotTypeActivity.this, NewsDeailActivity.class);
				// The news id must be a decimal string, otherwise parseInt throws.
				intent.putExtra("news_id",
						Integer.parseInt(((NewsBean.ListBean) item)
								.getId()));
				startActivity(intent);
			}
		});
	}
	/**
	 * 获取各个分类的新闻列表
	 */
	private void getdatafromserver() {
		url = Constants.GETNEWBYTYPE;
		client = BaseApplication.getClient();
		RequestParams params = new RequestParams();
		params.put("newtype", newtype);
		params.put("page", page);
		Log.d("url-------", url);
		Log.d("para----", params.toString());

		// A reply whose status is not "success" only shows a toast and leaves the list untouched.
		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if(response.optString("status").equals("success")){
					processResult(response.toString());
				}else{
					ToastUtil.showMessage("获取失败！");
				}
				hintDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
					Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtil.showMessage(R.string.NetWork_isError);
				hintDialog();
			}
		});
	}

	private void processResult(String response) {
		fromjson=gson.fromJson(response, NewsBean.class);
		Log.d("fromjson----", response);
		if (fromjson!=null) {
			newlist = fromjson.getList();
			if (newlist != null) {
				// An empty page turns load-more off, so paging stops at the last page. A null list
				// or a null parse leaves both the rows and the load-more state as they were.
				if (newlist.size() > 0) {
					mAdapter.updateAdapter(newlist, page);
					listNews.setPullLoadEnable(true);
				} else {
					listNews.setPullLoadEnable(false);
				}
			}	
		}
		
	}


	@Override
	protected void onActivityDestroy() {
		// Clearing pending runnables keeps a delayed refresh or load-more from firing after the
		// views are unbound.
		mHandler.removeCallbacksAndMessages(null);
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.title_bar_back)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Needs a focused view in the activity, because getCurrentFocus returns null when nothing has
	 * focus.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputManager = (InputMethodManager) activity
				.getSystemService(Activity.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
				0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with Constants.RESULT_CODE triggers a reload, and it refetches the
		// current page without resetting it.
		if (requestCode == 1 && resultCode == Constants.RESULT_CODE) {
			getdatafromserver();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}

	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				getdatafromserver();
				// onLoad runs right after the request is sent, not when it completes, so the
				// indicators stop before the new data arrives.
				onLoad();
			}
		}, 1000L);

	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				// page is raised before the fetch, so the request asks for the next page.
				page++;
				getdatafromserver();
				onLoad();
			}
		}, 1000L);
	}

	private void onLoad() {
		listNews.stopRefresh();
		listNews.stopLoadMore();
		// The refresh label is set to a fixed text rather than a formatted time.
		listNews.setRefreshTime("刚刚");
	}
}
