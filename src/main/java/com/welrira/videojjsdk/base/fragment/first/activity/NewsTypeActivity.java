/*
 * Shows the news of one kind in a pull-to-refresh list whose header carries a title and an image
 * taken from the launching Intent. The "kindid" extra and the current page are posted to
 * Constants.NEWSHOT. Each reply that reaches onSuccess is parsed into NewDetailListBean, and its
 * res list goes to the adapter. Refresh and load-more change page after a one-second delay and
 * fetch again, and load-more stays enabled only while the last page returned items.
 */
package com.welrira.videojjsdk.base.fragment.first.activity;

import com.welrira.videojjsdk.common.Constants;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.welrira.videojjsdk.Activity.NewsDeailActivity;
import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.base.fragment.adapter.NewsTypeListAdapter;
import com.welrira.videojjsdk.bean.NewDetailListBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.FileUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.xlistview.XListView;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class NewsTypeActivity extends BaseActivity implements XListView.IXListViewListener {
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
	private NewsTypeListAdapter mAdapter;
	private NewDetailListBean fromjson;
	private List<NewDetailListBean.ResBean> newlist;

	private View titlelayout;
	private ImageView titleimg1;
	private TextView titletype1;
	private String title;
	private String imgurl;
	/**
	 * Refresh resets it to 1, and each load-more raises it before fetching.
	 */
	private int page = 1;// 加载更多时更新这个参数
	private Handler mHandler;
	private int newtype;
	/**
	 * Read once in initView and posted as "kindId" with every request.
	 */
	private String kindid;

	@Override
	protected int getLayout() {
		return R.layout.activity_hottype;
	}

	@Override
	protected void initView() {
		ButterKnife.bind(this);
		mHandler = new Handler();
		titlelayout=View.inflate(this, R.layout.news_title, null);
		titleimg1 = (ImageView) titlelayout.findViewById(R.id.title_img);
		titletype1 = (TextView) titlelayout.findViewById(R.id.title_type);
		
		title = intent.getStringExtra("title");
		imgurl = intent.getStringExtra("imgurl");
		kindid = intent.getStringExtra("kindid");
		titleBarBackTvName.setText(title);
		titletype1.setText(title);
		// With no image URL, the header image stays as inflated. Otherwise Glide shows the
		// placeholder until the image loads.
		if (!TextUtils.isEmpty(imgurl)) {
			Glide.with(this).load(imgurl).placeholder(R.mipmap.tubiaodefault).into(titleimg1);
		}
	
		// The header is added before initadpter sets the adapter, which ListView requires on older
		// platform versions.
		listNews.addHeaderView(titlelayout);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		showPDialog(R.string.please_wait);
		initadpter();
		getdatafromserver();


	}

	private void initadpter() {
		// newlist is still null at this point, and rows arrive later through updateAdapter.
		// Pull-to-load stays off until a non-empty page comes back.
		mAdapter = new NewsTypeListAdapter(this, newlist);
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
				Intent intent = new Intent(NewsTypeActivity.this, NewsDeailActivity.class);
				// The news id must be a decimal string, otherwise parseInt throws.
				intent.putExtra("news_id",
						Integer.parseInt(((NewDetailListBean.ResBean) item)
								.getId()));
				startActivity(intent);
			}
		});
	}
	/**
	 * 获取各个分类的新闻列表
	 */
	private void getdatafromserver() {
		url = Constants.NEWSHOT;
		client = BaseApplication.getClient();
		RequestParams params = new RequestParams();
		params.put("kindId", kindid);
		params.put("page", page);
		Log.d("url-------", url);
		Log.d("para----", params.toString());

		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// No status field is checked here: every reply that reaches onSuccess is parsed,
				// and hintDialog then closes the dialog shown in initView.
				processResult(response.toString());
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
		fromjson=gson.fromJson(response, NewDetailListBean.class);
		Log.d("fromjson----", response);
		if (fromjson!=null) {
			newlist = fromjson.getRes();
			if (newlist != null) {
				// An empty page turns load-more off. A null res list or a null parse leaves both
				// the rows and the load-more state as they were.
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


	@Override
	public void onRefresh() {
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				page = 1;
				getdatafromserver();
				// onLoad runs right after the request is sent, so the indicators stop before the
				// reply arrives.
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
		listNews.setRefreshTime("刚刚");
	}
}
