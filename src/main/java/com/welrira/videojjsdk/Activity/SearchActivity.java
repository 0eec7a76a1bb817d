/*
 * Searches a server by the text in the filter field and shows the results in a pull-to-refresh
 * list, in one of two modes chosen by the "type" intent extra: 1 searches cycles, any other value
 * searches stadiums. The keyboard search action, the search text, refresh and load-more all set
 * the shared page counter and then call the request method for the current mode. Each successful
 * response is parsed with the application's Gson, and its list is handed to the adapter together
 * with the page number. Tapping a row opens a detail screen for that item. Runnables still pending
 * on the handler are removed on destroy.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.SearchCycleitemAdapter;
import com.welrira.videojjsdk.adpter.StadiumListAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.second.activity.CycleItemActivity;
import com.welrira.videojjsdk.bean.Cycle;
import com.welrira.videojjsdk.bean.HotAreaBean;
import com.welrira.videojjsdk.bean.UserBean;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.ClearEditText;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class SearchActivity extends BaseActivity implements
		XListView.IXListViewListener {
	private List<HotAreaBean.HotBean> stadumlist;
	private StadiumListAdapter listitemadapter;
	private HotAreaBean fromjson;
	@Bind(R.id.xlist_stadium)
	XListView xlistStadium;
	@Bind(R.id.filter_edit)
	ClearEditText filterEdit;
	/**
	 * Sent as the "page" request parameter and passed to updateAdapter with each result list; new
	 * searches and refreshes set it to 1, and load-more adds one.
	 */
	private int page = 1;
	private Handler mHandler;
	/**
	 * Read once in initView, with -1 as the default when the extra is absent; only the value 1
	 * selects cycle mode, and every other value means stadium mode.
	 */
	private int type;
	@Bind(R.id.txt_search)
	TextView txtSearch;
	private SearchCycleitemAdapter cycleadapter;
	private List<Cycle.RecommendcyclesBean> recommendcycleslist;
	private Cycle.RecommendcyclesBean recomendcycle;
	private Cycle cyclejson;
	private String url;
	private UserBean userdata;

	@Override
	protected int getLayout() {
		return R.layout.activity_searchstadium;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		mHandler = new Handler();
		// Must be read before initAdapter, which picks the adapter and click handler from this
		// value.
		type = getIntent().getIntExtra("type", -1);
		initAdapter();
		filterEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// Returning false below leaves the editor's default handling of the action in
				// place.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					showPDialog(R.string.please_wait);
					page = 1;
					if (type == 1) {
						SearchCycleDatafromServer();
					} else {
						SearchDatafromServer();
					}
					hideSoftKeyboard(SearchActivity.this);

				}
				return false;
			}
		});
	}

	private void initAdapter() {
		// Load-more stays off until a response brings a non-empty page.
		xlistStadium.setPullLoadEnable(false);
		xlistStadium.setRefreshTime(FileUtils.getTime());
		xlistStadium.setXListViewListener(this);
		if (type == 1) {
			// The list is still null here, so the adapter starts without data and receives lists
			// later through updateAdapter.
			cycleadapter = new SearchCycleitemAdapter(SearchActivity.this, recommendcycleslist);
			xlistStadium.setAdapter(cycleadapter);
			xlistStadium.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
					// The item is read from the adapter rather than from the field, because each
					// response replaces that field.
					recomendcycle = (Cycle.RecommendcyclesBean) adapterView.getAdapter().getItem(position);
					Intent intent = new Intent(SearchActivity.this, CycleItemActivity.class);
					intent.putExtra("cycleId", recomendcycle.getId());
					intent.putExtra("imgurl", recomendcycle.getImage());
					intent.putExtra("title", recomendcycle.getName());
					startActivity(intent);

				}
			});
		} else {
			listitemadapter = new StadiumListAdapter(this, stadumlist);
			xlistStadium.setAdapter(listitemadapter);
			xlistStadium.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
										int position, long id) {

					Intent intent = new Intent(SearchActivity.this,
							AreaDeailActivity.class);
					HotAreaBean.HotBean stadium = (HotAreaBean.HotBean) parent.getAdapter().getItem(position);
					intent.putExtra("stadiumsId", stadium.getId());
					startActivity(intent);
				}
			});
		}
	}

	/**
	 * Hides the keyboard using the window token of the view that currently has focus.
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager inputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputMethodManager.hideSoftInputFromWindow(activity
				.getCurrentFocus().getWindowToken(), 0);
	}


	private void SearchDatafromServer() {
		url = Constants.FINDSTADIUM;
		client = BaseApplication.getClient();
		RequestParams params = new RequestParams();
		// The stadium search sends the text as "name", while the cycle search sends it as "words".
		params.put("name", filterEdit.getText());
		params.put("page", page);
		Log.d("params---", params.toString());
		Log.d("url---", url);
		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				// An HTTP success still counts as a failure unless the body's "status" is
				// "success"; in either case the progress dialog is hidden afterwards.
				if (response.optString("status").equals("success")) {
					processStadiumResult(response.toString());
				}else{
					ToastUtil.showMessage("获取失败！");
				}
				hintDialog();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers,
								  Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				hintDialog();
				ToastUtil.showMessage(R.string.NetWork_isError);
			}
		});
	}

	private void processStadiumResult(String string) {
		// ButterKnife.unbind in onActivityDestroy nulls the bound views, so a response that
		// arrives after destroy returns here without doing anything.
		if (xlistStadium == null) {
			return;
		}
		gson = BaseApplication.getGson();
		fromjson = gson.fromJson(string.toString(),
				HotAreaBean.class);
		stadumlist = fromjson.getHot();
		LogUtil.d("fromjson-----------", fromjson.toString());
		// A page with items, for example 3, turns load-more on; an empty page turns it off, so
		// pulling up stops after the last page. An empty first page also shows a toast.
		if (stadumlist.size() > 0) {
			xlistStadium.setPullLoadEnable(true);
		} else {
			xlistStadium.setPullLoadEnable(false);
		}
		if (page == 1 && stadumlist.size() == 0) {
			ToastUtil.showMessage("暂无内容");
		}
		listitemadapter.updateAdapter(stadumlist, page);
	}
	private void SearchCycleDatafromServer() {
		url = Constants.SEARCHCYCLE;
		client = BaseApplication.getClient();
		RequestParams params = new RequestParams();
		params.put("words", filterEdit.getText());
		params.put("page", page);
		Log.d("params---", params.toString());
		Log.d("url---", url);
		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers,
								  JSONObject response) {
				if (response.optString("status").equals("success")) {
					processCycleResult(response.toString());
				} else {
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

	private void processCycleResult(String string) {
		if (xlistStadium == null) {
			return;
		}
		gson = BaseApplication.getGson();
		cyclejson = gson.fromJson(string.toString(),
				Cycle.class);
		recommendcycleslist = cyclejson.getRecommendcycles();
		// If the response carries no list, the adapter and the load-more state are left as they
		// were.
		if (recommendcycleslist != null) {
			if (recommendcycleslist.size() > 0) {
				xlistStadium.setPullLoadEnable(true);
			} else {
				xlistStadium.setPullLoadEnable(false);
			}
			if (page == 1 && recommendcycleslist.size() == 0) {
				ToastUtil.showMessage("暂无内容");
			}
			cycleadapter.updateAdapter(recommendcycleslist, page);

		}
	}

	@Override
	protected void onActivityDestroy() {
		// Drops any delayed refresh or load-more runnable, so none runs after the views are
		// unbound below.
		mHandler.removeCallbacksAndMessages(null);
		ButterKnife.unbind(this);
	}

	@OnClick(R.id.txt_search)
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.title_bar_back:
				finish();
				break;
			case R.id.txt_search:
				showPDialog(R.string.please_wait);
				page = 1;
				if (type == 1) {
					SearchCycleDatafromServer();
				} else {
					SearchDatafromServer();
				}
				hideSoftKeyboard(SearchActivity.this);

				break;
		}


	}

	@Override
	public void onRefresh() {
		// Waits 1000 ms before searching page 1 again; onLoad runs right after the request is
		// started, without waiting for the reply.
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				page = 1;
				if (type == 1) {
					SearchCycleDatafromServer();
				} else {
					SearchDatafromServer();
				}
				onLoad();
			}
		}, 1000L);
	}

	@Override
	public void onLoadMore() {
		mHandler.postDelayed(new Runnable() {

			@Override
			public void run() {
				// For example, when page is 1 the request asks for page 2, and the adapter
				// receives 2 with the results.
				page++;
				if (type == 1) {
					SearchCycleDatafromServer();
				} else {
					SearchDatafromServer();
				}
				onLoad();
			}
		}, 1000L);

	}

	/**
	 * Ends both the refresh and load-more indicators and sets the refresh-time label to a fixed
	 * text.
	 */
	private void onLoad() {
		xlistStadium.stopRefresh();
		xlistStadium.stopLoadMore();
		xlistStadium.setRefreshTime("刚刚");
	}
}
