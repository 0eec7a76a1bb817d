/*
 * Runs the form for creating a circle or editing an existing one. A non-empty "type" extra
 * switches to edit mode, which fetches the circle by cycleId and fills in the name, the three
 * tags, the picture and the introduction. The picture comes from CameraProxy's album or camera
 * crop: onActivityResult passes the result to the proxy, which reports back through onSuccess or
 * onFail. The red button runs validate and then posts a multipart form. When the reply's status is
 * success, the activity returns RESULT_OK and finishes. imgpath is the state shared by loading,
 * picking, validating and uploading.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.CycleDetailBean;
import com.welrira.videojjsdk.bean.UserBean;
import com.welrira.videojjsdk.common.dialog.ECProgressDialog;
import com.welrira.videojjsdk.utils.CameraUtil.CameraProxy;
import com.welrira.videojjsdk.utils.CameraUtil.CameraResult;
import com.welrira.videojjsdk.utils.DemoUtils;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

/**
 * Implements CameraResult so that cp can hand the cropped file path, or an error message, back to
 * this activity.
 */
public class CreateSquareActivity extends BaseActivity implements CameraResult {

    @Bind(R.id.title_back_tvName)
    TextView titleBackTvName;
    @Bind(R.id.title_bar_back)
    LinearLayout titleBarBack;
    @Bind(R.id.title_bar_back_tvName)
    TextView titleBarBackTvName;
    @Bind(R.id.tv_save)
    TextView tvSave;
    @Bind(R.id.edit_squarename)
    EditText editSquarename;
    @Bind(R.id.edit_squaretag)
    EditText editSquaretag;
    @Bind(R.id.edit_squaretag1)
    EditText editSquaretag1;
    @Bind(R.id.edit_squaretag2)
    EditText editSquaretag2;
    @Bind(R.id.img_uploadimage)
    ImageView imgUploadimage;
    @Bind(R.id.edit_squareintroduce)
    EditText editSquareintroduce;
    @Bind(R.id.red_btn)
    TextView redBtn;
    /**
     * Shared client from BaseApplication, assigned in initView and again in getdatafromserver.
     */
    public  AsyncHttpClient client;
    /**
     * Created on the first showPDialog call and reused after that.
     */
    private ECProgressDialog progressDialog;
    private CameraProxy cp;
    private AlertDialog dialog;
    private AlertDialog dialogs;
    private String NickName;
    private String userid;
    /**
     * Any non-empty value selects edit mode, while null or empty means create mode.
     */
    private String type;
    private String MyId;
    private String mobilephone;
    private String Sex;
    private String url;
    private  String imgurl;
    /**
     * Holds either a local crop path set by onSuccess or, in edit mode, the remote image address
     * set by processResult. It starts empty, so validate rejects the form until one of these has
     * been set.
     */
    private  String imgpath="";
    private String cycleId;
    private CycleDetailBean fromjson;
    private Gson gson;
    private List<CycleDetailBean.CyclesBean> cycle;
    private List<CycleDetailBean.CycletagBean> cycletag;
    private Intent intent;
    private UserBean userdata;

