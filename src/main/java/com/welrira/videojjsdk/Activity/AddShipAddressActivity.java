/*
 * Lets the user add a shipping address or edit an existing one, choosing province and city from
 * two linked wheels. On start it binds views, hides the picker, pre-fills the form when editing
 * and requests the city list; processData turns the reply into provincelist, and datasRefresh then
 * setdata fill the wheels on the UI thread. Turning the province wheel rebuilds the city wheel
 * through onChanged, and the confirm button stores the chosen city ID in areaid. Saving runs
 * validate, then postdatetoserver posts to the add or update endpoint and closes the screen with
 * RESULT_OK on success.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.ShipAddressAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.CityBean;
import com.welrira.videojjsdk.bean.ShipAddressBean;
import com.welrira.videojjsdk.selectcityview.WheelView;
import com.welrira.videojjsdk.selectcityview.adapter.ArrayWheelAdapter;
import com.welrira.videojjsdk.selectcityview.listener.OnWheelChangedListener;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

public class AddShipAddressActivity extends BaseActivity implements OnWheelChangedListener{
	private int type;//0添加，1:修改
	private ShipAddressBean.DataBean bean;
	@Bind(R.id.title_back_tvName)
	TextView titleBackTvName;
	@Bind(R.id.title_bar_back)
	LinearLayout titleBarBack;
	@Bind(R.id.title_bar_back_tvName)
	TextView titleBarBackTvName;
	@Bind(R.id.tv_save)
	TextView tvSave;
	@Bind(R.id.txt_consignee)
	TextView txtConsignee;
	@Bind(R.id.edit_consignee)
	EditText editConsignee;
	@Bind(R.id.txt_phonenum)
	TextView txtPhonenum;
	@Bind(R.id.edit_phonenum)
	EditText editPhonenum;
	@Bind(R.id.setting_feedback)
	RelativeLayout settingFeedback;
	@Bind(R.id.txt_area)
	TextView txtArea;
	@Bind(R.id.img_gengduo)
	ImageView imgGengduo;
	@Bind(R.id.rl_area)
	RelativeLayout rlArea;
	@Bind(R.id.edit_addressdetail)
	EditText editAddressdetail;
	@Bind(R.id.setting_list)
	RelativeLayout settingList;
	@Bind(R.id.txt_youbian)
	TextView txtYoubian;
	@Bind(R.id.edit_youbian)
	EditText editYoubian;
	@Bind(R.id.setting_about)
	RelativeLayout settingAbout;
	@Bind(R.id.red_btn)
	TextView redBtn;
	@Bind(R.id.btok)
	TextView btok;
	@Bind(R.id.citys_one)
	WheelView citysOne;
	@Bind(R.id.citys_two)
	WheelView citysTwo;
	// 城市滚轮
	private ArrayWheelAdapter<String> sadapter;
	private ArrayWheelAdapter<String> cadapter;
	private String[] state;// 省列表
	private String[] city;// 城市列表
	private View view;//控制是否显示选择区域
	private List<CityBean.ProvincesBean> provincelist;//省份城市列表
	private String url;
	private CharSequence area;
	private String phonenum;
	private String nickname;
	private String detailaddress;
	/**
	 * Set only when the confirm button is pressed after the wheels are filled; it stays null
	 * otherwise, and the upload then leaves areaId out.
	 */
	private String areaid;//区域id
	private String youbian;
	private CityBean fromjson;//地址json转换
	private List<ShipAddressBean.DataBean> shiplist;
	private ShipAddressAdapter adapter;
	@Override
	protected int getLayout() {
		return R.layout.activity_addshipaddress;
	}

	@Override
	protected void initView() {
		// Binding must come first, since every later step here touches the bound views.
		ButterKnife.bind(this);
		redBtn.setText("保存");
		// Any value other than 1, including the -1 default when no extra is given, takes the add
		// path.
		type=intent.getIntExtra("type",-1);
		// The picker container stays hidden until the area row is tapped.
		view=findViewById(R.id.show_select_table);
		view.setVisibility(View.GONE);
		// 注册滚轮监听
		citysOne.setVisibleItems(8);
		citysOne.addChangingListener(this);
		citysTwo.setVisibleItems(8);
		citysTwo.addChangingListener(this);
		// Pre-fill runs before the network request, so the form shows the saved values while the
		// city list is still loading.
		initview();
		getareafromserver();
	}


	private void initview() {
		// Editing requires a ShipAddressBean.DataBean under the "bean" extra. Each null field
		// becomes an empty box, which validate will then report as missing.
		if(type==1){//修改地址
			titleBarBackTvName.setText("修改地址");
			bean= (ShipAddressBean.DataBean) intent.getSerializableExtra("bean");
			editConsignee.setText(bean.getConsignee()==null?"":bean.getConsignee());
			editPhonenum.setText(bean.getPhone()==null?"":bean.getPhone());
			editYoubian.setText(bean.getPostcode()==null?"":bean.getPostcode());
			editAddressdetail.setText(bean.getAddress()==null?"":bean.getAddress());
		}
	}

	// 获得到数据
	private void datasRefresh() {
		// An empty province list leaves the wheels unfilled, so sadapter and cadapter stay null
		// and the confirm button only hides the picker.
		if (provincelist.size() > 0) {
			// The wheels are views, so they are filled on the UI thread.
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					// The activity may have been destroyed and unbound before the reply arrives.
					// Unbinding nulls citysOne, so this check stops work on a dead screen.
					if (citysOne == null) {
						return;
					}
					state = new String[provincelist.size()];
					for (int i = 0; i < provincelist.size(); i++) {
						state[i] = provincelist.get(i).getProvince();
					}
					// Starts with the first province and its first city selected.
					setdata(0, 0, 0);
				}
			});
		}
	}

	/*
	 * 设置数据源 ：参数 省，市，县 stateCode基础数组下标 cityCode 基础数组下标 areasCode基础数据下标
	 */
	private void setdata(int stateCode, int cityCode, int areasCode) {
		// Both adapters are rebuilt from scratch on every call, so the province wheel is reset
		// too. For example, setdata(2, 0, 0) where the third province holds 5 cities shows those 5
		// names on citysTwo with the first one selected.
		sadapter = new ArrayWheelAdapter<String>(
				getApplicationContext(), state);
		sadapter.setTextColor(Color.BLACK);
		sadapter.setTextSize(20);
		citysOne.setViewAdapter(sadapter);
		citysOne.setCurrentItem(stateCode);
		// stateCode must be a valid index into provincelist, otherwise get throws.
		city = new String[provincelist.get(stateCode).getDetails().size()];
		for (int i = 0; i < provincelist.get(stateCode).getDetails().size(); i++) {// 城市的循环
			city[i] = provincelist.get(stateCode).getDetails().get(i).getCityname();
		}
		cadapter = new ArrayWheelAdapter<String>(
				getApplicationContext(), city);
		cadapter.setTextColor(Color.BLACK);
		cadapter.setTextSize(20);
		citysTwo.setViewAdapter(cadapter);
		citysTwo.setCurrentItem(cityCode);
	}
	private void getareafromserver() {
		url= Constants.GETCITYS;
		RequestParams params=new RequestParams();
		// The request carries no parameters. Only a reply whose status field is "success" is
		// parsed; any other reply is ignored without feedback.
		client.post(url,params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				if(response.optString("status").equals("success")){
					processData(response.toString());
				}
			}
			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtil.showMessage(R.string.NetWork_isError);
			}
		});

	}
	@Override
	protected void onActivityDestroy() {
		// After this the bound fields are null, which datasRefresh checks for.
		ButterKnife.unbind(this);
	}

	@OnClick({R.id.title_bar_back,R.id.rl_area,R.id.red_btn,R.id.btok})
	public void onClick(View v) {
		// The same handler serves all four clickable views wired by the binder.
		switch (v.getId()){
			case R.id.red_btn:
				validate();//验证
				break;
			case R.id.rl_area://选择区域
				view.setVisibility(View.VISIBLE);
				break;
			case R.id.btok://完毕
				view.setVisibility(View.GONE);
				// Before the city list has loaded there is nothing to read, so the picker just
				// closes.
				if (sadapter == null || cadapter == null) {
					break;
				}
				// The current wheel indices map directly onto provincelist and its details list,
				// because setdata built the wheel arrays in that same order.
				areaid=provincelist.get(citysOne.getCurrentItem()).getDetails().get(citysTwo.getCurrentItem()).getCityId();
				// Shows province and city separated by a space; for example, province "A" with
				// city "B" displays as "A B". validate only checks that this text is non-empty.
				txtArea.setText(sadapter.getItemText(citysOne.getCurrentItem())+" "+cadapter.getItemText(citysTwo.getCurrentItem()));
				break;
			case R.id.title_bar_back:
				finish();
				break;
		}
	}

	private void validate() {
		nickname = editConsignee.getText().toString();
		phonenum = editPhonenum.getText().toString();
		detailaddress=editAddressdetail.getText().toString();
		youbian=editYoubian.getText().toString();
		area=txtArea.getText();
		// Checks run in order and stop at the first empty field, so each tap shows one message.
		// The upload starts only when all five values are filled.
		if (TextUtils.isEmpty(nickname)) {
			ToastUtil.showMessage("请输入收货人名称");
		} else if (TextUtils.isEmpty(phonenum)) {
			ToastUtil.showMessage("请输入电话号码");

		} else if (TextUtils.isEmpty(detailaddress)) {
			ToastUtil.showMessage("请输入详细地址");
		}else if (TextUtils.isEmpty(area)) {
			ToastUtil.showMessage("请选择区域");
		}else if (TextUtils.isEmpty(youbian)) {
			ToastUtil.showMessage("请输入邮编");

		} else {
			postdatetoserver();
		}

	}

	private void postdatetoserver() {
		RequestParams params=new RequestParams();
		// Updating adds the existing record's id and targets the update endpoint; every other type
		// adds a new record.
		if(type==1){
			url= Constants.UPDATEADDRESS;
			params.put("id",bean.getId());
		}else{
			url= Constants.ADDSHIPADDRESS;
		}
		params.put("userId",MyId);
		params.put("consignee",nickname);
		params.put("phone",phonenum);
		params.put("postcode",youbian);
		// areaId is sent only after a picker confirmation, so an edit that never opens the picker
		// sends no areaId.
		if(!TextUtils.isEmpty(areaid)){
			params.put("areaId",areaid);
		}
		params.put("address",detailaddress);
		Log.d("url+paras",url+" "+params.toString());
		client.post(url,params,new JsonHttpResponseHandler(){
			@Override
			public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
				// RESULT_OK goes back to the launching screen only on a success status. A reply
				// with any other status leaves this screen open and shows no message.
				if(response.optString("status").equals("success")){
					setResult(RESULT_OK);

					finish();
				}

			}

			@Override
			public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
				super.onFailure(statusCode, headers, throwable, errorResponse);
				ToastUtil.showMessage(R.string.NetWork_isError);
			}
		});
	}
	/*获得json解析Api*/
	private void processData(String response) {
		// Gson parses the whole reply, so CityBean must mirror its top-level fields. The wheels
		// are filled only when a provinces list is present.
		fromjson=BaseApplication.getGson().fromJson(response,CityBean.class);
		Log.d("fromjson---",fromjson.toString());
		if(fromjson!=null&&fromjson.getProvinces()!=null){//初始化省份数组
			provincelist=fromjson.getProvinces();
			datasRefresh();
		}


	}
	/**
	 * 滚轮变化时回调的方法
	 */
	@Override
	public void onChanged(WheelView wheel, int oldValue, int newValue) {
		// Only the province wheel triggers a refresh: its new index rebuilds the city wheel with
		// the first city selected. Changes on citysTwo need no work here, because the confirm
		// button reads its index directly.
		if (wheel == citysOne) {//刷新城市列表
			setdata(citysOne.getCurrentItem(), 0, 0);

		}
	}



}
