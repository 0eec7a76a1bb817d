/*
 * Lets the user write a titled post with optional text and up to nine images, then sends it as a
 * form POST to one of two endpoints chosen by the "code" intent extra. When code is -1 it also
 * loads the user's circles into a list where up to three can be ticked for syncing. Picked image
 * paths come back through onActivityResult into setData, which rebuilds the static
 * BitmapCompress.bmp list and compresses the files into imglist. sendCallBack builds the request
 * from the title, text, ticked circle ids and imglist. BitmapCompress.bmp is static, so it is
 * cleared on start, on cancel and after a successful send.
 */
package com.welrira.videojjsdk.Activity;

import com.welrira.videojjsdk.common.Constants;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welrira.videojjsdk.BaseApplication;
import com.welrira.videojjsdk.R;
import com.welrira.videojjsdk.adpter.MyCycleItemAdapter;
import com.welrira.videojjsdk.adpter.UpLoadGridAdapter;
import com.welrira.videojjsdk.base.BaseActivity;
import com.welrira.videojjsdk.bean.Cycle;
import com.welrira.videojjsdk.utils.BitmapCompress;
import com.welrira.videojjsdk.utils.PrefUtils;
import com.welrira.videojjsdk.utils.ToastUtil;
import com.welrira.videojjsdk.utils.luban.Luban;
import com.welrira.videojjsdk.view.select.MultiImageSelectorActivity;
import com.welrira.videojjsdk.view.select.PreViewActivity;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class SendMessageActivity extends BaseActivity implements View.OnClickListener,UpLoadGridAdapter.MyItemClickListener {

    private TextView tvSave;
    private TextView tvTitle;
    private LinearLayout linBack;
    private LinearLayout lin_tongbu;
    private LinearLayout linSend;
    private LinearLayout lin_tongbucycle;
    private EditText etTxt;
    private EditText send_message_title;
    private GridView imageData;
    private ListView list;
    /**
     * Paths returned by the selector or preview screen; null until the first pick. Its order is
     * assumed to match imglist and BitmapCompress.bmp, because sendMsg removes the same index from
     * each.
     */
    private ArrayList<String> mSelectPath;
    private UpLoadGridAdapter gridadapter;
    /**
     * Uncompressed files rebuilt from mSelectPath in setData and passed to Luban.
     */
    private List<File> filelist;
    /**
     * Compressed files from Luban; these, not filelist, are what gets uploaded.
     */
    private List<File> imglist;
    private Gson gson;
    public AsyncHttpClient client;
    private boolean isnull=false;
    private static final int REQUEST_IMAGE = 2;
    private static final int MAX_IMG = 9;
    private String url;
    private String userId;
    /**
     * Read from the intent with default -1. 1 posts into the circle given by cycleid; -1 posts a
     * mood with optional circle sync. No other value selects an endpoint.
     */
    private int code;
    private String cycleid;
    private MyCycleItemAdapter adapter;
    private List<Cycle.MycyclesBean> mycycleslist;
    private Cycle fromjson;
    private List<String> checkedlist;
    /**
     * Holds either the cancel prompt or the sending progress dialog, whichever was assigned last.
     */
    private AlertDialog dialog;
    private int i=0;
    private boolean ismore=true;
    @Override
    protected int getLayout() {
        return R.layout.send_message_layout;
    }

    @Override
    protected void initView() {
        // Falls back to "-1" when no user id is stored.
        userId = PrefUtils.getString("userId", "-1", getApplicationContext());
        code = getIntent().getIntExtra("code",-1);
        cycleid = getIntent().getStringExtra("cycleid");
        filelist = new ArrayList<>();
        checkedlist = new ArrayList<String>();
        imglist=new ArrayList<File>();
        gson = BaseApplication.getGson();
        // The bitmap list is static and outlives earlier instances, so it is emptied before the
        // grid is first drawn.
        BitmapCompress.bmp.clear();
        tvSave = (TextView) findViewById(R.id.tv_save);
        tvTitle = (TextView) findViewById(R.id.title_bar_back_tvName);
        linBack = (LinearLayout) findViewById(R.id.title_bar_back);
        etTxt = (EditText) findViewById(R.id.send_message_txt);
        imageData = (GridView) findViewById(R.id.send_message_img);
        list = (ListView) findViewById(R.id.list_mycycle);
        lin_tongbu = (LinearLayout) findViewById(R.id.lin_tongbu);
        linSend = (LinearLayout) findViewById(R.id.send_lin);
        lin_tongbucycle = (LinearLayout) findViewById(R.id.lin_tongbucycle);
        send_message_title = (EditText) findViewById(R.id.send_message_title);
        tvSave.setOnClickListener(this);
        linBack.setOnClickListener(this);
        lin_tongbucycle.setOnClickListener(this);
        tvSave.setText("发送");
        tvTitle.setText("发表帖子");
        tvSave.setVisibility(View.VISIBLE);

        // The activity is passed both as context and as the item listener, so delete taps on a
        // grid cell arrive in sendMsg.
        gridadapter = new UpLoadGridAdapter(this,this);
        imageData.setAdapter(gridadapter);
        imageData.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // A position equal to the image count is the cell after the last image. With 3
                // images, tapping 3 opens the selector and tapping 0 to 2 opens preview. With 9
                // images, tapping position 9 opens preview instead.
                if(position == BitmapCompress.bmp.size()){
                    if(position == MAX_IMG){
                        GoPreView();
                    }else{
                        Intent intent = new Intent(SendMessageActivity.this, MultiImageSelectorActivity.class);

                        //是否显示调用相机拍照
                        intent.putExtra("show_camera", true);

                        intent.putExtra("max_select_count", MAX_IMG);
                        intent.putExtra("select_count_mode", 1);
                        if(mSelectPath!=null&&mSelectPath.size()>0){
                            //已选中的图片
                            intent.putExtra("default_list", mSelectPath);
                        }
                        startActivityForResult(intent, REQUEST_IMAGE);
                    }
                }else{
                    GoPreView();
                }
            }
        });
        // The url set here is not final: for -1, getDatafromServer overwrites it with the
        // circle-list endpoint, so sendCallBack picks the post endpoint again.
        if(code==1){
            url=Constants.CREATECM;
            //隐藏同步栏
            lin_tongbu.setVisibility(View.GONE);
        }else if(code==-1){
            url=Constants.CREATEMOOD;
            // The adapter must exist before the request returns, because processResult calls
            // updateAdapter on it. mycycleslist is still null at this point.
            initadapter();
            getDatafromServer();
        }
    }

    private void initadapter() {
        adapter = new MyCycleItemAdapter(SendMessageActivity.this,mycycleslist,this,checkedlist);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's checkbox is toggled by hand here. checkedlist is the shared record of
                // ticked ids, since the same list was handed to the adapter.
                CheckBox cb= (CheckBox) view.findViewById(R.id.check_moren);
                // mycycleslist is read at tap time, after processResult has filled it.
                String cycleId = mycycleslist.get(position).getId();
                if(cb.isChecked()){
                    cb.setChecked(false);
                    checkedlist.remove(cycleId);
                    if(i>0)
                    i--;
                }else{
                    // i counts the rows ticked through row taps and keeps it between 0 and 3. A
                    // fourth tap shows a toast and leaves the box unchecked. checkedlist holds the
                    // ticked circles' ids, which the adapter shows and the send posts.
                    if(i<3){
                        cb.setChecked(true);
                        checkedlist.add(cycleId);
                        i++;
                    }else{
                        ToastUtil.showMessage("最多同步到三个圈子");
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                sendCallBack();
                break;
            case R.id.title_bar_back:
                showAlert();
                break;
            case R.id.lin_tongbucycle:
                // Shows the circle list; nothing in this class hides it again.
                list.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The positive button keeps editing. The negative button discards the draft by clearing the
     * shared bitmaps and finishing.
     */
    private void showAlert() {
        dialog=new AlertDialog.Builder(this)
                .setMessage("是否取消编辑")
                .setPositiveButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        BitmapCompress.bmp.clear();
                        finish();
                    }
                }).show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back shows the cancel prompt and consumes the key.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            showAlert();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityDestroy() {
        ButterKnife.unbind(this);
    }
    /**
     * Passes the current paths under "imglist" inside a bundle "b". It reuses REQUEST_IMAGE, so
     * the preview's result goes through the same setData path and is read from "select_result".
     */
    public void GoPreView(){
        Intent intent=new Intent(SendMessageActivity.this, PreViewActivity.class);
        Bundle b=new Bundle();
        b.putStringArrayList("imglist",mSelectPath);
        intent.putExtra("b",b);
        startActivityForResult(intent, REQUEST_IMAGE);
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the selector and the preview return here. A cancel or missing data leaves the
        // current selection as it is.
        if (requestCode == REQUEST_IMAGE) {
            if (resultCode == RESULT_OK&&data!=null) {
                setData(data);
            }
            Log.d("info",""+BitmapCompress.bmp.size());
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void setData(Intent data) {
        //返回图片地址
        mSelectPath = data.getStringArrayListExtra("select_result");
        // "imgsdel" holds comma-separated paths to drop. A value of "a.jpg,b.jpg" removes both
        // from mSelectPath. The pref is reset to empty inside the loop, so each value is used only
        // once.
        String imgpaths = PrefUtils.getString("imgsdel","",this);
        if(!TextUtils.isEmpty(imgpaths)){
            String[] img_paths=imgpaths.split(",");
            for(int i=0;i<img_paths.length;i++){
                if(mSelectPath.contains(img_paths[i])){
                    mSelectPath.remove(img_paths[i]);
                }
                PrefUtils.putString("imgsdel","",this);
            }
        }

        // bmp and filelist are rebuilt from scratch. A path whose bitmap load throws IOException
        // is left out of both but stays in mSelectPath.
        BitmapCompress.bmp.clear();
        filelist.clear();
        for(int i=0;i<mSelectPath.size();i++){
            try {
                BitmapCompress.bmp.add(BitmapCompress.revitionImageSize(mSelectPath.get(i)));
                filelist.add(new File(mSelectPath.get(i)));
                gridadapter.notifyDataSetChanged();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (!filelist.isEmpty()) {
            Log.d("filelist--filesize", "" + filelist.get(0).length());
        }
        //压缩
        Luban.get(this)
                .load(filelist)
                .setMaxSize(300)
                .putGear(4)
                .asListObservable()
                .doOnRequest(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        showPDialog(R.string.please_wait);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<File>>() {
                    @Override
                    public void call(List<File> files) {
                        imglist=files;
                        hintDialog();
                        if (!imglist.isEmpty()) {
                            Log.d("filesize--",""+imglist.get(0).length());
                        }
                    }
                });
    }

    private void getDatafromServer() {
        // Replaces the post url with the circle-list endpoint for this request only; sendCallBack
        // sets the post url again.
        url=Constants.MUCYCLE;
        client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        params.put("userId",userId);
        Log.d("params---", params.toString());
        Log.d("url---", url);
        client.post(url, params, new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                // Only a "status" of "success" is parsed. Any other status just shows a toast and
                // leaves the list empty.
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

    private void processResult(String response) {
        gson = BaseApplication.getGson();
        // Parses the whole response into Cycle. If it has no mycycles list, the adapter is left
        // untouched.
        fromjson = gson.fromJson(response.toString(), Cycle.class);
        mycycleslist = fromjson.getMycycles();
        if (mycycleslist != null) {
            adapter.updateAdapter(mycycleslist,1);
        }
    }

    public void sendCallBack() {
        // A new progress dialog replaces any held dialog even when the title check fails; in that
        // case it is never shown.
        dialog = new ProgressDialog(this);
        AsyncHttpClient client = BaseApplication.getClient();
        RequestParams params = new RequestParams();
        String txt = etTxt.getText().toString();
        String title = send_message_title.getText().toString();
        // An empty title stops here with a toast, and no request is made.
        if (TextUtils.isEmpty(title)) {
            ToastUtil.showMessage("请输入标题");
        } else {
            params.put("title", title);
            if (code == 1) {
                params.put("cycleId", cycleid);
            }
            // Up to three ticked ids are sent in tick order. With two ticks, only cycleId1 and
            // cycleId2 are sent.
            if (checkedlist.size() > 0) {
                params.put("cycleId1", checkedlist.get(0));
            }
            if (checkedlist.size() > 1) {
                params.put("cycleId2", checkedlist.get(1));
            }
            if (checkedlist.size() > 2) {
                params.put("cycleId3", checkedlist.get(2));
            }
            params.put("userId", userId);
            if (mSelectPath != null) {
                // imageNum counts the selected paths, while the attached files come from imglist.
                params.put("imageNum", mSelectPath.size());
            } else {
                params.put("imageNum", 0);
            }
            try {
                // The text is URL-encoded as UTF-8 before being added. If encoding throws,
                // moodContent is left out.
                params.put("moodContent", URLEncoder.encode(txt, "UTF-8"));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (mSelectPath != null) {
                // Clears the uncompressed list; the loop after it only logs paths.
                filelist.clear();
                for (int i = 0; i < mSelectPath.size(); i++) {
                    Log.d("file--", mSelectPath.get(i));
                }
            }
            for (int i = 0; i < imglist.size(); i++) {
                try {
                    Log.d("filesize------", "" + imglist.get(i).length());
                    // File parts are numbered from 1. Three compressed files become file1, file2
                    // and file3.
                    params.put("file" + (i + 1), imglist.get(i));
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            dialog.setMessage("正在发送...");
            dialog.show();
            // The endpoint is chosen again here because getDatafromServer may have left url at the
            // circle-list endpoint.
            if (code == 1) {
                url = Constants.CREATECM;
            } else if (code == -1) {
                url = Constants.CREATEMOOD;
            }
            Log.d("para-----------------", params.toString());
            Log.d("URL--", url);
            client.post(url, params, new JsonHttpResponseHandler() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    // On success the caller gets RESULT_CODE with flag true, and the shared
                    // bitmaps are cleared. The activity finishes whether or not the status was
                    // success.
                    if (response.optString("status").equals("success")) {
                        Log.d("response", response.toString());
                        setResult(Constants.RESULT_CODE,new Intent().putExtra("flag",true));
                        BitmapCompress.bmp.clear();
                        dialog.dismiss();
                        ToastUtil.showMessage("发送成功");
                    } else {
                        ToastUtil.showMessage("发送失败");
                    }
                    finish();
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    // A network failure shows a toast, closes the progress dialog and finishes
                    // without setting a result.
                    super.onFailure(statusCode, headers, throwable, errorResponse);
                    ToastUtil.showMessage(R.string.NetWork_isError);
                    dialog.dismiss();
                    finish();
                }
            });
        }
    }

    @Override
    public void sendMsg(int position, Bitmap bean) {
        BitmapCompress.bmp.remove(bean);
        mSelectPath.remove(position);
        imglist.remove(position);
        gridadapter.notifyDataSetChanged();
    }
}