    @Override
    protected int getLayout() {
        return com.welrira.videojjsdk.R.layout.activity_createsquare;
    }
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        // Keeps the soft keyboard hidden when the screen opens, even though the form begins with
        // edit texts.
        getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Falls back to "-1" when no user id is stored, and that value is then sent as userId.
        MyId=PrefUtils.getString("userId","-1",this);
        intent = getIntent();
        type=intent.getStringExtra("type");
        cycleId=intent.getStringExtra("cycleId");
        client= BaseApplication.getClient();
        cp = new CameraProxy(this, this);
        if (!TextUtils.isEmpty(type)){
            titleBarBackTvName.setText("修改圈子");
            redBtn.setText("修改圈子");
             // The dialog stays up until one of the request callbacks calls hintDialog.
             showPDialog(R.string.please_wait);
              getdatafromserver();
        }
        else {
            titleBarBackTvName.setText("创建圈子");
            redBtn.setText("创建圈子");
        }
    }

    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }
    private void getdatafromserver() {
        url= Constants.GETCYCLEUSER;
        client= BaseApplication.getClient();
        RequestParams params=new RequestParams();
        params.put("cycleId",cycleId);
        params.put("userId",MyId);
        Log.d("url-------",url);
        Log.d("para----",params.toString());
        client.post(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a success status fills the form, but any JSON reply closes the progress
                // dialog.
                if (response.optString("status").equals("success")){
                    processResult(response.toString());

                }
                hintDialog();
            }
            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);
                hintDialog();
            }
        });

    }

    /**
     * Parses the whole reply into CycleDetailBean and reads only the first cycle. Tags fill the
     * three tag fields in order. For example, a reply with two tags fills editSquaretag and
     * editSquaretag1 and leaves editSquaretag2 empty, which validate then rejects until the user
     * types a third tag.
     */
    private void processResult(String response) {
        gson= BaseApplication.getGson();
        fromjson=gson.fromJson(response,CycleDetailBean.class);
        Log.d("fromjson----",response);
        if (fromjson!=null){
             cycle=fromjson.getCycles();
            if (cycle!=null){
                editSquarename.setText(cycle.get(0).getName());
                if (!TextUtils.isEmpty(cycle.get(0).getImage())){
                    // the existing remote image counts as an already chosen picture
                    imgpath=cycle.get(0).getImage();
                    ImageLoader.getInstance().displayImage(cycle.get(0).getImage(),imgUploadimage, DemoUtils.getChatDisplayImageOptions());
                }
            }
            cycletag=fromjson.getCycletag();
            if (cycletag!=null){
                if (cycletag.size()>0){
                    editSquaretag.setText(cycletag.get(0).getName());
                }
                if (cycletag.size()>1){
                    editSquaretag1.setText(cycletag.get(1).getName());
                }
                if (cycletag.size()>2){
                    editSquaretag2.setText(cycletag.get(2).getName());
                }
            }
            // The introduction is filled from the same first cycle, and only when a cycle list was
            // returned.
            if (cycle!=null){
                editSquareintroduce.setText(cycle.get(0).getIntroduce());
            }

        }
    }

    /**
     * A single handler serves all three clickable views and chooses the action by view id.
     */
    @OnClick({R.id.red_btn,R.id.title_bar_back,R.id.img_uploadimage})
    public void OnClick(View v){
        switch (v.getId()){
            case R.id.title_bar_back:
                this.finish();
                break;
            case R.id.red_btn:
                // validate has already shown a toast for the first problem it found, so a failed
                // check just skips the upload.
                if (validate()){
                    postdatatoserver();
                }
                break;
            case R.id.img_uploadimage:
                showPhotoSelect();
                break;
            default:
                break;
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns false.
     * Lengths are String.length() counts, so a 10-character name passes and an 11-character name
     * is rejected. Each tag may have at most 5 characters and the introduction at most 35, and
     * spaces count toward these limits.
     */
    private boolean validate() {
        boolean valid=false;
        if (TextUtils.isEmpty(editSquarename.getText())){
            ToastUtil.showMessage("请输入圈子名称");
        }
        else if (editSquarename.getText().toString().length()>10){
            ToastUtil.showMessage("圈子名称不能超过10个字");
        }
        else if (TextUtils.isEmpty(editSquaretag.getText())){
            ToastUtil.showMessage("请输入标签");
        }
        else if (editSquaretag.getText().toString().length()>5){
            ToastUtil.showMessage("标签不能超过5个字");
        }
        else if (TextUtils.isEmpty(editSquaretag1.getText())){
            ToastUtil.showMessage("请输入标签");
        }
        else if (editSquaretag1.getText().toString().length()>5){
            ToastUtil.showMessage("标签不能超过5个字");
        }
        else if (TextUtils.isEmpty(editSquaretag2.getText())){
            ToastUtil.showMessage("请输入标签");
        }
        else if (editSquaretag2.getText().toString().length()>5){
            ToastUtil.showMessage("标签不能超过5个字");
        }
       else if (TextUtils.isEmpty(imgpath)){
            ToastUtil.showMessage("请选择圈子头像");
        }
        else if (TextUtils.isEmpty(editSquareintroduce.getText())){
            ToastUtil.showMessage("请输入圈子介绍");
        }
        else if (editSquareintroduce.getText().toString().length()>35){
            ToastUtil.showMessage("圈子介绍不能超过35个字");
        }
        else {
            valid=true;
        }
        return valid;
    }

    private void postdatatoserver() {
        url= Constants.ADDSQUARE;
        RequestParams params=new RequestParams();
        // cycleId is sent only in edit mode. Creating and editing both post to the same endpoint.
        if (!TextUtils.isEmpty(type)){
            params.put("cycleId",cycleId);
        }
        params.put("userId",MyId);
        params.put("cycleName",editSquarename.getText().toString());
        params.put("introduce",editSquareintroduce.getText());
        params.put("tagName1",editSquaretag.getText());
        params.put("tagName2",editSquaretag1.getText());
        params.put("tagName3",editSquaretag2.getText());
        // When putting the file throws FileNotFoundException, the stack trace is printed and the
        // form is still sent, without a file part.
        try {
            File file = new File(imgpath);
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Log.d("url+paras",url+" "+params.toString());
        client.post(url,params,new JsonHttpResponseHandler(){
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // A reply with any other status leaves the form open and shows no message.
                if (response.optString("status").equals("success")){
                    ToastUtil.showMessage("成功");
                    // RESULT_OK tells a caller that started this screen with
                    // startActivityForResult that the save succeeded.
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

    private void showPhotoSelect() {
        // Item 0 crops from the album and item 1 crops from the camera. Each pick writes to a new
        // file in the external cache directory, named with the current millisecond count plus
        // ".jpg", so one pick does not overwrite an earlier one.
        dialog=new AlertDialog.Builder(this).setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        cp.getPhoto2AlbumCrop(new File(CreateSquareActivity.this.getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath());
                        break;
                    case 1:
                        cp.getPhoto2CameraCrop(new File(CreateSquareActivity.this.getExternalCacheDir(), System.currentTimeMillis() + ".jpg").getAbsolutePath());
                        break;
                }
            }
        }).show();
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passing the result to cp first is what lets a finished crop reach onSuccess or onFail.
        cp.onResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Posts the stored userId and the given file to UPDATEUSERINFO. On a success status, the reply
     * is handed to processData. The reply's Message field is shown as a toast whatever the status.
     */
    private void UpdateAvater(String imgUrl) {
        RequestParams params = new RequestParams();
        params.put("userId", PrefUtils.getString("userId","-1",getApplicationContext()));
        try {
            File file = new File(imgUrl);
            params.put("file", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        client.post(Constants.UPDATEUSERINFO, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                if(response.optString("status").equals("success")){
                    processData(response.toString());

                }
                ToastUtil.showMessage(response.optString("Message"));
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                ToastUtil.showMessage(R.string.NetWork_isError);


            }
        });
    }
    /**
     * Parses the reply into UserBean and stores the returned headImage under "userimg".
     */
    private void processData(String response) {

        userdata= BaseApplication.getGson().fromJson(response, UserBean.class);
        Log.d("userdata---",userdata.toString());
        if (userdata!=null&&userdata.data!=null){
            PrefUtils.putString("userimg", userdata.data.headImage, this);

        }
    }
    @Override
    public void onSuccess(String path) {
        // Decodes the cropped file at full size for the preview. Setting imgpath afterwards lets
        // the picture check in validate pass.
        Bitmap bm = BitmapFactory.decodeFile(path);
        imgUploadimage.setImageBitmap(bm);
        imgpath=path;
    }

    @Override
    public void onFail(String msg) {
        ToastUtil.showMessage(msg);
    }
    @Override
    public void showPDialog(int msg) {
        // The dialog is built only once, so later calls reuse the message from the first call,
        // R.string.please_wait here.
        if (progressDialog==null)
            progressDialog= new ECProgressDialog(this,msg);
        progressDialog.show();
    }

    @Override
    public void hintDialog() {
        // Does nothing when no dialog was created or it is already closed, so both request
        // callbacks can call it without checking first.
        if (progressDialog!=null&&progressDialog.isShowing())
            progressDialog.dismiss();
    }


}
