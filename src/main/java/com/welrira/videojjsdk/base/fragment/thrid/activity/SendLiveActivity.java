/*
 * Screen where the user enters a title, picks a cover picture and chooses between a live stream
 * and a recorded video. It then asks the server for an address and opens the matching capture
 * screen. Checked-change listeners and row clicks keep the two mode boxes, and the four category
 * boxes, mutually exclusive, and record the chosen category in type. Picking a cover goes through
 * CameraProxy, whose callback stores the file path in imgpath. The Start button posts the title
 * and cover plus either the live time window or the category, and a success reply starts
 * CameraActivityBeauty or RecorderVideoActivity. createGroup can first create an auto-join
 * temporary chat group and then runs the live request with that group's id.
 */
package com.welrira.videojjsdk.base.fragment.thrid.activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.LiveComment;
import com.welrira.videojjsdk.bean.LiveStreamingBean;
import com.welrira.videojjsdk.live.CameraActivityBeauty;
import com.welrira.videojjsdk.live.RecorderVideoActivity;
import com.welrira.videojjsdk.storage.GroupSqlManager;
import com.welrira.videojjsdk.utils.CameraUtil.CameraProxy;
import com.welrira.videojjsdk.utils.CameraUtil.CameraResult;
import com.welrira.videojjsdk.utils.DateUtil;
import com.welrira.videojjsdk.utils.LogUtil;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.ralviria.recordlib.service.core.KSYStreamerConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.yuntongxun.ecsdk.ECDevice;
import com.yuntongxun.ecsdk.ECError;
import com.yuntongxun.ecsdk.ECGroupManager;
import com.yuntongxun.ecsdk.im.ECGroup;

import java.io.File;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements CameraResult so that CameraProxy can report the cropped picture's path, or an error
 * message, back through onSuccess and onFail.
 */
public class SendLiveActivity extends BaseActivity implements CameraResult {
	@Bind(R.id.img_back)
	ImageView imgBack;
	@Bind(R.id.ET_title)
	EditText ETTitle;
	@Bind(R.id.img_head)
	ImageView imgHead;
	@Bind(R.id.txt_name)
	TextView txtName;
	@Bind(R.id.txt_start)
	TextView txtStart;
	@Bind(R.id.check_online)
	CheckBox checkOnline;
	@Bind(R.id.lin_online)
	LinearLayout linOnline;
	@Bind(R.id.check_recordvideo)
	CheckBox checkRecordvideo;
	@Bind(R.id.lin_recordvideo)
	LinearLayout linRecordvideo;
	@Bind(R.id.check_gamepieces)
	CheckBox checkGamepieces;
	@Bind(R.id.lin_gamepieces)
	LinearLayout linGamepieces;
	@Bind(R.id.check_siteon)
	CheckBox checkSiteon;
	@Bind(R.id.lin_siteon)
	LinearLayout linSiteon;
	@Bind(R.id.check_activityshow)
	CheckBox checkActivityshow;
	@Bind(R.id.lin_activityshow)
	LinearLayout linActivityshow;
	@Bind(R.id.check_membershow)
	CheckBox checkMembershow;
	@Bind(R.id.lin_membershow)
	LinearLayout linMembershow;

	@Bind(R.id.lin_type)
	LinearLayout linType;
	/**
	 * Push address from the live-creation reply, handed to the streaming screen.
	 */
	private String rtmpUrl;
	/**
	 * Id from the record reply, passed to the recording screen together with recordvideourl.
	 */
	private int vodId;
	private String recordvideourl;
	private int liveid;
	private String imgpath;
	private AlertDialog dialog;
	private CameraProxy cp;
	private String url;
	private AsyncHttpClient client;
	private LiveStreamingBean fromjson;
	private LiveStreamingBean.LivestreamingsBean livestreaming;
	/**
	 * Start time sent with a live request. It is fixed when the view is set up, not when Start is
	 * pressed.
	 */
	private String date;
	/**
	 * End time sent with a live request: the day string returned by DateUtil.getwilldate(1),
	 * followed by a midnight time of day.
	 */
	private String endtime;
	/**
	 * Chat group id. It is set only by a successful createGroup and is otherwise sent as null.
	 */
	private String groupid;
	private LiveComment fromjsomn;
	/**
	 * 0 while live mode is chosen or no category is picked. 1 to 4 stand for gamepieces, siteon,
	 * activityshow and membershow. A record request is refused while it is 0.
	 */
	private int type=0;

