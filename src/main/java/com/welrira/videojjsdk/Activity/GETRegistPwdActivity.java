/*
 * Second step of phone registration or password recovery for a number passed in the launching
 * Intent, with the "type" extra choosing the flow. On create it shows the number, starts a
 * 60-second countdown on the code button and wires listeners. The code button posts a request for
 * a new code; the red button checks the form. In the "findpwd" flow it then posts the phone, an
 * MD5 of password plus phone, and the code, opening LoginActivity on success; otherwise it
 * forwards phone, code and password to RegistActivity. passWord and validatecode are filled by
 * validate(), so validate must run before either branch reads them.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.utils.DES3;
import com.welrira.videojjsdk.utils.LoginUtil;
import com.welrira.videojjsdk.utils.StatusBarUtil;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.Header;
import org.json.JSONObject;

public class GETRegistPwdActivity extends Activity implements View.OnClickListener {
	private final static String TAG = GETRegistPwdActivity.class
			.getSimpleName();
	private TextView title_back_tvName, detail_dazhaohu,title_bar_back_tvName;
	private LinearLayout title_bar_back;
	private EditText pwd_edt,pwd_edtagin, validatecode_edt;
	private Button btn_valedate;
	private TextView txt_phoneinfo;
	/**
	 * passWord, password1 and validatecode are set only by validate(); url is overwritten on each
	 * code request.
	 */
	private String passWord, password1,phoneNumber,type,validatecode,url;
	private Intent intent;
	private AsyncHttpClient client;
	/** 输入验证码倒计时 */
	private CountDownTimer timer = new CountDownTimer(60000, 1000) {

		@Override
		public void onTick(long millisUntilFinished) {
			// Integer division gives whole seconds, e.g. 59400 ms left shows 59.
			btn_valedate.setText(millisUntilFinished / 1000 + "秒");
		}

		@Override
		public void onFinish() {
			// Runs after 60000 ms of 1000 ms ticks, putting the button back into a clickable state
			// with its original label.
			btn_valedate.setEnabled(true);
			btn_valedate.setText("获取验证码");
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 沉浸式状态栏
		StatusBarUtil.translucentStatusBar(this, false);
		setContentView(R.layout.activity_registpwd);
		client = BaseApplication.getClient();
		intent = getIntent();
		getWindow().setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		// Both extras are expected: initView() calls equals() on type, so it must not be null.
		phoneNumber = intent.getStringExtra("phonenum");
		type = intent.getStringExtra("type");
		initView();
		txt_phoneinfo.setText("验证码已发送至手机号:+86"+phoneNumber); 
		// The countdown starts at once, matching the on-screen text that a code was already sent.
		timer.start();
	}

	private void initView() {
		title_back_tvName=(TextView) findViewById(R.id.title_back_tvName);
		title_bar_back=(LinearLayout) findViewById(R.id.title_bar_back);
		detail_dazhaohu = (TextView) findViewById(R.id.red_btn);
		title_bar_back.setOnClickListener(this);
		title_bar_back_tvName = (TextView) findViewById(R.id.title_bar_back_tvName);
		pwd_edt=(EditText) findViewById(R.id.activity_regist_pass_edt);
		pwd_edtagin=(EditText) findViewById(R.id.activity_regist_pass_edtagin);
		validatecode_edt=(EditText) findViewById(R.id.activity_regist_validate_edt);
		btn_valedate=(Button) findViewById(R.id.btn_validate1);
		txt_phoneinfo=(TextView) findViewById(R.id.txt_phoneinfo);
		// Any type other than "findpwd" gets the registration title and button text.
		if(type.equals("findpwd")){
			title_bar_back_tvName.setText("找回密码");
			detail_dazhaohu.setText("提交");
		}else{
			title_bar_back_tvName.setText("注册");
			detail_dazhaohu.setText("下一步");
		}
		hideKb();
		setLintener();
	}

	  /**
	   * getCurrentFocus() can return null when no view has focus; the catch swallows the resulting
	   * exception, so hiding the keyboard is best effort.
	   */
	  private void hideKb() {
		  try{
		        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		        imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
		  } catch(Exception e){
		  }
		 }
	private void setLintener() {
		title_back_tvName.setOnClickListener(this);
		detail_dazhaohu.setOnClickListener(this);
		// The code button has its own listener instead of going through the activity's onClick
		// switch.
		btn_valedate.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				getvalidatecode();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.red_btn:
			// A passing validate() has just stored the password and code that both branches below
			// read.
			if(validate()){
				if(type.equals("findpwd")){
					updatepwd();
				}else{
					Intent intent = new Intent(GETRegistPwdActivity.this,
							RegistActivity.class);
					intent.putExtra("phonenum", phoneNumber);
					intent.putExtra("validatecode",validatecode);
					intent.putExtra("password",passWord);
					startActivity(intent);
					finish();
				}
				
			}
			break;
		case R.id.title_back_tvName:
			finish();
			break;
		case R.id.title_bar_back:
			finish();
			break;
		default:
			break;
		}
	}

	private void updatepwd() {
		String url = Constants.FINDPWD;
		// The phone number is appended before hashing, e.g. "abc123" + "13800000000", and only the
		// hex digest is sent.
		String passwodmd5 = md5(passWord+phoneNumber);
		RequestParams  params = new RequestParams();
		params.put("phoneNum",phoneNumber);
		params.put("passWord",passwodmd5);
		params.put("code",validatecode);
		Log.d("url------",url );
		client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// optString() returns an empty string when "status" is absent, so a missing field
				// counts as failure.
				if(response.optString("status").equals("success")){
					ToastUtil.showMessage(response.optString("status"));
					Intent intent = new Intent(GETRegistPwdActivity.this,
							LoginActivity.class);
					// LoginActivity receives the phone as userId together with the new password.
					intent.putExtra("userId", phoneNumber);
					intent.putExtra("password",passWord);
					startActivity(intent);
					ToastUtil.showMessage("修改密码成功");
					finish();
				}else{
					ToastUtil.showMessage("修改密码失败");
				}
				}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				// Covers HTTP errors and network failures that reach this JSON overload; the user
				// sees the generic network error message.
				ToastUtil.showMessage(R.string.NetWork_isError);
			}
		});
	}

	private void getvalidatecode() {
		String phone=null;
		try {
			// If encoding throws, phone stays null and the registration request below sends it
			// that way.
			phone = DES3.encode(phoneNumber);
		} catch (Exception e) {
			e.printStackTrace();
		}
		Log.d("phone",phone);
		RequestParams params = new RequestParams();
		// Recovery sends the raw number under "phoneNum"; registration sends the DES3-encoded
		// number under "phoneNo".
		if(type.equals("findpwd")){
			url = Constants.GETVALIDATETOFIND;
			params.put("phoneNum",phoneNumber);
		}else{
			url = Constants.GETREGISTCODE;
			params.put("phoneNo",phone);
		}
		Log.d("url------",url);
	client.post(url, params, new JsonHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if(response.optString("status").equals("success")){
					LoginUtil.waitCodeAsyn(btn_valedate);
					ToastUtil.showMessage("验证码已发送至您的手机,请及时查看");
				}else{
					ToastUtil.showMessage("获取验证码失败");
				}
				}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtil.showMessage(R.string.NetWork_isError);
			}
		});
	}

	
	/**
	 * Checks run in order and only the first failing rule shows a message; lengths are measured
	 * after trimming, so 5 characters fail and 6 to 20 pass. The confirmation is compared after it
	 * is trimmed too.
	 */
	private boolean validate() {
		passWord = pwd_edt.getText().toString().trim();
		password1 = pwd_edtagin.getText().toString().trim();
		validatecode = validatecode_edt.getText().toString().trim();
		if (TextUtils.isEmpty(passWord)) {
			ToastUtil.showMessage("请输入密码");
		} else if(passWord.length()<6){
			ToastUtil.showMessage("密码不能少于6位");
		}else if(passWord.length()>20){
			ToastUtil.showMessage("密码不能多于20位");
		}else if (TextUtils.isEmpty(phoneNumber)) {
			ToastUtil.showMessage("请输入手机号");
		} else if (TextUtils.isEmpty(validatecode)) {
			ToastUtil.showMessage("请输入验证码");
		} else if (!passWord.equals(password1)) {
			ToastUtil.showMessage("两次密码不一致");
		}else{
			return true;
		}
		return false;
	}

	/**
	 * Hashes the UTF-8 bytes and writes each byte as lowercase hex.
	 */
	public static String md5(String string) {
	    byte[] hash;
	    try {
	        hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
	    } catch (NoSuchAlgorithmException e) {
	        throw new RuntimeException("Huh, MD5 should be supported?", e);
	    } catch (UnsupportedEncodingException e) {
	        throw new RuntimeException("Huh, UTF-8 should be supported?", e);
	    }

	    StringBuilder hex = new StringBuilder(hash.length * 2);
	    for (byte b : hash) {
	        // Bytes below 0x10 get a leading zero, e.g. 0x0a becomes "0a", keeping the result at
	        // 32 characters.
	        if ((b & 0xFF) < 0x10)
	            hex.append("0");
	        hex.append(Integer.toHexString(b & 0xFF));
	    }
	    return hex.toString();
	}
	/** 重用监听手机按键事件 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// After finish() the key is still passed to super, whose default back handling also ends
		// the activity.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}

		return super.onKeyDown(keyCode, event);
	}

}
