/*
 * Finishes a phone sign-up by collecting a nickname and an optional avatar, while the phone
 * number, password and verification code arrive as Intent extras from the previous screen.
 * onCreate reads those extras and wires the click handlers. Tapping the avatar opens an
 * album-or-camera chooser run by CameraProxy, whose result comes back through onActivityResult
 * into onSuccess or onFail. Tapping the finish button runs validate, and if it passes, AddUser
 * posts the form. A "success" status opens LoginActivity with the credentials, sets the isFirstUse
 * preference and closes this screen.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.bean.WelriRaUserBean;
import com.welrira.videojjsdk.utils.CameraUtil.CameraProxy;
import com.welrira.videojjsdk.utils.CameraUtil.CameraResult;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.view.myview.RoundImageView;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;
import org.json.JSONObject;

public class RegistActivity extends Activity implements View.OnClickListener, CameraResult {
	/**
	 * Filled only from the "phonenum", "password" and "validatecode" extras, so each can be null
	 * when the caller omits it; validate treats null like empty.
	 */
	private String phoneNumber;
	private String passWord;
	private Intent intent;
	private LinearLayout title_bar_back;
	private TextView title_back_tvName, title_bar_back_tvName, detail_dazhaohu;
	private EditText phone_edt;
	private String validatecode;
	private RoundImageView img_userhead;
	private static final String TAG = "RegistActivity";
	private CameraProxy cp;
	private AlertDialog dialog;
	/**
	 * Stays null until CameraProxy reports a cropped image; AddUser attaches a file only when this
	 * is non-empty.
	 */
	private String imgpath;
	private WelriRaUserBean fromjson;
	public AsyncHttpClient client;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.translucentStatusBar(this,false);
		setContentView(R.layout.activity_regist);
		initView();
		// The shared client and cp must exist before any click, because AddUser posts through the
		// client and onActivityResult hands every result to cp.
		client= BaseApplication.getClient();
		cp = new CameraProxy(this, this);
		intent = getIntent();
		//隐藏键盘不必顾虑自动弹出键盘
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		phoneNumber = intent.getStringExtra("phonenum");
		passWord = intent.getStringExtra("password");
		validatecode = intent.getStringExtra("validatecode");
		setLintener();
	}

	private void initView() {
		title_back_tvName = (TextView) findViewById(R.id.title_back_tvName);
		title_bar_back = (LinearLayout) findViewById(R.id.title_bar_back);
		title_bar_back.setOnClickListener(this);
		title_back_tvName.setText("登录");
		title_bar_back_tvName = (TextView) findViewById(R.id.title_bar_back_tvName);
		title_bar_back_tvName.setText("完善信息");
		phone_edt = (EditText) findViewById(R.id.activity_regist_name_edt);
		detail_dazhaohu = (TextView) findViewById(R.id.red_btn);
		detail_dazhaohu.setText("完成注册");
		img_userhead = (RoundImageView) findViewById(R.id.img_userhead);
		hideKb();
	}

	/**
	 * getCurrentFocus can return null this early in onCreate, so the NullPointerException is
	 * caught and the keyboard is simply left as is.
	 */
	private void hideKb() {
		try {
			((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
					.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
							InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}

	private void setLintener() {
		title_back_tvName.setOnClickListener(this);
		detail_dazhaohu.setOnClickListener(this);
		img_userhead.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.title_bar_back:
			finish();
			break;
		case R.id.title_back_tvName:
			finish();
			break;
		case R.id.red_btn:
			validate();
			break;
		case R.id.img_userhead:
			showPhotoSelect();
			break;

		default:
			break;
		}

	}

	/**
	 * Checks run in a fixed order and the first failure shows its toast and stops. The password
	 * must be non-empty and 6 to 20 characters inclusive, then the phone and the code must be
	 * non-empty. For example, a 5-character password gets the "too short" toast, while 20
	 * characters passes on to the phone check.
	 */
	private void validate() {
		if (TextUtils.isEmpty(passWord)) {
			ToastUtil.showMessage("请输入密码");
			return;
		} else {
			if (passWord.length() < 6) {
				ToastUtil.showMessage("密码不能少于6位");
				return;
			} else if (passWord.length() > 20) {
				ToastUtil.showMessage("密码不能多于20位");
				return;
			} else {  
				if (TextUtils.isEmpty(phoneNumber)) {
					ToastUtil.showMessage("请输入手机号");
					return;
				} else if (TextUtils.isEmpty(validatecode)) {
					ToastUtil.showMessage("请输入验证码");
					return;
				}
			}
			AddUser();
		}
	}

	/**
	 * Returns the lowercase hex MD5 of the UTF-8 bytes, always 32 characters for the 16-byte
	 * digest.
	 */
	public static String md5(String string) {
		byte[] hash;
		try {
			hash = MessageDigest.getInstance("MD5").digest(
					string.getBytes("UTF-8"));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException("Huh, MD5 should be supported?", e);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException("Huh, UTF-8 should be supported?", e);
		}

		StringBuilder hex = new StringBuilder(hash.length * 2);
		for (byte b : hash) {
			// Masking with 0xFF turns the signed byte into 0..255, and values below 0x10 get a
			// leading zero, so byte 0x0A becomes "0a" rather than "a" and every byte yields
			// exactly two characters.
			if ((b & 0xFF) < 0x10)
				hex.append("0");
			hex.append(Integer.toHexString(b & 0xFF));
		}
		return hex.toString();
	}

	/*
	 * 添加进用户总数据库
	 */
	private void AddUser() {
		String url = Constants.APPREGIST;
		// The hash covers the password followed by the phone number, and the phone number is also
		// sent as "salt" so the server side can form the same input.
		String passwodmd5 = md5(passWord + phoneNumber);
		RequestParams params = new RequestParams();
		params.put("userName", phoneNumber);
		params.put("passWord", passwodmd5);
		params.put("salt", phoneNumber);
		params.put("regisCode",validatecode);
		try {
			// The nickname is URL-encoded before it goes into the form; if encoding throws, the
			// nickname field is left out and the request still goes ahead.
			params.put("nickName", URLEncoder.encode(phone_edt.getText().toString().trim(), "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	   // The avatar is attached only when a photo was picked; a FileNotFoundException leaves the
	   // file out without stopping registration.
	   if(!TextUtils.isEmpty(imgpath)){
		   try {
			   params.put("file", new File(imgpath));
		   } catch (FileNotFoundException e) {
		    e.printStackTrace();
		   }
	     }
		Log.d("url------", url);
		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// The raw status is toasted first, and any value other than "success" then adds a
				// failure toast and stops.
				ToastUtil.showMessage(response.optString("status"));
				if (!response.optString("status").equals("success")) {
					ToastUtil.showMessage("注册失败");
					return;
				}
				// LoginActivity receives the unhashed password together with the phone number
				// under "userId".
				Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
				intent.putExtra("userId", phoneNumber);
				intent.putExtra("password", passWord);
				startActivity(intent);
				ToastUtil.showMessage("注册成功");
				PrefUtils.putBoolean("isFirstUse", true,RegistActivity.this);
				finish();
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Only this JSONObject variant of onFailure is overridden, and it shows the
				// generic network-error string.
				ToastUtil.showMessage(R.string.NetWork_isError);
			}

		});

	}

	/*
	 * 处理返回的数据
	 */

	private void responsedata(String response) {
		// Parses the JSON into a WelriRaUserBean, keeps it in fromjson and logs it.
		Gson gson = BaseApplication.getGson();
		fromjson = gson.fromJson(response, WelriRaUserBean.class);
		Log.d("feiliuserbean", fromjson.toString());
	}
	/**
	 * 主题：修改头像
	 */


	private void showPhotoSelect() {
		// Item 0 picks from the album and item 1 uses the camera. Each gets a fresh crop target in
		// the external cache directory, named with the current milliseconds plus ".jpg".
		dialog = new AlertDialog.Builder(this).setItems(
				new String[] { "相册", "拍照" },
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							cp.getPhoto2AlbumCrop(new File(
									getExternalCacheDir(), System
											.currentTimeMillis() + ".jpg")
									.getAbsolutePath());
							break;
						case 1:
							cp.getPhoto2CameraCrop(new File(
									getExternalCacheDir(), System
											.currentTimeMillis() + ".jpg")
									.getAbsolutePath());
							break;
						}
					}
				}).show();
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and the event is still passed on to super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// cp is given every result first so it can match its own request codes and call onSuccess
		// or onFail.
		cp.onResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onSuccess(String path) {
		// Keeps the path for upload and shows the decoded image as a preview.
		Bitmap bm = BitmapFactory.decodeFile(path);
		imgpath = path;
		img_userhead.setImageBitmap(bm);
	}

	@Override
	public void onFail(String msg) {
		ToastUtil.showMessage(msg);
	}

}