	@Override
	protected int getLayout() {
		return R.layout.activity_sendlive;
	}

	@Override
	protected void initView() {
		// Views must be bound before any listener below touches them.
		ButterKnife.bind(this);
		StatusBarUtil.translucentStatusBar(this, false);
		// Keeps the soft keyboard hidden on entry even though the title field can take input.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Formats now as year-month-day hour:minute:second with a 24-hour clock, the same shape as
		// the end time built next.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date curDate = new Date(System.currentTimeMillis());
		date= formatter.format(curDate);
		endtime= DateUtil.getwilldate(1)+" 00:00:00";
		// CameraProxy needs this activity both as host for the picker intents and as the
		// CameraResult callback. It must exist before onActivityResult can forward to it.
		cp = new CameraProxy(this, this);
		// Live is the default mode. This call comes before the listener is attached, so it does
		// not run the reset logic below.
		checkOnline.setChecked(true);
		// Ticking live clears the category boxes and the record box and hides the category row.
		// Unticking does nothing, so if the user unticks it directly neither mode is ticked and
		// Start takes the record path.
		checkOnline.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					type=0;
					checkGamepieces.setChecked(false);
					checkSiteon.setChecked(false);
					checkActivityshow.setChecked(false);
					checkMembershow.setChecked(false);
					linType.setVisibility(View.GONE);
					checkRecordvideo.setChecked(false);
				}
			}
		});
		// Ticking record shows the category row and unticks live. The two mode listeners do not
		// loop, because each one acts only when its box becomes true.
		checkRecordvideo.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					linType.setVisibility(View.VISIBLE);
					checkOnline.setChecked(false);
				}
			}
		});
		// Each category listener sets type and unticks the other three. Setting its own box true
		// again changes nothing, and the false calls wake the other listeners only with false,
		// which they ignore. Unticking a box directly leaves type as it was.
		checkGamepieces.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					type=1;
					checkGamepieces.setChecked(true);
					checkSiteon.setChecked(false);
					checkActivityshow.setChecked(false);
					checkMembershow.setChecked(false);
				}
			}
		});
		checkSiteon.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					type=2;
					checkGamepieces.setChecked(false);
					checkSiteon.setChecked(true);
					checkActivityshow.setChecked(false);
					checkMembershow.setChecked(false);
				}

			}
		});
		checkActivityshow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					type=3;
					checkGamepieces.setChecked(false);
					checkSiteon.setChecked(false);
					checkActivityshow.setChecked(true);
					checkMembershow.setChecked(false);
				}
			}
		});
		checkMembershow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked){
					type=4;
					checkGamepieces.setChecked(false);
					checkSiteon.setChecked(false);
					checkActivityshow.setChecked(false);
					checkMembershow.setChecked(true);
				}

			}
		});
	}

	@Override
	protected void onActivityDestroy() {
		ButterKnife.unbind(this);
	}

	/**
	 * Single handler for every click the binder routes here. Each row case repeats what its
	 * checkbox listener does, so tapping a row or its box ends in the same state. A click on
	 * check_recordvideo matches no case, because its checked-change listener already handles it.
	 */
	@OnClick({R.id.img_back, R.id.img_head, R.id.txt_start, R.id.lin_online, R.id.lin_recordvideo, R.id.lin_gamepieces, R.id.lin_siteon, R.id.lin_activityshow, R.id.lin_membershow, R.id.check_recordvideo})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.img_back:
				finish();
				break;
			case R.id.img_head:
				showPhotoSelect();
				break;
			case R.id.txt_start:
				// Only a ticked live box sends the live request. Anything else, including neither
				// mode ticked, goes to the record request.
				if (checkOnline.isChecked()) {
				 	createLiveToServer();
				} else {
					createRecordVideoToServer();
				}
				break;
			case R.id.lin_online:
				type=0;
				checkOnline.setChecked(true);
				checkRecordvideo.setChecked(false);
				linType.setVisibility(View.GONE);
				break;
			case R.id.lin_recordvideo:
				checkOnline.setChecked(false);
				checkRecordvideo.setChecked(true);
				linType.setVisibility(View.VISIBLE);
				break;
			case R.id.lin_gamepieces:
				type=1;
				checkGamepieces.setChecked(true);
				checkSiteon.setChecked(false);
				checkActivityshow.setChecked(false);
				checkMembershow.setChecked(false);
				break;
			case R.id.lin_siteon:
				type=2;
				checkGamepieces.setChecked(false);
				checkSiteon.setChecked(true);
				checkActivityshow.setChecked(false);
				checkMembershow.setChecked(false);
				break;
			case R.id.lin_activityshow:
				type=3;
				checkGamepieces.setChecked(false);
				checkSiteon.setChecked(false);
				checkActivityshow.setChecked(true);
				checkMembershow.setChecked(false);
				break;
			case R.id.lin_membershow:
				type=4;
				checkGamepieces.setChecked(false);
				checkSiteon.setChecked(false);
				checkActivityshow.setChecked(false);
				checkMembershow.setChecked(true);
				break;


		}
	}

	/**
	 * 创建群组
	 */
	public void createGroup() {

		// An empty title only shows a toast and nothing is created.
		if (TextUtils.isEmpty(ETTitle.getText())) {
			Toast.makeText(getApplicationContext(), "请填写标题", Toast.LENGTH_SHORT).show();
		}else{
			ECGroup group = new ECGroup();
			/**设置群组名称*/
			group.setName(ETTitle.getText().toString());
			/**设置群组公告 选填*/
			group.setDeclare("欢迎体验直播聊天功能");
			/**设置群组范围*/
			group.setScope(ECGroup.Scope.TEMP);

			/**
			 * 允许任何人加入
			 */
			group.setPermission(ECGroup.Permission.AUTO_JOIN);
			/**
			 * 不是讨论组
			 */
			group.setIsDiscuss(false);

			/**创建群组操作实例*/
			ECGroupManager groupManager = ECDevice.getECGroupManager();
			/**创建群组 结果回调*/
			groupManager.createGroup(group, new ECGroupManager.OnCreateGroupListener() {
				@Override
				public void onCreateGroupComplete(ECError error, ECGroup groupId) {
					// Only error code 200 counts as success. The new group is saved locally and
					// its id goes into the live request started right after. Any other code is
					// only logged.
					if (error.errorCode == 200) {
						ToastUtil.showMessage("创建成功");
						groupid=groupId.getGroupId();
						LogUtil.d("groupid---",groupid);
						GroupSqlManager.insertGroup(group,true,false,false);
						createLiveToServer();
					} else {
						Log.e("ECSDK_Demo", "create group fail , errorCode=" + error.errorCode);
					}
				}
			});
		}
	}

	/**
	 * Offers album or camera. In both cases CameraProxy gets a new path in the app's external
	 * cache, named after the current millisecond, for the cropped picture. The result returns
	 * through onActivityResult and then onSuccess or onFail.
	 */
	private void showPhotoSelect() {
		dialog = new AlertDialog.Builder(this).setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
					case 0:
						cp.getPhoto2AlbumCrop(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath());
						break;
					case 1:
						cp.getPhoto2CameraCrop(new File(getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath());
						break;

				}
			}
		}).show();
	}


	/**
	 * 向服务器申请录制视频地址并开始录制
	 */
	private void createRecordVideoToServer() {
		url = Constants.CREATEIDEORECORD;
		client = BaseApplication.getClient();
		// Checks run in order: title, then cover, then category. The first one missing shows a
		// toast and no request is sent.
		if (TextUtils.isEmpty(ETTitle.getText())) {
			Toast.makeText(getApplicationContext(), "请填写标题", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(imgpath)) {
			ToastUtil.showMessage("请选择封面");
		} else {
			RequestParams params = new RequestParams();
			params.put("userId", MyId);
			params.put("title", ETTitle.getText());
			if (type!=0) {
				params.put("type", type);
				try {
					// If the cover file cannot be found, the exception is only printed and the
					// request still goes out without a file.
					params.put("file", new File(imgpath));
				} catch (FileNotFoundException e) {
					e.printStackTrace();
				}
				Log.d("url-------", url);
				Log.d("para----", params.toString());
				client.post(url, params, new JsonHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
						// The status field must equal success exactly. The reply's url and vodId
						// then feed the recording screen.
						if (response.optString("status").equals("success")) {
							recordvideourl = response.optString("url");
							vodId = response.optInt("vodId");
							Log.d("recordvideourl--vodid", recordvideourl + "   " + vodId);
							// Capture options are passed by position, and their meaning is set by
							// RecorderVideoActivity.startActivity. Unlike the live path, this
							// screen is not finished after the recorder opens.
							RecorderVideoActivity.startActivity(getApplicationContext(),
									0, recordvideourl,
									15,
									800,
									32,
									0,
									false,
									KSYStreamerConfig.ENCODE_METHOD.HARDWARE,
									false,
									true,
									true,
									44100,
									vodId);
						} else {
							ToastUtil.showMessage("链接失败！请重新尝试");
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
						super.onFailure(statusCode, headers, throwable, errorResponse);
						ToastUtil.showMessage(R.string.NetWork_isError);

					}
				});
			}else{
				ToastUtil.showMessage("请选择类型");
			}
		}
	}

	/**
	 * 在服务器创建直播并开始推流
	 */
	private void createLiveToServer() {
		url = Constants.UPDATESTREAMING;
		client = BaseApplication.getClient();
		// Needs a title and a cover but not a category. Along with those it sends the start and
		// end times set in initView and groupid.
		if (TextUtils.isEmpty(ETTitle.getText())) {
			Toast.makeText(getApplicationContext(), "请填写标题", Toast.LENGTH_SHORT).show();
		} else if (TextUtils.isEmpty(imgpath)) {
			ToastUtil.showMessage("请选择封面");
		} else {
			RequestParams params = new RequestParams();
			params.put("userId", MyId);
			params.put("roomName", ETTitle.getText());
			params.put("desc", "测试");
			params.put("starttime", date);
			params.put("endtime", endtime);
			params.put("groupId", groupid);
			try {
				params.put("file", new File(imgpath));

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			Log.d("url-------", url);
			Log.d("para----", params.toString());
			client.post(url, params, new JsonHttpResponseHandler() {
				@Override
				public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
					// A success status hands the whole reply to processResult as a string, where
					// it is parsed again into a bean.
					if (response.optString("status").equals("success")) {
						processResult(response.toString());
					} else {
						ToastUtil.showMessage("链接失败！请重新尝试");
					}
				}

				@Override
				public void onFailure(int statusCode, Header[] headers, Throwable
						throwable, JSONObject errorResponse) {
					super.onFailure(statusCode, headers, throwable, errorResponse);
					ToastUtil.showMessage(R.string.NetWork_isError);

				}
			});
		}
	}

	/**
	 * Parses the reply with the application's Gson into LiveStreamingBean. If it has no
	 * livestreamings entry, nothing happens and the screen stays open.
	 */
	private void processResult(String response) {
		gson = BaseApplication.getGson();
		fromjson = gson.fromJson(response.toString(), LiveStreamingBean.class);
		livestreaming = fromjson.getLivestreamings();
			if (livestreaming !=null){
				rtmpUrl = livestreaming.getUrl();
				liveid = livestreaming.getId();
				// Starts the streaming screen with the push url and live id, using the same
				// positional options as the record path. Finishing afterwards means Back does not
				// return to this setup screen.
				CameraActivityBeauty.startActivity(getApplicationContext(),
						0, rtmpUrl,
						15,
						800,
						32,
						0,
						false,
						KSYStreamerConfig.ENCODE_METHOD.HARDWARE,
						false,
						true,
						true,
						44100,
						liveid);
				finish();
			}
	}


	@Override
	public void onSuccess(String path) {
		// Shows the picked cover and keeps its path. Both requests upload this path, so a cover
		// counts as chosen only once this has run.
		Bitmap bm = BitmapFactory.decodeFile(path);
		imgHead.setImageBitmap(bm);
		imgpath = path;

	}

	@Override
	public void onFail(String msg) {
		ToastUtil.showMessage(msg);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// CameraProxy sees each result first, because the picker and crop steps it started report
		// back here.
		cp.onResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ButterKnife.bind(this);
	}
}
